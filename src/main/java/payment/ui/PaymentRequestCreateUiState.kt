/*
 * Holds the create-request form input and derives display text from it. Amount and fee stay as
 * strings and are parsed through ValueFormat only when formatting or validating.
 */
package payment.ui

import app.core.util.ValueFormat
import app.paymentrequest.PaymentRequest
import app.toast.UiState
import currency.Currency
import java.math.BigDecimal

/**
 * UI State for the Create Payment Request screen.
 */
data class PaymentRequestCreateUiState(
    val email: String = "",
    val amount: String = "",
    val note: String = "",
    val selectedCurrency: Currency? = null,
    val currencies: List<Currency> = emptyList(),
    val recentCurrency: Currency? = null,
    val isLoadingCurrencies: Boolean = false,
    val isSubmitting: Boolean = false,
    val fee: String = "1.50",
    val createdRequest: PaymentRequest? = null,
    val recipientAvatarUrl: String? = null
) : UiState {
    /**
     * Format the entered amount for display.
     */
    fun formatAmount(): String {
        val vf = ValueFormat
        val code = selectedCurrency?.code

        // With no currency or a blank code the amount is shown without a unit; precision falls
        // back to 8 decimals when no currency is selected.
        return if (code.isNullOrBlank()) {
            vf.formatDecimal(selectedCurrency?.decimal ?: 8, amount, true)
        } else {
            vf.formatWithUnit(selectedCurrency?.decimal ?: 8, 16, amount, code, true)
        }
    }

    /**
     * Check if form is valid.
     */
    fun isValid(): Boolean {
        // Zero, negative or unparseable amounts fail, as do emails without "@" or a missing
        // currency.
        return email.contains("@") &&
            ValueFormat.parseDecimal(amount)?.let { it > BigDecimal.ZERO } == true &&
            selectedCurrency != null
    }

    /**
     * Compute total from amount and fee.
     */
    fun formatTotal(): String {
        val vf = ValueFormat
        val decimal = vf.parseDecimal(amount)
        val currency = selectedCurrency
        // An unparseable amount shows the fee alone, and an unparseable fee shows the amount
        // alone.
        return if (decimal == null) {
            vf.formatDecimal(currency?.decimal ?: 8, fee, true)
        } else {
            val feeDecimal = vf.parseDecimal(fee)
            if (feeDecimal == null) {
                vf.formatDecimal(currency?.decimal ?: 8, amount, true)
            } else {
                // For example, amount "10" plus fee "1.50" yields 11.50. toPlainString keeps the
                // sum out of exponent notation.
                vf.formatDecimal(currency?.decimal ?: 8, (decimal + feeDecimal).toPlainString(), true)
            }
        }
    }
}
