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
import app.chart.showCryptoList
import app.checkout.CheckoutState
import app.crypto.CryptoListState

class BuyCryptoSheetContent(private val navController: NavHostController) :
    @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
    // This shares the flow-scoped view model, so a selection made here updates the same checkout
    // state.
    val parentEntry = remember(entry) {
      navController.getBackStackEntry<GraphRoute.BuyCryptoFlow>()
    }
    val viewModel: BuyCryptoViewModel = hiltViewModel(parentEntry)
    val content = viewModel.uiState.collectAsStateWithLifecycle().value as? CheckoutState.Content
    // The sheet renders only for Content state.
    if (content != null) {
      val title = stringResource(com.lordavo.app.R.string.title_select_crypto)
      // Null when no receive currency is selected yet.
      val selectedId = content.selectedReceiveCurrency?.id
      val state = content.receiveCurrencies
      val currencies = content.recentReceiveCurrencies
      val cryptoListState = CryptoListState(
        state,
        selectedId,
        currencies,
        false,
      )
      // Keyed on the view model so the callback targets the current instance.
      val onSelect = remember(viewModel, navController) {
        object : Function1<Int, Unit> {
          override fun invoke(id: Int) {
            viewModel.selectReceiveCurrency(id)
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
      // The final 0 is caseIndex and selects the clear-recents branch of ViewModelActionRef. The
      // name and signature strings describe the reference but do not choose the action.
      val onClearRecents = remember(viewModel) {
        ViewModelActionRef(
          0,
          viewModel,
          BuyCryptoViewModel::class.java,
          "clearRecentReceiveCurrencies",
          "clearRecentReceiveCurrencies()V",
          0,
          0,
        )
      }
      showCryptoList(
        title = title,
        state = cryptoListState,
        onSelect = onSelect,
        onBack = onBack,
        onClearRecents = onClearRecents,
      )
    }
  }
}
