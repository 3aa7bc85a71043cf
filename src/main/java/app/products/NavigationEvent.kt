/*
 * Closed set of events for the products screen: a toast with a title Int and a StatusKind
 * defaulting to INFO, or one of two navigation targets.
 */
package app.products

import app.ui.components.StatusKind

sealed interface NavigationEvent {
    data class ShowToast(
        val titleRes: Int,
        val type: StatusKind = StatusKind.INFO
    ) : NavigationEvent

    data object NavigateToSavingsReward : NavigationEvent

    data object NavigateToPaymentRequests : NavigationEvent
}
