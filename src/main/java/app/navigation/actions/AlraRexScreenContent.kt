/*
 * Renders the sell review screen for a flow whose view model is scoped to the parent graph entry
 * rather than to this destination. The view model's uiState is collected with lifecycle awareness,
 * and nothing is drawn until that state is PayoutState.Content. Callbacks from the review screen
 * either go straight to view model methods or to navigation action objects built around
 * navController. A saveable local flag controls the currency selector sheet: the review screen
 * sets it to open the sheet, and the sheet's dismiss callback or its selection action clears it.
 */
package app.navigation.actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.buycrypto.navigation.PayoutState
import app.sell.review.SellReviewScreen
import app.ui.selector.CurrencySelectorSheet
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.navigation.routes.GraphRoute.AlraRexFlow

@Composable
fun AnimatedVisibilityScope.AlraRexScreenContent(navController: NavHostController, entry: NavBackStackEntry): Unit {
    // The view model is shared across the whole sell flow graph.
    val graph: NavBackStackEntry = remember(entry) { navController.getBackStackEntry<AlraRexFlow>() }
    val viewModel: AlraRexViewModel = hiltViewModel(graph)
    val payoutState: PayoutState by viewModel.uiState.collectAsStateWithLifecycle()
    // rememberSaveable keeps the open or closed state of the sheet across configuration changes
    // and saved-state restore.
    val isSelectorVisible = rememberSaveable { mutableStateOf(false) }
    // A Unit key means the effect starts once when this content enters composition and is not
    // restarted by later recompositions.
    LaunchedEffect(Unit, AlraRexFlowEffect(viewModel, navController, null))
    AlraRexEventsEffect(navController, viewModel)
    val payout = payoutState as? PayoutState.Content
    if (payout != null) {
        // The resume hook is registered only while content is shown, so a resume during loading or
        // any other state triggers nothing.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME, onEvent = OnResumeAction(0, viewModel))
        SellReviewScreen(
            null,
            payout,
            SellBackStackAction(navController, 0),
            viewModel::onAmountChanged,
            SellNavigationAction(navController, 0),
            SellRouteAction(navController, 0),
            { isSelectorVisible.value = true },
            SellDestinationAction(navController, 0),
            viewModel::onMaxAmountClicked,
            viewModel::onFeePaymentToggle,
            SellScreenAction(0),
            viewModel::reviewOrder,
        )
        if (isSelectorVisible.value) {
            CurrencySelectorSheet(
                true,
                { isSelectorVisible.value = false },
                payout.currencies,
                SelectCurrencyAction(0, viewModel, isSelectorVisible),
                stringResource(2131952921),
                CurrencyItemMapper(0, payout),
                SelectorItemKey(0),
                SelectorItemLabel(0),
                SelectorItemFilter(0),
                null,
                null,
                null,
                null,
                payout.recentCurrencies,
                null,
            )
        }
    }
}
