/*
 * Carries one savings history row, with every field held as a display string.
 */
package app.savings

data class SavingsHistoryItemUiModel(
    val id: String,
    val date: String,
    val currencyType: String,
    val amount: String
)
