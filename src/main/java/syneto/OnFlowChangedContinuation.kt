package syneto

import com.lordavo.app.feature.savings.viewmodel.SavingsPromotionViewModel
import common.UiState
import app.savings.SavingsPromotionUiState
import kotlinx.coroutines.flow.update

/**
 * Marks the state as loading and re-checks promotion eligibility.
 */
internal suspend fun SavingsPromotionViewModel.onFlowChanged() {
    _uiState.update { it.copy(isLoading = true) }

    when (val result = eligibilityRepository.source.fetchPromotionStatus()) {
        is UiState.Loading -> Unit
        is UiState.Success -> {
            val status = result.data
            // A hidden or already-read promotion skips loading the overlay data. The whole state
            // is replaced, so earlier overlay data is dropped.
            if (!status.shouldShow || status.isRead) {
                // Not eligible - keep only the status in a fresh state
                setUiState(SavingsPromotionUiState(promotionStatus = status))
                return
            }
            loadPromotionOverlayData(status)
        }
        is UiState.Error -> {
            // On error the status is cleared along with everything else.
            setUiState(SavingsPromotionUiState())
            val msg = result.message.ifBlank { "Unable to load savings promotion status." }
            reportError(msg)
        }
    }
}
