/*
 * Renders a searchable product list in one lazy column. A search bar sits on top. Below it, each
 * section that has rows gets a header followed by its rows as buttons that pass their action to
 * onAction. When no section has rows, a hint card appears instead.
 */
package app.ui.categories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.products.ProductAction
import app.products.ProductSection
import app.products.ProductsUiState
import app.ui.components.MessageCard
import app.ui.components.PickerButtons
import app.ui.components.SearchBar
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import com.lordavo.app.R

@Composable
fun CategorizedList(
    state: ProductsUiState,
    onSearch: (String) -> Unit,
    onAction: (ProductAction) -> Unit,
) {
    // Sections follow ProductSection declaration order, not the order of rows. Empty sections are
    // removed, so headers appear only for sections that have rows.
    val grouped = ProductSection.entries.associateWith { section ->
        state.rows.filter { row -> row.section == section }
    }.filterValues { it.isNotEmpty() }

    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.horizontalPadding),
        contentPadding = PaddingValues(bottom = 50.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item {
            SearchBar(
                query = state.searchQuery,
                onQueryChange = onSearch,
                placeholder = stringResource(R.string.trading_search_hint),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Shown when no section has any rows. The search bar stays above it, so the user can still
        // change the query.
        if (grouped.isEmpty()) {
            item {
                MessageCard(message = stringResource(R.string.category_search_hint))
            }
        }
        grouped.forEach { (section, rows) ->
            item {
                SectionHeader(text = stringResource(section.titleRes))
            }
            // Each row's action is its lazy-list key. Keys must be unique across the whole column,
            // so two rows sharing an action would make Compose throw.
            items(rows, key = { row -> row.action }) { row ->
                PickerButtons.TextButton(
                    text = stringResource(row.titleRes),
                    onClick = { onAction(row.action) },
                    enabled = true,
                    iconRes = row.iconRes,
                )
            }
        }
    }
}

/**
 * Section title text with top padding to set it apart from the previous section's rows. Callers
 * may extend the modifier.
 */
@Composable
private fun SectionHeader(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier.padding(top = 12.dp),
        color = AppColors.sectionHeader,
        style = TextStyles.sectionHeader,
    )
}
