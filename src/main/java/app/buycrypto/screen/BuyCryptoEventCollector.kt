package app.buycrypto.screen

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.navigation.routes.BuyCryptoRoute
import com.lordavo.app.navigation.routes.GraphRoute
import app.checkout.CheckoutAction
import app.checkout.CheckoutState
import kotlinx.coroutines.flow.FlowCollector

internal class BuyCryptoEventCollector(
    private val navController: NavHostController,
    private val viewModel: BuyCryptoViewModel,
) : FlowCollector<CheckoutAction> {
    // A step already on top is not opened again (a single-top navigate would still replace its
    // entry, which starts the step's effects anew).
    private fun go(route: Any) {
        if (navController.currentDestination?.hasRoute(route::class) != true) navController.navigate(route)
    }

    /**
     * Each action is handled in emission order; a navigation runs before the next event is
     * collected.
     */
    override suspend fun emit(value: CheckoutAction) {
        when (value) {
            is CheckoutAction.OpenCheckout -> go(BuyCryptoRoute.CheckoutWeb(value.url))

            CheckoutAction.CloseCheckout -> if (navController.currentDestination?.hasRoute(BuyCryptoRoute.CheckoutWeb::class) == true) navController.popBackStack()

            is CheckoutAction.ShowToast -> viewModel.reportError(value.message)

            CheckoutAction.NavigateConfirm -> go(BuyCryptoRoute.Confirm)

            CheckoutAction.NavigateBuyPasskeyMethod -> go(BuyCryptoRoute.BuyTwoFactorMethod)

            // A challenge that asks for an email code opens the step that takes it (with the
            // authenticator code where both are asked for); the authenticator alone has its own.
            CheckoutAction.NavigateBuyTwoFactor -> go(
                if ("email" in ((viewModel.checkoutState.value as? CheckoutState.Content)?.pendingTransactionRequiredMethods ?: emptySet<String>())) {
                    BuyCryptoRoute.BuyEmailVerification
                } else {
                    BuyCryptoRoute.BuyTwoFactor
                },
            )

            // The inclusive popUpTo removes the flow's steps, so back from Complete cannot re-enter
            // the flow; the shared view model, which Complete reads, is cleared when Complete is left.
            CheckoutAction.NavigateComplete -> navController.navigate(BuyCryptoRoute.Complete) {
                popUpTo<BuyCryptoRoute.Form> { inclusive = true }
            }
        }
        // The events replay their latest one to each new collector: once handled, it is not
        // replayed to the step that shows again after back.
        viewModel.effects.resetReplayCache()
    }
}
