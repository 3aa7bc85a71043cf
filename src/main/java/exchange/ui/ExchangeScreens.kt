/*
 * Draws the exchange success screen. showExchangeComplete fills a ConfirmDialog with a wallet row
 * of the converted amounts and puts ReceiptActions in the bottom area. showWalletRow and
 * showBalanceCard share padding, spacing and rounded background shape, but differ in surface color
 * and text color. Home, back and dismiss all go to onHome, while confirm starts another exchange.
 */
package exchange.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chart.ConfirmDialog
import app.exchange.model.CreateExchangeResult
import app.ui.theme.AppColors
import app.ui.theme.DimensionDefaults
import app.ui.theme.TextStyles

/**
 * Used for both amounts and the icon tint in showWalletRow, so the whole row shares one color.
 */
internal val accentColor = AppColors.accent

@Composable
internal fun showBalanceCard(
    modifier: Modifier = Modifier,
    currencyCode: String,
    newBalance: String,
) {
    // spacedBy with CenterHorizontally centers the two texts as a group, with 15dp between them.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.surface, DimensionDefaults.cornerMedium)
            .padding(horizontal = 30.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "New balance wallet",
            color = AppColors.textPrimary,
            style = TextStyles.titleLarge,
        )
        // The currency code comes before the amount, for example "EUR 92.10".
        Text(
            text = "$currencyCode $newBalance",
            color = AppColors.textPrimary,
            style = TextStyles.titleLarge,
        )
    }
}

@Composable
internal fun showExchangeComplete(
    modifier: Modifier = Modifier,
    exchange: CreateExchangeResult,
    amount: String,
    onHome: () -> Unit,
    onExchangeAgain: () -> Unit,
    onViewReceipt: () -> Unit,
) {
    // onBack and onDismiss both call onHome, so a back press acts the same as the Home button.
    ConfirmDialog(
        modifier = modifier,
        content = { showWalletRow(amount = amount, exchange = exchange) },
        bottomContent = {
            ReceiptActions(onViewReceipt = onViewReceipt, transaction = exchange)
        },
        title = "Exchange Complete",
        heading = "SUCCESS!",
        message = "Currency exchange has been completed successfully",
        confirmText = "Exchange Again",
        onConfirm = onExchangeAgain,
        onBack = onHome,
        dismissText = "Home",
        onDismiss = onHome,
        spacing = 0.dp,
    )
}

@Composable
internal fun showWalletRow(
    amount: String,
    exchange: CreateExchangeResult,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.surfaceVariant, DimensionDefaults.cornerMedium)
            .padding(horizontal = 30.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp, Alignment.CenterHorizontally),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        // The source side puts the code after the amount, for example "100 USD", while the target
        // side puts it first, for example "EUR 92.10".
        Text(
            text = "$amount ${exchange.fromCurrencyCode}",
            color = accentColor,
            style = TextStyles.titleLarge,
        )
        // The icon has a null contentDescription, so accessibility services skip it as decorative.
        Icon(
            painter = painterResource(app.converter.R.drawable.web),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = accentColor,
        )
        Text(
            text = "${exchange.toCurrencyCode} ${exchange.convert}",
            color = accentColor,
            style = TextStyles.titleLarge,
        )
    }
}
