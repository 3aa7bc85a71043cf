package app.tickets.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

/**
 * scrollCounter holds the item count from the previous call, and new items are measured against
 * it.
 */
class TicketChatPageLoader(
    private val remaining: Int,
    private val lazyListState: LazyListState,
    private val scrollCounter: MutableIntState
) {
    suspend operator fun invoke() {
        // An empty list resets the counter, so the next non-empty load scrolls to the end.
        if (remaining == 0) {
            scrollCounter.intValue = 0; return
        }
        val targetIndex = remaining - 1

        if (scrollCounter.intValue < remaining) {
            // Check if the anchor message (previous last message) is still visible;
            // if the user scrolled away from it, do not jump to the new messages
            if (scrollCounter.intValue != 0) {
                val anchorCount = scrollCounter.intValue
                if (anchorCount > 0) {
                    val lastVisible = lazyListState.layoutInfo
                        .visibleItemsInfo
                        .lastOrNull()
                    // If the previous last item is out of view, the user has scrolled up, so only
                    // the count is recorded. For example, with counter 10, remaining 15 and last
                    // visible index 4, there is no scroll.
                    if (lastVisible == null || lastVisible.index < anchorCount - 1) {
                        scrollCounter.intValue = remaining
                        return
                    }
                }
            }
            lazyListState.animateScrollToItem(targetIndex)
        }
        scrollCounter.intValue = remaining
    }
}
