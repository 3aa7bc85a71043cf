/*
 * Lays out the tab chips and the currency list section inside a picker column. Tab changes are
 * written straight into the caller's tabState. The currency list passes clicks and the clear
 * action to the caller's onSelect and onDismiss. Which currencies appear is decided by the caller,
 * and options is shown as given.
 */
package app.chart

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.crypto.ButtonState
import currency.Currency
import com.lordavo.app.R

@Composable
internal fun ColumnScope.TabbedPickerContent(
    items: List<ButtonState>,
    selected: ButtonState?,
    tabState: MutableState<ButtonState>,
    showHeader: Boolean,
    options: List<Currency>,
    onSelect: (Currency) -> Unit,
    onDismiss: () -> Unit
) {
    // Chips are drawn only when there are two or more tabs; with zero or one tab nothing is drawn
    // here.
    if (items.size > 1) {
        // Keyed on tabState, so the setter lambda is rebuilt only when a different state holder is
        // passed in.
        val selectTab = remember(tabState) { { it: ButtonState -> tabState.value = it } }
        // With no selection, the ALL tab is shown as chosen.
        FilterChips(items, selected ?: ButtonState.ALL, selectTab)
    }
    // The currencies section and its two 8 dp spacers are drawn only when showHeader is true.
    if (showHeader) {
        Spacer(Modifier.size(8.dp))
        val currenciesTitle = stringResource(R.string.currencies)
        // Each option is labelled by its currency symbol, over its code.
        val getOptionLabel = remember { { option: Currency -> option.symbol } }
        // Both selectors are remembered without keys, so they are created once while this block
        // stays in the composition.
        val getOptionCode = remember { { option: Currency -> option.code } }
        showItemsSection(
            title = currenciesTitle,
            currencies = options,
            onCurrencyClick = onSelect,
            onClear = onDismiss,
            titleOf = getOptionLabel,
            subtitleOf = getOptionCode
        )
        Spacer(Modifier.size(8.dp))
    }
}
