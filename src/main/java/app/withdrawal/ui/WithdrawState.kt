/*
 * Models the withdrawal screen as one of three states: loading, failure with a message, or content
 * holding the whole form. Content stores raw text inputs, the chosen crypto and network, the
 * balance, the limit-check result, fee currency, and the pending two-factor challenge, along with
 * flags for each request in flight. Labels, validity and busy states are computed from these
 * fields on each read, so a copy of Content with changed fields stays consistent. A block of alias
 * members exposes the same fields under the names the send screens use.
 */
package app.withdrawal.ui

import app.crypto.withdrawal.CryptoWithdrawalLimitResult
import currency.Currency

sealed interface WithdrawState {
    data object Loading : WithdrawState
    data class Failure(val message: String) : WithdrawState

    data class Content(
        val availableCryptos: List<Currency> = emptyList(),
        val recentCryptos: List<Currency> = emptyList(),
        val availableNetworks: List<Currency> = emptyList(),
        val selectedCrypto: Currency? = null,
        val selectedNetwork: Currency? = null,
        val recentNetwork: Currency? = null,
        val recipientInput: String = "",
        val destinationTagInput: String = "",
        val amountInput: String = "",
        val availableBalanceRaw: String? = null,
        val isLoadingAvailableBalance: Boolean = false,
        val recipientScopeValid: Boolean = false,
        val isInternalRecipient: Boolean? = null,
        val checkLimit: CryptoWithdrawalLimitResult? = null,
        val lastMinFromError: String? = null,
        val isCheckingLimit: Boolean = false,
        val selectedFeeCurrencyId: Int? = null,
        val isCreatingWithdrawal: Boolean = false,
        val skipNextDebouncedCheckLimit: Boolean = false,
        val didPushToConfirm: Boolean = false,
        val pendingEmailVerificationCode: String = "",
        val pendingTotpCode: String = "",
        val isPendingTotpCodeInvalid: Boolean = false,
        val pendingTransactionTwoFaChallengeId: String? = null,
        val pendingTransactionTwoFaExpiresAt: Long? = null,
        val pendingTransactionPrimaryMethods: Set<String> = emptySet(),
        val pendingTransactionRequiredMethods: Set<String> = emptySet(),
        val userEmail: String = "",
        val isTransaction2faEnabled: Boolean = true,
        val hasSentEmailCode: Boolean = false,
        val emailResendSecondsRemaining: Int = 0,
        val isSendingEmailCode: Boolean = false,
        val isPreparingTransactionVerification: Boolean = false,
        val transactionVerificationPrepareFailed: Boolean = false,
        val lastCreateResultAmount: String? = null
    ) : WithdrawState {
        // Reads only the selected network, so it returns false when no network is chosen, whatever
        // the selected crypto allows.
        fun hasNetworkRequirement(): Boolean {
            val cur = selectedNetwork ?: return false
            return cur.hasDestinationTag
        }

        // Falls back from the network code to the crypto code and then to an empty string; with no
        // network and a crypto coded "BTC" it gives "BTC".
        fun getNetworkLabel(): String = selectedNetwork?.code ?: selectedCrypto?.code.orEmpty()

        // A network id of zero or below counts as no id and yields null.
        fun getSelectedNetworkId(): Int? = selectedNetwork?.id?.takeIf { it > 0 }

        // The names the send screens read the form under.
        val amount: String get() = amountInput
        val recipient: String get() = recipientInput
        val destinationTag: String get() = destinationTagInput
        fun requiresDestinationTag(): Boolean = hasNetworkRequirement()
        fun currencyCode(): String = getNetworkLabel()
        // Prefers the network over the crypto, so the asset is the crypto only until a network is
        // picked.
        val asset: Currency? get() = selectedNetwork ?: selectedCrypto
        val currency: Currency? get() = selectedCrypto
        val network: Currency? get() = selectedNetwork
        val balance: String? get() = availableBalanceRaw
        val minAmount: String? get() = checkLimit?.metadata?.minLimit
        val isQuoteLoading: Boolean get() = isCheckingLimit
        // Reports the chosen fee currency id, or 0 when none is chosen.
        val statusCode: Int get() = selectedFeeCurrencyId ?: 0
        val isActive: Boolean get() = selectedNetwork != null
        // Covers limit checking, withdrawal creation and verification preparation; isLoading below
        // leaves out creation.
        val isProcessing: Boolean get() = isCheckingLimit || isCreatingWithdrawal || isPreparingTransactionVerification
        val isSubmitting: Boolean get() = isCreatingWithdrawal
        val isLoading: Boolean get() = isCheckingLimit || isPreparingTransactionVerification
        // Inverts the two-factor flag, which defaults to true, so a fresh Content is not verified.
        val isVerified: Boolean get() = !isTransaction2faEnabled
        val enabledVerifications: Set<String> get() = pendingTransactionPrimaryMethods
        val requiredVerifications: Set<String> get() = pendingTransactionRequiredMethods
        val emailCode: String get() = pendingEmailVerificationCode
        val twoFactorCode: String get() = pendingTotpCode
        // Requires a non-blank recipient that passed the scope check and a stored limit result;
        // the amount and destination tag are not tested here.
        fun isFormValid(): Boolean = recipientInput.isNotBlank() && recipientScopeValid && checkLimit != null

        /** The limit check as the form shows it: its bounds and the fees payable in other currencies. */
        val quote: Quote?
            get() = checkLimit?.let { limit ->
                Quote(
                    Quote.Limits(limit.metadata?.minLimit, limit.metadata?.maxLimit, limit.metadata?.amountInUsd),
                    limit.feeOtherCurrency.orEmpty().map { Quote.Fee(it.code, it.amount) },
                )
            }

        data class Quote(val limits: Limits?, val fees: List<Fee>) {
            data class Limits(val min: String?, val max: String?, val minUsd: String?)
            /**
             * Carries the fee's currency code as its label and its amount as its value.
             */
            data class Fee(val label: String, val value: String)
        }

        // A challenge id that is blank counts as absent, but either non-empty method set still
        // marks verification data as pending.
        fun hasPendingTransactionData(): Boolean {
            return !pendingTransactionTwoFaChallengeId.isNullOrBlank() ||
                pendingTransactionPrimaryMethods.isNotEmpty() ||
                pendingTransactionRequiredMethods.isNotEmpty()
        }
    }
}
