package app.payment.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.files.ui.FilePreview
import app.ui.theme.AppColors
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestReceiptViewModel
import com.lordavo.app.navigation.routes.PaymentRequestRoute

/**
 * The payment request's receipt PDF (PaymentRequestRoute.Receipt): a spinner while it is written,
 * then the file preview. A failed load, which the view model reports, goes back.
 */
@Composable
internal fun ReceiptScreen(args: NavBackStackEntry, onBack: () -> Unit) {
    val requestId = args.toRoute<PaymentRequestRoute.Receipt>().requestId
    val viewModel = hiltViewModel<PaymentRequestReceiptViewModel, PaymentRequestReceiptViewModel.Factory>(
        viewModelStoreOwner = args,
        creationCallback = { factory -> factory.create(requestId) },
    )
    val state by viewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(state.isLoading) {
        if (!state.isLoading && state.pdfFile == null) onBack()
    }
    val file = state.pdfFile
    if (file == null) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppColors.primary)
        }
    } else {
        FilePreview(file = file, onBack = onBack, modifier = Modifier.fillMaxSize())
    }
}
