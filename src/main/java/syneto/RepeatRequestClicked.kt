/*
 * Sends a repeat request through promotionRepository.source and, on success, refreshes the savings
 * screen with the returned account marked PENDING. On error it clears isSubmittingRepeatRequest
 * and shows the error message as a toast.
 */
package syneto

import app.core.util.UiState
import app.savings.SavingsEffect
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import kotlinx.coroutines.flow.update
import savings.SavingsAccountInfo
import savings.SavingsAccountStatus

@Suppress("UNCHECKED_CAST")
internal suspend fun SavingsViewModel.repeatRequestClicked() {
        mutableState.update { it.copy(isSubmittingRepeatRequest = true) }
        // The cast types result.data as SavingsAccountInfo. A Loading result does nothing here, so
        // the submitting flag stays set.
        when (val result = promotionRepository.source.updateRequest() as UiState<SavingsAccountInfo>) {
            is UiState.Success -> refreshSavings(
                showFullLoader = false,
                localeInfo = result.data.copy(
                    status = SavingsAccountStatus.PENDING,
                ),
                emitApprovalNavigation = false,
            )

            is UiState.Error -> {
                mutableState.update { it.copy(isSubmittingRepeatRequest = false) }
                navigationEvents.emit(SavingsEffect.ShowToast(result.message))
            }
            UiState.Loading -> Unit
        }
    }
