package app.buycrypto.navigation

import app.exchange.model.CreateExchangeResult
import app.state.WithdrawalSettingItem
import app.toast.UiState
import currency.Currency

/**
 * Sealed, so a `when` over PayoutState is exhaustive with only Loading and Content; adding a state
 * forces every such `when` to handle it.
 */
sealed interface PayoutState : UiState {
    /**
     * Carries no data, so selections and typed amounts aren't held in this state.
     */
    data object Loading : PayoutState
    /**
     * Every field has a default, so Content() is a blank form: nothing selected, empty amount, "0"
     * received and "—" in fee, rate and total texts. Amounts, balance and limits are kept as
     * strings, not numbers.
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
    ) : PayoutState
}
