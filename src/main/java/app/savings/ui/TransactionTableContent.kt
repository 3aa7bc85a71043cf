/*
 * Draws the transaction history as a table. A fixed header row comes first, then one row per
 * history item, each followed by a 1 dp divider. A centered spinner is layered on top while the
 * next page loads.
 */
package app.savings.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.savings.SavingsUiState
import app.ui.components.ProgressBar
import app.ui.theme.AppColors

@Composable
fun TransactionTableContent(state: SavingsUiState, onItemSelected: (String) -> Unit) {
    // The outer Box lets the loading overlay share the table's space and stack above the column.
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                items = listOf("ID", "DATE", "CURRENCY", "AMOUNT"),
                isHeader = true
            )
            // Items are composed in list order all at once, since no lazy list is used; an empty
            // list leaves only the header row.
            state.historyItems.forEach { item ->
                Row(
                    item = item,
                    onItem = onItemSelected
                )
                Divider(
                    modifier = Modifier,
                    thickness = 1.dp,
                    color = AppColors.o
                )
            }
        }
        // Loading overlay drawn over the whole table
        if (state.isLoadingNextHistoryPage) {
            // matchParentSize gives the overlay the Box's size as measured from the column. It
            // therefore covers exactly the table without changing the table's size.
            Box(modifier = Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
                ProgressBar(size = 32.dp, strokeWidth = 6.dp, color = AppColors.x)
            }
        }
    }
}
