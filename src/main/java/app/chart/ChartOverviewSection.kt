package app.chart

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.core.util.ValueFormat
import app.crypto.ButtonState
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import java.math.BigDecimal

/**
 * The approximate USD value of an amount, e.g. "≈ $1,234.56". A missing or unreadable amount
 * reads as zero; digits past the cents are cut, not rounded.
 */
fun String?.formatApproximateValue(): String {
    val amount = this?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    return "≈ $" + ValueFormat.formatDecimal(2, amount.toPlainString(), true)
}

/**
 * A value with an optional subtitle under it, both aligned to the end.
 */
@Composable
fun ValueRow(value: String, subtitle: String?) {
    Column(horizontalAlignment = Alignment.End) {
        Text(text = value, style = TextStyles.bodyLarge, color = AppColors.textPrimary)
        if (subtitle != null) {
            Text(text = subtitle, style = TextStyles.caption, color = AppColors.textSecondary)
        }
    }
}

/** A sample picker row, for previews: a selected "BTC" row with no trailing text. */
@Composable
internal fun PickerSheetPreview() {
    CurrencyPickerRow(CurrencyPickerSheetOptions(), { it.toString() }, { "" }, null, { it.toString() }, "BTC", true)
}

/** The category tabs of a picker, inside its column. */
@Composable
fun ColumnScope.FilterChips(tabs: List<ButtonState>, selected: ButtonState, onSelect: (ButtonState) -> Unit) {
    showFilterTabs(tabs, selected, onSelect)
}

/**
 * A picker sheet over [items], shown while [visible]. Each row shows the icon for [itemIcon],
 * [itemCode] and [itemName] and, with [options], the trailing texts. A tap on a row calls
 * [onSelect] unless [isDisabled] says so or the options make rows unselectable. With tab options,
 * only the items of the chosen tab are listed. [footer] closes the list when given.
 */
@Composable
fun <T> ChartOverview(
    visible: Boolean,
    onDismiss: () -> Unit,
    items: List<T>,
    onSelect: (T) -> Unit,
    title: String,
    isDisabled: (T) -> Boolean,
    itemCode: (T) -> String,
    itemName: (T) -> String,
    itemIcon: (T) -> String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    onBack: (() -> Unit)? = null,
    footer: String? = null,
    selected: Any? = null,
    options: CurrencyPickerSheetOptions<T> = CurrencyPickerSheetOptions(),
) {
    if (!visible) return
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = !options.useFullscreenDialogHost),
    ) {
        val tabs = options.tabs
        var tab by remember(tabs) { mutableStateOf(tabs?.config?.defaultTab ?: ButtonState.ALL) }
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(AppColors.background, AppShapes.card)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (onBack != null) {
                    Text(
                        text = "‹",
                        modifier = Modifier.clickable(onClick = onBack).padding(end = 8.dp),
                        style = TextStyles.title,
                        color = AppColors.textPrimary,
                    )
                }
                Text(text = title, style = TextStyles.title, color = AppColors.textPrimary)
            }
            if (subtitle != null) Text(text = subtitle, style = TextStyles.body, color = AppColors.textSecondary)
            if (tabs != null && tabs.config.visibleTabs.size > 1) {
                FilterChips(tabs.config.visibleTabs, tab) { tab = it }
            }
            val shown = if (tabs == null) items else items.filter { tabs.matchesTab(it, tab) }
            LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
                items(shown) { item ->
                    val enabled = options.rowsSelectable && !isDisabled(item)
                    Box(modifier = Modifier.clickable(enabled = enabled) { onSelect(item) }) {
                        @Suppress("UNCHECKED_CAST")
                        CurrencyPickerRow(
                            options as CurrencyPickerSheetOptions<Any?>,
                            { itemCode(it as T) },
                            { itemName(it as T) },
                            selected,
                            { itemIcon(it as T) },
                            item,
                            selected != null && selected == item,
                        )
                    }
                }
            }
            if (footer != null) Text(text = footer, style = TextStyles.caption, color = AppColors.textSecondary)
        }
    }
}
