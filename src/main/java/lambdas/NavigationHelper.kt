package lambdas

import androidx.navigation.NavOptionsBuilder
import com.lordavo.app.navigation.routes.MainRoute

/**
 * Navigation options that the host's navigation calls share.
 */
object NavigationHelper {
    /**
     * Switching to a tab or a flow that stands for one: the back stack is popped to Home with the
     * popped entries' state saved, the target is not stacked twice, and its saved state returns.
     */
    @JvmStatic
    fun toTab(): NavOptionsBuilder.() -> Unit = {
        popUpTo(MainRoute.Home) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }

    /** A flow the user is sent to: opened once on top of the current screen. */
    @JvmStatic
    fun forForcedFlow(): NavOptionsBuilder.() -> Unit = {
        launchSingleTop = true
    }
}
