/*
 * Supplies a themed text element for rows and the string shown for a transaction date filter. That
 * string is the filter's own label, or the chosen range once both ends are set.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppColors
import app.ui.transactions.TransactionsDateFilter
import app.ui.transactions.TransactionsUiState
import java.time.format.DateTimeFormatter

@Composable fun RowScope.LabelTextContent(text: String, style: TextStyle) {
    Text(text = text, color = AppColors.text, style = style)
}

@Composable fun DateRangeLabelContent(kind: TransactionsDateFilter, value: TransactionsUiState, formatter: DateTimeFormatter): String {
    // Only a DATE_RANGE filter with both start and end set yields "start - end" in the given
    // format; if either end is null, the label is used.
    if (kind != TransactionsDateFilter.DATE_RANGE) return stringResource(kind.label)
    val s = value.start ?: return stringResource(kind.label)
    val e = value.end ?: return stringResource(kind.label)
    return "${s.format(formatter)} - ${e.format(formatter)}"
}
