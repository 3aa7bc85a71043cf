/*
 * Sealed set of three singleton navigation events, allowing exhaustive when-matching.
 */
package app.buycrypto.navigation

sealed interface NavigationEvent {
    data object NavigateConfirm : NavigationEvent
    data object NavigateComplete : NavigationEvent
    data object NavigateSellTwoFactor : NavigationEvent
}
