package home.overview

import app.earnings.model.BalanceChartPoint
import app.toast.UiState

sealed interface BalanceState : UiState {
    /**
     * Every field has a default, so SuccessState() alone is a complete initial state: balances show
     * "--", news starts as loading, the balance chart defaults to MONTH and earnings to YEAR.
     */
    data class SuccessState(
        val totalBalance: String = "--",
        val isBalanceHidden: Boolean = false,
        val currencies: List<Any> = emptyList(),
        val totalAmountOnHold: String = "--",
        val holdsCount: Int = 0,
        val historyPoints: List<BalanceChartPoint> = emptyList(),
        val historyChangeAmount: String = "",
        val historyChangePercent: String = "",
        val isChangePositive: Boolean = true,
        val selectedInterval: BalanceRequest = BalanceRequest.MONTH,
        val isChartLoading: Boolean = false,
        val earningAmounts: HomeEarningAmounts = HomeEarningAmounts(),
        val selectedEarningSource: AccountItem = AccountItem.SAVING,
        val selectedEarningInterval: BalanceRequest = BalanceRequest.YEAR,
        val isEarningChartExpanded: Boolean = false,
        val isEarningChartLoading: Boolean = false,
        val earningChart: HomeEarningChartUi = HomeEarningChartUi(),
        val newsItems: List<HomeNewsItem> = emptyList(),
        val isNewsLoading: Boolean = true,
    ) : BalanceState
}
