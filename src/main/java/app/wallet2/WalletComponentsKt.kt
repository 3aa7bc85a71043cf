/*
 * Builds the wallet screen's action buttons and its scrollable list of filters, search and wallet
 * rows. WalletActions lays out two rows of buttons through the private ActionButtonWithDivider and
 * ActionButton, and forwards each click to a lambda the caller supplies. WalletItemsList reads a
 * WalletListState and turns every wallet entry into a WalletRowUiModel with formatted amount,
 * fiat, price and 24h-change texts. It then renders fixed header items followed by one branch
 * chosen by the state. The file keeps no state of its own; every user action leaves through a
 * callback, so the caller owns filtering, paging and navigation.
 */
package app.wallet2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import formatting.NumberFormatter
import io.sentry.compose.SentryModifier.sentryTag
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.DimensionDefaults
import app.ui.theme.TextStyles
import app.wallet.WalletFilter
import app.wallet.WalletListState
import walletmodel.formatChangePercent
import walletmodel.formatUsdPrice

/**
 * A vertical icon-over-label tile with a fixed 64dp height. Modifier order matters here. Clip
 * comes before background and clickable, so both the fill and the press ripple follow the rounded
 * corner. Padding comes after clickable, so the 10dp inset still counts as touch area. The
 * caller's modifier is applied first, so a weight or width set by the caller sizes the whole tile.
 */
@Composable
private fun ActionButton(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .clip(DimensionDefaults.cornerMedium)
            .background(AppColors.surface)
            .height(64.dp)
            .clickable(onClick = onClick)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is decorative because its contentDescription is null; accessibility services
        // read only the title text.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(25.dp),
            tint = AppColors.onSurface
        )
        Text(
            text = title,
            style = TextStyles.labelSmall,
            color = AppColors.onSurface,
            textAlign = TextAlign.Center
        )
    }
}

// hasDivider switches the background to the primary colour
@Composable
private fun ActionButtonWithDivider(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    hasDivider: Boolean = false
) {
    val shape = DimensionDefaults.cornerMedium
    // The border uses the same shape as the clip, so the 1dp outline follows the rounded edge. The
    // height comes from the 14dp vertical padding plus the content, unlike ActionButton's fixed
    // 64dp.
    Row(
        modifier = modifier
            .clip(shape)
            .background(if (hasDivider) AppColors.primary else AppColors.surfaceVariant)
            .border(1.dp, AppColors.primary, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = AppColors.onSurface,
            modifier = Modifier.size(20.dp)
        )
        Text(
            text = title,
            style = TextStyles.titleSmall,
            color = AppColors.onSurface,
            modifier = Modifier.padding(start = 10.dp)
        )
    }
}

/**
 * The calls below pass several arguments by position after a named modifier. They must keep
 * matching the declared parameter order of ActionButton and ActionButtonWithDivider.
 */
@Composable
fun WalletActions(
    modifier: Modifier = Modifier,
    onDepositCash: () -> Unit,
    onWithdrawCash: () -> Unit,
    onSelriRo: () -> Unit,
    onTelvaRo: () -> Unit,
    onBuy: () -> Unit,
    onExchange: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        // First row: both cash buttons have weight 1f, so they split the width equally after the
        // 5dp gap. Deposit gets the primary background and withdraw gets surfaceVariant.
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            ActionButtonWithDivider(
                R.drawable.square_arrow_down_rounded, modifier =
                    Modifier.weight(1f)
                        .sentryTag("wallets-deposit-cash"), stringResource(R.string.deposit_cash),
                onDepositCash, hasDivider = true)
            ActionButtonWithDivider(
                R.drawable.square_arrow_up_right_rounded, modifier =
                    Modifier.weight(1f)
                        .sentryTag("wallets-withdraw-cash"), stringResource(R.string.withdraw_cash),
                onWithdrawCash, hasDivider = false)
        }


        // Second row mixes weights. Buy and exchange are measured first at their content width,
        // with a minimum of 70dp; send and receive then share what is left. Example: in a 360dp
        // row where buy and exchange measure 70dp, the three 5dp gaps leave 360 - 15 - 140 =
        // 205dp, about 102.5dp for each weighted tile.
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            // onSelriRo is bound to the send-crypto tile and onTelvaRo to the receive-crypto tile.
            // Each sentryTag string names its element for Sentry's Compose integration.
            ActionButton(
                R.drawable.send_up_rounded,
                modifier =
                    Modifier.weight(1f)
                        .sentryTag("wallets-send-crypto"),
                title = stringResource(R.string.send_cryptos),
                onSelriRo
            )
            ActionButton(
                R.drawable.receive_down_rounded,
                modifier =
                    Modifier.weight(1f)
                        .sentryTag("wallets-receive-crypto"),
                title = stringResource(R.string.receive_cryptos),
                onTelvaRo
            )
            ActionButton(R.drawable.creditcard_rounded,
                modifier =
                    Modifier.widthIn(min = 70.dp)
                        .sentryTag("wallets-buy"), stringResource(R.string.buy), onBuy
                )
            ActionButton(
                R.drawable.exchange_rounded,
                modifier =
                    Modifier.widthIn(min = 70.dp)
                        .sentryTag("wallets-exchange"),
                stringResource(R.string.exchange),
                onExchange
            )
        }
    }
}

/**
 * Each callback only forwards an event and never changes the state itself. The caller must emit a
 * new WalletListState before a selection or new search text appears.
 */
@Composable
fun WalletItemsList(
    state: WalletListState,
    onWalletClick: (Int) -> Unit,
    onFilterAll: () -> Unit,
    onFilterIncoming: () -> Unit,
    onFilterOutgoing: () -> Unit,
    onFilterFiat: () -> Unit,
    onFilterCrypto: () -> Unit,
    onPeriodToday: () -> Unit,
    onPeriodWeek: () -> Unit,
    onPeriodMonth: () -> Unit,
    onPeriodOptionSelected: (String) -> Unit,
    onSearchChanges: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Any state that is not Content falls back to a default Content. Because of this, the filter,
    // pager and search headers still render while loading or on error, using the default's values.
    val content = (state as? WalletListState.Content) ?: WalletListState.Content()
    // remember has no keys here, so the options are copied once for the life of this composition.
    val options = remember { WalletFilter.options.toList() }
    val hideBalances = content.preferences.hideBalances

    // Row display models, rebuilt when the wallets, the rates or the balance flag change
    val items = remember(content.wallets, content.courseRatesByCurrencyId, hideBalances) {
        content.wallets.map { entry ->
            val rate = content.courseRatesByCurrencyId[entry.currency.id]
            val change = rate?.changePercent24h
            // The returned pair holds the display text first and the sign flag second. The flag is
            // stored as isPositive and passed on as change24hIsPositive.
            val changePair = formatChangePercent(change)
            val amount = NumberFormatter.formatDecimal(entry.currency.decimals, entry.balance, true)
            // Calls the same formatter with a fixed 2, where the crypto amount above passes the
            // currency's own decimals, and prefixes a dollar sign.
            val fiat = "\$" + NumberFormatter.formatDecimal(2, entry.balanceUsd, true)
            val price = formatUsdPrice(rate?.price)
            WalletRowUiModel(
                item = entry,
                amountText = amount,
                fiatText = fiat,
                priceUsdText = price,
                changeText = changePair.first,
                isPositive = changePair.second
            )
        }
    }

    // Item order is fixed: filters card, period pager, search field, then exactly one of the
    // loading text, the error text, the empty text, or the column header plus rows.
    LazyColumn(
        modifier = modifier.fillMaxSize().navigationBarsPadding(),
        contentPadding = PaddingValues(bottom = AppDimens.cardPaddingDefault),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item {
            Column {
                Card(
                    colors = CardDefaults.cardColors(containerColor = AppColors.surface.copy(alpha = 0.7f)),
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 0.dp)
                ) {
                    // The filter value is rebuilt from content.filter and content.period on each
                    // recomposition, so the control always mirrors the state.
                    app.wallet.ui.WalletTransactionFilters(
                        value = WalletFilter(content.filter, content.period),
                        onFilterAll = onFilterAll,
                        onFilterIncoming = onFilterIncoming,
                        onFilterOutgoing = onFilterOutgoing,
                        onFilterFiat = onFilterFiat,
                        onFilterCrypto = onFilterCrypto,
                        onPeriodToday = onPeriodToday,
                        onPeriodWeek = onPeriodWeek,
                        onPeriodMonth = onPeriodMonth,
                        modifier = Modifier.padding(start = spacingSmall, end = spacingSmall, bottom = spacingMedium)
                    )
                }
            }
        }

        item {
            PeriodTransactionsPage(
                currentPage = content.currentPage,
                totalPages = content.totalPages,
                availablePeriods = options,
                onPeriodSelected = onPeriodOptionSelected,
                modifier = Modifier.padding(cardPaddingSmall)
            )
        }

        item {
            // A submit calls the same onSearchChanges as typing, so the caller receives both
            // events the same way.
            app.wallet.ui.WalletTransactionSearch(
                searchQuery = content.searchQuery,
                onSearchChange = onSearchChanges,
                onSearchSubmit = { query -> onSearchChanges(query) },
                modifier = Modifier.padding(cardPaddingSmall)
            )
        }

        when {
            // Branches are tested in order. Loading and Error win over the empty check, so those
            // states never show the no-wallets text, even though their fallback content may hold
            // no wallets.
            state is WalletListState.Loading -> {
                item {
                    Text(
                        text = stringResource(R.string.loading_placeholder),
                        color = AppColors.onSurface,
                        style = TextStyles.bodySmall,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }

            state is WalletListState.Error -> {
                item {
                    // Here state is smart-cast to Error, so its message is shown verbatim in the
                    // error colour.
                    Text(
                        text = state.message,
                        color = AppColors.error,
                        style = TextStyles.bodySmall,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }

            // Reached only for Content. An empty wallet list shows one text item in place of the
            // column header and rows.
            items.isEmpty() -> {
                item {
                    Text(
                        text = stringResource(R.string.no_wallets_found),
                        color = AppColors.onSurface,
                        style = TextStyles.bodySmall,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }

            else -> {
                item {

                    Card(
                        colors = CardDefaults.cardColors(containerColor = AppColors.surface.copy(alpha = 0.7f),),
                        shape = RoundedCornerShape(1.dp),
                        modifier = Modifier.fillMaxWidth().padding(bottom = 0.dp)
                    ) {
                        // Column header: the date label has weight 1f, so it fills all space left
                        // after the fees and amount labels take their natural width. This pushes
                        // those two labels to the end.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = spacingMedium,),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.transaction_for_date),
                                color = AppColors.onSurface,
                                style = TextStyles.bodyLarge,
                                modifier = Modifier.weight(1f).padding(start = spacingMedium)

                            )

                            Text(
                                text = stringResource(R.string.fees),
                                color = AppColors.onSurface,
                                style = TextStyles.bodyLarge,
                                )
                            Text(
                                text = stringResource(R.string.amount),
                                color = AppColors.success,
                                style = TextStyles.bodyLarge,
                                modifier = Modifier.padding(end = spacingLarge)
                                )
                        }
                    }
                }

                // Rows are keyed by wallet id, so Compose keeps each row's state when the list is
                // reordered. LazyColumn throws if two wallets share an id. A click reports only
                // the id back.
                items(items, key = { it.item.id }) { entry ->
                    app.wallet.ui.WalletListItem(
                        Modifier
                            .fillMaxWidth()
                            .testTag("wallet-item")
                    ,
                        entry = entry.item,
                        balanceText = entry.amountText,
                        fiatBalanceText = entry.fiatText,
                        priceUsdText = entry.priceUsdText,
                        change24hText = entry.changeText,
                        change24hIsPositive = entry.isPositive,
                        onClick = { onWalletClick(entry.item.id) }
                    )
                }
            }
        }
    }
}
