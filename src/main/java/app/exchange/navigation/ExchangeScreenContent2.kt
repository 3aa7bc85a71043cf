package app.exchange.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import android.content.Intent
import android.net.Uri
import app.exchange.state.ExchangeState
import exchange.ui.ShowRatingBar
import exchange.ui.showExchangeComplete
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.navigation.routes.ExchangeRoute
import com.lordavo.app.navigation.routes.GraphRoute
import androidx.lifecycle.viewModelScope
import exchange.coroutines.prepareExchangePdf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Composable
fun ExchangeScreenContent2(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // The view model is shared through the main graph's back stack entry
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry<GraphRoute.Main>()
    }
    val viewModel: ExchangeViewModel = hiltViewModel(parentEntry)
    val state by viewModel.state.collectAsState()
    val content = state as? ExchangeState.Content
    val exchangeCompleteData = content?.createResult
    val context = LocalContext.current

    // Navigate to local receipt when PDF file is ready
    LaunchedEffect(content?.exchangePdfFile) {
        val pdfFile = content?.exchangePdfFile
        if (pdfFile != null) {
            navController.navigate(ExchangeRoute.ExchangeLocalReceipt(pdfFile.absolutePath))
            // Clearing the file after navigating keeps this effect from opening the receipt again
            // on return. Non-Content states are left as they are.
            viewModel.mutableState.update { (it as? ExchangeState.Content)?.copy(exchangePdfFile = null) ?: it }
        }
    }

    // Without an exchange result, go back to the create step
    if (content == null || exchangeCompleteData == null) {
        LaunchedEffect(Unit) {
            // The non-inclusive pop keeps the create screen on the stack. Keyed on Unit, so it
            // fires once while this branch stays composed.
            navController.popBackStack(ExchangeRoute.ExchangeCreate, inclusive = false)
        }
        // Nothing is drawn until the pop takes effect.
        return
    }

    showExchangeComplete(
        exchange = exchangeCompleteData,
        amount = content.fromAmount,
        // Home leaves the exchange flow; Exchange Again clears the result, which pops back to the
        // create step above.
        onHome = {
            viewModel.onBackFromComplete()
            navController.popBackStack(ExchangeRoute.ExchangeCreate, inclusive = true)
        },
        onExchangeAgain = { viewModel.onBackFromComplete() },
        onViewReceipt = {
            // The receipt of the created transaction; without an id, the PDF link opens in a
            // viewer (FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity).
            val transactionId = exchangeCompleteData.transactionId
            val pdfUrl = exchangeCompleteData.pdfUrl
            if (transactionId != null) {
                navController.navigate(ExchangeRoute.ExchangeReceipt(transactionId))
            } else if (pdfUrl != null) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else {
                // Otherwise a local PDF is written on the IO dispatcher; the effect above opens it.
                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.prepareExchangePdf(content, exchangeCompleteData) }
            }
        }
    )

    // Rating overlay
    if (state is ExchangeState.Content && (state as ExchangeState.Content).showRatingOverlay) {
        ShowRatingBar(
            rating = (state as ExchangeState.Content).ratingStars,
            comment = (state as ExchangeState.Content).ratingNote,
            submitted = (state as ExchangeState.Content).isSubmittingRating,
            onDismiss = { viewModel.dismissRatingOverlay() },
            onRatingChange = { viewModel.setRatingStars(it) },
            onCommentChange = { viewModel.setRatingNote(it) },
            onSubmit = { viewModel.submitRating() }
        )
    }
}
