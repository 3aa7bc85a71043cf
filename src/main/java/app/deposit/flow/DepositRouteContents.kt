/*
 * Holds the bodies of two deposit destinations, each reading its typed route arguments from its
 * back-stack entry. The checkout takes its view model from the deposit flow's graph entry rather
 * than from its own entry, so that model outlives this screen. It wires the page's close, success
 * and error reports into that model, and DepositEventsEffect reacts to the model's events. The
 * receipt needs no view model: it previews a file at a path carried in the route.
 */
package app.deposit.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.deposit.review.ActionPanel
import app.files.ui.FilePreview
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import com.lordavo.app.navigation.routes.DepositRoute
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.session.DeviceInfoUtils
import java.io.File

/** The deposit's checkout page (DepositRoute.CheckoutWeb), with the flow's view model. */
@Composable
fun DepositCheckoutContent(navController: NavController, entry: NavBackStackEntry) {
    // getBackStackEntry throws when GraphRoute.DepositFlow is not on the back stack, so this
    // destination must be reached inside that graph; remember(entry) repeats the lookup only for a
    // new entry.
    val parentEntry = remember(entry) { navController.getBackStackEntry<GraphRoute.DepositFlow>() }
    val viewModel: DepositViewModel = hiltViewModel(parentEntry)
    DepositEventsEffect(navController, viewModel)
    // Null when no access token is stored; otherwise sent as a bearer token.
    val authorization = DeviceInfoUtils.accessToken(viewModel.authState)?.let { "Bearer $it" }
    // The close callback calls onCheckoutClosed before popBackStack, so the model learns of the
    // close while this entry is still on the stack.
    ActionPanel(
        entry.toRoute<DepositRoute.CheckoutWeb>().url,
        authorization,
        remember(viewModel, navController) { { viewModel.onCheckoutClosed(); navController.popBackStack(); Unit } },
        remember(viewModel) { { viewModel.onCheckoutSucceeded() } },
        remember(viewModel) { { message: String -> viewModel.onCheckoutError(message) } },
        null,
    )
}

/** The deposit receipt (DepositRoute.DepositReceipt): the PDF file written for it. */
@Composable
fun DepositReceiptFileContent(navController: NavController, entry: NavBackStackEntry) {
    val filePath = entry.toRoute<DepositRoute.DepositReceipt>().filePath
    // The File is rebuilt only when the route's path changes; both Back and the preview's close
    // pop this entry.
    val file = remember(filePath) { File(filePath) }
    FilePreview(file, remember(navController) { { navController.popBackStack(); Unit } }, Modifier)
}
