/*
 * Builds the content for the main home destination. It gets the home, exchange and holds view
 * models and collects their state in a lifecycle-aware way. It then passes that state and its
 * callbacks to showHomeScreen. The exchange view model comes from the main graph's back stack
 * entry, while the other two come from the current destination. The navigation callbacks are
 * wrapped in remember so they keep the same identity across recompositions. A saveable flag
 * decides whether the voucher selection sheet is drawn over the home screen.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.holds.ui.showVoucherSelectionSheet

import app.home.ui.showHomeScreen

import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.feature.holds.viewmodel.HoldsViewModel
import com.lordavo.app.feature.home.viewmodel.HomeViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.MainRoute

/**
 * Returns a lambda instead of being composable itself, so a nav graph can register it as
 * destination content; each call receives the back stack entry being shown.
 */
internal fun mainRouteContent(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val homeViewModel: HomeViewModel = hiltViewModel()
    val homeState = homeViewModel.state.collectAsStateWithLifecycle()
    // The exchange view model is scoped to the main graph entry so its destinations share it.
    val entry =
        remember(backStackEntry) {
            // getBackStackEntry throws if GraphRoute.Main is not on the back stack, so this
            // content must be hosted inside that graph; keying on backStackEntry repeats the
            // lookup only when the shown entry changes.
            navController.getBackStackEntry<GraphRoute.Main>()
        }
    val exchangeViewModel: ExchangeViewModel = hiltViewModel(entry)
    val exchangeState = exchangeViewModel.state.collectAsStateWithLifecycle()
    // The quick exchange shows the pair once the currency list has loaded.
    LaunchedEffect(exchangeViewModel) { exchangeViewModel.initialize() }
    val holdsViewModel: HoldsViewModel = hiltViewModel()
    val voucherSelectionState = holdsViewModel.voucherSelectionState.collectAsStateWithLifecycle()
    val showVoucherSheet = rememberSaveable { mutableStateOf(false) }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // ON_RESUME fires on the first resume and each time this destination resumes again, so
        // home and exchange data are refreshed after returning from another screen or from the
        // background.
        homeViewModel.onResume()
        exchangeViewModel.onResume()
    }
    val savedStateHandle = backStackEntry.savedStateHandle
    val selectedCurrency = savedStateHandle.get<String>("selected_currency")
    LaunchedEffect(selectedCurrency) {
        // A null value means no currency was stored on this entry, so nothing is removed.
        selectedCurrency?.let {
            // Removing the key after it is read means the value is consumed once, and later reads
            // on this entry return null until another screen stores a new value.
            savedStateHandle.remove<String>("selected_currency")
        }
    }
    showHomeScreen(
        homeState.value,
        exchangeState.value,
        exchangeViewModel::onFromCurrencySelected,
        exchangeViewModel::onToCurrencySelected,
        exchangeViewModel::onAmountChanged,
        exchangeViewModel::onAmountChanged,
        exchangeViewModel::onSwapCurrencies,
        exchangeViewModel::setPercentage,
        remember(navController) { { navController.navigate(MainRoute.Notifications) } },
        remember(exchangeState, navController) { { navController.navigate(GraphRoute.ExchangeFlow) } },
        remember(navController) { { navController.navigate(GraphRoute.TelvaRoFlow) } },
        remember(navController) { { navController.navigate(GraphRoute.SelriRoFlow) } },
        remember(homeViewModel) { homeViewModel::onResume },
        remember(showVoucherSheet, holdsViewModel) { { holdsViewModel.load(false); showVoucherSheet.value = true } },
        remember(navController) { { navController.navigate(MainRoute.FundsOnHold) } },
        remember(navController) { { navController.navigate(GraphRoute.NewsFlow) } },
        homeViewModel::onEarningChartExpandedToggled,
        homeViewModel::onEarningSourceSelected,
        homeViewModel::onEarningIntervalSelected,
        remember(navController) { { navController.navigate(GraphRoute.BuyCryptoFlow) } },
        remember(navController) { { navController.navigate(GraphRoute.DepositFlow) } },
        null,
    )
    if (showVoucherSheet.value) {
        // Drawn after the home screen so it sits on top; the flag is set by the voucher callback
        // right after holdsViewModel.load(false), and dismissal clears it and refreshes home
        // through onResume.
        showVoucherSelectionSheet(
            voucherSelectionState.value,
            remember(showVoucherSheet, homeViewModel) { { showVoucherSheet.value = false; homeViewModel.onResume() } },
        )
    }
}
