package app.account.callbacks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// The account graph's two-factor settings destination, whose body is a function.

class AccountTwoFactorSettingsScreen(val navigator: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) = AccountTwoFactorSettingsScreen(navigator)
}
