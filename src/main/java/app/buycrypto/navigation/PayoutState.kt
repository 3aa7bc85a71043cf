/*
 * Holds the UI state of a crypto payout (sell) flow as a sealed hierarchy: Loading before any
 * data, then Content with currency lists, the user's selections, quote and fee texts, balance, and
 * pending two-factor verification data. Content's fields are all val, so a changed state is a new
 * value, made for example with the data class copy. Computed properties at the end of Content
 * expose the same data under the sell form's names, and a few of them derive a value rather than
 * only renaming a field.
 */
package app.buycrypto.navigation

import app.exchange.model.CreateExchangeResult
import app.state.WithdrawalSettingItem
import app.core.util.ValueFormat
import app.toast.UiState
import currency.Currency

/**
 * Asset is nested here but does not implement PayoutState, so it is never a state itself.
 */
sealed interface PayoutState : UiState {
    /**
     * Carries no data, so a single shared object is enough.
     */
    data object Loading : PayoutState
    /**
     * Every field has a default, so Content() is an empty form: texts show "—", receiveAmount is
     * "0" and nothing is selected.
     */
    data class Content(
        val cryptos: List<Currency> = emptyList(),
        val receiveFiats: List<Currency> = emptyList(),
        val recentCryptos: List<Currency> = emptyList(),
        val recentReceiveFiat: Currency? = null,

        // ✅ لیست متدهای برداشت
        val payoutMethods: List<WithdrawalSettingItem> = emptyList(),

        val selectedCrypto: Currency? = null,
        val selectedNetwork: Currency? = null,
        val recentNetwork: Currency? = null,
        val selectedReceiveFiat: Currency? = null,

        // ✅ انتخاب‌شده: متد برداشت
        val selectedPayoutMethod: WithdrawalSettingItem? = null,

        val amount: String = "",
        val receiveAmount: String = "0",
        val networkFeeText: String = "—",
        val serviceFeeText: String = "—",
        val totalFeeText: String = "—",
        val totalPayoutText: String = "—",
        val withdrawalMinLimit: String? = null,
        val withdrawalMaxLimit: String? = null,
        val rateText: String = "—",
        val quoteUpdatedAtMillis: Long? = null,
        val quoteTtlSeconds: Int = 13,
        val latestQuoteId: String? = null,
        val availableBalanceRaw: String? = null,
        val availableBalanceText: String = "",
        val isAvailableBalanceLoading: Boolean = false,
        val isFeeInUexc: Boolean = false,
        val isQuoteLoading: Boolean = false,
        val isSubmitting: Boolean = false,
        val lastExchangeResult: CreateExchangeResult? = null,
        val pendingTransactionTwoFaChallengeId: String? = null,
        val pendingTransactionTwoFaExpiresAt: Long? = null,
        val pendingTransactionPrimaryMethods: Set<String> = emptySet(),
        val pendingTransactionRequiredMethods: Set<String> = emptySet(),
        val pendingEmailVerificationCode: String = "",
        val pendingTotpCode: String = "",
        val isPendingTotpCodeInvalid: Boolean = false,
        val userEmail: String = "",
        val hasSentEmailCode: Boolean = false,
        val emailResendSecondsRemaining: Int = 0,
        val isSendingEmailCode: Boolean = false
    ) : PayoutState {
        // The sell form's (SellReviewScreen) names for the fields above.
        val fromCurrency: Currency? get() = selectedNetwork ?: selectedCrypto
        val toCurrency: Currency? get() = selectedReceiveFiat
        // Null when no crypto is selected; otherwise the numeric id becomes a string, code fills
        // shortName and name fills displayName.
        val selectedAsset: Asset? get() = selectedCrypto?.let { Asset(it.id.toString(), it.code, it.name, it.name, it.code) }
        // Only receive fiats are listed here, not cryptos.
        val currencies: List<Currency> get() = receiveFiats
        // Holds at most one currency and is empty when recentReceiveFiat is null.
        val recentCurrencies: List<Currency> get() = listOfNotNull(recentReceiveFiat)
        val amountInput: String get() = amount
        // Uses the decimals of fromCurrency, so a selected network's decimals win over the
        // crypto's, and 8 is used when neither is set; a null raw balance gives "".
        val balance: String get() = availableBalanceRaw?.let { ValueFormat.formatDecimal(fromCurrency?.decimal ?: 8, it, true) }.orEmpty()
        val exchangeRate: String get() = rateText
        val rateTimestamp: Long? get() = quoteUpdatedAtMillis
        val payoutMethod: WithdrawalSettingItem? get() = selectedPayoutMethod
        val uexcEnabled: Boolean get() = isFeeInUexc
        // Leaves out isAvailableBalanceLoading, so a balance fetch alone does not count as
        // loading.
        val isLoading: Boolean get() = isQuoteLoading || isSubmitting
        val subtotal: String get() = receiveAmount
        val fee: String get() = totalFeeText
        // total and payoutAmount both return totalPayoutText, so they always match.
        val total: String get() = totalPayoutText
        val payoutAmount: String get() = totalPayoutText
    }

    /** The crypto the sell form shows: its id, code and names. */
    data class Asset(val id: String, val code: String, val name: String, val displayName: String?, val shortName: String?)
}
