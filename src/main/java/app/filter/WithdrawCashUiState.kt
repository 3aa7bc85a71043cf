/*
 * Holds the immutable state of a cash withdrawal screen: loading flags, loaded settings and
 * currency choice, the typed amount, balance and fee limits, the chosen fee payment option,
 * two-factor verification progress and the last create result. Computed properties turn the fee
 * limits and amount into display text, so callers only need to copy the state with new field
 * values.
 */
package app.filter

import app.core.util.ValueFormat
import app.state.FeePaymentOption
import app.state.FeesLimit
import app.state.FiatWithdrawalCreateResult
import app.state.WithdrawalSettingItem
import app.toast.UiState
import currency.Currency

// States
// ─── Main screen states ───────────────────────────────────────────────────────

data class WithdrawCashUiState(
    val isLoading: Boolean = true,
    val isSubmitting: Boolean = false,
    val isSendingEmailCode: Boolean = false,

    // All loaded settings
    val allSettings: List<WithdrawalSettingItem> = emptyList(),

    // Currently selected setting
    val selectedSetting: WithdrawalSettingItem? = null,

    // Currency selector
    val availableCurrencies: List<Currency> = emptyList(),
    val selectedCurrency: Currency? = null,

    // Amount input
    val amount: String = "",

    // Available balance / cap
    val balanceAmountRaw: String = "",
    val isAvailableBalanceLoading: Boolean = false,
    val availableBalanceDisplay: String = "",
    val feesLimit: FeesLimit? = null,

    // Fee payment option
    val feePaymentOption: FeePaymentOption = FeePaymentOption.FIAT,

    // Confirm/email verification
    val emailCode: String = "",
    val totpCode: String = "",
    val isTotpCodeInvalid: Boolean = false,
    val pendingTransactionTwoFaChallengeId: String? = null,
    val pendingTransactionTwoFaToken: String? = null,
    val pendingTransactionTwoFaExpiresAt: Long? = null,
    val pendingTransactionPrimaryMethods: Set<String> = emptySet(),
    val pendingTransactionRequiredMethods: Set<String> = emptySet(),
    val userEmail: String = "",
    val isTransaction2faEnabled: Boolean = true,
    val hasSentEmailCode: Boolean = false,
    val emailResendSecondsRemaining: Int = 0,
    val isPreparingTransactionVerification: Boolean = false,
    val transactionVerificationPrepareFailed: Boolean = false,

    // Post-submit
    val lastCreateResult: FiatWithdrawalCreateResult? = null,
) : UiState {

    /**
     * Empty when no currency is selected, which matters below where this code prefixes fee
     * amounts.
     */
    val selectedCurrencyCode: String
        get() = selectedCurrency?.code.orEmpty()

    val feesText: String
        get() {
            // With no fee limits loaded the fee line shows nothing rather than zero.
            val limit = feesLimit ?: return ""
            // Falls back to two decimals when no currency is selected or it has no decimal
            // setting.
            val decimal = selectedCurrency?.decimal ?: 2

            // Prefixes the formatted amount with the currency code only when the code is not
            // blank.
            fun formatAmount(currencyCode: String, amount: String?): String {
                val formattedAmount = ValueFormat.formatDecimal(decimal, amount.orEmpty(), true)
                return if (currencyCode.isBlank()) {
                    formattedAmount
                } else {
                    "$currencyCode $formattedAmount"
                }
            }

            val totalRaw = limit.totalFee

            return when (feePaymentOption) {
                FeePaymentOption.FIAT -> {
                    // The fiat fee is the first fee whose currency is not UEXC (case ignored); if
                    // there is none, the total fee, or "0" when that is null, is shown in the
                    // selected currency.
                    val fiatFee = limit.fees.firstOrNull { !it.currency.equals("UEXC", ignoreCase = true) }
                    if (fiatFee != null) {
                        ValueFormat.formatWithUnit(decimal, 16, fiatFee.amount.trim(), fiatFee.currency, true)
                    } else {
                        formatAmount(currencyCode = selectedCurrencyCode, amount = totalRaw ?: "0")
                    }
                }
                FeePaymentOption.UEXC -> {
                    val parts = mutableListOf<String>()
                    // Collects up to two parts: the UEXC fee when its amount is not blank, and the
                    // total fee when it parses above zero, shown as "UEXC part + fiat part", or
                    // "0" when neither applies.
                    val uexcFee = limit.fees.firstOrNull { it.currency.equals("UEXC", ignoreCase = true) }
                    if (uexcFee != null && uexcFee.amount.isNotBlank()) {
                        // Token fees are always shown with 8 decimal places
                        parts += ValueFormat.formatWithUnit(8, 16, uexcFee.amount.trim(), uexcFee.currency, true)
                    }
                    if (ValueFormat.parseDoubleOrZero(totalRaw) > 0.0) {
                        parts += formatAmount(currencyCode = selectedCurrencyCode, amount = totalRaw)
                    }
                    if (parts.isEmpty()) "0" else parts.joinToString(" + ")
                }
            }
        }

    val amountWithFees: String
        get() {
            return when (feePaymentOption) {
                FeePaymentOption.FIAT -> {
                    val amountValue = amount.trim()
                    // A blank amount shows "0", and an amount that does not parse above zero is
                    // returned as typed and trimmed, with no fee added.
                    if (amountValue.isBlank()) return "0"
                    val amountDouble = ValueFormat.parseDoubleOrZero(amountValue).takeIf { it > 0.0 }
                        ?: return amountValue
                    val limit = feesLimit
                    val feesDouble = if (limit != null) {
                        // Fee source order: the non-UEXC fee amount, then the total fee, then a
                        // percentage of the amount plus the fixed fee, each used only if the
                        // earlier one fails to parse; e.g. amount 100, feePercent 1.5, fixedFee 2
                        // gives 1.5 + 2 = 3.5, so the total is 103.5.
                        parseDouble(limit.fees.firstOrNull { !it.currency.equals("UEXC", ignoreCase = true) }?.amount)
                            ?: parseDouble(limit.totalFee)
                            ?: ValueFormat.parseDoubleOrZero(amount).takeIf { it > 0.0 }?.let {
                                // Percentage of the amount plus the fixed fee
                                it * (parseDouble(limit.feePercent) ?: 0.0) / 100.0 + (parseDouble(limit.fixedFee) ?: 0.0)
                            }
                    } else {
                        null
                    }
                    // When no fee value is found, the fee counts as zero and the total equals the
                    // amount.
                    val totalValue = (amountDouble + (feesDouble ?: 0.0)).toString()

                    ValueFormat.formatDecimal(2, totalValue, false)
                }

                // With UEXC chosen, the shown total is just the trimmed amount, or "0" when blank.
                FeePaymentOption.UEXC -> if (amount.isBlank()) "0" else amount.trim()
            }
        }

    /**
     * True if a challenge id is set or either method set is non-empty, so a pending step counts
     * even without a challenge id.
     */
    val hasPendingTransactionVerification: Boolean
        get() = !pendingTransactionTwoFaChallengeId.isNullOrBlank() ||
            pendingTransactionPrimaryMethods.isNotEmpty() ||
            pendingTransactionRequiredMethods.isNotEmpty()

    /**
     * Returns null when the text does not parse, which lets the fallback chain above move to its
     * next source.
     */
    private fun parseDouble(value: String?): Double? =
        ValueFormat.parseDecimal(value)?.toDouble()
}
