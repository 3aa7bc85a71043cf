/*
 * Completes a transaction 2FA change with a passkey: it loads passkey options, has the user sign
 * them through the profile repository, then sends the result to one of two transaction update
 * calls. Each failing step reports an error, clears isLoading and stops, so later steps never run
 * without a payload. The enabled flag comes from the AccountState handed in at construction, not
 * from the live state.
 */
package app.account.flow

import androidx.activity.ComponentActivity
import app.account2.AccountFlowState.AccountState
import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import kotlinx.coroutines.flow.update

class PasskeyTwoFaRunner(
    private val viewModel: AccountFlowViewModel,
    private val activity: ComponentActivity,
    private val transactionId: String,
    private val state: AccountState
) {
    suspend fun run() {
        val enabled = state.enabled
        viewModel.mutableState.update { current ->
            if (current is AccountState) current.copy(isLoading = true) else current
        }

        val optionsResult = viewModel.twoFaRepository.fetchPasskeyOptions()
        val optionsJson = when (optionsResult) {
            is UiState.Success -> {
                // The options object is passed on in its string form to the passkey call.
                optionsResult.data.toString()
            }
            is UiState.Error -> {
                viewModel.reportError(optionsResult.message.ifBlank { "Unable to load passkey options." })
                viewModel.mutableState.update { current ->
                    if (current is AccountState) current.copy(isLoading = false) else current
                }
                return
            }
            UiState.Loading -> {
                viewModel.mutableState.update { current ->
                    if (current is AccountState) current.copy(isLoading = false) else current
                }
                return
            }
        }

        val passkeyResult = viewModel.profileRepository.authenticateWithPasskey(activity, optionsJson)
        passkeyResult.exceptionOrNull()?.let { error ->
            viewModel.reportError(error.message ?: "Passkey verification was cancelled.")
            viewModel.mutableState.update { current ->
                if (current is AccountState) current.copy(isLoading = false) else current
            }
            return
        }

        // Failures have already returned above, so this yields the payload.
        val passkeyPayload = passkeyResult.getOrThrow()
        // TwoFaChallengeRunner stores this flag; true selects the auth update and false the plain
        // one, while null means no challenge was started, so the change is failed.
        val updateResult = when (viewModel.pendingTwoFaChoice) {
            true -> viewModel.twoFaRepository.updateTransactionPasskeyAuth(transactionId, passkeyPayload)
            false -> viewModel.twoFaRepository.updateTransactionPasskey(transactionId, passkeyPayload)
            null -> {
                viewModel.failTwoFaUpdate(enabled, "Verification challenge is unavailable for transaction 2FA.")
                return
            }
        }

        when (updateResult) {
            is UiState.Success -> viewModel.completeTwoFaUpdate(viewModel.pendingTwoFaChoice == true)
            is UiState.Error -> viewModel.failTwoFaUpdate(
                enabled,
                updateResult.message.ifBlank { "Unable to update transaction 2FA." }
            )
            // A Loading result changes nothing here.
            UiState.Loading -> Unit
        }
    }
}
