/*
 * One-off navigation events; the only one opens two-factor setup.
 */
package app.home.balance

sealed interface NavigationEvent {
    data object NavigateToTwoFactorSetup : NavigationEvent
}
