package app.buycrypto.screen

import androidx.navigation.NavHostController
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.navigation.routes.BuyCryptoRoute
import com.lordavo.app.navigation.routes.GraphRoute
import app.checkout.CheckoutAction
import kotlinx.coroutines.flow.FlowCollector

internal class BuyCryptoEventCollector(
    private val navController: NavHostController,
    private val viewModel: BuyCryptoViewModel,
) : FlowCollector<CheckoutAction> {
    /**
     * Each action is handled in emission order; a navigation runs before the next event is
     * collected.
     */
    override suspend fun emit(value: CheckoutAction) {
        when (value) {
            is CheckoutAction.OpenCheckout -> navController.navigate(BuyCryptoRoute.CheckoutWeb(value.url))

            CheckoutAction.CloseCheckout -> navController.popBackStack()

            is CheckoutAction.ShowToast -> viewModel.reportError(value.message)

            CheckoutAction.NavigateConfirm -> navController.navigate(BuyCryptoRoute.Confirm)

            CheckoutAction.NavigateBuyPasskeyMethod -> navController.navigate(BuyCryptoRoute.BuyTwoFactorMethod)

            CheckoutAction.NavigateBuyTwoFactor -> navController.navigate(BuyCryptoRoute.BuyTwoFactor)

            // The inclusive popUpTo removes the whole flow graph, so back from Complete cannot
            // re-enter the flow and the shared view model is cleared.
            CheckoutAction.NavigateComplete -> navController.navigate(BuyCryptoRoute.Complete) {
                popUpTo<GraphRoute.BuyCryptoFlow> { inclusive = true }
            }
        }
    }
}
