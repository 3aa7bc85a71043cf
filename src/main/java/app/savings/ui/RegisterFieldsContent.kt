/*
 * Passes three figures from the savings state to an ActionSheet: the total accrued interest, the
 * current daily profit and the current yearly profit. It forwards the sheet's item selection
 * unchanged and pads every side with the shared inset.
 */
package app.savings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.savings.SavingsUiState
import app.savings.SellConfirmContent
import app.ui.theme.AppDimens

@Composable
fun RegisterFieldsContent(state: SavingsUiState, onItemSelected: (SellConfirmContent) -> Unit) {
    ActionSheet(
        modifier = Modifier.padding(AppDimens.I),
        totalAccruedInterest = state.totalAccruedInterest,
        dailyProfit = state.currentDailyProfit,
        yearlyProfit = state.currentYearlyProfit,
        onItemSelected = onItemSelected
    )
}
