/*
 * Asks the reward source to record the promotion as read. On success it writes the given status,
 * with isRead set, into the view model's state. On failure it reports a message and leaves the
 * state as it was.
 */
package syneto

import com.lordavo.app.feature.savings.viewmodel.SavingsPromotionViewModel
import app.core.util.UiState
import savings.SavingsPromotionStatus
import kotlinx.coroutines.flow.update

/**
 * Marks the promotion as read, then stores the read status
 * in the local UI state.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun SavingsPromotionViewModel.markPromotionAsReadIfNeeded(status: SavingsPromotionStatus) {
    // Loading does nothing, so only a Success result changes the stored status.
    when (val result = rewardRepository.source.apply() as UiState<Unit>) {
        is UiState.Loading -> { /* ignore */ }
        is UiState.Success -> {
            mutableState.update {
                it.copy(
                    promotionStatus = status.copy(isRead = true),
                )
            }
        }
        is UiState.Error -> {
            // A blank error message falls back to the default text.
            val msg = result.message.ifBlank { "Unable to mark promotion as read." }
            reportError(msg)
        }
    }
}
