package app.wallet2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.feature.wallets.viewmodel.WalletDetailViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.MainRoute
import com.lordavo.app.navigation.routes.TransactionRoute

/**
 * The WalletsRoute.Detail destination: WalletDetailRoute with the wallet's view model (which reads
 * the route from its SavedStateHandle) and the wallet actions leading to their flows.
 */
fun walletDetailContent(
    navController: NavController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel: WalletDetailViewModel = hiltViewModel()
    val state = viewModel.state.collectAsStateWithLifecycle()
    WalletDetailRoute(
        state = state.value,
        viewModel = viewModel,
        onBack = { navController.navigate(MainRoute.FundsOnHold) },
        onRefresh = { navController.popBackStack() },
        onSelect = { navController.navigate(GraphRoute.DepositFlow) },
        onFilter = { navController.navigate(GraphRoute.WithdrawCashFlow) },
        onTab = { navController.navigate(GraphRoute.TelvaRoFlow) },
        onOpen = { navController.navigate(GraphRoute.SelriRoFlow) },
        onClose = { navController.navigate(GraphRoute.ExchangeFlow) },
        onCopyAll = { navController.navigate(TransactionRoute.TransactionDetail(it)) },
        onShare = { navController.navigate(GraphRoute.BuyCryptoFlow) },
        onScan = { navController.navigate(GraphRoute.AlraRexFlow) },
        onSend = { navController.navigate(GraphRoute.ExchangeFlow) },
    )
}
