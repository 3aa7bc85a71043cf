package app.selriro.nav

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * Options for the way to sign-in after a session expired: the whole back stack is popped, so
 * Auth is left alone on it and Back cannot return to the ended session.
 */
object SessionExpiredNavOptions {
    fun build(navController: NavHostController): NavOptionsBuilder.() -> Unit = {
        popUpTo(navController.graph.id) { inclusive = true }
        launchSingleTop = true
    }
}
