/*
 * Drives ChartSection in a Compose test under Robolectric by tapping its canvas and checking the
 * date and value texts that appear. Separate tests check ChartOverviewPlotLayout's mapping of
 * times to x and back, and formatApproximateValue, directly. Test series are built by series(),
 * which places one point per day from a fixed start, so the point times are predictable.
 */
package app.chart

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import app.earnings.model.BalanceChartPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ChartOverviewSectionTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Milliseconds in one day.
     */
    private val day = 86_400_000L
    private val jan1 = 1_704_067_200_000L // 2024-01-01 UTC

    /**
     * Point i sits i days after jan1, so three values span two days.
     */
    private fun series(vararg values: Double, style: StrokeType = StrokeType.Solid) = ChartOverviewSeries(
        values.mapIndexed { i, v -> BalanceChartPoint(v, Date(jan1 + i * day)) },
        Color.Green,
        style,
    )

    /**
     * centerRight lies on the canvas's right border, so the tap moves one pixel in to stay inside
     * the node.
     */
    private fun tapCanvas(atEnd: Boolean) = rule.onNodeWithTag("chart_canvas").performTouchInput {
        click(if (atEnd) centerRight.copy(x = centerRight.x - 1f) else centerLeft)
    }

    @Test
    fun aTapSelectsTheNearestPointTappingItAgainOrNewSeriesClearIt() {
        // The series list is Compose state, so assigning it later recomposes ChartSection with new
        // data.
        var shown by mutableStateOf(listOf(series(1234.5, 1500.0, 1200.0), series(10.0, 20.0, 30.0, style = StrokeType.Dashed)))
        rule.setContent {
            ChartSection(Modifier, shown, listOf("Jan", "Feb", "Mar"), null, false, false, false)
        }
        // The x-axis labels sit under the chart.
        rule.onNodeWithText("Jan").assertIsDisplayed()
        rule.onNodeWithText("Mar").assertIsDisplayed()

        // A tap at the left edge selects the first point.
        tapCanvas(atEnd = false)
        rule.onNodeWithText("Jan 01, 2024").assertIsDisplayed()
        // The value of each series is shown: 1234.5 is grouped as 1,234.5, and 10.0 drops its
        // fraction, each followed by USD.
        rule.onNodeWithText("1,234.5 USD").assertIsDisplayed()
        rule.onNodeWithText("10 USD").assertIsDisplayed()

        // A tap at the right edge selects the third point, worth 1200 in the first series.
        tapCanvas(atEnd = true)
        rule.onNodeWithText("Jan 03, 2024").assertIsDisplayed()
        rule.onNodeWithText("1,200 USD").assertIsDisplayed()
        // Tapping the selected point again clears the selection.
        tapCanvas(atEnd = true)
        rule.onNodeWithText("Jan 03, 2024").assertDoesNotExist()

        tapCanvas(atEnd = false)
        rule.onNodeWithText("Jan 01, 2024").assertIsDisplayed()
        // New series (another period or source) reset the selection.
        shown = listOf(series(5.0, 6.0))
        // waitForIdle lets the recomposition from the new series finish before the check.
        rule.waitForIdle()
        rule.onNodeWithText("Jan 01, 2024").assertDoesNotExist()
    }

    @Test
    fun plotLayoutMapsTimesAndPicksTheNearestEarlierOnTies() {
        // Three equal values give a zero spread between minimum and maximum.
        val layout = ChartOverviewPlotLayout.of(listOf(series(7.0, 7.0, 7.0)))!!
        // A flat series still gets a value range, so its points draw at the bottom edge.
        assertEquals(1.0, layout.valueRange, 0.0)
        // minVal is the series value itself, 7.
        assertEquals(7.0, layout.minVal, 0.0)
        // The second of three points lies halfway through the two-day span. With 100 and 100 it
        // maps to 100 + 100 × 0.5 = 150.
        assertEquals(150f, layout.timeToX(100f, 100f, jan1 + day), 0.001f)
        // Halfway between the first two points: the earlier one wins.
        assertEquals(jan1, layout.findNearestTime(25f, 100f))
        // At x 99 of 100 the nearest point is the last, two days in.
        assertEquals(jan1 + 2 * day, layout.findNearestTime(99f, 100f))
        // One point maps to the centre; no points give no layout.
        assertEquals(50f, ChartOverviewPlotLayout.of(listOf(series(3.0)))!!.timeToX(0f, 100f, jan1), 0.001f)
        assertNull(ChartOverviewPlotLayout.of(emptyList()))
    }

    @Test
    fun approximateValuesAreUsdWithGroupingAndTruncatedCents() {
        // 1234.567 is cut to 1,234.56, not rounded up to .57.
        assertEquals("≈ $1,234.56", "1234.567".formatApproximateValue())
        // Surrounding spaces are trimmed and the trailing zero is dropped.
        assertEquals("≈ $0.5", " 0.50 ".formatApproximateValue())
        // Null and text that is not a number both come out as ≈ $0.
        assertEquals("≈ $0", null.formatApproximateValue())
        assertEquals("≈ $0", "n/a".formatApproximateValue())
    }
}
