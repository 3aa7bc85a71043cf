package com.zoho.salesiqembed.ktx

import androidx.recyclerview.widget.RecyclerView

/**
 * Adds a bottom margin to the last item in the [RecyclerView].
 *
 * This extension function adds a LastItemBottomMarginDecoration to the [RecyclerView], giving
 * the bottom-most item an additional bottom margin of `marginBottom`.
 *
 * This is useful when you want to provide some extra space below the last item,
 * so it doesn't stick to the edge of the screen or another view.
 *
 * Usage:
 * ```
 * recyclerView.addMarginBottomForLastItem(32)
 * ```
 *
 * @param marginBottom [Int] parameter specifying the bottom margin to be applied to the
 *                     last item in the [RecyclerView].
 */
fun RecyclerView.addMarginBottomForLastItem(marginBottom: Int) {
    // Each call adds another decoration instance and never removes earlier ones, so repeated calls
    // stack decorations.
    this.addItemDecoration(LastItemBottomMarginDecoration(marginBottom))
}

/**
 * Checks if the RecyclerView is currently busy: true if any of the RecyclerView's own busy
 * checks report pending work, a layout is requested, or the item animator is running.
 *
 * @return Boolean indicating whether the RecyclerView is busy or not. True if busy, false otherwise.
 */
fun RecyclerView.isRecyclerViewBusy(): Boolean {
    // Terms are checked left to right and stop at the first true; a null itemAnimator makes its
    // term false rather than throwing.
    return this.isComputingLayout() || this.isLayoutRequested() ||
            this.hasPendingAdapterUpdates() || this.itemAnimator?.isRunning() == true
}
