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
import app.navigation.actions.NavigationAction
import app.navigation.actions.NavigationAction2
import app.navigation.actions.NavigationActionCallback
import app.navigation.actions.RouteActionCallback
import app.navigation.actions.ViewModelActionCallback
import app.navigation.graphs.GraphNavigationAction
import app.selriro.nav.NavigateToAction
import app.ui.components.ActionRunnable
import app.ui.components.WalletsFlowContentEffect
import app.wallet.ui.WalletsScreen
import com.lordavo.app.feature.holds.viewmodel.HoldsViewModel
import com.lordavo.app.feature.wallets.viewmodel.WalletsViewModel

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
        onEvent = remember(walletsViewModel) { WalletsFlowContentEffect(4, walletsViewModel) },
    )
    WalletsScreen(
        walletsState.value,
        remember(navController) { NavigateLambda(navController, 0) },
        remember(navController) { NavigationActionCallback(navController, 3) },
        remember(navController) { NavigateToAction(navController, 5) },
        remember(navController) { NavigationAction2(navController, 7) },
        remember(navController) { RouteActionCallback(navController, 9) },
        remember(navController) { GraphNavigationAction(navController, 3) },
        remember(navController) { NavigationAction(navController, 6) },
        remember(isHoldsSheetVisible, holdsViewModel) { ViewModelActionCallback(5, holdsViewModel, isHoldsSheetVisible) },
        walletsViewModel::toggleBalanceVisibility,
        walletsViewModel::onSearchQueryChanged,
        walletsViewModel::onFilterSelected,
        null,
    )
    if (isHoldsSheetVisible.value) {
        // The sheet is composed only while isHoldsSheetVisible is true. Because the flag is held
        // with rememberSaveable, the sheet comes back after the activity is recreated. This block
        // never writes the flag. It is handed to the holds callback passed to WalletsScreen and to
        // the sheet's ActionRunnable, and those are the only holders of it shown here. Both
        // remember calls are keyed on this same state object, so they always share one flag.
        showVoucherSelectionSheet(
            holdsState.value,
            remember(isHoldsSheetVisible, walletsViewModel) { ActionRunnable(7, walletsViewModel, isHoldsSheetVisible) },
        )
    }
}
