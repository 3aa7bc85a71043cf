/*
 * Checks that UserSessionState keeps only the last profile passed to setUser, exposes it through
 * both userState and userFlow, and empties userFlow once clearUser runs.
 */
package app.session

import com.lordavo.app.data.auth.remote.dto.UserResponseDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UserSessionStateTest {
    @Test
    fun aFetchedProfileReplacesTheCachedOneUntilCleared() {
        val session = UserSessionState()
        session.setUser(UserResponseDto(email = "old@example.com"))
        // A second setUser replaces the first profile outright rather than merging fields into it.
        session.setUser(UserResponseDto(email = "new@example.com"))
        assertEquals("new@example.com", session.userState.value?.email)
        assertEquals("new@example.com", session.userFlow.value?.email)
        session.clearUser()
        assertNull(session.userFlow.value)
    }
}
