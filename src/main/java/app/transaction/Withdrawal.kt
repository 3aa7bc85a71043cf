/*
 * Bank details for a withdrawal; every field is nullable, so any of them may be absent.
 */
package app.transaction

data class Withdrawal(
    val bankName: String?,
    val bankAccountNumber: String?,
    val bankAccountName: String?,
    val swiftCode: String?,
    val beneficiaryAddress: String?,
    val iban: String?,
)
