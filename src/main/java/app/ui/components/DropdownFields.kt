/*
 * Builds a searchable picker in Compose: a one-line item row with optional leading, secondary and
 * trailing parts; a list that filters items as the user types; and a dropdown panel that hosts
 * that list. SearchableDropdown places SearchableItemList inside ExpandablePanel and hands it the
 * items and the callbacks. The list keeps the query text as state and narrows the items with
 * matchesQuery. It draws each remaining item through itemContent, together with its isSelected
 * flag. A tap goes to onItemUpdate, which the dropdown turns into reporting the item and then
 * dismissing the panel. TextFieldLayout is a standalone row that takes its sizes, styles and
 * selected background from PickerItemSettings.
 */
package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

//** Single row: optional leading slot (boxed or plain), primary + optional secondary text, optional trailing slot. */
@Composable
fun TextFieldLayout(
    //@formatter:off
    text            : String,
    selected        : Boolean,
    modifier        : Modifier          = Modifier,
    label           : String?   = null,
    leading         : (@Composable () -> Unit)?  = null,
    boxed           : Boolean                    = true,
    // Customisable appearance.
    settings        : PickerItemSettings = PickerItemSettings(
        AppDimens.spacingLarge,
        AppDimens.spacingSmall,
        AppDimens.spacingSmall,
        40.dp,
        28.dp,
        4.dp,
        24.dp,
        TextStyles.body,
        AppColors.surface,
        TextStyles.caption,
        0.6f,
    ),
    trailing        : (@Composable () -> Unit)?  = null,
    //@formatter:on
): Unit {
    //** Row(modifier) single-pass row layout:
    //     *   - Optional leading slot, drawn on a rounded coloured square when boxed=true,
    //     *   - Column holding primary + secondary label,
    //     *   - Optional slot at the right. */
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (selected)
                Modifier.background(settings.selectedRowBackground)
            else Modifier)
            .padding(horizontal = settings.horizontalPadding)
            .padding(vertical = settings.verticalPadding),
        horizontalArrangement = Arrangement.spacedBy(settings.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        //** Leading slot with optional square backdrop. */
        leading?.let {
            // The leading composable is called exactly once either way. When boxed, it sits
            // centred in a clipped square sized by leadingSquareWidth and leadingSquareHeight.
            // Otherwise it sits start-aligned in a box of leadingIconSize.
            if (boxed) {
                //** Rounded square wrapper around leading icon. Dimensions & corner radius come from settings. */
                Box(
                    modifier = Modifier
                        .size(settings.leadingSquareWidth, settings.leadingSquareHeight)
                        .clip(RoundedCornerShape(settings.leadingSquareRadius))
                        .background(AppColors.surface),
                    contentAlignment = Alignment.Center
                ) { leading() }
            } else {
                //** Plain leading slot; spacing comes from the Row's spacedBy. */
                Box(
                    modifier = Modifier.size(settings.leadingIconSize),
                    contentAlignment = Alignment.CenterStart
                ) { leading() }
            }
        }

        //** Texts: primary + optional sub label below. */
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The primary text always uses textPrimary and labelStyle. Selection shows only
            // through the row background set above.
            Text(
                text = text,
                color = AppColors.textPrimary,
                style = settings.labelStyle
            )
            // A null label drops the second line entirely, so the column's height comes from the
            // primary text alone.
            if (label != null) {
                // The secondary line sits directly under the primary one, since the column
                // arranges from the top.
                Text(
                    text = label,
                    color = AppColors.textSecondary,
                    style = settings.subLabelStyle
                )
            }
        }

        //** Trailing slot, centered vertically. */
        trailing?.let { Box(Modifier.align(Alignment.CenterVertically)) { it() } }
    }
}

/**
 * Generic item panel: optional top content, search bar, header and a height-limited item list.
 */

@OptIn(ExperimentalFoundationApi::class)
@Composable
@JvmName("SearchableItemList")
fun <T> SearchableItemList(
    //@formatter:off
    modifier        : Modifier    = Modifier,
    items           : List<T>,
    onItemUpdate    : (T) -> Unit,
    placeholder     : String,
    searchable      : Boolean     = true,
    itemKeyProvider : ((T) -> Any)?           = null,
    isSelected      : (T) -> Boolean,
    isEnabled       : (T) -> Boolean          = { true },
    matchesQuery    : (T, String) -> Boolean,
    maxHeight       : Dp          = SelectionContentSettings().listMaxHeightDefault,
    showDividers    : Boolean,
    settings        : SelectionContentSettings = SelectionContentSettings(),
    header          : (@Composable ColumnScope.() -> Unit)? = null,
    onBeforeContent : (@Composable ColumnScope.() -> Unit)? = null,
    itemTypeProvider: ((T) -> Any?)?          = null,
    onItemLongClick : ((T) -> Unit)?          = null,
    itemContent     : @Composable (item: T, selected: Boolean) -> Unit,
    //@formatter:on
) {
    // The query is kept with rememberSaveable, so typed text survives recreation of this list. It
    // starts empty, which shows every item.
    var query by rememberSaveable { mutableStateOf("") }
    // Remembered so the SearchBar receives the same FocusRequester on every recomposition.
    val focusRequester = remember { FocusRequester() }

    // Filtering reruns only when one of these keys changes. Because matchesQuery is a key, a
    // caller that passes a new lambda on each recomposition causes a refilter on every
    // recomposition.
    val filtered = remember(query, items, searchable, matchesQuery) {
        // Turning search off, or typing only whitespace such as "   ", returns the original list
        // unchanged.
        if (!searchable || query.trim().isBlank()) items
        else {
            // The trimmed value shadows the state value, so "  ab " is matched as "ab". With the
            // dropdown's default matcher, that means item.toString().contains("ab", ignoreCase =
            // true).
            val query: String = query.trim()
            // filter keeps the original order of items and only drops those that fail to match.
            items.filter { matchesQuery(it, query) }
        }
    }
    Column(modifier = modifier.fillMaxWidth()) {

        // Caller content placed above the search bar runs in this Column's scope. The 16dp gap is
        // added only when such content exists.
        onBeforeContent?.let {
            it(this)
            Spacer(modifier = Modifier.size(16.dp))
        }

        //** Optional search row. */
        if (searchable) {
            // Each edit is written back into query, which changes the remember key and produces a
            // new filtered list.
            SearchBar(
                query = query,
                onQueryChange = { query = it },
                placeholder = placeholder,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.contentPadding),
                focusRequester = focusRequester,
                settings = SearchBarSettings(
                    height = settings.searchPillHeight,
                    radius = settings.searchPillRadius,
                    backgroundColor = settings.searchPillBackground,
                    iconSize = settings.searchIconSize,
                    iconColor = settings.searchIconColor,
                    placeholderColor = settings.searchPlaceholderColor,
                    textStyle = settings.searchTextStyle,
                )
            )
        }

        // When header is null, invoke yields null and the elvis falls back to the default spacing.
        // When a header is present, it yields Unit, so the spacing is skipped. Exactly one of the
        // two appears.
        header?.invoke(this)
            ?: Spacer(modifier = Modifier.size(AppDimens.spacing))

        // The list only gets a height limit when maxHeight is specified.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (maxHeight != Dp.Unspecified) Modifier.heightIn(max = maxHeight) else Modifier)
        ) {
            // Indexes count positions in filtered, not in items. When itemKeyProvider is given,
            // keys must be unique within the filtered list, because LazyColumn rejects duplicate
            // keys. Without a type provider, contentType is null for every item. Disabled items
            // ignore both clicks and long clicks.
            itemsIndexed(
                items = filtered,
                key = itemKeyProvider?.let { provider -> { _: Int, item: T -> provider(item) } },
                contentType = { _, item -> itemTypeProvider?.invoke(item) },
            ) { index, item ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .combinedClickable(
                            enabled = isEnabled(item),
                            onLongClick = onItemLongClick?.let { onLong -> { onLong(item) } },
                            onClick = { onItemUpdate(item) },
                        )
                ) { itemContent(item, isSelected(item)) }
                // A divider follows every item except the last. For three filtered items,
                // lastIndex is 2, so only indices 0 and 1 get one. An empty list draws nothing.
                if (showDividers && index < filtered.lastIndex) {
                    HorizontalDivider()
                }
            }
        }

        // This bottom spacing is always added, even when the filtered list is empty.
        Spacer(modifier = Modifier.size(AppDimens.spacingMedium))
    }
}

/**
 * Dropdown panel hosting a [SearchableItemList]; picking an item reports it and dismisses the panel.
 */

@Composable
fun <T> SearchableDropdown(
    //@formatter:off
    modifier        : Modifier = Modifier,
    expanded        : Boolean,
    onDismissRequest: () -> Unit,
    items           : List<T>,
    onItemSelected  : (T) -> Unit,
    placeholder     : String,
    label           : String? = null,
    fullScreen      : Boolean = false,
    searchable      : Boolean = true,
    dismissOnClickOutside: Boolean = true,
    itemKeyProvider : ((T) -> Any)? = null,
    isSelected      : (T) -> Boolean,
    isEnabled       : (T) -> Boolean = { true },
    matchesQuery    : (T, String) -> Boolean = { item, query -> item.toString().contains(query, ignoreCase = true) },
    showDividers    : Boolean = false,
    listSettings    : SelectionContentSettings = SelectionContentSettings(),
    dropdownSettings: SelectionSheetSettings = ThemeDefaults.defaultStyle(),
    matchAnchorWidth: Boolean = false,
    header          : (@Composable ColumnScope.() -> Unit)? = null,
    itemTypeProvider: ((T) -> Any?)? = null,
    onItemLongClick : ((T) -> Unit)? = null,
    itemContent     : @Composable (item: T, selected: Boolean) -> Unit,
    //@formatter:on
) {
    // The arguments are passed by position, so their order must match ExpandablePanel's parameters.
    // Several of them are Booleans, so a mismatch would still compile.
    ExpandablePanel(
        onDismissRequest,
        modifier,
        expanded,
        label,
        fullScreen,
        null,
        dismissOnClickOutside,
        matchAnchorWidth,
        dropdownSettings,
    ) {
        // A pick first reports the item and then dismisses the panel. A full-screen panel passes
        // Dp.Unspecified, which leaves the list without a height cap. Otherwise the cap comes from
        // listSettings rather than the list's own default. No onBeforeContent is passed, so the
        // dropdown never shows content above the search bar.
        SearchableItemList(
            items = items,
            onItemUpdate = { item ->
                onItemSelected(item)
                onDismissRequest()
            },
            placeholder = placeholder,
            searchable = searchable,
            itemKeyProvider = itemKeyProvider,
            isSelected = isSelected,
            isEnabled = isEnabled,
            matchesQuery = matchesQuery,
            maxHeight = if (fullScreen) Dp.Unspecified else listSettings.listMaxHeightDefault,
            showDividers = showDividers,
            settings = listSettings,
            header = header,
            itemTypeProvider = itemTypeProvider,
            onItemLongClick = onItemLongClick,
            itemContent = itemContent,
        )
    }
}
