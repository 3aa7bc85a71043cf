/*
 * Immutable state for entering a security verification code, with error and loading flags.
 */
package signin

import app.toast.UiState

data class SecurityVerificationState(
    val code: String = "",
    val codeError: String? = null,
    val isLoading: Boolean = false,
) : UiState
