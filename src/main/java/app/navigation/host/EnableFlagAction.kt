package app.navigation.host

import lambdas.NavigationState

/**
 * Stateless singleton: every call sets enabled to true and never clears it.
 */
object EnableFlagAction : (NavigationState) -> Unit {
    override fun invoke(state: NavigationState) {
        state.enabled = true
    }
}
