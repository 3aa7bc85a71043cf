package app.savings

/** The savings figures whose explanation opens in a dialog. */
enum class DialogType { TOTAL_ACCRUED_INTEREST, CURRENT_DAILY_PROFIT, CURRENT_YEARLY_PROFIT }
