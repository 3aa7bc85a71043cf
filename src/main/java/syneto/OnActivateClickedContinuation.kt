package syneto

import com.lordavo.app.feature.savings.viewmodel.SavingsPromotionViewModel
import common.UiState
import app.savings.SavingsNavigationEvent
import app.savings.SavingsPromotionUiState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Submits the savings application.
 * On success, resets the overlay state, marks the promotion as read if needed
 * and signals that the SavingsFlow should navigate.
 */
internal suspend fun SavingsPromotionViewModel.onActivateClicked() {
    _uiState.update { it.copy(isSubmitting = true) }

    when (val submitResult = savingsStore.source.submitApplication()) {
        is UiState.Success -> {
            // Read the status before the reset below, which clears it.
            val status = _uiState.value.promotionStatus
            setUiState(SavingsPromotionUiState())
            if (status != null && !status.isRead) {
                // This is launched separately so navigation is emitted without waiting. Its result
                // lands in the already-reset state.
                viewModelScope.launch {
                    markPromotionAsReadIfNeeded(status)
                }
            }
            _uiEvents.emit(SavingsNavigationEvent.NavigateToSavingsFlow)
        }
        is UiState.Error -> {
            // Only Error clears isSubmitting. Success replaces the whole state, and Loading leaves
            // it set.
            _uiState.update { it.copy(isSubmitting = false) }
            val msg = submitResult.message.ifBlank { "Unable to submit savings application." }
            reportError(msg)
        }
        is UiState.Loading -> Unit
    }
}
