/*
 * Turns each wallet filter into its localized label, read from string resources during
 * composition.
 */
package app.wallet2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.wallet.WalletFilter

internal val ItemKindLabel: @Composable (WalletFilter) -> String = { filter ->
    when (filter) {
        // ALL shows the balance button text, not a tab string.
        WalletFilter.ALL -> stringResource(R.string.balance_button)
        WalletFilter.TOKENS -> stringResource(R.string.tab_tokens)
        WalletFilter.NFTS -> stringResource(R.string.tab_nft)
        WalletFilter.STAKING -> stringResource(R.string.tab_staking)
    }
}
