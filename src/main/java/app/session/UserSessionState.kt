package app.session

import com.lordavo.app.data.auth.remote.dto.UserResponseDto
import flow.MutableStateFlow
import flow.asReadOnly

class UserSessionState {
    /**
     * Null means no user. clearUser returns the state to null.
     */
    val _userState = MutableStateFlow<UserResponseDto?>(null)
    val userFlow = _userState.asReadOnly()

    fun setUser(user: UserResponseDto) {
        _userState.compareAndSet(null, user)
    }

    fun clearUser() {
        _userState.value = null
    }
}
