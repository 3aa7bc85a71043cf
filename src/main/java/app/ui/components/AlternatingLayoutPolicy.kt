/*
 * Lays out label/value pairs as a two-column list. Every label is measured first, and the widest
 * one sets where the value column starts. Values then get only the width left over. Rows stack
 * from top to bottom, each as tall as its taller child, with the theme's item spacing between
 * them.
 */
package app.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimens
import kotlin.math.max

// Even-indexed children are labels, odd-indexed children are the values placed beside them.
class AlternatingLayoutPolicy(val items: List<String>) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Rows are counted from items, so measurables must hold at least items.size label/value
        // pairs for the indexing below to stay in range.
        val n = items.size
        val labels = measurables.filterIndexed { i,_ -> i % 2 == 0 }
        val values = measurables.filterIndexed { i,_ -> i % 2 != 0 }

        val labelPlaceables = labels.map { it.measure(constraints.copy(minWidth = 0)) }
        val maxLabelWidth = labelPlaceables.maxOfOrNull { it.width } ?: 0

        val labelValueSpacePx = 15.dp.roundToPx()
        // With maxWidth 1000px, a widest label of 300px and 15dp = 30px, values get 670px; the
        // clamp gives 0 once labels fill the width.
        val remainingForValue = (constraints.maxWidth - maxLabelWidth - labelValueSpacePx).coerceAtLeast(0)
        val valuePlaceables = values.map {
            it.measure(constraints.copy(
                minWidth = 0,maxWidth = remainingForValue
            ))
        }

        val rowHeights = IntArray(n) { i ->
            max(labelPlaceables[i].height, valuePlaceables[i].height)
        }
        val rowSpacingPx = AppDimens.itemSpacing.roundToPx()
        // Row heights 40, 50 and 30 with 8px spacing give 120 + 16 = 136; with no rows the clamp
        // keeps the gap term at 0 instead of minus one spacing.
        val totalHeight = rowHeights.sum() + ((n - 1) * rowSpacingPx).coerceAtLeast(0)

        return layout(width = constraints.maxWidth, height = totalHeight) {
            var y = 0
            for (i in 0 until n) {
                val rowH = rowHeights[i]
                labelPlaceables[i].place(0, y)
                // Every value starts at the same x, so values line up in one column, and both
                // children of a row sit at its top edge.
                valuePlaceables[i].place(maxLabelWidth + labelValueSpacePx, y)
                y += rowH + rowSpacingPx
            }
        }
    }
}
