package app.di

import androidx.compose.runtime.Composable
import app.navigation.host.MainNavHost
import app.ui.theme.drawContainer

object ComposableSingletons {

    /**
     * Reads contentLambda only when invoked, so its later declaration does no harm.
     */
    val contentPreviewLambda = @Composable {
        drawContainer(content = contentLambda)
    }

    val contentLambda = @Composable {
        MainNavHost()
    }
}
