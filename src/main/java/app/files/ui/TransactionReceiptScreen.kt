/*
 * Shows the receipt file for the transaction named in the current route. The route's transaction
 * id seeds a Hilt view model scoped to the back stack entry. The screen shows a centered spinner
 * until state.file is set, then a full-screen FilePreview, and calls onBack when the view model
 * sets shouldBack.
 */
package app.files.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.ui.theme.AppColors
import com.lordavo.app.feature.transactions.viewmodel.TransactionReceiptViewModel
import com.lordavo.app.navigation.routes.TransactionRoute

@Composable
fun TransactionReceiptScreen(
    navBackStackEntry: NavBackStackEntry,
    onBack: () -> Unit,
) {
    val args = navBackStackEntry.toRoute<TransactionRoute.TransactionReceipt>()

    // Scoping to navBackStackEntry keeps one view model per destination instance, so
    // recompositions reuse it and the factory runs only when that entry first creates it.
    val vm = hiltViewModel<TransactionReceiptViewModel, TransactionReceiptViewModel.Factory>(
        viewModelStoreOwner = navBackStackEntry,
        creationCallback = { factory ->
            factory.create(transactionId = args.transactionId)
        },
    )

    val state by vm.state.collectAsState()

    // Keyed on shouldBack, the effect reruns only when the flag changes, so onBack fires once when
    // it turns true rather than on every recomposition.
    LaunchedEffect(state.shouldBack) {
        if (state.shouldBack) {
            onBack()
        }
    }

    val imagePath = state.file

    if (imagePath == null) {
        ReceiptLoading()
    } else {
        FilePreview(
            file = imagePath,
            onBack = onBack,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

@Composable
private fun ReceiptLoading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = AppColors.primary)
    }
}
