/*
 * Submits the savings application through configRepository.source. On success it refreshes with
 * the returned account marked PENDING and then opens the reward screen. On error it clears
 * isSubmittingApplication and shows the message as a toast.
 */
package syneto

import app.core.util.UiState
import app.savings.SavingsEffect
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import kotlinx.coroutines.flow.update
import savings.SavingsAccountInfo
import savings.SavingsAccountStatus

@Suppress("UNCHECKED_CAST")
internal suspend fun SavingsViewModel.submitApplicationClicked() {
        mutableState.update { it.copy(isSubmittingApplication = true) }
        when (val result = configRepository.source.submit() as UiState<SavingsAccountInfo>) {
            is UiState.Success -> {
                refreshSavings(
                    showFullLoader = false,
                    localeInfo = result.data.copy(status = SavingsAccountStatus.PENDING),
                    emitApprovalNavigation = false,
                )
                // Emitted only after refreshSavings returns, so the refresh with the PENDING
                // account finishes before navigation.
                navigationEvents.emit(SavingsEffect.NavigateToSavingsReward)
            }

            is UiState.Error -> {
                mutableState.update { it.copy(isSubmittingApplication = false) }
                navigationEvents.emit(SavingsEffect.ShowToast(result.message))
            }
            UiState.Loading -> Unit
        }
    }
