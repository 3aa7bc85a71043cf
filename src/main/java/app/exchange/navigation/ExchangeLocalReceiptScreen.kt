/*
 * Shows a receipt file that is already on local storage full screen, with its path taken from the
 * route arguments. The system back gesture and the preview's own back action both pop the back
 * stack.
 */
package app.exchange.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lordavo.app.navigation.routes.ExchangeRoute
import java.io.File
import app.files.ui.FilePreview

class ExchangeLocalReceiptScreen(
    val navigator: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = entry.toRoute<ExchangeRoute.ExchangeLocalReceipt>()
        // Keyed on the path, so the File object is rebuilt only when the route's path changes, not
        // on every recomposition.
        val filePath = remember(args.filePath) { File(args.filePath) }
        BackHandler(onBack = { navigator.popBackStack() })
        val onBack: () -> Unit = { navigator.popBackStack() }
        FilePreview(file = filePath, onBack = onBack, modifier = Modifier.fillMaxSize())
    }
}
