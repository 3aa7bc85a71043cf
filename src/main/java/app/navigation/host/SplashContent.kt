/*
 * Hosts the navigation graph, starting at the splash route, filling the screen inside the
 * scaffold's padding with destinations from VerificationNavBuilder.
 */
package app.navigation.host

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.welviro.navigation.VerificationNavBuilder
import com.lordavo.app.navigation.routes.GraphRoute

@Composable
fun SplashContent(navigator: NavHostController, innerPadding: PaddingValues) {
    // consumeWindowInsets after padding marks the scaffold insets as used, so nested screens do
    // not pad for them again; the builder is remembered per controller so recomposition reuses it.
    NavHost(
        navController = navigator,
        startDestination = GraphRoute.Splash,
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .consumeWindowInsets(innerPadding),
        builder = remember(navigator) { VerificationNavBuilder(navigator, 3) }
    )
}
