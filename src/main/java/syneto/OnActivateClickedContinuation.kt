/*
 * Submits the savings application while the state shows it is submitting. On success it resets the
 * state, marks an unread promotion as read in its own coroutine and emits navigation to the
 * savings flow. On error it clears only the submitting flag and reports the message.
 */
package syneto

import com.lordavo.app.feature.savings.viewmodel.SavingsPromotionViewModel
import app.core.util.UiState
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
@Suppress("UNCHECKED_CAST")
internal suspend fun SavingsPromotionViewModel.onActivateClicked() {
    mutableState.update { it.copy(isSubmitting = true) }

    when (val submitResult = savingsStore.source.submit() as UiState<*>) {
        is UiState.Success -> {
            // Taken before setState, which replaces the state with a fresh one and would otherwise
            // lose the status.
            val status = mutableState.value.promotionStatus
            setState(SavingsPromotionUiState())
            if (status != null && !status.isRead) {
                // Launched separately so the navigation event below is emitted without waiting for
                // the read call.
                viewModelScope.launch {
                    markPromotionAsReadIfNeeded(status)
                }
            }
            navigationEventFlow.emit(SavingsNavigationEvent.NavigateToSavingsFlow)
        }
        is UiState.Error -> {
            mutableState.update { it.copy(isSubmitting = false) }
            val msg = submitResult.message.ifBlank { "Unable to submit savings application." }
            reportError(msg)
        }
        is UiState.Loading -> Unit
    }
}
