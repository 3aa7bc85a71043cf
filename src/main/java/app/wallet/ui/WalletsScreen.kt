/*
 * Draws the wallets tab from one WalletListState: a loading text, an error message, or the
 * content. The content takes everything from the state and its summary and sends each tap or edit
 * out through a callback, so the caller owns filtering, searching and the hidden-balance flag; the
 * screen keeps only its scroll position. While the balance is hidden, the total, the funds on hold
 * and each wallet's two balances all show as "****".
 */
package app.wallet.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wallet.WalletFilter
import app.wallet.WalletListState
import app.wallet.model.WalletBalance
import com.lordavo.app.R

/**
 * The wallets tab: the total balance (which the eye button hides), the funds on hold, the money
 * flows, the filter chips and a search over the user's wallets, and one row a wallet that opens its
 * detail.
 */
@Composable
fun WalletsScreen(
    state: WalletListState,
    onWalletClick: (WalletBalance) -> Unit,
    onBuyClick: () -> Unit,
    onReceiveClick: () -> Unit,
    onSendClick: () -> Unit,
    onDepositClick: () -> Unit,
    onWithdrawClick: () -> Unit,
    onExchangeClick: () -> Unit,
    onHoldsClick: () -> Unit,
    onToggleBalanceVisibility: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onFilterSelected: (WalletFilter) -> Unit,
    modifier: Modifier?,
) {
    // A null modifier falls back to Modifier. The whole tab scrolls as one column, so the wallet
    // rows scroll together with the header and the action buttons, and every row is composed at
    // once.
    Column(
        (modifier ?: Modifier).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The states exclude each other: loading and error show only their text, with no chips,
        // search or actions.
        when (state) {
            WalletListState.Loading -> Text(stringResource(R.string.wallets_loading))
            is WalletListState.Error -> Text(state.message)
            is WalletListState.Content -> {
                // The summary holds the totals and the hide flag that every amount below checks.
                val summary = state.summary
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(stringResource(R.string.wallets_total_balance), style = MaterialTheme.typography.titleMedium)
                    TextButton(onClick = onToggleBalanceVisibility) {
                        // The button names the action a tap takes: show while hidden, hide while
                        // shown.
                        Text(stringResource(if (summary.isBalanceHidden) R.string.wallets_show_balance else R.string.wallets_hide_balance))
                    }
                }
                Text(if (summary.isBalanceHidden) "****" else summary.totalBalance, style = MaterialTheme.typography.headlineLarge)
                // The whole row opens the holds; holdsCount is the format argument of its string.
                Row(Modifier.fillMaxWidth().clickable(onClick = onHoldsClick), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(stringResource(R.string.home_funds_on_hold, summary.holdsCount))
                    Text(if (summary.isBalanceHidden) "****" else summary.totalAmountOnHold)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // One chip a filter, in the order of WalletFilter.options; the chosen one gets
                    // a leading bullet, e.g. with TOKENS selected its label reads "• " followed by
                    // the tokens text.
                    WalletFilter.options.forEach { filter ->
                        val label = stringResource(
                            when (filter) {
                                WalletFilter.ALL -> R.string.wallets_filter_all
                                WalletFilter.TOKENS -> R.string.wallets_filter_tokens
                                WalletFilter.NFTS -> R.string.wallets_filter_fiat
                                WalletFilter.STAKING -> R.string.wallets_filter_commodities
                            },
                        )
                        // A tap only reports the filter; the bullet moves once the caller sends a
                        // state with that filter as selectedFilter.
                        TextButton(onClick = { onFilterSelected(filter) }) {
                            Text(if (filter == state.selectedFilter) "• $label" else label)
                        }
                    }
                }
                // Shows searchQuery and reports each edit; the screen does not filter itself,
                // since the rows below come from filteredWallets.
                OutlinedTextField(
                    value = state.searchQuery,
                    onValueChange = onSearchQueryChanged,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.wallets_search)) },
                    singleLine = true,
                )
                // An empty list shows this message and no rows, while the header, chips, search
                // and actions stay.
                if (state.filteredWallets.isEmpty()) {
                    Text(stringResource(R.string.wallets_none_found))
                }
                // Each row opens that wallet's detail. The left column shows the currency code and
                // name; the right shows the balance followed by its code, e.g. "1.5 BTC", and the
                // USD value after a dollar sign, e.g. "$12.30".
                state.filteredWallets.forEach { wallet ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onWalletClick(wallet) }.padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Column {
                            Text(wallet.currency.code, style = MaterialTheme.typography.titleMedium)
                            Text(wallet.currency.name)
                        }
                        Column {
                            Text(if (summary.isBalanceHidden) "****" else "${wallet.balance} ${wallet.currency.code}")
                            Text(if (summary.isBalanceHidden) "****" else "$${wallet.balanceUsd}")
                        }
                    }
                }
                // The actions, in two rows of three, each only call their callback: deposit,
                // withdraw and buy, then send, receive and exchange.
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    OutlinedButton(onClick = onDepositClick) { Text(stringResource(R.string.home_action_deposit)) }
                    OutlinedButton(onClick = onWithdrawClick) { Text(stringResource(R.string.wallets_action_withdraw)) }
                    OutlinedButton(onClick = onBuyClick) { Text(stringResource(R.string.home_action_buy)) }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    OutlinedButton(onClick = onSendClick) { Text(stringResource(R.string.home_action_send)) }
                    OutlinedButton(onClick = onReceiveClick) { Text(stringResource(R.string.home_action_receive)) }
                    OutlinedButton(onClick = onExchangeClick) { Text(stringResource(R.string.home_action_exchange)) }
                }
            }
        }
    }
}
