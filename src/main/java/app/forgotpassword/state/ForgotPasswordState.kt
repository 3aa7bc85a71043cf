/*
 * Forgot-password form state: the entered email, an optional error message and a loading flag.
 */
package app.forgotpassword.state

import app.toast.UiState

data class ForgotPasswordState(
    val email: String = "",
    val emailError: String? = null,
    val isLoading: Boolean = false
) : UiState
