package deposit.viewmodel.jobs

import currency.Currency
import account.DepositPaymentMethod
import deposit.state.DepositUiState
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel

/**
 * Applies a payment method and currency selection to the deposit form
 * state. Without a payment method the currency list falls back to
 * [fallbackItems] and the selection to [DepositPaymentMethod.EMPTY].
 */
private class DepositStateUpdater(
    private val account: DepositPaymentMethod?,
    private val viewModel: DepositViewModel,
    private val fallbackItems: List<Currency>,
    private val paymentMethods: List<DepositPaymentMethod>,
    private val currency: Currency?
) : (DepositUiState) -> DepositUiState {
    override fun invoke(state: DepositUiState): DepositUiState {
            // currenciesFor is consulted only when an account is given; its list replaces the
            // available currencies whether or not it holds the selected one.
            val items = account?.let(viewModel::currenciesFor) ?: fallbackItems

            // The fees limit belongs to one (currency, payment method) pair:
            // it is kept only while both stay the same.
            val sameCurrency = state.selectedCurrency?.id == currency?.id

            // A null currency clears the selection. Two null currencies count as the same, but a
            // missing account always drops the fees limit.
            return state.copy(
                availableCurrencies = items,
                availablePaymentMethods = paymentMethods,
                selectedCurrency = currency,
                selectedPaymentMethod = account ?: DepositPaymentMethod.EMPTY,
                feesLimit = if (sameCurrency && account != null &&
                                state.selectedPaymentMethod.id == account.id)
                    state.feesLimit else null
            )
        }
    }
