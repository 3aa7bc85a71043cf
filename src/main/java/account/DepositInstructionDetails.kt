/*
 * Holds the recipient, bank and reference fields for a manual deposit transfer; every field is
 * nullable, so any subset may be present, and accountKind is carried alongside to tell the cases
 * apart.
 */
package account

data class DepositInstructionDetails(
    val accountKind: String?,
    val recipientName: String?,
    val bankName: String?,
    val routingNumber: String?,
    val recipientAddress: String?,
    val bankAddress: String?,
    val accountNumber: String?,
    val email: String?,
    val swiftBicCode: String?,
    val abaRoutingNumber: String?,
    val beneficiaryName: String?,
    val ibanAccountNumber: String?,
    val beneficiaryAddress: String?,
    val referenceNumber: String?,
    val paymentReference: String?,
    val bankCode: String?,
    val branchCode: String?
)
