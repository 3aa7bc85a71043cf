package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        assertEquals(2, rule.onAllNodesWithTextCount("…"))

        rule.onNodeWithText("6").performClick()
        rule.onNodeWithContentDescription("Previous page").performClick()
        rule.onNodeWithContentDescription("Next page").performClick()
        assertEquals(listOf("page 6", "previous", "next"), events)
    }

    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTextCount(text: String): Int =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
