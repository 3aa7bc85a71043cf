/*
 * Keeps the app's composable content as lambdas; the preview wraps the MainNavHost content in
 * ThemeStyles.drawContainer.
 */
package app.di

import androidx.compose.runtime.Composable
import app.navigation.host.MainNavHost
import app.ui.theme.ThemeStyles

object ComposableSingletons {

    val contentPreviewLambda = @Composable {
        ThemeStyles.drawContainer(content = contentLambda)
    }

    val contentLambda = @Composable {
        MainNavHost()
    }
}
