package deposit.viewmodel.jobs

import app.core.util.Success
import account.DepositInitData
import account.DepositPaymentMethod
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import currency.Currency
import kotlinx.coroutines.flow.update

/**
 * Loads the deposit init data and the payment methods one after the other,
 * then the fiat currencies those payment methods accept, and seeds the form
 * state. Without payment methods or currencies the fallback flow runs
 * instead of the initial selection; the fees limit is refreshed at the end.
 */
internal suspend fun DepositViewModel.loadInitialData() {
    _uiState.update { it.copy(isLoading = true) }
    // The two requests run one after the other, and both results are read below.
    val currenciesResult = initCurrencies.repository.getInitData()
    val accountsResult = initAccounts.repository.getAccounts()

    // Currency ids accepted by the payment methods. When there are none, one
    // entry per active currency of the init data is used instead.
    val allowedIds: List<Int> = (accountsResult as? Success<*>)?.let { it.data as? List<DepositPaymentMethod> }
        ?.flatMap { it.currencyIds }
        ?.distinct()
        ?.takeIf { it.isNotEmpty() }
        ?: (currenciesResult as? Success<*>)?.let { it.data as? DepositInitData }
            ?.activeCurrencies
            ?.map { it.id }
            ?.distinct()
            .orEmpty()
    // Only fiat currencies are offered: all of them without an allow-list,
    // otherwise the ones matching the allowed ids.
    val visible = if (allowedIds.isEmpty()) {
        (getCurrencies.getOnce(force = false) as? Success<*>)?.let { it.data as? List<Currency> }
            ?.filter { it.type.equals("fiat", ignoreCase = true) } ?: emptyList()
    } else {
        (getCurrencies.getByIds(allowedIds) as? Success<*>)?.let { it.data as? List<Currency> }
            ?.filter { it.type.equals("fiat", ignoreCase = true) } ?: emptyList()
    }
    // Also kept on the view model, because the pending-code and default lookups read this field.
    fiatCurrencies = visible

    // Hidden payment methods are dropped only here, so their currency ids still count in the
    // allow-list above.
    val paymentMethods = (accountsResult as? Success<*>)?.let { it.data as? List<DepositPaymentMethod> }
        ?.filter { !DepositViewModel.isHiddenPaymentMethod(it) } ?: emptyList()

    // A currency requested up front is matched by its code.
    val pendingCurrencyId = pendingCurrencyCode?.let { code ->
        fiatCurrencies.firstOrNull { it.code.equals(code, ignoreCase = true) }?.id
    }
    val defaultCurrency = pickDefaultCurrency(fiatCurrencies)
    val defaultPaymentMethod = pickDefaultPaymentMethod(paymentMethods)
    // Loading ends and the lists are in state before selectInitial or the fallback flow runs.
    _uiState.update {
        it.copy(
            isLoading = false,
            allCurrencies = fiatCurrencies,
            allPaymentMethods = paymentMethods,
            defaultCurrency = defaultCurrency,
            defaultPaymentMethod = defaultPaymentMethod,
        )
    }

    val currencyId = pendingCurrencyId
        ?: defaultCurrency?.id
        // The init data supplies no currency id.
        ?: (currenciesResult as? Success<*>)?.let { null }
    // An initial selection needs both lists. If either is empty, the fallback flow gets only the
    // currency id.
    if (paymentMethods.isNotEmpty() && fiatCurrencies.isNotEmpty()) {
        selectInitial(currencyId, defaultPaymentMethod?.id)
    } else {
        bootstrapFallbackFlow(currencyId)
    }
    // Cleared after use, so a requested code applies to this load only.
    pendingCurrencyCode = null
    refreshFeesLimit(false)
}
