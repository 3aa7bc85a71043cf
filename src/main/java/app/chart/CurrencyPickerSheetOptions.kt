/*
 * Groups the optional settings of a currency picker sheet. The two trailing lambdas feed
 * CurrencyPickerRow's right-hand text, and rowsSelectable defaults to true.
 */
package app.chart

data class CurrencyPickerSheetOptions<T>(
    val useFullscreenDialogHost: Boolean = false,
    val tabs: CurrencyPickerTabsOptions<T>? = null,
    val trailingText: ((T) -> String)? = null,
    val trailingUsdText: ((T) -> String)? = null,
    val rowsSelectable: Boolean = true
) {
    override fun toString(): String =
        "UexCurrencyPickerSheetOptions(useFullscreenDialogHost=$useFullscreenDialogHost, tabs=$tabs, " +
            "trailingText=$trailingText, trailingUsdText=$trailingUsdText, rowsSelectable=$rowsSelectable)"
}
