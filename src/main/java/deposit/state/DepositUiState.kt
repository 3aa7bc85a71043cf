package deposit.state

import account.AccountStatus
import account.DepositCreateResult
import account.DepositFeesLimit
import account.DepositMetadataEntry
import account.DepositPaymentMethod
import app.toast.UiState
import currency.Currency

/**
 * Immutable UI snapshot for the Deposit screen.
 *
 * User selection and loaded remote data live in one immutable object, while
 * one-shot actions live in [DepositEffect]. Derived values such as the selected
 * currency code and the displayed amounts are computed from this state.
 */
data class DepositUiState(
    val isLoading: Boolean = true,
    val isSubmitting: Boolean = false,
    val allCurrencies: List<Currency> = emptyList(),
    val availableCurrencies: List<Currency> = emptyList(),
    val allPaymentMethods: List<DepositPaymentMethod> = emptyList(),
    val availablePaymentMethods: List<DepositPaymentMethod> = emptyList(),
    val selectedCurrency: Currency? = null,
    val selectedPaymentMethod: DepositPaymentMethod = DepositPaymentMethod.EMPTY,
    val recentCurrency: Currency? = null,
    val recentPaymentMethod: DepositPaymentMethod? = null,
    val wireTransferTypes: List<WireTransferType> = emptyList(),
    val selectedWireTransferType: WireTransferType? = null,
    val amount: String = "",
    val feesLimit: DepositFeesLimit? = null,
    val lastCreateResult: DepositCreateResult? = null,
    val isCheckoutOpen: Boolean = false,
    val wireTransferRows: List<DepositMetadataEntry> = emptyList()
) : UiState {

    /**
     * With no currency selected this falls back to USD, so callers always get a non-null code.
     */
    val selectedCurrencyCode: String get() = selectedCurrency?.code ?: "USD"

    /**
     * Uses the formatted fee amount first, then the raw one, then the typed amount; blank input
     * shows "0".
     */
    val feesLimitText: String
        get() = feesLimit?.formattedAmount
            ?: feesLimit?.amount
            ?: amount.ifBlank { "0" }

    /**
     * Until fee limits load, the typed amount is shown, or "0" when it is blank.
     */
    val amountText: String
        get() = feesLimit?.formattedTotalAmount
            ?: amount.ifBlank { "0" }

    /**
     * Case-insensitive USD match; a null currency gives false here, with no USD fallback.
     */
    val isUsdWireTransfer: Boolean
        get() = selectedPaymentMethod.type == AccountStatus.WIRE &&
            selectedCurrency?.code.equals("USD", ignoreCase = true)

}
