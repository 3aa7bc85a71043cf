package app.wallet2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.AppLineChart
import app.ui.components.InfoCard
import app.ui.components.ProgressBar
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import app.core.util.ValueFormat
import app.earnings.model.BalanceChartPoint
import app.wallet.model.WalletBalance
import app.wallet.model.WalletHoldItem
import app.transaction.Transaction
import app.transaction.TransactionDetailsSheet
import app.transaction.TransactionMetadata
import app.wallet.model.CurrencyKind as Currency
import com.lordavo.app.R
import app.wallet.ChartInterval as WalletChartInterval
import app.wallet.WalletDetailState
import app.wallet.WalletDetailTab
import com.lordavo.app.feature.wallets.viewmodel.WalletDetailViewModel
import io.sentry.compose.SentryModifier.sentryTag
import java.util.Date
import java.util.Locale

@Composable
private fun InfoRow(
    title: String,
    label: String,
    value: String = stringResource(R.string.market_rank_not_listed),
    hasIcon: Boolean = true
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(label, color = AppColors.textSecondary, style = TextStyles.bodyLarge)
        InfoCard {
            if (hasIcon) {
                Icon(
                    painter = painterResource(R.drawable.ic_len_fill),
                    modifier = Modifier
                        .size(36.dp)
                        .padding(3.dp),
                    contentDescription = null,
                    tint = AppColors.positive
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                Text(title, color = AppColors.textPrimary, style = TextStyles.bodyLarge)
                Text(value, color = AppColors.textTertiary, style = TextStyles.bodySmall)
            }
        }
    }
}

@Composable
private fun ActionButton(
    title: String,
    icon: Int,
    onClick: () -> Unit,
    isDeposit: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .width(56.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(50.dp)
                .clip(AppShapes.iconButton)
                .background(if (isDeposit) AppColors.primary else AppColors.surface),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(25.dp),
                tint = AppColors.textPrimary
            )
        }
        Text(
            title,
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = TextStyles.labelLarge
        )
    }
}

@Composable
private fun ActionButtons(
    wallet: WalletBalance,
    onDeposit: () -> Unit,
    onWithdraw: () -> Unit,
    onReceive: () -> Unit,
    onExchange: () -> Unit,
    onSend: () -> Unit,
    onBuy: () -> Unit,
    onSell: () -> Unit,
    onOpenExchange: () -> Unit,
    modifier: Modifier
) {
    // This is exhaustive over Currency, like the branch below; a new currency needs a case in
    // both. Crypto shows five buttons, so its gap is half that of fiat and token.
    val spacing = when (wallet.kind) {
        Currency.CRYPTO -> 15.dp
        Currency.FIAT, Currency.COMMODITIES -> 30.dp
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppShapes.bottomBar)
            .shadow(
                elevation = 10.dp,
                ambientColor = Color(0x14000610),
                spotColor = Color(0x14000610)
            )
            .background(AppColors.surface)
            .height(105.dp)
            .padding(top = 8.dp, bottom = 30.dp)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One button per set gets isDeposit = true and the primary background: Buy for crypto,
        // Deposit for fiat and Exchange for token.
        when (wallet.kind) {
            Currency.CRYPTO -> {
                ActionButton(
                    stringResource(R.string.send_crypto),
                    R.drawable.ic_send_money,
                    onSend,
                    false,
                    Modifier.sentryTag("wallet-detail-send")
                )
                ActionButton(
                    stringResource(R.string.receive_crypto),
                    R.drawable.ic_receive_money,
                    onReceive,
                    false,
                    Modifier.sentryTag("wallet-detail-receive")
                )
                ActionButton(
                    stringResource(R.string.exchange),
                    R.drawable.ic_btn_exchange,
                    onExchange,
                    false,
                    Modifier.sentryTag("wallet-detail-exchange")
                )
                ActionButton(
                    stringResource(R.string.buy),
                    R.drawable.ic_buy,
                    onBuy,
                    true,
                    Modifier.sentryTag("wallet-detail-buy")
                )
                ActionButton(
                    stringResource(R.string.sell),
                    R.drawable.ic_sell,
                    onSell,
                    false,
                    Modifier.sentryTag("wallet-detail-sell")
                )
            }
            Currency.FIAT -> {
                ActionButton(
                    stringResource(R.string.deposit_bank_account),
                    R.drawable.ic_bank_upload,
                    onDeposit,
                    true,
                    Modifier.sentryTag("wallet-detail-deposit")
                )
                ActionButton(
                    stringResource(R.string.withdrawal),
                    R.drawable.ic_bank_download,
                    onWithdraw,
                    false,
                    Modifier.sentryTag("wallet-detail-withdraw")
                )
                ActionButton(
                    stringResource(R.string.exchange),
                    R.drawable.ic_btn_exchange,
                    onExchange,
                    false,
                    Modifier.sentryTag("wallet-detail-exchange")
                )
            }
            Currency.COMMODITIES -> {
                ActionButton(
                    stringResource(R.string.open_exchange),
                    R.drawable.ic_open_external,
                    onOpenExchange,
                    false
                )
                ActionButton(
                    stringResource(R.string.exchange),
                    R.drawable.ic_btn_exchange,
                    onExchange,
                    true,
                    Modifier.sentryTag("wallet-detail-exchange")
                )
            }
        }
    }
}

@Composable
private fun AssetDetails(state: WalletDetailState.Content) {
    when (state.walletType) {
        Currency.CRYPTO -> {
            val aboutInfo = state.aboutInfo
            // Crypto without aboutInfo shows no asset details at all.
            if (aboutInfo != null) {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // listOfNotNull drops missing figures. The About section is left out when all
                    // three are null, but the two highlight rows always show, falling back to
                    // not_available.
                    val items = listOfNotNull(
                        aboutInfo.marketCap?.let { stringResource(R.string.market_cap) to it },
                        aboutInfo.circulatingSupply?.let { stringResource(R.string.circulating_supply) to it },
                        aboutInfo.totalSupply?.let { stringResource(R.string.total_supply) to it }
                    )
                    if (items.isNotEmpty()) {
                        InfoSection(stringResource(R.string.about), items)
                    }
                    InfoRow(
                        label = stringResource(R.string.highlight),
                        title = aboutInfo.contractSecurity ?: stringResource(R.string.not_available)
                    )
                    InfoRow(
                        label = stringResource(R.string.secondary_highlight),
                        title = aboutInfo.honeypotRisk ?: stringResource(R.string.not_available)
                    )
                }
            }
        }
        // Fiat wallets show no asset details.
        Currency.FIAT -> Unit
        Currency.COMMODITIES -> {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                val currency = state.wallet.currency
                // The title takes the form "Name (CODE)". hasIcon = false leaves the row as plain
                // text.
                InfoRow(
                    label = stringResource(R.string.asset),
                    title = "${currency.name} (${currency.code})",
                    value = stringResource(R.string.asset_subtitle),
                    hasIcon = false
                )
                InfoSection(
                    stringResource(R.string.about),
                    listOf(
                        stringResource(R.string.home_page) to stringResource(R.string.home_page_value, state.homePage),
                        stringResource(R.string.change_24h) to state.changePercentText,
                        stringResource(R.string.network) to stringResource(R.string.ethereum_token_erc_20),
                        stringResource(R.string.network_address) to stringResource(R.string.network_address_value)
                    )
                )
                InfoSection(
                    stringResource(R.string.network_and_contract),
                    listOf(
                        stringResource(R.string.type) to stringResource(R.string.type_value),
                        stringResource(R.string.decimals) to stringResource(R.string.decimals_value),
                        stringResource(R.string.last_updated) to stringResource(R.string.last_updated_value)
                    )
                )
            }
        }
    }
}

@Composable
private fun InfoSection(title: String, items: List<Pair<String, String>>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = AppColors.textSecondary, style = TextStyles.bodyLarge)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppShapes.card)
                .background(AppColors.surface)
                .border(1.dp, AppColors.border, AppShapes.card)
                .padding(15.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each pair is (label, value). SpaceEvenly spreads the two texts across the row rather
            // than pinning them to the edges.
            items.forEach { (label, value) ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(label, textAlign = TextAlign.Start, style = TextStyles.bodyMedium)
                    Text(value, textAlign = TextAlign.End, style = TextStyles.bodyLarge)
                }
            }
        }
    }
}

@Composable
fun OptionList(modifier: Modifier?, selected: WalletChartInterval, onSelect: (WalletChartInterval) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // The enum's declaration order sets the chip order. The selected chip differs from the
        // others by both text colour and background.
        WalletChartInterval.entries.forEach { interval ->
            val color = if (interval != selected) AppColors.textSecondary else AppColors.textPrimary
            Text(
                text = interval.label,
                style = TextStyles.titleSmall,
                color = color,
                modifier = Modifier
                    .clip(AppShapes.chip)
                    .background(if (interval == selected) AppColors.surface else Color.Transparent)
                    .clickable { onSelect(interval) }
                    .padding(horizontal = 10.dp, vertical = 5.dp)
            )
        }
    }
}

@Composable
fun WalletDetailContent(
    state: WalletDetailState,
    onBack: () -> Unit,
    onSelect: (WalletChartInterval) -> Unit,
    onFilter: (WalletDetailTab) -> Unit,
    onRefresh: () -> Unit,
    onOpenTx: (Transaction) -> Unit,
    onOpenCard: () -> Unit,
    onDetail: () -> Unit,
    onCopy: () -> Unit,
    onSearch: () -> Unit,
    onDismiss: () -> Unit,
    onPrimary: () -> Unit,
    onSend: () -> Unit,
    onReceive: () -> Unit,
    onExport: () -> Unit,
    onTabSelected: (Int) -> Unit,
    onTransactionTitle: (Transaction) -> Any,
    onTransactionSubtitle: (Transaction) -> String,
    onHoldTitle: (WalletHoldItem, TransactionMetadata) -> String,
    onHoldSubtitle: (WalletHoldItem) -> String,
    onHoldAmount: (WalletHoldItem, WalletBalance) -> String,
    onHoldExtra: (TransactionMetadata, WalletHoldItem) -> Any,
    modifier: Modifier?=null
) {
    // A null modifier falls back to the empty Modifier.
    val rootModifier = modifier ?: Modifier
    // This is remembered above the state switch, so a selection survives a pass through Loading or
    // Error and its sheet shows again once Content returns.
    var selectedTransaction by remember { mutableStateOf<Transaction?>(null) }
    when (state) {
        WalletDetailState.Loading, is WalletDetailState.Error -> {
            Box(
                modifier = rootModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                ProgressBar(
                    modifier = Modifier.size(42.dp),
                    strokeWidth = 4.dp,
                    color = AppColors.primary
                )
            }
        }
        is WalletDetailState.Content -> {
            // Transactions grouped by the date part of their local timestamp
            val txMap = remember(state.transactions) {
                state.transactions.groupBy {
                    // The grouping key is the text before the first space of the formatted local
                    // timestamp, so it assumes a "date time" layout; a value with no space becomes
                    // its own key whole. groupBy keeps first-seen order, so date groups follow the
                    // order of state.transactions, and it is redone only when that list changes.
                    ValueFormat.formatUtcToLocal(it.createdAt).substringBefore(' ')
                }
            }

            Box(modifier = rootModifier.fillMaxSize()) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = AppDimens.horizontalPadding)
                        .padding(bottom = if (state.wallet.isNotUexCurrency()) 104.dp else 0.dp),
                    contentPadding = PaddingValues(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    item {
                        AssetDetails(state)
                    }
                    txMap.forEach { (date, transactions) ->
                        item {
                            // Each date header is its own item, directly followed by that date's
                            // transactions.
                            Text(date, color = AppColors.textSecondary, style = TextStyles.bodyMedium)
                        }
                        items(transactions) { transaction ->
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { selectedTransaction = transaction }
                            ) {
                                // The title callback returns Any, so it is shown through toString.
                                Text(onTransactionTitle(transaction).toString(), style = TextStyles.bodyLarge)
                                Text(
                                    onTransactionSubtitle(transaction),
                                    color = AppColors.textSecondary,
                                    style = TextStyles.bodySmall
                                )
                            }
                        }
                    }
                }
                // The bar is drawn after the list inside the same Box and aligned to the bottom,
                // so it sits over the list rather than beside it.
                if (state.wallet.isNotUexCurrency()) {
                    ActionButtons(
                        wallet = state.wallet,
                        onDeposit = onDetail,
                        onWithdraw = onCopy,
                        onReceive = onSearch,
                        onExchange = onDismiss,
                        onSend = onPrimary,
                        onBuy = onSend,
                        onSell = onReceive,
                        onOpenExchange = onExport,
                        modifier = Modifier.align(Alignment.BottomCenter)
                    )
                }
                // Copied to a local val because a delegated var cannot be smart-cast to non-null.
                val transaction = selectedTransaction
                if (transaction != null) {
                    // Closing the sheet clears the selection. It is placed last in the Box so it
                    // draws above the list and the bar.
                    TransactionDetailsSheet(transaction, { selectedTransaction = null }, onTabSelected)
                }
            }
        }
    }
}

@Composable
fun WalletDetailRoute(
    state: WalletDetailState,
    viewModel: WalletDetailViewModel, onBack: () -> Unit,
    onRefresh: () -> Unit,
    onSelect: (WalletBalance) -> Unit,
    onFilter: (WalletBalance) -> Unit,
    onTab: (WalletBalance) -> Unit,
    onOpen: (WalletBalance) -> Unit,
    onClose: (WalletBalance) -> Unit,
    onCopyAll: (Int) -> Unit,
    onShare: (WalletBalance) -> Unit,
    onScan: (WalletBalance) -> Unit,
    onSend: () -> Unit,
    modifier: Modifier?=null
) {
    // Each wallet action reads the wallet from this state when the button is tapped and hands it
    // to the matching route callback. The ActionButtons slots are filled by position in
    // WalletDetailContent, so changing either side's wiring changes which button runs which
    // callback.
    WalletDetailContent(
        state = state,
        onBack = onRefresh,
        onSelect = viewModel::onChartIntervalSelected,
        onFilter = viewModel::onTabSelected,
        onRefresh = viewModel::loadNextPage,
        onOpenTx = {},
        onOpenCard = onBack,
        onDetail = { state.extractWallet()?.let(onSelect) },
        onCopy = { state.extractWallet()?.let(onFilter) },
        onSearch = { state.extractWallet()?.let(onTab) },
        onDismiss = { state.extractWallet()?.let(onClose) },
        onPrimary = { state.extractWallet()?.let(onOpen) },
        onSend = { state.extractWallet()?.let(onShare) },
        onReceive = { state.extractWallet()?.let(onScan) },
        onExport = onSend,
        onTabSelected = onCopyAll,
        onTransactionTitle = { viewModel.transactionTitle(it) },
        onTransactionSubtitle = { viewModel.transactionSubtitle(it) },
        onHoldTitle = { item, metadata -> viewModel.holdTitle(item, metadata) },
        onHoldSubtitle = { viewModel.holdSubtitle(it) },
        onHoldAmount = { item, wallet -> viewModel.holdAmount(item, wallet) },
        onHoldExtra = { metadata, item -> viewModel.holdExtra(metadata, item) },
       modifier =  Modifier
    )
}

@Composable
fun PriceChart(
    entries: List<BalanceChartPoint>,
    loading: Boolean,
    positive: Boolean
) {
    // With no points, this draws a flat zero line over the past 24 hours (86,400,000 ms) instead
    // of an empty chart.
    val data = entries.ifEmpty {
        // placeholder
        listOf(
            BalanceChartPoint(0.0, Date(System.currentTimeMillis() - 86_400_000)),
            BalanceChartPoint(0.0, Date())
        )
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        AppLineChart(
            modifier = Modifier.fillMaxSize(),
            hasGradientShader = true,
            lineColor = if (positive) AppColors.positive else AppColors.negative,
            entries = data
        )
        if (loading) {
            // Read here because stringResource is composable and cannot be called inside the
            // semantics block.
            val description = stringResource(R.string.loading)
            ProgressBar(
                modifier = Modifier
                    .size(18.dp)
                    .semantics { contentDescription = description },
                strokeWidth = 2.dp,
                color = AppColors.primary
            )
        }
    }
}
@Composable
private fun LabeledValue(label: String, value: String, positive: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(label, style = TextStyles.titleMedium)
        Text(
            text = value,
            color = if (positive) AppColors.positive else AppColors.negative,
            style = TextStyles.bodyMedium
        )
    }
}
@Composable
private fun LoadingIndicator() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 40.dp),
        contentAlignment = Alignment.Center
    ) {
        ProgressBar(
            size = 46.dp,
            strokeWidth = 6.dp,
            color = AppColors.primary
        )
    }
}
/**
 * Null for Loading and Error, so every wallet action wired through this does nothing until Content
 * arrives.
 */
private fun WalletDetailState.extractWallet(): WalletBalance? {
    return (this as? WalletDetailState.Content)?.wallet
}

private fun WalletBalance.isNotUexCurrency(): Boolean {
    // Locale.ROOT keeps the case mapping the same on every device locale, so a lowercase code such
    // as "uex" still matches. The dollar sign is escaped so it stays a literal character.
    return when (currency.code.uppercase(Locale.ROOT)) {
        "UEX", "UEXC", "\$UEX" -> false
        else -> true
    }
}
