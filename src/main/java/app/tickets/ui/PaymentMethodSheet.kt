/*
 * Holds the data and callbacks for a TicketStatus selection list and renders them when invoked as
 * a composable. Picking a row only forwards the option, and the sheet stays open until the footer
 * button runs onConfirm and then onDismiss. A row is highlighted when its id equals selectedId, so
 * the caller must update selectedId for a choice to show.
 */
package app.tickets.ui

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.holds.tickets.TicketStatus
import app.ui.components.SelectableList
import app.ui.components.SelectableListDefaults

class PaymentMethodSheet(
    private val options: List<TicketStatus>,
    private val onOptionSelected: (TicketStatus) -> Unit,
    private val onDismiss: () -> Unit,
    private val title: String,
    private val selectedId: Int?,
    private val subtitle: String,
    private val onConfirm: () -> Unit
) {
    @Composable
    operator fun invoke() {
        val listDefaults = SelectableListDefaults()
        SelectableList(
            items = options,
            onItemSelected = { option ->
                onOptionSelected(option)
            },
            title = title,
            searchEnabled = false,
            itemLabel = { option -> option.name },
            isSelected = { option -> option.id == selectedId },
            itemFilter = { option, query -> option.name.contains(query, ignoreCase = true) },
            maxHeight = listDefaults.listHeight,
            showDividers = true,
            footer = {
                item {
                    Button(
                        onClick = {
                            onConfirm()
                            onDismiss()
                        },
                        enabled = selectedId != null
                    ) {
                        Text(text = subtitle)
                    }
                }
            },
            itemContent = PaymentSheetStyles.rowContent
        )
    }
}
