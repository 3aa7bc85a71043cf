/*
 * Holds the optional account fields of a withdrawal setting. Every field is nullable and defaults
 * to null, so an instance can be built with only the fields a given payment method uses.
 */
package app.state

data class WithdrawalSettingMetadata(
    val type: String? = null,
    val accountName: String? = null,
    val iban: String? = null,
    val bankBranchAddress: String? = null,
    val country: Int? = null,
    val swiftCode: String? = null,
    val bankBranchCity: String? = null,
    val bankName: String? = null,
    val bankBranchName: String? = null,
    val accountNumber: String? = null,
    val zelleId: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val wiseTag: String? = null,
    val routingNumber: String? = null,
    val accountType: String? = null
)
