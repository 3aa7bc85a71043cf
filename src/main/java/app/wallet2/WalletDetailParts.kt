package app.wallet2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ProgressBar
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import app.wallet.WalletDetailState
import app.wallet.WalletDetailTab
import app.wallet.model.WalletBalance
import com.lordavo.app.R

/** The wallet's balance at the top of its detail: crypto with its spot price, others amount only. */
object AssetSummary {
    @Composable
    fun Detailed(wallet: WalletBalance, amountText: String, usdText: String, spotPrice: String, spotPercent: String, positive: Boolean) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Compact(null, wallet, amountText, usdText)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(spotPrice, color = AppColors.textSecondary, style = TextStyles.bodyMedium)
                Text(spotPercent, color = if (positive) AppColors.positive else AppColors.negative, style = TextStyles.bodyMedium)
            }
        }
    }

    @Composable
    fun Compact(modifier: Modifier?, wallet: WalletBalance, amountText: String, usdText: String) {
        Column(modifier = (modifier ?: Modifier).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("$amountText ${wallet.currency.code}", color = AppColors.textPrimary, style = TextStyles.titleMedium)
            Text(usdText, color = AppColors.textSecondary, style = TextStyles.bodyMedium)
        }
    }
}

/** The label of each tab of the wallet detail. */
object TabLabelContent {
    val instance: @Composable (WalletDetailTab) -> String = { tab ->
        when (tab) {
            WalletDetailTab.HISTORY -> stringResource(R.string.wallet_tab_history)
            WalletDetailTab.ABOUT -> stringResource(R.string.about)
            WalletDetailTab.HOLD -> stringResource(R.string.wallet_tab_hold)
        }
    }
}

/** The wallet's name and code on the bar at the top of its detail, whose arrow goes back. */
@Composable
fun WalletActionLabel(state: WalletDetailState, modifier: Modifier) {
    val currency = (state as WalletDetailState.Content).wallet.currency
    Text("${currency.name} (${currency.code})", modifier, color = AppColors.textPrimary, textAlign = TextAlign.Center, style = TextStyles.titleMedium)
}

/** The loading row of a tab whose list is still on its way. */
@Composable
fun WalletItemPlaceholder() {
    Box(Modifier.fillMaxWidth().padding(vertical = 24.dp), contentAlignment = Alignment.Center) {
        ProgressBar(size = 32.dp, strokeWidth = 4.dp, color = AppColors.primary)
    }
}
