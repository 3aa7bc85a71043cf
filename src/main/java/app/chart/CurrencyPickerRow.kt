/*
 * Draws one row of a currency picker sheet through TextFieldLayout. The row's title and subtitle
 * come from caller lambdas applied to the row's item, and the leading slot shows an icon keyed by
 * labelProvider's text. The trailing slot is chosen from the sheet options and the current
 * selection. The row keeps no state of its own; selected and selectedValue come from the caller.
 */
package app.chart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.TextFieldLayout
import app.ui.components.PickerItemSettings
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

@Composable
fun CurrencyPickerRow(
    options: CurrencyPickerSheetOptions<Any?>,
    titleProvider: (Any?) -> String,
    subtitleProvider: (Any?) -> String,
    selectedValue: Any?,
    labelProvider: (Any?) -> String,
    item: Any?,
    selected: Boolean
) {
    // Blank trailing text counts as absent, so a row with an empty amount falls through to the
    // selection check below.
    val trailing = options.trailingText?.invoke(item)?.takeIf { it.isNotBlank() }
    // The USD text is only used together with trailing text; without trailing text it is never
    // shown.
    val trailingUsd = options.trailingUsdText?.invoke(item)?.takeIf { it.isNotBlank() }
    TextFieldLayout(
        text = titleProvider(item),
        label = subtitleProvider(item).takeIf {
            // The subtitle is dropped when it is blank or equals the title ignoring case, e.g.
            // title "BTC" with subtitle "btc" gives a single-line row.
            it.isNotBlank() && !it.equals(titleProvider(item), ignoreCase = true)
        },
        leading = { SourceLabelContent(item, labelProvider) },
        selected = selected,
        settings = PickerItemSettings(
            horizontalPadding = AppDimens.horizontalPadding,
            verticalPadding = AppDimens.verticalPadding,
            itemSpacing = AppDimens.verticalPadding,
            leadingSquareWidth = 40.dp,
            leadingSquareHeight = 28.dp,
            leadingSquareRadius = 4.dp,
            leadingIconSize = 24.dp,
            labelStyle = TextStyles.titleLarge,
            selectedRowBackground = AppColors.selectedRowBackground,
            subLabelStyle = TextStyles.headlineSmall,
            subLabelAlpha = 0.6f
        ),
        modifier = Modifier.fillMaxWidth(),
        trailing = when {
            trailing != null -> {
                { ValueRow(trailing, trailingUsd) }
            }
            // This applies only when no trailing text was found. The match is by title ignoring
            // case, not by equality of items, so two items sharing a title both get the
            // empty-state label.
            selectedValue != null && titleProvider(selectedValue).equals(titleProvider(item), ignoreCase = true) -> {
                EmptyStateComposables.emptyStateLabel
            }
            else -> null
        }
    )
}
