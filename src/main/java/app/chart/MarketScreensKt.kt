/*
 * Renders the market asset picker. showAssetPanel stacks a title card over a body chosen by the
 * CryptoListState variant: a spinner while loading or failed, a category-filtered list with recent
 * chips for CryptoList, or a plain list with an optional leading panel for NetworkList. The two
 * wrapper functions each fix one click callback to a no-op. Both list bodies hand search,
 * selection marking and row drawing to SearchableItemList, using matchesQuery for text search and
 * matchesCategory for tab filtering. In showFilterChips, the chosen tab lives in saveable state
 * and drives both the main list and the recent row.
 */
@file:JvmName("MarketScreensKt")

package app.chart

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.util.ValueFormat
import app.crypto.ButtonState
import app.crypto.CryptoListState
import app.crypto.CryptoListState.CryptoList
import app.crypto.CryptoListState.Failure
import app.crypto.CryptoListState.Loading
import app.crypto.CryptoListState.NetworkList
import app.ui.components.CurrencyIcon
import app.ui.components.FilterTabs
import app.ui.components.FilterTabsDefaults
import app.ui.components.MessageCard
import app.ui.components.ProgressBar
import app.ui.components.SearchableItemList
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import app.wallet.model.CurrencyKind
import currency.Currency

@Composable
fun showTrimmedText(
    value: String?,
    currencyCode: String?,
    hasCurrency: Boolean
) {
    // Null or blank input emits nothing at all, because the elvis return exits before ValueRow.
    // For example, "  1.50 " is trimmed to "1.50" before it is formatted.
    val cleaned = value
        ?.trim()
        ?.takeIf { it.isNotEmpty() }
        ?.let { ValueFormat.formatTrimmedDecimal(it, false) }
        ?: return
    // The subtitle is built only when hasCurrency is true, and a null currencyCode is passed to
    // formatApproximateValue as it is.
    ValueRow(
        value = cleaned,
        subtitle = if (hasCurrency) currencyCode.formatApproximateValue() else null
    )
}

@Composable
fun showAssetPanel(
    modifier: Modifier,
    title: String,
    state: CryptoListState,
    onCurrencySelect: (Currency) -> Unit,
    onCurrencyAction: (Currency) -> Unit,
    content: (@Composable () -> Unit)? = null,
    onRetry: () -> Unit,
    onBack: (() -> Unit)?,
    onAction: (() -> Unit)? = {}
) {
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        // The retry callback is handed to the card as its action. The 16 dp spacer below separates
        // the card from whichever body is chosen.
        MessageCard(
            message = title,
            modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
            actionIcon = onRetry
        )
        Spacer(modifier = Modifier.size(16.dp))
        // Each branch reads different callbacks. onCurrencyAction and onAction reach only the
        // CryptoList body, while onCurrencySelect and content reach only the NetworkList body, so
        // callers must fill the ones that match the state they pass.
        when (state) {
            // A Failure is drawn exactly like Loading, as a centered 46 dp spinner with no error
            // text in the body.
            Loading,
            is Failure -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    ProgressBar(
                        size = 46.dp,
                        strokeWidth = 6.dp,
                        color = AppColors.accent
                    )
                }
            }
            is CryptoList -> showFilterChips(
                state = state,
                onCurrencyAction = onCurrencyAction,
                onAction = onAction
            )
            is NetworkList -> showCryptoList(
                state = state,
                onCurrencySelect = onCurrencySelect,
                content = content
            )
        }
    }
}

/**
 * Suits CryptoList states. In a NetworkList state, currency taps do nothing because
 * onCurrencySelect is fixed to a no-op, and no leading content is passed.
 */
@Composable
fun showAssetPanelWithDefaults(
    modifier: Modifier = Modifier,
    title: String,
    state: CryptoListState,
    onCurrencyAction: (Currency) -> Unit,
    onRetry: () -> Unit,
    onBack: (() -> Unit)? = {},
    onAction: (() -> Unit)?
) = showAssetPanel(
    modifier = modifier,
    title = title,
    state = state,
    onCurrencySelect = {},
    onCurrencyAction = onCurrencyAction,
    onRetry = onRetry,
    onBack = onBack,
    onAction = onAction
)

/**
 * Suits NetworkList states, where header becomes the content shown with the list. In a CryptoList
 * state, currency taps go to a no-op and onAction keeps its default lambda.
 */
@Composable
fun showAssetPanelWithHeader(
    modifier: Modifier = Modifier,
    title: String,
    state: CryptoListState,
    onCurrencySelect: (Currency) -> Unit,
    header: (@Composable () -> Unit)? = null,
    onRetry: () -> Unit,
    onBack: (() -> Unit)? = {}
) {
    showAssetPanel(
        modifier = modifier,
        title = title,
        state = state,
        onCurrencySelect = onCurrencySelect,
        onCurrencyAction = {},
        content = header,
        onRetry = onRetry,
        onBack = onBack
    )
}

@Composable
fun showFilterChips(
    modifier: Modifier = Modifier,
    state: CryptoList,
    onCurrencyAction: (Currency) -> Unit,
    onAction: (() -> Unit)?
) {
    val currencies = state.available
    val tabs = state.tabs
    // Only tabs that match at least one available currency are offered
    val availableTabs = remember(currencies, tabs) {
        // ALL passes even when the currency list is empty, so a visible ALL tab is always kept.
        // For example, with visibleTabs [ALL, FIAT, CRYPTO] and only crypto currencies, the result
        // is [ALL, CRYPTO].
        tabs.visibleTabs.filter { type ->
            type == ButtonState.ALL ||
                currencies.any { currency -> currency.matchesCategory(type) }
        }
    }
    // The start tab falls back in order: the configured default if it survived filtering, else the
    // first offered tab, else ALL when nothing is offered. In the example above with defaultTab
    // FIAT, FIAT was dropped, so the start tab is ALL.
    val initialTab = remember(availableTabs, tabs.defaultTab) {
        tabs.defaultTab.takeIf { it in availableTabs }
            ?: availableTabs.firstOrNull()
            ?: ButtonState.ALL
    }

    // The user's tab choice survives recreation. Because availableTabs and defaultTab are keys of
    // rememberSaveable, the choice resets to initialTab whenever either of them changes.
    var amount by rememberSaveable(availableTabs, tabs.defaultTab) {
        mutableStateOf(initialTab)
    }

    // If the saved choice is no longer offered, selection falls back to initialTab instead of
    // filtering by a category that now matches nothing.
    val selectedTab = amount.takeIf { it in availableTabs } ?: initialTab
    val availableList = remember(currencies, availableTabs, selectedTab) {
        // With no tabs offered there is nothing to filter by, so the full list is shown unchanged.
        if (availableTabs.isEmpty()) {
            currencies
        } else {
            currencies.filter { currency -> currency.matchesCategory(selectedTab) }
        }
    }
    // Recent currencies follow the same rule as the main list, so the recent row holds only
    // currencies of the selected category.
    val secondaryList = remember(state.recent, availableTabs, selectedTab) {
        if (availableTabs.isEmpty()) {
            state.recent
        } else {
            state.recent.filter { currency -> currency.matchesCategory(selectedTab) }
        }
    }
    // The first filtered recent currency gets the badge in the main list. The id is remembered per
    // filtered list, so switching tabs can move the badge to another item.
    val selectedId = remember(secondaryList) { secondaryList.firstOrNull()?.id }
    val hasRecent = secondaryList.isNotEmpty()

    // The header is dropped entirely when there is nothing to switch and nothing recent. A single
    // offered tab is never drawn, since it gives no choice.
    val tabsHeader: (@Composable () -> Unit)? =
        if (availableTabs.size <= 1 && secondaryList.isEmpty()) {
            null
        } else {
            {
                Column {
                    if (availableTabs.size > 1) {
                        // Picking a tab writes the saveable state, which recomputes selectedTab
                        // and both filtered lists on the next composition.
                        showFilterTabs(availableTabs, selectedTab) { amount = it }
                    }
                    if (hasRecent) {
                        // Recent chips use the currency code for both the label and the icon.
                        // Tapping a chip calls onCurrencyAction, the same as a list tap, and
                        // onAction, when non-null, serves as the clear handler.
                        showItemsSection(
                            title = stringResource(R.string.recent_currencies),
                            currencies = secondaryList,
                            onCurrencyClick = onCurrencyAction,
                            onClear = onAction,
                            titleOf = { it.code },
                            subtitleOf = { it.code }
                        )
                    }
                }
            }
        }

    // The row renderer is built once per state object, so it is not rebuilt on a tab switch or a
    // query change.
    val row = remember(state) { OutlinedFieldItem(state) }
    // Items and header use the tab-filtered lists, but selection is tested against the whole
    // unfiltered recent list. An empty query matches every currency, because contains with an
    // empty string is true.
    SearchableItemList(
        modifier = modifier,
        items = availableList,
        onItemUpdate = onCurrencyAction,
        placeholder = stringResource(R.string.empty_available_currencies),
        isSelected = { currency -> currency in state.recent },
        matchesQuery = { currency, query -> currency.matchesQuery(query) },
        searchable = true,
        showDividers = false,
        header = tabsHeader?.let { header -> { header() } },
        itemContent = { currency, selected ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The row takes the remaining width, so the badge, when present, sits at the right
                // end.
                Box(modifier = Modifier.weight(1f)) { row(currency, selected) }
                if (currency.id == selectedId) showEmptyState()
            }
        }
    )
}

@Composable
fun showCryptoList(
    modifier: Modifier = Modifier,
    state: NetworkList,
    onCurrencySelect: (Currency) -> Unit,
    content: (@Composable () -> Unit)?
) {
    // There is no tab filtering here. The badge goes to the first recent currency as given,
    // recomputed on each composition.
    val secondaryList = state.recent
    val selectedId = secondaryList.firstOrNull()?.id
    // The row renderer is rebuilt only when the state's selectedId changes.
    val row = remember(state.selectedId) { IntervalOptionLambda(state.selectedId) }
    SearchableItemList(
        modifier = modifier,
        items = state.available,
        onItemUpdate = onCurrencySelect,
        placeholder = stringResource(R.string.empty_available_currencies),
        isSelected = { currency -> currency in state.recent },
        matchesQuery = { currency, query -> currency.matchesQuery(query) },
        searchable = true,
        showDividers = false,
        onBeforeContent = content?.let { panel -> { panel() } },
        itemContent = { currency, selected ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.weight(1f)) { row(currency, selected) }
                if (currency.id == selectedId) showEmptyState()
            }
        }
    )
}

@Composable
fun showFilterTabs(
    tabs: List<ButtonState>,
    selectedTab: ButtonState,
    onTabSelect: (ButtonState) -> Unit
) {
    // Each tab label comes from FilterLabel. Both label colors use the same tab color, and the row
    // is scrollable.
    FilterTabs(
        tabs = tabs,
        selected = selectedTab,
        onSelect = onTabSelect,
        label = { category -> FilterLabel(category) },
        colors = FilterTabsDefaults.colors(AppColors.tabColor, AppColors.tabColor, AppColors.surface),
        style = FilterTabsDefaults.style(TextStyles.tabLabel, TextStyles.tabLabel, 15.dp, 2.dp, 2.dp, 42.dp),
        scrollable = true
    )
}

/**
 * Must be called inside a Column, because it emits a title row, a spacer and a chip row stacked
 * vertically.
 */
@Composable
fun ColumnScope.showItemsSection(
    modifier: Modifier = Modifier,
    title: String,
    currencies: List<Currency>,
    onCurrencyClick: (Currency) -> Unit,
    onClear: (() -> Unit)?,
    titleOf: (Currency) -> String,
    subtitleOf: (Currency) -> String
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.screenPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = AppColors.textPrimary,
            style = TextStyles.subtitle
        )
        // The clear icon appears only when a handler is given. Padding applied after the 30 dp
        // size leaves a 16 dp glyph (30 minus 2 × 7) inside a larger touch area.
        if (onClear != null) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.clear_recent),
                modifier = Modifier
                    .size(30.dp)
                    .padding(7.dp)
                    .clickable { onClear() },
                tint = AppColors.iconTint
            )
        }
    }
    Spacer(modifier = Modifier.size(5.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.screenPadding),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Chips sit in one non-wrapping row, one per currency in list order, spaced 3 dp apart.
        for (currency in currencies) {
            showTitledRow(
                title = titleOf(currency),
                subtitle = subtitleOf(currency),
                onClick = { onCurrencyClick(currency) }
            )
        }
    }
}

@Composable
fun showTitledRow(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onClick: () -> Unit
) {
    // Modifier order matters here. The 3 dp end padding comes before background and clickable, so
    // it forms a gap outside the chip, while the 10 by 6 dp padding lies inside the filled,
    // tappable shape.
    Box(
        modifier = modifier
            .padding(end = 3.dp)
            .background(AppColors.surface, AppShapes.chip)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 6.dp)
    ) {
        // subtitle is passed positionally to the icon. The title is pushed right by 27 dp, which
        // is the 22 dp icon plus a 5 dp gap, so the two never overlap.
        CurrencyIcon(
            modifier = Modifier
                .size(22.dp)
                .align(Alignment.CenterStart),
            subtitle,
            rounded = true
        )
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(start = 27.dp, end = 5.dp),
            color = AppColors.textPrimary,
            style = TextStyles.label
        )
    }
}

@Composable
fun showEmptyState() {
    // A small pill badge, placed beside the first recent currency in both list bodies.
    Text(
        text = stringResource(R.string.empty_price_history),
        modifier = Modifier
            .background(AppColors.surface, AppShapes.badge)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = AppColors.textPrimary,
        style = TextStyles.pillLabel
    )
}

// Whether the search query appears in the currency's code or name, ignoring case
private fun Currency.matchesQuery(query: String): Boolean =
    code.contains(query, ignoreCase = true) || name.contains(query, ignoreCase = true)

// Whether the currency belongs to the given filter category
fun Currency.matchesCategory(category: ButtonState): Boolean =
    when (category) {
        // ALL accepts every currency, which is why the ALL tab stays offered even for an empty
        // list.
        ButtonState.ALL -> true
        // Each specific category compares the single kind returned by CurrencyKind.fromCurrency,
        // so a currency matches at most one of these three tabs.
        ButtonState.CRYPTO -> CurrencyKind.fromCurrency(this) == CurrencyKind.CRYPTO
        ButtonState.FIAT -> CurrencyKind.fromCurrency(this) == CurrencyKind.FIAT
        ButtonState.COMMODITIES -> CurrencyKind.fromCurrency(this) == CurrencyKind.COMMODITIES
    }
