/*
 * Renders one row of a tab list. Called with a scope and an index, it picks that tab and passes it
 * to PageDetails, along with its position, the list size and the select and close actions. The
 * actions are remembered against their inputs, so recompositions reuse the same objects until the
 * tab, the callbacks or useAsyncArt change.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import home.overview.HomeNewsItem

internal class TabListContent(
    private val tabs: List<HomeNewsItem>,
    private val currentClass: String,
    private val hasTabs: Boolean,
    private val useAsyncArt: Boolean,
    private val onSelectTab: (HomeNewsItem) -> Unit,
    private val onCloseTab: (HomeNewsItem) -> Unit
) : @Composable e0.L_2.(Int) -> Unit {
    @Composable
    override fun invoke(scope: e0.L_2, index: Int) {
        // tabs[index] throws if index is outside the list.
        val tab = tabs[index]
        val size = tabs.size
        val modifier = Modifier.fillMaxWidth()
        val onSelectProv = remember(useAsyncArt, tab, onSelectTab) {
            NonBlankInputAction(useAsyncArt, tab, onSelectTab)
        }
        val onCloseProv = remember(onCloseTab, tab) {
            ViewModelAction(
                0,
                onCloseTab,
                tab
            )
        }
        PageDetails(
            contentModifier = modifier,
            tab = tab,
            index = index,
            size = size,
            currentClass = currentClass,
            hasTabs = hasTabs,
            onSelect = onSelectProv,
            onClose = onCloseProv
        )
    }
}
