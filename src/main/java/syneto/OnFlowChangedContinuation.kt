/*
 * Re-checks promotion eligibility while the state is marked loading. It then stores only the
 * status, passes an eligible unread status on to overlay loading, or clears the state and reports
 * an error.
 */
package syneto

import com.lordavo.app.feature.savings.viewmodel.SavingsPromotionViewModel
import app.core.util.UiState
import app.savings.SavingsPromotionUiState
import savings.SavingsPromotionStatus
import kotlinx.coroutines.flow.update

/**
 * Marks the state as loading and re-checks promotion eligibility.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun SavingsPromotionViewModel.onFlowChanged() {
    mutableState.update { it.copy(isLoading = true) }

    when (val result = eligibilityRepository.source.process() as UiState<SavingsPromotionStatus>) {
        is UiState.Loading -> Unit
        is UiState.Success -> {
            val status = result.data
            // For example, a status with shouldShow true and isRead true still takes this branch.
            // Only shouldShow true with isRead false reaches loadPromotionOverlayData.
            if (!status.shouldShow || status.isRead) {
                // Not eligible - keep only the status in a fresh state
                setState(SavingsPromotionUiState(promotionStatus = status))
                return
            }
            loadPromotionOverlayData(status)
        }
        is UiState.Error -> {
            // A fresh state drops any earlier promotion status.
            setState(SavingsPromotionUiState())
            val msg = result.message.ifBlank { "Unable to load savings promotion status." }
            reportError(msg)
        }
    }
}
