/*
 * Shows a centred row with the wallet's currency icon, then its name followed by its code in
 * parentheses, for example "Bitcoin (BTC)".
 */
package app.wallet2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.CurrencyIcon
import app.ui.theme.TextStyles
import app.wallet.WalletDetailState

@Composable
fun WalletHeaderContent(
	state: WalletDetailState,
	modifier: Modifier
) {
	// Callers must pass WalletDetailState.Content; any other state makes this cast throw a
	// ClassCastException.
	val wallet = (state as WalletDetailState.Content).wallet
	val currency = wallet.currency
	Row(
		modifier = modifier,
		horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
		verticalAlignment = Alignment.CenterVertically
	) {
		CurrencyIcon(
			modifier = Modifier.size(30.dp), logoUrl = currency.logoUrl
		)
		Text(
			text = "${currency.name} (${currency.code})",
			style = TextStyles.titleLarge,
		)
	}
}
