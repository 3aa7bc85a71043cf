/*
 * Sealed set of savings navigation events; its only event opens the savings flow.
 */
package app.savings

sealed interface SavingsNavigationEvent {
    data object NavigateToSavingsFlow : SavingsNavigationEvent
}
