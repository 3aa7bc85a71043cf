package app.exchange.state

import app.core.util.ValueFormat

import app.exchange.model.CreateExchangeResult
import app.exchange.model.ExchangeRate
import app.toast.UiState

import currency.Currency

import java.io.File

interface ExchangeState : UiState {
    data object Loading : ExchangeState
    data class Error(val message: String) : ExchangeState

    data class Content(
        val currencies: List<Currency> = emptyList(),
        val fromCurrency: Currency? = null,
        val toCurrency: Currency? = null,
        val fromAmount: String = "",
        val toAmount: String = "",
        val exchangeRate: ExchangeRate? = null,
        val isRateLoading: Boolean = false,
        val isSubmitting: Boolean = false,
        val createResult: CreateExchangeResult? = null,
        val feeOtherCurrency: Boolean = false,

        // Rating overlay shown after a transaction completes.
        val showRatingOverlay: Boolean = false,
        val ratingStars: Int = 0,
        val ratingNote: String = "",
        val isSubmittingRating: Boolean = false,

        // Exchange PDF report file for this transaction, if one has been built.
        val exchangePdfFile: File? = null,

        // Currency sub-screen: which field is being edited
        val isEditingFrom: Boolean = true,

        // Transaction step-up 2FA (confirm screen).
        val pendingTransactionTwoFaChallengeId: String? = null,
        val pendingTransactionTwoFaExpiresAt: Long? = null,
        val pendingTransactionPrimaryMethods: Set<String> = emptySet(),
        val pendingTransactionRequiredMethods: Set<String> = emptySet(),
        // Email-delivery step: code the user enters.
        val pendingEmailVerificationCode: String = "",
        val pendingTotpCode: String = "",
        val isPendingTotpCodeInvalid: Boolean = false,
        val isTransaction2faEnabled: Boolean = true,
        // User email shown in the "enter the code" description.
        val userEmail: String = "",
        // Whether an email code has been sent for this pending transaction.
        val hasSentEmailCode: Boolean = false,
        // Seconds left on the resend cooldown (0 = not waiting).
        val emailResendSecondsRemaining: Int = 0,
        val isSendingEmailCode: Boolean = false,
        val rateText: String = "",
        // Native currency commission label
        val nativeCommission: String? = null
    ) : ExchangeState {
        /**
         * An amount that does not parse is treated as 0.0 and blocks submission, as does zero or a
         * negative amount. For example "abc", "1,5" and "0" are rejected, but "0.5" passes.
         */
        val isSubmittable: Boolean
            get() = fromCurrency != null
                && toCurrency != null
                && fromAmount.isNotBlank()
                && (fromAmount.toDoubleOrNull() ?: 0.0) > 0.0
                && exchangeRate != null

        /** Derive rate text directly from raw state if rateText field is blank, formatted with the destination currency's decimals. */
        fun buildRateText(): String {
            // A stored rateText always wins over the derived text, even when it is stale.
            if (rateText.isNotBlank()) return rateText
            // If the rate or either currency is missing, the result is an empty string rather than
            // partial text.
            val rate = exchangeRate ?: return ""
            val from = fromCurrency ?: return ""
            val to = toCurrency ?: return ""
            // The rate is rounded to the destination currency's decimals, giving text like "1
            // {from} ≈ {rate} {to}".
            val formatted = ValueFormat.formatDecimal(to.decimal, rate.rate, false)
            return "1 ${from.code} ≈ $formatted ${to.code}"
        }

        /**
         * The match ignores case, and when several entries match, the first one is used. It
         * returns null when the list has no such currency.
         */
        fun findPlatformTokenCurrency(): Currency? = currencies.firstOrNull { it.code.equals("UEXC", ignoreCase = true) }
    }
}
