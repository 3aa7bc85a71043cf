package app.filter

/**
 * Names a settings filter; All matches every payment method through its null id.
 */
data class WithdrawalSettingsFilter(
    val id: String,
    val label: String,
    val paymentMethodId: Int?
) {
    companion object {
        val All = WithdrawalSettingsFilter(id = "all", label = "", paymentMethodId = null)
    }
}
