/*
 * Supplies content for two destinations chosen by caseIndex. Case 0 hosts the checkout web page in
 * an ActionPanel, sends the session's access token as a bearer value, shares the graph-scoped buy
 * view model and collects its events so checkout callbacks turn into navigation. Any other value
 * shows the ticket-creation screen, which pops on back and navigates up on success.
 */
package app.buycrypto.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.feature.tickets.viewmodel.CreateTicketViewModel
import com.lordavo.app.navigation.routes.BuyCryptoRoute
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.session.DeviceInfoUtils
import app.deposit.review.ActionPanel
import app.tickets.ui.CreateTicketScreen

// caseIndex 0 shows the checkout web page of the buy flow, any other value the create-ticket screen.
class BuyCryptoNavContent(private val caseIndex: Int, private val navController: NavHostController) {
  @Composable
  operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
    when (caseIndex) {
      0 -> {
        val parentEntry = remember(entry) {
          navController.getBackStackEntry<GraphRoute.BuyCryptoFlow>()
        }
        val viewModel: BuyCryptoViewModel = hiltViewModel(parentEntry)
        val route = entry.toRoute<BuyCryptoRoute.CheckoutWeb>()
        // Events are collected while the checkout page is shown, so actions the view model emits
        // after the web callbacks below become navigation.
        BuyCryptoEventsEffect(navController, viewModel)
        val uiUrl = route.url
        // With no access token the panel gets null rather than a bare "Bearer " prefix.
        val uiToken = DeviceInfoUtils.accessToken(viewModel.authSession)?.let { "Bearer $it" }
        val onClose = remember(viewModel, navController) {
          object : Function0<Unit> {
            override fun invoke() {
              // The checkout is dropped and its page left.
              viewModel.onCheckoutClosed()
              navController.popBackStack()
            }
          }
        }
        val onRefresh = remember(viewModel) {
          object : Function0<Unit> {
            override fun invoke() {
              viewModel.onCheckoutSuccess()
            }
          }
        }
        // The panel's argument is reported as a checkout error in its toString form.
        val onPayment = remember(viewModel, navController) {
          object : Function1<Any, Unit> {
            override fun invoke(destination: Any) {
              viewModel.onCheckoutError(destination.toString())
            }
          }
        }
        ActionPanel(
          uiUrl,
          uiToken,
          onClose,
          onRefresh,
          onPayment,
          null,
        )
      }

      else -> {
        // No owner is passed, so this view model belongs to this destination's own entry, not to
        // the buy graph.
        val viewModel: CreateTicketViewModel = hiltViewModel()
        val onBack = remember(navController) {
          object : Function0<Unit> {
            override fun invoke() {
              navController.popBackStack()
            }
          }
        }
        val onSuccess = remember(navController) {
          object : Function0<Unit> {
            override fun invoke() {
              navController.navigateUp()
            }
          }
        }
        CreateTicketScreen(viewModel, onBack, onSuccess)
      }
    }
  }
}
