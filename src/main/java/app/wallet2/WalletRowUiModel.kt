/*
 * Holds the preformatted texts for one wallet row alongside its balance model. Its toString lists
 * every property and also prints a fixed holdText=null entry.
 */
package app.wallet2

import app.wallet.model.WalletBalance

data class WalletRowUiModel(
	val wallet: WalletBalance,
	val balanceText: String,
	val balanceUsdText: String,
	val spotPrice: String,
	val spotPercent: String,
	val isSpotPositive: Boolean
) {
	override fun toString(): String =
		"WalletRowUiModel(wallet=$wallet, balanceText=$balanceText, balanceUsdText=$balanceUsdText, holdText=null, spotPrice=$spotPrice, spotPercent=$spotPercent, isSpotPositive=$isSpotPositive)"
}
