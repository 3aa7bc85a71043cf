/*
 * Shows the buy form. It gets the view model shared by the buy flow, collects its checkout state,
 * and starts a one-time wallet currency load and the event handler. It draws the form only while
 * the state is Content. Two saved flags decide whether the pay currency picker or the payment
 * method dialog is open: ReviewScreen callbacks set them, and the overlays clear them on dismiss
 * or select. Choices made in either overlay go to the view model, and the new state it emits comes
 * back as content on the next recomposition.
 */
package app.buycrypto.screen

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.buycrypto.form.ReviewScreen
import app.buycrypto.form.showConfirmDialog
import account.DepositPaymentMethod
import app.chart.ChartOverview
import app.checkout.CheckoutState
import com.lordavo.app.R
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.navigation.routes.BuyCryptoRoute
import com.lordavo.app.navigation.routes.GraphRoute.BuyCryptoFlow

/** The buy form (BuyCryptoRoute.Form), the first screen of the BuyCryptoFlow graph. */
class BuyCryptoRouteContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The view model is shared by the whole buy crypto flow, so it is scoped to the flow's entry.
        val flowEntry = remember(backStackEntry) {
            navController.getBackStackEntry<BuyCryptoFlow>()
        }
        // Every screen that passes this same flow entry gets the same BuyCryptoViewModel instance.
        val viewModel: BuyCryptoViewModel = hiltViewModel(flowEntry)
        val checkoutState by viewModel.checkoutState.collectAsStateWithLifecycle()
        // Saved flags survive configuration changes, so an open picker or dialog is shown again
        // after rotation.
        val showDetail = rememberSaveable { mutableStateOf(false) }
        val showConfirm = rememberSaveable { mutableStateOf(false) }

        // Keyed on Unit, the load runs once when this destination enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) { WalletCurrencyLoadCoroutine(viewModel, navController)(this) }
        BuyCryptoEventsEffect(navController, viewModel)

        (checkoutState as? CheckoutState.Content)?.let { content ->
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                // This effect is registered only while the state is Content, so resume events
                // during any other state never reach onResume.
                viewModel.onResume()
            }

            // A null payment method selection is dropped. The fee toggle sends the opposite of
            // isFeeInUexc as read in this composition.
            ReviewScreen(
                content = content,
                onBack = { navController.navigateUp() },
                onSelectPayCurrency = { showDetail.value = true },
                onSelectReceiveCurrency = { navController.navigate(BuyCryptoRoute.SelectReceiveCurrency) },
                onEditPaymentMethod = { showConfirm.value = true },
                onAmountChange = viewModel::onAmountChanged,
                onFeesClick = {},
                onPaymentMethodSelected = { method -> method?.let(viewModel::selectPaymentMethod) },
                onUexcClick = { viewModel.onFeePaymentToggle(!content.isFeeInUexc) },
                onConfirm = viewModel::reviewOrder,
                modifier = Modifier,
            )

            // The picker is drawn only while its flag is set. Dismissing or selecting clears the
            // flag, and a selection is then passed to selectPayCurrency.
            if (showDetail.value) {
                ChartOverview(
                    visible = true,
                    onDismiss = { showDetail.value = false },
                    items = content.payCurrencies,
                    onSelect = { selected ->
                        showDetail.value = false
                        viewModel.selectPayCurrency(selected)
                    },
                    title = stringResource(R.string.kw_bc_review_show_tnc_btn),
                    isDisabled = { false },
                    itemCode = { it.code },
                    itemName = { it.name },
                    itemIcon = { it.logoUrl },
                    selected = content.selectedPayCurrency,
                )
            }

            // Only a DepositPaymentMethod selection reaches selectPaymentMethod; any other
            // selection just closes the dialog.
            if (showConfirm.value) {
                showConfirmDialog(
                state = content,
                onDismiss = { showConfirm.value = false },
                onConfirm = { selected ->
                    showConfirm.value = false
                    (selected as? DepositPaymentMethod)?.let(viewModel::selectPaymentMethod)
                },
                modifier = Modifier,
                )
            }
        }
    }
}
