/*
 * Shared row renderers passed as itemContent to SelectableList. Both draw a SelectableItemRow from
 * a label and a selected flag: one takes plain strings, the other uses TicketStatus.name.
 */
package app.tickets.ui

import androidx.compose.runtime.Composable
import app.holds.tickets.TicketStatus
import app.ui.components.SelectableItemRow

object PaymentSheetStyles {
    val labelRowContent: @Composable (
        label: String,
        selected: Boolean
    ) -> Unit = { label: String, selected: Boolean ->
        SelectableItemRow(label, selected)
    }

    val rowContent: @Composable (
        method: TicketStatus,
        selected: Boolean
    ) -> Unit = { method: TicketStatus, selected: Boolean ->
        SelectableItemRow(method.name, selected)
    }
}
