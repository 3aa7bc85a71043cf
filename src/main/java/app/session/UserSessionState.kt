/*
 * Holds the current user as a nullable state flow. setUser publishes a user, and clearUser resets
 * it to null.
 */
package app.session

import com.lordavo.app.data.auth.remote.dto.UserResponseDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class UserSessionState {
    val userState = MutableStateFlow<UserResponseDto?>(null)
    /**
     * Read-only view of userState for collectors.
     */
    val userFlow = userState.asStateFlow()

    fun setUser(user: UserResponseDto) {
        userState.value = user
    }

    fun clearUser() {
        userState.value = null
    }
}
