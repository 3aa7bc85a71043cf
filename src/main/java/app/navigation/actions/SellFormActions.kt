package app.navigation.actions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.alrarex.actions.refreshPayoutMethodsList
import app.buycrypto.navigation.PayoutState
import app.state.WithdrawalSettingItem
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.navigation.routes.AlraRexRoute
import com.lordavo.app.navigation.routes.WithdrawCashRoute
import currency.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sell screens' resume callback. The form's (no entry) resumes the flow; the receive-account
 * step's reads the flow entry's hints that the withdrawal method editor leaves after a save, and
 * lists the methods again with the saved one picked.
 */
class OnResumeAction(val kind: Int, private val entry: NavBackStackEntry?, private val viewModel: AlraRexViewModel) : () -> Unit {
    constructor(kind: Int, viewModel: AlraRexViewModel) : this(kind, null, viewModel)

    override fun invoke() {
        val handle = entry?.savedStateHandle ?: return viewModel.onResume()
        if (handle.remove<Boolean>("refresh_sell_payout_methods") == true) {
            val savedId = handle.remove<Int>("select_sell_payout_method_id")
            viewModel.viewModelScope.launch { viewModel.refreshPayoutMethodsList(savedId) }
        }
    }
}

/** The form's first effect: loads the flow once and picks the crypto of the wallet it was opened from. */
class AlraRexFlowEffect(
    private val viewModel: AlraRexViewModel,
    private val navController: NavController,
    @Suppress("unused") private val completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AlraRexWalletContextLoader(viewModel, navController).load()
    }
}

/** The form's notice card closes the flow's form. */
class SellBackStackAction(private val navController: NavController, val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}

/** The form's crypto pill next to the amount: the crypto's network. */
class SellNavigationAction(private val navController: NavController, val kind: Int) : () -> Unit {
    override fun invoke() = navController.navigate(AlraRexRoute.SelectNetwork)
}

/** The form's asset pill: the crypto to sell. */
class SellRouteAction(private val navController: NavController, val kind: Int) : () -> Unit {
    override fun invoke() = navController.navigate(AlraRexRoute.SelectCrypto)
}

/** The form's receive-account pill. */
class SellDestinationAction(private val navController: NavController, val kind: Int) : () -> Unit {
    override fun invoke() = navController.navigate(AlraRexRoute.ReceiveAccount)
}

/** The form's UEXC fee row action; the form keeps that row hidden, so it has nothing to do. */
class SellScreenAction(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}

/** Picks the receive currency in the sheet and closes it. */
class SelectCurrencyAction(val kind: Int, private val viewModel: AlraRexViewModel, private val visible: MutableState<Boolean>) : (Currency) -> Unit {
    override fun invoke(currency: Currency) {
        viewModel.selectCurrency(currency.id)
        visible.value = false
    }
}

/** Whether a currency of the sheet is the form's receive currency. */
class CurrencyItemMapper(val kind: Int, private val content: PayoutState.Content) : (Currency) -> Boolean {
    override fun invoke(currency: Currency): Boolean = currency.id == content.selectedReceiveFiat?.id
}

class SelectorItemKey(val kind: Int) : (Currency) -> Any {
    override fun invoke(currency: Currency): Any = currency.id
}

class SelectorItemLabel(val kind: Int) : (Currency) -> String {
    override fun invoke(currency: Currency): String = "${currency.code} · ${currency.name}"
}

/** A currency matches a search by its code or name. */
class SelectorItemFilter(val kind: Int) : (Currency, String) -> Boolean {
    override fun invoke(currency: Currency, query: String): Boolean =
        currency.code.contains(query.trim(), ignoreCase = true) || currency.name.contains(query.trim(), ignoreCase = true)
}

/** The receive-account step's back. */
class BackNavigation(private val navController: NavController, val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}

/** A receive account picked: the form takes it. */
class ViewModelNavAction(private val viewModel: AlraRexViewModel, private val navController: NavController, val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        (item as? WithdrawalSettingItem)?.let(viewModel::setPayoutMethodSelected)
        navController.popBackStack()
    }
}

/** A new receive account: the withdrawal method catalogue, whose editor comes back here after a save. */
class ExitNavigation(private val navController: NavController, val kind: Int) : () -> Unit {
    override fun invoke() = navController.navigate(WithdrawCashRoute.WithdrawalCatalogPicker(returnToSellReceiveAfterSave = true))
}
