package app.navigation.host

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import io.sentry.compose.withSentryObservableEffect

/**
 * Entry point of the main navigation host; creates a Sentry-observed nav controller when none is given.
 */
@Composable
fun MainNavHost(
    navController: NavHostController? = null,
    modifier: Modifier = Modifier
) {
    // A controller supplied by the caller is used as is, without Sentry observation; only the
    // remembered fallback is wrapped.
    val effectiveNavController = navController
        ?: rememberNavController()
            .withSentryObservableEffect()
            .withSentryObservableEffect()
    MainNavHost(
        navController = effectiveNavController,
        modifier = modifier
    )
}
