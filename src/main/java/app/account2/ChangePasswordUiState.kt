/*
 * Form state for changing a password: three inputs, an optional error for each input, and a
 * loading flag.
 */
package app.account2

import app.toast.UiState

data class ChangePasswordUiState(
    val oldPassword: String = "",
    val newPassword: String = "",
    val confirmPassword: String = "",
    val oldPasswordError: String? = null,
    val newPasswordError: String? = null,
    val confirmPasswordError: String? = null,
    val isLoading: Boolean = false
) : UiState
