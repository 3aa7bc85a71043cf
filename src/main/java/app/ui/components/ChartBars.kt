/*
 * Draws a row of selectable tabs from a generic item list, each labelled through the given label
 * function and optionally carrying a numeric badge. Labels and values are worked out once per
 * composition, then shared by the tab content and by the custom indicator. The indicator measures
 * the selected label and badge text to size its underline. The row is either fixed-width or
 * scrollable, and a single divider is drawn under the whole row.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp

@Composable
fun <T> BarChart(
    items: List<T>,
    selected: T,
    onSelect: (T) -> Unit,
    labelOf: @Composable (T) -> String,
    modifier: Modifier = Modifier,
    colors: UexTabColors = UexComponentDefaults.colors(),
    styles: UexTabStyles = UexComponentDefaults.tabStyles(),
    fixedHeight: Boolean = false,
    fixedTabs: Boolean = false,
    valueOf: ((T) -> Int?)? = null,
) {
    // An item that is not in the list, including any item when the list is empty, falls back to
    // index 0.
    val selectedIndex = items.indexOf(selected).takeIf { it >= 0 } ?: 0
    val tabs = items.map { labelOf(it) }
    // Without a value function every entry is null, so every tab shows a plain label.
    val values = items.map { valueOf?.invoke(it) }
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current

    Box(modifier.fillMaxWidth()) {
        // The indicator is at least as wide as the selected label plus its badge.
        val indicator: @Composable (List<TabPosition>) -> Unit = { tabPositions ->
            if (selectedIndex < tabPositions.size) {
                // The label is measured with the selected style and at most two lines, the way an
                // unbadged selected label is shown.
                val labelWidth = with(density) {
                    textMeasurer.measure(
                        AnnotatedString(tabs[selectedIndex]),
                        style = styles.selectedTextStyle,
                        maxLines = 2,
                    ).size.width.toDp()
                }
                val value = values[selectedIndex]
                // Badge case: label width plus 5 dp and 20 dp plus the value text width. For
                // example, a 60 dp label and a 14 dp value give 99 dp.
                val contentWidth = if (value != null) {
                    labelWidth + 5.dp + 20.dp + with(density) {
                        textMeasurer.measure(
                            AnnotatedString(value.toString()),
                            style = styles.selectedTextStyle,
                            maxLines = 1,
                        ).size.width.toDp()
                    }
                } else {
                    labelWidth
                }
                val availableWidth = tabPositions[selectedIndex].width - styles.indicatorPaddingHorizontal * 2
                // The indicator never gets narrower than the content. For example, a 100 dp tab
                // with 16 dp padding leaves 68 dp, so 99 dp content wins and the underline is
                // wider than the tab.
                val indicatorWidth = maxOf(availableWidth, contentWidth)
                val tabPosition = tabPositions[selectedIndex]
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.composed {
                        // The underline is centred on the tab. With left 200 dp, width 100 dp and
                        // indicator 99 dp, it starts at 200.5 dp. A wider indicator gets a smaller
                        // start and spills past both tab edges.
                        fillMaxWidth()
                            .wrapContentSize(Alignment.BottomStart)
                            .offset(x = tabPosition.left + (tabPosition.width - indicatorWidth) / 2)
                            .width(indicatorWidth)
                    },
                    height = styles.indicatorThickness,
                    color = colors.selectedIndicatorColor,
                )
            }
        }
        val tabContent: @Composable () -> Unit = {
            items.forEachIndexed { index, item ->
                val isActive = index == selectedIndex
                val color = if (isActive) colors.selectedContentColor else colors.unselectedContentColor
                val style = if (isActive) styles.selectedTextStyle else styles.unselectedTextStyle
                val value = values[index]
                // Keying on the callback and item keeps one click lambda per tab across
                // recompositions, rebuilt only when either changes.
                val onClick = remember(onSelect, item) { { onSelect(item) } }
                Tab(
                    selected = isActive,
                    onClick = onClick,
                    modifier = (
                        if (fixedHeight) {
                            Modifier.height(styles.tabHeight)
                        } else {
                            Modifier.heightIn(min = styles.tabHeight)
                        }
                    ).wrapContentWidth(),
                    text = { BarValueContent(value, tabs, index, color, style) },
                )
            }
        }
        // Fixed tabs share the full width. Otherwise the row scrolls, with edge padding at both
        // ends.
        if (fixedTabs) {
            TabRow(
                selectedTabIndex = selectedIndex,
                modifier = Modifier.fillMaxWidth(),
                containerColor = colors.containerColor,
                contentColor = colors.selectedContentColor,
                indicator = indicator,
                divider = {},
                tabs = tabContent,
            )
        } else {
            ScrollableTabRow(
                selectedTabIndex = selectedIndex,
                modifier = Modifier.fillMaxWidth(),
                containerColor = colors.containerColor,
                contentColor = colors.selectedContentColor,
                edgePadding = styles.edgePadding,
                indicator = indicator,
                divider = {},
                tabs = { tabContent() },
            )
        }
        // Both tab rows suppress their own divider. This one is aligned to the bottom of the Box
        // and spans its full width instead.
        HorizontalDivider(
            modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth(),
            thickness = styles.dividerThickness,
            color = colors.dividerColor,
        )
    }
}
