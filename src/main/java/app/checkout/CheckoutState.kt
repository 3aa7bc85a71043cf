/*
 * Models the checkout screen as either a loading placeholder or one immutable content snapshot
 * with currency and payment-method choices, entered amounts, quote text, submission flags and
 * pending two-factor data. Every content field has a default, so an empty snapshot shows dash
 * placeholders and a 13-second quote TTL. isWithinFeesLimit checks the entered amount against the
 * optional fee limit bounds.
 */
package app.checkout

import account.DepositCreateResult
import account.DepositFeesLimit
import account.DepositPaymentMethod
import app.exchange.model.CreateExchangeResult
import currency.Currency

sealed interface CheckoutState {
    data object Loading : CheckoutState

    data class Content(
        val payCurrencies: List<Currency> = emptyList(),
        val receiveCurrencies: List<Currency> = emptyList(),
        val paymentMethods: List<DepositPaymentMethod> = emptyList(),
        val recentPayCurrency: Currency? = null,
        val recentReceiveCurrencies: List<Currency> = emptyList(),
        val selectedPayCurrency: Currency? = null,
        val selectedReceiveCurrency: Currency? = null,
        val selectedPaymentMethod: DepositPaymentMethod? = null,
        val recentPaymentMethod: DepositPaymentMethod? = null,
        val amount: String = "",
        val receiveAmount: String = "",
        val rateText: String = "Rate: —",
        val feesText: String = "—",
        val feesLimit: DepositFeesLimit? = null,
        val totalChargedText: String = "—",
        val quoteUpdatedAtMillis: Long? = null,
        val quoteTtlSeconds: Int = 13,
        val latestQuoteId: String? = null,
        val isFeeInUexc: Boolean = false,
        val isQuoteLoading: Boolean = false,
        val isSubmitting: Boolean = false,
        val isCheckoutOpen: Boolean = false,
        val lastExchangeResult: CreateExchangeResult? = null,
        val lastDepositResult: DepositCreateResult? = null,
        val pendingExchangeTwoFactorToken: String? = null,
        val hasConfirmedDepositForPendingExchange: Boolean = false,
        val pendingTransactionTwoFaChallengeId: String? = null,
        val pendingTransactionTwoFaExpiresAt: Long? = null,
        val pendingTransactionPrimaryMethods: Set<String> = emptySet(),
        val pendingTransactionRequiredMethods: Set<String> = emptySet(),
        val pendingEmailVerificationCode: String = "",
        val pendingTotpCode: String = "",
        val isPendingTotpCodeInvalid: Boolean = false,
        val isTransaction2faEnabled: Boolean = true,
        val userEmail: String = "",
        val hasSentEmailCode: Boolean = false,
        val emailResendSecondsRemaining: Int = 0,
        val isSendingEmailCode: Boolean = false,
    ) : CheckoutState {
        // Trims the amount and the bounds and turns commas into dots before parsing, so "1,5"
        // reads as 1.5.
        val isWithinFeesLimit: Boolean
            get() {
                // With no fee limit loaded, any amount passes, even an empty one.
                val limit = feesLimit ?: return true
                // Once a limit exists, an amount that does not parse fails, and so does the empty
                // default.
                val value = amount.trim().replace(",", ".").toBigDecimalOrNull() ?: return false
                limit.min?.let { minText ->
                    val min = minText.trim().replace(",", ".").toBigDecimalOrNull() ?: return@let
                    if (value < min) return false
                }
                // Max works the same way. Both bounds are inclusive, so amount 100 with max "100"
                // passes.
                limit.max?.let { maxText ->
                    val max = maxText.trim().replace(",", ".").toBigDecimalOrNull() ?: return@let
                    if (value > max) return false
                }
                return true
            }
    }
}
