/*
 * Renders the ticket detail screen in Compose. TicketDetailScreen collects the view model's state,
 * asks it to load when the ticket id changes or no ticket is held yet, and hands the state and
 * callbacks to TicketDetailCard. The card shows a dismissable message, then either a spinner or
 * the ticket's number, status rows, an image link and a resolve action. TicketInfoField is the
 * bordered icon, label and value row used for the closed notice. The card keeps no state besides
 * its scroll position.
 */
package app.tickets.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.core.util.ValueFormat
import app.ticket.TicketDetailUiState
import app.ui.components.ActionButton
import app.ui.components.IconLabel
import app.ui.components.ItemList
import app.ui.components.LabeledField
import app.ui.components.MessageCard
import app.ui.components.PaymentSummaryRowItem
import app.ui.components.ProgressBar
import app.ui.components.TextValue
import app.ui.components.verticalScrollWithIndicator
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import com.lordavo.app.R
import com.lordavo.app.feature.tickets.viewmodel.TicketDetailViewModel
import kotlinx.coroutines.launch

/**
 * A card-styled row at least 90dp tall, with an icon on the left and the label stacked above the
 * value.
 */
@Composable
fun TicketInfoField(
    label: String, value: String, modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 90.dp)
            .background(AppColors.cardBackground, AppShapes.card)
            .border(1.dp, AppColors.cardBorder, AppShapes.card)
            .padding(AppDimens.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_ticket_info),
            contentDescription = stringResource(R.string.ticket_info_icon),
            modifier = Modifier.size(38.dp),
            tint = AppColors.iconTint
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            Text(text = label, color = AppColors.secondaryText, style = TextStyles.titleSmall)
            Text(
                text = value, color = AppColors.secondaryText, style = TextStyles.bodyLarge
            )
        }
    }
}

/**
 * Stateless: every value comes from ticketState, and every user action is forwarded to one of the
 * four callbacks.
 */
@Composable
fun TicketDetailCard(
    modifier: Modifier = Modifier,
    ticketState: TicketDetailUiState,
    onPrimaryClick: () -> Unit,
    onIconClick: () -> Unit,
    onActionClick: () -> Unit,
    onCopy: (String) -> Unit,
) {
    // Read once here and passed to LabeledField as its copy description.
    val copyLabel = stringResource(R.string.copy)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScrollWithIndicator(rememberScrollState())
            .padding(horizontal = AppDimens.screenHorizontalPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Shown above the when block, so it appears whether the ticket is loading, loaded or
        // absent, and dismissing it calls onPrimaryClick.
        MessageCard(
            message = stringResource(R.string.msg_almost_done),
            onDismiss = onPrimaryClick,

            )

        val ticket = ticketState.ticket

        when {
            // The spinner appears only on a first load. If a ticket is already present while
            // isLoading is true, this branch is skipped and the existing ticket stays visible.
            ticketState.isLoading && ticket == null -> {
                ProgressBar(
                    modifier = Modifier.padding(60.dp),
                    size = 46.dp,
                    strokeWidth = 6.dp,
                    color = AppColors.progressIndicator
                )
            }

            ticket != null -> {
                // The label is upper-cased and the ticket code is formatted into a string
                // resource; onCopy is passed through and receives a String from LabeledField.
                LabeledField(
                    stringResource(R.string.label_ticket_no).uppercase(),
                    stringResource(R.string.ticket_contact_label, ticket.code),
                    labelStyle = TextStyles.titleLarge,
                    valueStyle = TextStyles.headlineSmall,
                    copyDescription = copyLabel,
                    onClick = onCopy
                )

                Spacer(modifier = Modifier.height(4.dp))

                // The closed notice is added only for closed tickets; open tickets get the resolve
                // section further down instead.
                if (ticketState.isTicketClosed) {
                   TicketInfoField(
                       label = stringResource(R.string.label_closed),
                       value = stringResource(R.string.ticket_closed_hint)
                   )
               }

                // Map null to "—"
                val createdAt = ticket.createdAtRaw?.trim()?.takeIf { it.isNotEmpty() }?.let {
                    // A blank or whitespace-only timestamp also becomes "—", because trim and
                    // takeIf drop it before formatting is attempted.
                    ValueFormat.formatZonedDateTime(it, "MM/dd/yyyy h:mm a", it)
                } ?: "—"

                // The status name is found by matching ticketStatusId against the loaded status
                // list; for example, with an empty list and an id of 3, the row shows "3".
                val statusName = ticketState.statuses.firstOrNull { it.id == ticket.ticketStatusId }?.name
                    // Fallback: show the numeric id if we don't have the label yet
                    ?: ticket.ticketStatusId.toString()

                // Three read-only rows, with isEnabled set to false. Subject and created date have
                // their trailing value highlighted, while status does not.
                ItemList(
                    listOf(
                        PaymentSummaryRowItem(
                            R.string.label_subject,
                            TextValue(ticket.subject),
                            highlightTrailing = true ),
                        PaymentSummaryRowItem(
                            R.string.label_created,
                            TextValue(createdAt),
                            highlightTrailing = true),
                        PaymentSummaryRowItem(
                            R.string.label_status,
                            TextValue(statusName),
                            highlightTrailing = false
                        )
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.cardBackground, AppShapes.card)
                        .border(1.dp, AppColors.cardBorder, AppShapes.card)
                        .padding(vertical = 15.dp),
                    isEnabled = false,
                    keyStyle = TextStyles.titleLarge,
                    valueStyle = TextStyles.headlineSmall
                )

                IconLabel(
                    icon = null,
                    label = stringResource(R.string.cd_view_on_image_file),
                    onClick = onIconClick
                )

                // The hint and the resolve button appear only while the ticket is open. While
                // isClosing is true, the button is marked selected and disabled, so it cannot be
                // pressed again.
                if (!ticketState.isTicketClosed) {
                    Spacer(modifier = Modifier.height(4.dp))
                    // Explain what "Mark Resolved" does
                    Text(
                        text = stringResource(R.string.ticket_resolve_hint),
                        color= AppColors.secondaryText,
                        style = TextStyles.titleLarge
                    )
                    ActionButton(
                        text = stringResource(R.string.ticket_mark_resolved),
                        onClick = onActionClick,
                        isSelected = ticketState.isClosing,
                        enabled = !ticketState.isClosing,
                        height = 50.dp,
                        style = TextStyles.titleLarge,
                    )
                }
            }



            else -> {
                // no content
            }
        }


    }
}




/**
 * Passing a ticketId of 0 renders the card from the current state but never starts a load.
 */
@Composable
fun TicketDetailScreen(
    ticketId: Int,
    viewModel: TicketDetailViewModel,
    onPrimaryClick: () -> Unit,
    onIconClick: () -> Unit,
) {
    // Recomposes the screen whenever the view model emits a new state.
    val state by viewModel.state.collectAsState()

    // Keyed on ticketId, so the effect reruns only when the id changes or the screen re-enters
    // composition.
    LaunchedEffect(ticketId) {

        // Reads the current state value directly rather than the collected delegate. A reload
        // happens when the id differs from the one recorded on the view model, or when the same id
        // still has no ticket in state.
        if (ticketId != viewModel.ticketId || viewModel.state.value.ticket == null) {

            // The id is recorded before loading. Returning later with the same id and a loaded
            // ticket then skips the reload.
            viewModel.ticketId = ticketId

            // Launched in viewModelScope rather than the effect's coroutine, so leaving
            // composition does not cancel a load that is in progress.
            if (ticketId != 0) { viewModel.viewModelScope.launch { viewModel.load(ticketId) } }

        }
    }

    // Remembered per view model so the bound reference stays the same object across
    // recompositions.
    val onActionClick = remember(viewModel) { viewModel::onActionClick }
    val onCopy = remember(viewModel) { viewModel::onCopy }

    // Fills the whole screen through the card's default modifier.
    TicketDetailCard(
        ticketState = state,
        onPrimaryClick = onPrimaryClick,
        onIconClick = onIconClick,
        onActionClick = onActionClick,
        onCopy = onCopy
    )
}
