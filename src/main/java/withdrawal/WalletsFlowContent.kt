/*
 * Builds the wallets destination from a NavController, wiring each screen action either to a
 * navigation call or to a view model method. Both view models come from Hilt, and their state
 * flows are collected with lifecycle awareness. Wallets are reloaded on every ON_RESUME event. A
 * saveable flag drives the holds voucher sheet: the holds action loads holds and raises the flag,
 * and dismissing the sheet lowers it and reloads wallets. Callbacks are remembered with their
 * captured objects as keys, so recomposition passes the same lambdas.
 */
package withdrawal

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.holds.ui.showVoucherSelectionSheet
import app.wallet.ui.WalletsScreen
import com.lordavo.app.feature.holds.viewmodel.HoldsViewModel
import com.lordavo.app.feature.wallets.viewmodel.WalletsViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.WalletsRoute

/** Wallets destination: the wallets screen, with the holds voucher sheet shown on top when requested. */
fun walletsFlowContent(
    navController: NavController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val walletsViewModel: WalletsViewModel = hiltViewModel()
    val walletsState = walletsViewModel.state.collectAsStateWithLifecycle()
    val holdsViewModel: HoldsViewModel = hiltViewModel()
    val holdsState = holdsViewModel.holdsState.collectAsStateWithLifecycle()
    val isHoldsSheetVisible = rememberSaveable { mutableStateOf(false) }
    LifecycleEventEffect(
        Lifecycle.Event.ON_RESUME,
        onEvent = remember(walletsViewModel) { walletsViewModel::load },
    )
    WalletsScreen(
        walletsState.value,
        remember(navController) { { wallet: app.wallet.model.WalletBalance -> navController.navigate(WalletsRoute.Detail(wallet.currency.id)) } },
        remember(navController) { { navController.navigate(GraphRoute.BuyCryptoFlow) } },
        remember(navController) { { navController.navigate(GraphRoute.TelvaRoFlow) } },
        remember(navController) { { navController.navigate(GraphRoute.SelriRoFlow) } },
        remember(navController) { { navController.navigate(GraphRoute.DepositFlow) } },
        remember(navController) { { navController.navigate(GraphRoute.WithdrawCashFlow) } },
        remember(navController) { { navController.navigate(GraphRoute.ExchangeFlow) } },
        remember(isHoldsSheetVisible, holdsViewModel) { { holdsViewModel.load(false); isHoldsSheetVisible.value = true } },
        walletsViewModel::toggleBalanceVisibility,
        walletsViewModel::onSearchQueryChanged,
        walletsViewModel::onFilterSelected,
        null,
    )
    if (isHoldsSheetVisible.value) {
        // Because the flag lives in rememberSaveable, the sheet is shown again after the
        // destination is recreated, without calling load on holds again. It then shows whatever
        // holdsState currently holds.
        showVoucherSelectionSheet(
            holdsState.value,
            remember(isHoldsSheetVisible, walletsViewModel) { { isHoldsSheetVisible.value = false; walletsViewModel.load() } },
        )
    }
}
