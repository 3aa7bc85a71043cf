/*
 * Shows the buy flow's confirmation dialog from the Content state of the view model shared across
 * the buy-crypto graph, and draws nothing in any other state. The dialog gets callbacks for back
 * (pop), dismiss (navigate up) and opening the receipt, and the receipt is offered only when an
 * order id exists.
 */
package app.buycrypto.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.navigation.routes.TransactionRoute
import com.lordavo.app.navigation.routes.GraphRoute
import app.buycrypto.form.showBuyCryptoConfirmDialog
import app.checkout.CheckoutState

class BuyCryptoDialogContent(private val navController: NavHostController) {
  @Composable
  operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
    // The graph's back stack entry is looked up once per destination entry, and the view model is
    // scoped to it, so this dialog shares its instance with other steps scoped to the same graph
    // entry.
    val parentEntry = remember(entry) {
      navController.getBackStackEntry<GraphRoute.BuyCryptoFlow>()
    }
    val viewModel: BuyCryptoViewModel = hiltViewModel(parentEntry)
    val content = viewModel.uiState.collectAsStateWithLifecycle().value as? CheckoutState.Content
    if (content != null) {
      // The exchange result's id wins over the deposit result's.
      val orderId: Int? = content.lastExchangeResult?.transactionId ?: content.lastDepositResult?.transactionId
      val onBack = remember(navController) {
        object : Function0<Unit> {
          override fun invoke() {
            navController.popBackStack()
          }
        }
      }
      val onDismiss = remember(navController) {
        object : Function0<Unit> {
          override fun invoke() {
            navController.navigateUp()
          }
        }
      }
      // orderId is a key so the handler is rebuilt when the id changes; otherwise it would keep
      // the first id it captured.
      val onClick = remember(orderId, navController) {
        object : Function0<Unit> {
          override fun invoke() {
            orderId?.let { navController.navigate(TransactionRoute.TransactionReceipt(it)) }
          }
        }
      }
      // The last argument enables the receipt action only when there is an id to open.
      showBuyCryptoConfirmDialog(
        content,
        onBack,
        onDismiss,
        onClick,
        orderId != null,
      )
    }
  }
}
