package app.wallet2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.wallet.model.WalletBalance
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
        onSelect = { navController.openWithWallet(GraphRoute.DepositFlow, it) },
        onFilter = { navController.openWithWallet(GraphRoute.WithdrawCashFlow, it) },
        onTab = { navController.openWithWallet(GraphRoute.TelvaRoFlow, it) },
        onOpen = { navController.openWithWallet(GraphRoute.SelriRoFlow, it) },
        onClose = { navController.openWithWallet(GraphRoute.ExchangeFlow, it) },
        onCopyAll = { navController.navigate(TransactionRoute.TransactionReceipt(it)) },
        onShare = { navController.openWithWallet(GraphRoute.BuyCryptoFlow, it) },
        onScan = { navController.openWithWallet(GraphRoute.AlraRexFlow, it) },
        onSend = { navController.navigate(GraphRoute.ExchangeFlow) },
    )
}

/**
 * Opens a wallet action's flow with the wallet's currency under "wallet_context_currency_code": buy
 * reads it from the entry before its own (this one), the other flows from their first entry.
 */
private fun NavController.openWithWallet(route: Any, wallet: WalletBalance) {
    currentBackStackEntry?.savedStateHandle?.set("wallet_context_currency_code", wallet.currency.code)
    navigate(route)
    currentBackStackEntry?.savedStateHandle?.set("wallet_context_currency_code", wallet.currency.code)
}
