/*
 * Packs every setting of a searchable option list into one object that can be passed as column
 * content. Invoking it in a column picks a maximum list height from the open flag, wraps the
 * selection callback, and hands everything else unchanged to SearchableItemList.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember

internal class OptionListContent(
    val open: Boolean,
    val items: List<Any?>,
    val onItemSelected: (Any?) -> Unit,
    val onCancel: () -> Unit,
    val label: String,
    val dense: Boolean,
    val labelOf: (Any?) -> Any?,
    val isFixed: (Any?) -> Boolean,
    val isPinned: (Any?) -> Boolean,
    val matchesQuery: (Any?, String) -> Boolean,
    val wrapHeight: Boolean,
    val style: SelectionContentSettings,
    val leadingIcon: ComposableLambda,
    val onKeyEvent: (LazyListScope) -> Unit,
    val onFocusChanged: (LazyListScope) -> Unit,
    val itemContent: @Composable (Any?, Boolean) -> Unit,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // When open the height is NaN; otherwise it is the default from a freshly built
        // SelectionContentSettings, not from the style passed in.
        val maxHeight =
            (
                if (open) {
                    Float.NaN
                } else {
                    SelectionContentSettings().listMaxHeightDefault
                }
            )
        // Remembered with both callbacks as keys, so the ChainedCallback is rebuilt only when
        // onItemSelected or onCancel changes, not on every recomposition.
        val onDismiss =
            remember(onItemSelected, onCancel) {
                ChainedCallback(onItemSelected, onCancel, 0)
            }
        SearchableItemList(
            label = label,
            items = items,
            onItemSelected = onDismiss,
            dense = dense,
            labelOf = labelOf,
            isFixed = isFixed,
            isPinned = isPinned,
            matchesQuery = matchesQuery,
            maxListHeight = maxHeight,
            wrap = wrapHeight,
            style = style,
            leadingIcon = leadingIcon,
            onKeyEvent = onKeyEvent,
            onFocusChanged = onFocusChanged,
            itemContent = itemContent,
        )
    }
}
