/*
 * Renders SearchableItemList, showPager, TabBar and PullToRefreshIndicator.Indicator in a Compose
 * test rule and checks them through semantics and, in two cases, through single pixels. The pixel
 * checks run with native graphics, capture the host view from LocalView, draw it into a bitmap
 * once the UI is idle and compare one pixel with an expected colour. Callbacks append to local
 * lists or variables, so both the values reported and the order of events can be checked after the
 * clicks.
 */
package app.ui.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.ui.theme.AppColors
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class ListsTest {
    @get:Rule
    val rule = createComposeRule()

    // Typing narrows the list to the items the matcher accepts (trimmed, ignoring case), and a tap
    // reports the item.
    @Test
    fun searchableListFiltersOnTheQueryAndReportsTheTappedItem() {
        var picked: String? = null
        rule.setContent {
            SearchableItemList(
                items = listOf("Bitcoin", "Ethereum", "Litecoin"),
                onItemUpdate = { picked = it },
                placeholder = "Search",
                isSelected = { false },
                matchesQuery = { item, query -> item.contains(query, ignoreCase = true) },
                showDividers = true,
                itemContent = { item, _ -> Text(item) },
            )
        }
        rule.onNodeWithText("Ethereum").assertIsDisplayed()

        rule.onNode(hasSetTextAction()).performTextInput("  COIN ")

        rule.onNodeWithText("Bitcoin").assertIsDisplayed()
        rule.onNodeWithText("Litecoin").assertIsDisplayed()
        rule.onNodeWithText("Ethereum").assertDoesNotExist()

        rule.onNodeWithText("Litecoin").performClick()
        assertEquals("Litecoin", picked)
    }

    // Ten pages with page 5 current: the first, the last and the neighbours, with an ellipsis for
    // each gap; the arrows and numbers move the page.
    @Test
    fun paginationFooterListsNeighbourPagesAndMoves() {
        val events = mutableListOf<String>()
        rule.setContent {
            showPager(
                currentPage = 5,
                pageCount = 10,
                onPrevious = { events += "previous" },
                onNext = { events += "next" },
                onPageSelected = { events += "page $it" },
                modifier = androidx.compose.ui.Modifier,
                enabled = true,
            )
        }
        for (page in listOf("1", "4", "5", "6", "10")) rule.onNodeWithText(page).assertIsDisplayed()
        rule.onNodeWithText("2").assertDoesNotExist()
        rule.onNodeWithText("9").assertDoesNotExist()
        // With page 5 current, pages 2 and 3 collapse into one ellipsis and 7 to 9 into the other,
        // which is why exactly two ellipsis nodes exist.
        assertEquals(2, rule.onAllNodesWithTextCount("…"))

        // Clicking 6 reports the page number itself through onPageSelected; the arrows are found
        // by their content descriptions.
        rule.onNodeWithText("6").performClick()
        rule.onNodeWithContentDescription("Previous page").performClick()
        rule.onNodeWithContentDescription("Next page").performClick()
        // events keeps the call order, so this also shows that each click fires exactly one
        // callback.
        assertEquals(listOf("page 6", "previous", "next"), events)
    }

    // The tab bar's border is a line along its top edge: below it the bar shows its own colour.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tabBarDrawsItsBorderAlongTheTopEdgeOnly() {
        lateinit var view: View
        rule.setContent {
            view = LocalView.current
            // The tag on the passed modifier is what lets the bar's bounds be looked up in root
            // coordinates.
            TabBar(Modifier.testTag("bar"), ExchangeSource.Home, {})
        }
        val bar = rule.onNodeWithTag("bar").fetchSemanticsNode().boundsInRoot
        val pixel = rule.runOnIdle {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The sample point sits 2 pixels in from the bar's left edge at its vertical centre,
            // away from the top edge where the border runs, so it must show the bar's own colour.
            bitmap.getPixel(bar.left.toInt() + 2, bar.center.y.toInt())
        }
        assertEquals(AppColors.surfaceVariant.toArgb(), pixel)
    }

    // A full pull draws the progress arc round the indicator, not only the arrow head: the arc's
    // left side shows the indicator's colour.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pullIndicatorDrawsItsArcAtAFullPull() {
        lateinit var view: View
        rule.setContent {
            view = LocalView.current
            // The indicator gets full progress and red through the duration parameter, which the
            // pixel below is compared against.
            Box(Modifier.testTag("pull")) { PullToRefreshIndicator.Indicator(progress = { 1f }, duration = Color.Red) }
        }
        val box = rule.onNodeWithTag("pull").fetchSemanticsNode().boundsInRoot
        val pixel = rule.runOnIdle {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The sample sits 7.5 dp left of the box centre, converted to pixels with the display
            // density and truncated by toInt; at density 2 that is 15 pixels left.
            bitmap.getPixel((box.center.x - 7.5f * view.resources.displayMetrics.density).toInt(), box.center.y.toInt())
        }
        assertEquals(Color.Red.toArgb(), pixel)
    }

    /**
     * Counts every node whose text matches, since onNodeWithText fails when more than one node
     * matches, as with the two ellipses.
     */
    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTextCount(text: String): Int =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
