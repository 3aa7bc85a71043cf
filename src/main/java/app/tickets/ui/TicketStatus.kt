/*
 * Ticket status presentation for Compose: an enum of known statuses with label and colour, a sheet
 * for filtering by status, and a banner for closed tickets. The sheet lists loaded
 * app.holds.tickets.TicketStatus values rather than this enum and selects by their ids. Choosing
 * any row reports it and then closes the sheet.
 */
package app.tickets.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.components.ExpandablePanel
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import java.util.Locale

/** The statuses a ticket row's badge knows, with their labels and colours. */
enum class TicketStatus(val label: String, val color: Color) {
    OPEN("Open", Color(0xFF4CAF50)),
    IN_PROGRESS("In Progress", Color(0xFF2196F3)),
    HOLD("Hold", Color(0xFFFFA000)),
    CLOSED("Closed", Color(0xFF9E9E9E));

    /**
     * Locale.US keeps lower-casing independent of the device locale, so "HOLD" and " hold " both
     * give "hold".
     */
    companion object {
        /** Trimmed and lower-cased, so labels compare whatever their case. */
        fun normalize(name: String): String = name.trim().lowercase(Locale.US)
    }
}

/** The status filter: all statuses, then each loaded one; a choice closes the sheet. */
@Composable
fun TicketStatusSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    title: String,
    allTitle: String,
    statuses: List<app.holds.tickets.TicketStatus>,
    selectedId: Int?,
    onClear: () -> Unit,
    onSelect: (Int) -> Unit,
) {
    // When hidden, nothing is composed at all, not an empty panel.
    if (!visible) return
    ExpandablePanel(onClick = onDismiss, text = title) {
        Column(Modifier.fillMaxWidth()) {
            // The all row is marked while no id is selected; tapping it clears the filter before
            // dismissing.
            StatusRow(allTitle, selectedId == null) { onClear(); onDismiss() }
            // A row is marked when its id equals selectedId; tapping reports the id, then
            // dismisses.
            statuses.forEach { status -> StatusRow(status.name, status.id == selectedId) { onSelect(status.id); onDismiss() } }
        }
    }
}

/**
 * Selection shows only as the accent text colour, and the whole full-width row is the tap target.
 */
@Composable
private fun StatusRow(text: String, selected: Boolean, onClick: () -> Unit) =
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        color = if (selected) AppColors.accent else AppColors.textPrimary, style = AppTypography.body)

/** The notice a closed ticket shows above its chat. */
@Composable
fun TicketClosedBanner(title: String, message: String, modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxWidth().background(AppColors.surface, RoundedCornerShape(5.dp)).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(title, color = AppColors.textPrimary, style = AppTypography.label)
        Text(message, color = AppColors.textSecondary, style = AppTypography.caption)
    }
}
