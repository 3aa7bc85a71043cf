/*
 * Setup screen state that starts out loading, with no user yet.
 */
package app.account2

import app.account.AccountSetupUser
import app.toast.UiState

data class CompleteAccountSetupUiState(
    val isLoading: Boolean = true,
    val user: AccountSetupUser? = null
) : UiState
