/*
 * Picks the screen for a destination from an integer variant, and every branch's back action pops
 * the navigation back stack.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.auth.ui.PrimaryButton
import app.payment.ui.ReceiptScreen
import notifications2.NotificationsScreen

/**
 * The variant is captured when the lambda is built, so it stays fixed for the destination this
 * content is registered on.
 */
internal fun switchableRouteContent(
    navController: NavHostController,
    variant: Int,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    when (variant) {
        0 -> {
            NotificationsScreen(
                onBack = { navController.popBackStack() },
            )
        }
        1 -> {
            // Only this branch uses the back stack entry, passing it through as args.
            ReceiptScreen(
                args = backStackEntry,
                onBack = { navController.popBackStack() },
            )
        }
        else -> {
            // Every variant other than 0 or 1, including negative values, lands here.
            PrimaryButton(
                onTap = { navController.popBackStack() },
            )
        }
    }
}
