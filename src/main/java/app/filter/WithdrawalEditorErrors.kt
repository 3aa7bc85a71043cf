/*
 * Carries one optional error message per withdrawal account field; null means that field currently
 * shows no error.
 */
package app.filter

data class WithdrawalEditorErrors(
    val country: String? = null,
    val accountName: String? = null,
    val accountNumber: String? = null,
    val iban: String? = null,
    val bankName: String? = null,
    val branchName: String? = null,
    val branchCity: String? = null,
    val billingAddress: String? = null,
    val swiftCode: String? = null,
    val email: String? = null,
    val zelleId: String? = null,
    val wiseTag: String? = null
)
