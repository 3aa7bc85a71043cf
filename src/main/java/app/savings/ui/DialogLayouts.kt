package app.savings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.savings.SavingsStatus
import app.savings.SavingsUiState
import app.ui.components.ActionButton
import app.ui.components.ProgressBar
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import designsystem.ScreenHeader

/** The savings screens' layouts, as their callers name them. */
object DialogLayouts {

    /**
     * The savings overview: the header, then, once loaded, the card of the application's status
     * (start, under review, refused with its reason and a repeat request, or the profits of an
     * approved account), the rates, and for an approved account the history with its pages; the
     * items come in the order SavingsScreenContent gives them.
     */
    @Composable
    fun NavigationMenu(
        state: SavingsUiState,
        modifier: Modifier = Modifier,
        onBack: () -> Unit,
        onStartApplication: () -> Unit,
        onHistoryIdCopy: (String) -> Unit,
        onPreviousPage: () -> Unit,
        onNextPage: () -> Unit,
        onRepeatRequest: () -> Unit,
    ) {
        val padding = Modifier.fillMaxWidth().padding(horizontal = AppDimens.horizontalPadding, vertical = 8.dp)
        LazyColumn(modifier = modifier.fillMaxSize()) {
            item("savings_header") { ScreenHeader(title = "Savings Reward", onBack = onBack) }
            if (state.isLoading) {
                item("savings_loading") { ProgressBar() }
                return@LazyColumn
            }
            item("savings_card") {
                when (state.approvalState) {
                    SavingsStatus.STARTED -> ActionButton(text = "Start application", onClick = onStartApplication, modifier = padding)
                    SavingsStatus.PENDING, SavingsStatus.UNDER_REVIEW -> Text("Your application is under review", modifier = padding, style = TextStyles.bodyMedium)
                    SavingsStatus.DECLINED -> Column {
                        Text("Your application was refused", modifier = padding, style = TextStyles.bodyMedium)
                        state.info?.saving?.rejectDescription?.takeIf { it.isNotBlank() }?.let { Text(it, modifier = padding, color = AppColors.secondaryText) }
                        ActionButton(text = "Repeat request", onClick = onRepeatRequest, modifier = padding, enabled = !state.isSubmittingRepeatRequest)
                    }
                    SavingsStatus.APPROVED -> showItems(padding, listOf(
                        app.savings.SavingsRateSummaryItem("Total accrued interest", state.totalAccruedInterest),
                        app.savings.SavingsRateSummaryItem("Current daily profit", state.currentDailyProfit),
                        app.savings.SavingsRateSummaryItem("Current yearly profit", state.currentYearlyProfit),
                    ))
                }
            }
            item("savings_card_apy") { showItems(padding, state.rateSummaryItems) }
            if (state.approvalState == SavingsStatus.APPROVED) {
                item("savings_title_history") { Text("History", modifier = padding, style = TextStyles.titleLarge) }
                items(state.historyItems, key = { it.id }) { row ->
                    Row(padding.clickable { onHistoryIdCopy(row.id) }, horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(row.date, style = TextStyles.bodyMedium)
                        Text(row.currencyType, style = TextStyles.bodyMedium)
                        Text(row.amount, style = TextStyles.bodyMedium)
                    }
                }
                if (state.historyLastPage > 1) {
                    item("savings_history_pagination") {
                        Row(padding, horizontalArrangement = Arrangement.SpaceBetween) {
                            Text("Previous", Modifier.clickable(onClick = onPreviousPage))
                            Text("${state.historyCurrentPage} / ${state.historyLastPage}")
                            Text("Next", Modifier.clickable(onClick = onNextPage))
                        }
                    }
                }
            }
        }
    }
}
