/*
 * Two Compose dialogs that render nothing when not visible and otherwise wrap a list in a
 * non-fullscreen ExpandablePanel whose click handler is onDismiss. PaymentMethodsDialog shows
 * plain string options and closes itself after a pick. PaymentDetailsSheet hands its TicketStatus
 * list and confirm button to PaymentMethodSheet.
 */
package app.tickets.ui

import androidx.compose.runtime.Composable
import app.holds.tickets.TicketStatus
import app.ui.components.ExpandablePanel
import app.ui.components.SelectableList

@Composable
fun PaymentMethodsDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    title: String,
    options: List<String>,
    selectedOption: String,
    onSelected: (String) -> Unit
) {
    if (!visible) return

    ExpandablePanel(
        onClick = onDismiss,
        text = title,
        fullScreen = false
    ) {
        SelectableList(
            items = options,
            onItemSelected = { option ->
                onSelected(option)
                onDismiss()
            },
            title = title,
            isSelected = { option -> option == selectedOption },
            itemContent = PaymentSheetStyles.labelRowContent
        )
    }
}

@Composable
fun PaymentDetailsSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    title: String,
    subtitle: String,
    options: List<TicketStatus>,
    selectedId: Int?,
    onConfirm: () -> Unit,
    onOptionSelected: (TicketStatus) -> Unit
) {
    if (!visible) return

    ExpandablePanel(
        onClick = onDismiss,
        text = title,
        fullScreen = false
    ) {
        PaymentMethodSheet(
            options,
            onOptionSelected,
            onDismiss,
            title,
            selectedId,
            subtitle,
            onConfirm
        )()
    }
}
