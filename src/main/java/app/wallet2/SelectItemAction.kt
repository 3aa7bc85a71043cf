/*
 * Click callback that hands a row's wallet balance to the selection handler.
 */
package app.wallet2

import app.wallet.model.WalletBalance

internal class SelectItemAction(
    private val onSelected: (WalletBalance) -> Unit,
    private val item: WalletRowUiModel,
) : Function0<Unit> {
    override fun invoke() {
        onSelected(item.wallet)
    }
}
