/*
 * Holds one payment request, with its amounts kept as strings beside the currency's decimal count,
 * and adds two getters that read the counterparty's name and the total.
 */
package app.paymentrequest

data class PaymentRequest(
    val id: String,
    val direction: RequestDirection,
    val status: PaymentRequestStatusFilter,
    val counterparty: PaymentRequestParty,
    val amount: String,
    val currencyCode: String,
    val currencyDecimal: Int,
    val currencyLogoUrl: String,
    val fee: String,
    val total: String,
    val note: String,
    val createdAt: String,
    val uuid: String,
    val transactionTypeLabel: String,
    val paymentMethodLabel: String,
    val reason: String = "",
) {
    /** The counterparty's name, as the detail sheet's avatar shows it. */
    val displayName: String get() = counterparty.name

    /**
     * Returns the stored total unchanged and does not add amount and fee.
     */
    val totalAmount: String get() = total
}
