package app.account.callbacks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// The account graph's two-factor destinations whose bodies are functions.

class AccountTwoFactorSettingsScreen(val navigator: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) = AccountTwoFactorSettingsScreen(navigator)
}

class TwoFactorSetupScreen(val navigator: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) = TwoFactorSetupScreen(navigator, entry)
}
