/*
 * Displays a generated withdrawal receipt file full screen. The file path comes from the typed
 * WithdrawReceipt route arguments, and the File is rebuilt only when that path changes. System
 * back and the preview's back action both pop this screen.
 */
package app.feature.withdrawcash

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.files.ui.FilePreview
import com.lordavo.app.navigation.routes.WithdrawCashRoute
import java.io.File

class WithdrawReceiptScreen(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // toRoute decodes the navigation arguments of this entry into the WithdrawReceipt route
        // object.
        val receipt = entry.toRoute<WithdrawCashRoute.WithdrawReceipt>()

        val file = remember(receipt.filePath) { File(receipt.filePath) }

        BackHandler(onBack = { navController.popBackStack() })

        FilePreview(
            file = file,
            onBack = { navController.popBackStack() },
            modifier = Modifier.fillMaxSize()
        )
    }
}
