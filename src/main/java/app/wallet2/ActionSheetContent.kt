/*
 * Draws the overall-balance summary of a loaded wallet list as one full-width OptionRow with
 * medium horizontal padding. It is meant to be called from inside a lazy list item.
 */
package app.wallet2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.chart.OptionRow
import app.ui.theme.AppDimens
import app.wallet.WalletListState

class ActionSheetContent(
	private val state: WalletListState.Content,
	private val onConfirm: () -> Unit,
	private val onDismiss: () -> Unit
) {
	/**
	 * Declared as a LazyItemScope extension, so it can only be called from within a lazy list item
	 * block.
	 */
	@Composable
	fun LazyItemScope.Content() {
		val modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = AppDimens.spacingMedium)
		val title = stringResource(id = R.string.overall_balance)
		val summary = state.summary
		// The total balance is passed as confirmText and the on-hold amount as dismissText; both
		// callbacks are forwarded unchanged.
		OptionRow(
			modifier = modifier,
			title = title,
			confirmText = summary.totalBalance,
			dismissText = summary.totalAmountOnHold,
			holds = summary.holdsCount,
			pnlTodayText = summary.pnlTodayText,
			isPnlPositive = summary.isPnlPositive,
			isPnlEmpty = summary.isPnlEmpty,
			isBalanceHidden = summary.isBalanceHidden,
			onConfirm = onConfirm,
			onDismiss = onDismiss
		)
	}
}
