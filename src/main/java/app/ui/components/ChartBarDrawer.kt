package app.ui.components

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.earnings.model.BalanceChartPoint

class ChartBarDrawer(
    val chartModel: ChartLayout,
    val barIndex: Int,
    val barClickHandler: BalanceChartPoint,
) {
    @Composable
    fun BoxWithConstraintsScope.Draw() {
        val boxHeight = maxHeight
        // Boxes shorter or narrower than 100 dp draw nothing; the label below is also 100 dp.
        if (boxHeight < 100.dp || maxWidth < 100.dp) return
        val density = LocalDensity.current
        val boxWidthPx = with(density) { maxWidth.toPx() }
        val labelWidthPx = with(density) { 100.dp.toPx() }
        // xOf is given the box width in pixels, and the label is kept inside that width.
        val barX = chartModel.xOf(boxWidthPx, barIndex)
        // Rebuilt only when bar position, label width or box width changes.
        val layerBlock = remember(barX, labelWidthPx, boxWidthPx) {
            ClampOffsetLambda(barX, labelWidthPx, boxWidthPx)
        }
        PriceRow(barClickHandler, Modifier.graphicsLayer(layerBlock))
    }
}
