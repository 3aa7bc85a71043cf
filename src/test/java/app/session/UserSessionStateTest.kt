package app.session

import com.lordavo.app.data.auth.remote.dto.UserResponseDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UserSessionStateTest {
    @Test
    fun aFetchedProfileReplacesTheCachedOneUntilCleared() {
        val session = UserSessionState()
        session.setUser(UserResponseDto(firstName = "old@example.com"))
        session.setUser(UserResponseDto(firstName = "new@example.com"))
        assertEquals("new@example.com", session.userState.value?.firstName)
        assertEquals("new@example.com", session.userFlow.value?.firstName)
        session.clearUser()
        assertNull(session.userFlow.value)
    }
}
