/*
 * Models one saved withdrawal account and works out how it is shown. The label is parsed into a
 * payment method type, which decides which account fields the display detail is taken from. The
 * title then joins the label and that detail with " · ", leaving out any blank part.
 */
package app.state

data class WithdrawalSettingItem(
    val id: Int,
    val paymentMethodId: Int,
    val label: String,
    val logoUrl: String,
    val email: String?,
    val phone: String?,
    val zelleId: String?,
    val wiseTag: String?,
    val accountName: String?,
    val accountNumber: String?,
    val iban: String?,
    val transferType: String?,
    val bankName: String?,
    val branchName: String?,
    val branchCity: String?,
    val billingAddress: String?,
    val swiftCode: String?,
    val country: Int?,
    val routingNumber: String?,
    val accountType: String?
) {
    /**
     * This is recomputed on every read, so the label string alone decides which branch
     * displayLabel takes.
     */
    val paymentMethod: AccountType
        get() = AccountType.Companion.fromValue(label)

    /** The method's label with its account detail, as the sell form names the receive account. */
    val title: String
        get() = listOf(label, displayLabel).filter { it.isNotBlank() }.joinToString(" · ")

    val displayLabel: String
        get() {
            return when (paymentMethod) {
                AccountType.PAYPAL -> email ?: ""
                // Only null moves on to the next field. An empty zelleId is returned as it is,
                // rather than falling through to email.
                AccountType.ZELLE -> zelleId ?: email ?: phone ?: ""
                AccountType.WISE -> wiseTag ?: ""
                AccountType.REVOLUT, AccountType.BANK -> {
                    val type = RateSummaryItem.fromValue(transferType)
                    val isSepa = type == RateSummaryItem.SEPA

                    val valueRaw = when {
                        // SEPA prefers a non-blank IBAN and otherwise uses accountName, even if
                        // that is blank or null. For example, iban "" with accountName "Jo" gives
                        // "Jo".
                        isSepa -> iban?.takeIf { it.isNotBlank() } ?: accountName
                        else -> bankName?.takeIf { it.isNotBlank() }
                            ?: accountName?.takeIf { it.isNotBlank() }
                            ?: accountNumber
                    }

                    // A null from both fallback chains becomes empty, so the join below drops it.
                    val value = valueRaw ?: ""

                    // Prefix the account detail with the transfer type label, skipping blank parts.
                    type?.let {
                        // If no transfer type is resolved, the bare value is returned. If the
                        // value is blank, only the type's label remains.
                        listOf(it.label, value).filter { str -> str.isNotBlank() }
                            .joinToString(" · ")
                    } ?: value
                }

                else -> email ?: phone ?: zelleId ?: wiseTag ?: accountNumber ?: ""
            }
        }
}
