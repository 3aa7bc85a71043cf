/*
 * Loads a transaction receipt through a view model created for the route's transaction id, then
 * shows the file full screen, with a centered progress spinner until the file exists. The view
 * model state drives both the drawing and the automatic exit: when its shouldBack flag changes,
 * the effect object checks it and pops the back stack. System back and the preview's back action
 * also pop it.
 */
package app.exchange.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lordavo.app.feature.transactions.viewmodel.TransactionReceiptViewModel
import com.lordavo.app.navigation.routes.ExchangeRoute
import app.files.ui.FilePreview
import app.ui.theme.AppColors

class ExchangeReceiptScreen(
    val navigator: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = entry.toRoute<ExchangeRoute.ExchangeReceipt>()
        // Using the entry as store owner ties the view model to this back stack entry, and the
        // factory lambda passes it the transaction id from the route.
        val viewModel = hiltViewModel<TransactionReceiptViewModel, TransactionReceiptViewModel.Factory>(
            viewModelStoreOwner = entry
        ) { factory -> factory.create(args.transactionId) }
        val viewState = viewModel.state.collectAsState()
        val onBack: () -> Unit = { navigator.popBackStack() }
        BackHandler(onBack = onBack)
        // The only key is shouldBack; the object is the effect block, so it relaunches when that
        // flag flips and then checks it.
        LaunchedEffect(viewState.value.shouldBack, ReceiptAutoNavigateSuspend(navigator, viewState))
        val receiptFile = viewState.value.file
        // A null file means the receipt is not ready yet, so the spinner is drawn in its place.
        if (receiptFile != null) {
            val openFile = receiptFile
            val onFileClosed: () -> Unit = { navigator.popBackStack() }
            FilePreview(file = openFile, onBack = onFileClosed, modifier = Modifier.fillMaxSize())
        } else {
            Box(modifier = Modifier.fillMaxSize().background(AppColors.background), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = AppColors.progressIndicator) }
        }
    }
}
