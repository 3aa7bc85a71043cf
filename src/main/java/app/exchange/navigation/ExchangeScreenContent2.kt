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
import app.deposit.review.NavigationAction as ReviewNavigationAction
import app.exchange.state.ExchangeState
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.navigation.routes.ExchangeRoute
import com.lordavo.app.navigation.routes.GraphRoute
import kotlinx.coroutines.flow.update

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

    val priceText = content.rateText

    ShowBalanceCard(
        fiat = null,
        exchangeCreateData = exchangeCompleteData,
        priceText = priceText,
        onBack = { viewModel.onBackFromComplete(navController) },
        onRefresh = { viewModel.onRefreshRate(navController) },
        onDone = {
            ReviewNavigationAction(
                exchangeCompleteData = exchangeCompleteData,
                navController = navController,
                context = context,
                viewModel = viewModel
            ).invoke()
        }
    )

    // Rating overlay
    if (state is ExchangeState.Content && (state as ExchangeState.Content).showRatingOverlay) {
        RatingBar(
            stars = (state as ExchangeState.Content).ratingStars,
            note = (state as ExchangeState.Content).ratingNote,
            isSubmitting = (state as ExchangeState.Content).isSubmittingRating,
            onDismiss = { viewModel.dismissRatingOverlay() },
            onStarsChanged = { viewModel.setRatingStars(it) },
            onNoteChanged = { viewModel.setRatingNote(it) },
            onSubmit = { viewModel.submitRating() }
        )
    }
}
