/*
 * Composes the deposit receipt destination. It decodes the DepositReceipt route from the back
 * stack entry, turns its filePath into a File and builds the back and share callbacks. It then
 * hands the file and share callback to DepositReceiptScreen. The File and both callbacks are
 * remembered in their own groups, so recomposition reuses them until filePath or the nav
 * controller instance changes.
 */
package app.deposit.flow

import android.os.Bundle
import androidx.compose.foundation.layout.e_2
import app.navigation.actions.FlowNavigationAction3
import app.selriro.nav.NavigateToAction
import backhandling.BackCallbacks
import com.lordavo.app.navigation.routes.DepositRoute
import functions.Lambda4
import java.io.File
import navigation.BackStackEntry
import navigation.DestinationArgument
import lambdas.NavController
import receipt.ReceiptScreens
import routing.RouteDecoder
import runtime.ComposeContext

class DepositReceiptLambda(
    val navController: NavController,
) : Lambda4 {
    override fun invoke(
        scope: Any?,
        rawEntry: Any?,
        rawComposer: Any?,
        changed: Any?,
    ): Any? {
        val entry = rawEntry as BackStackEntry
        val composer = rawComposer as ComposeContext
        val arguments = entry.arguments() ?: Bundle()
        // Each declared argument name is mapped to its type, and decode reads the bundle with that
        // map.
        val deepLinkArguments = H_2.i(entry.destination.argumentMap) as Map<*, *>
        val typeMap = LinkedHashMap<Any?, Any?>(G_2.a(deepLinkArguments.size))
        for (argument in deepLinkArguments.entries) {
            typeMap[argument.key] = (argument.value as DestinationArgument).type
        }

        val route = RouteDecoder.decode(DepositRoute.DepositReceipt.serializer(), arguments, typeMap) as DepositRoute.DepositReceipt
        val filePath = route.filePath
        composer.startGroup(277624443)
        // The File is keyed on the path string, so a new File is made only when the decoded path
        // differs from the previous composition.
        val pathChanged = composer.changed(filePath)
        var rememberedFile = composer.rememberedValue()
        val empty = ComposeContext.Slots.EMPTY
        if (pathChanged || rememberedFile === empty) {
            rememberedFile = File(route.filePath)
            composer.updateRememberedValue(rememberedFile)
        }
        val pdfFile = rememberedFile as File
        composer.endGroup()

        composer.startGroup(277627330)
        val backChanged = composer.changedInstance(navController)
        var backAction = composer.rememberedValue()
        if (backChanged || backAction === empty) {
            backAction = NavigateToAction(navController, 2)
            composer.updateRememberedValue(backAction)
        }
        val onNavigateBack = backAction as () -> Any?
        composer.endGroup()
        // The same remembered onNavigateBack instance is passed here, so the back handler and the
        // screen share one callback object.
        BackCallbacks.handle(0, onNavigateBack, composer, false)

        composer.startGroup(277631298)
        val shareChanged = composer.changedInstance(navController)
        var shareAction = composer.rememberedValue()
        if (shareChanged || shareAction === empty) {
            // The share callback depends only on navController, matching the key checked above.
            shareAction = FlowNavigationAction3(navController, 4)
            composer.updateRememberedValue(shareAction)
        }
        val onShare = shareAction as () -> Any?
        composer.endGroup()
        // The flag value 384 is passed through unchanged, and e_2.c is handed on as given.
        ReceiptScreens.DepositReceiptScreen(pdfFile, onShare, e_2.c, composer, 384)
        return Unit
    }
}
