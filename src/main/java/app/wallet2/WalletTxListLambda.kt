package app.wallet2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.theme.AppDimens
import app.wallet.WalletListState
import app.wallet.model.WalletBalance

// Content of one wallet row, looked up by its index in the list.
internal fun WalletTxListLambda(
    items: List<WalletRowUiModel>,
    pickerState: WalletListState.Content,
    onItemSelected: (WalletBalance) -> Unit,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item: WalletRowUiModel =
        items.get(index = index)
    val isSelected: Boolean =
        pickerState.summary.isSelected
    val onClick: SelectItemAction =
        remember(onItemSelected, item) { SelectItemAction(onItemSelected, item) }
    SpotCard(
        asset = item.wallet,
        amountText = item.balanceText,
        amountUsdText = item.balanceUsdText,
        spotPrice = item.spotPrice,
        spotChangePct = item.spotPercent,
        spotChangePositive = item.isSpotPositive,
        selected = isSelected,
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.horizontalPadding),
    )
}
