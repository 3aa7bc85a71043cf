/*
 * Shows the buy flow's receive-currency picker as a panel built from the shared graph-scoped view
 * model's Content state, and draws nothing for other states. The list is made from the available
 * receive currencies, the selected id (null when none is chosen) and the recent picks, with the
 * last flag passed as false. Choosing a currency stores it in the view model and pops the picker,
 * so the earlier step reads the new choice from the same view model. The panel's action clears the
 * recent list.
 */
package app.buycrypto.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import androidx.compose.ui.Modifier
import app.chart.showAssetPanel
import app.checkout.CheckoutState
import app.crypto.CryptoListState
import currency.Currency

class BuyCryptoSheetContent(private val navController: NavHostController) {
  @Composable
  operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
    val parentEntry = remember(entry) {
      navController.getBackStackEntry<GraphRoute.BuyCryptoFlow>()
    }
    val viewModel: BuyCryptoViewModel = hiltViewModel(parentEntry)
    val content = viewModel.uiState.collectAsStateWithLifecycle().value as? CheckoutState.Content
    if (content != null) {
      val title = stringResource(com.lordavo.app.R.string.title_select_crypto)
      val selectedId = content.selectedReceiveCurrency?.id
      val state = content.receiveCurrencies
      val currencies = content.recentReceiveCurrencies
      val cryptoListState = CryptoListState.CryptoList(
        state,
        selectedId,
        currencies,
        false,
      )
      val onSelect = remember(viewModel, navController) {
        object : Function1<Currency, Unit> {
          override fun invoke(id: Currency) {
            viewModel.selectReceiveCurrency(id)
            navController.popBackStack()
          }
        }
      }
      val onBack = remember(navController) {
        object : Function0<Unit> {
          override fun invoke() {
            navController.popBackStack()
          }
        }
      }
      val onClearRecents = remember(viewModel) {
        object : Function0<Unit> {
          override fun invoke() {
            viewModel.clearRecentReceiveCurrencies()
          }
        }
      }
      // Picking an item and its per-item action share one handler, and retry is wired to going
      // back, so an error state offers leaving the picker rather than reloading.
      showAssetPanel(
        modifier = Modifier,
        title = title,
        state = cryptoListState,
        onCurrencySelect = onSelect,
        onCurrencyAction = onSelect,
        onRetry = onBack,
        onBack = onBack,
        onAction = onClearRecents,
      )
    }
  }
}
