/*
 * Navigation options block that only turns on launchSingleTop, so a destination already on top is
 * not added again.
 */
package app.navigation.host

import androidx.navigation.NavOptionsBuilder

object EnableFlagAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(state: NavOptionsBuilder) {
        state.launchSingleTop = true
    }
}
