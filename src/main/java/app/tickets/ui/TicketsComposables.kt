/*
 * Renders the support tickets list screen with Jetpack Compose. TicketsListScreen collects the
 * view model's state, reloads tickets on every resume, works out the filter title, and passes
 * state and callbacks to TicketsContent. TicketsContent shows a progress bar, an EmptyState card
 * or a lazy list of TicketRow items, depending on that state. TicketRow maps each raw status
 * string onto a TicketStatus entry to colour its badge. The status sheet opens through a local
 * flag that the filter dropdown sets and the sheet's dismiss callback clears, and its selections
 * go straight to the view model.
 */
package app.tickets.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ticket.TicketListRowUi
import app.ticket.TicketsListUiState
import app.ui.components.AutoSizeText
import app.ui.components.PrimaryButton
import app.ui.components.ProgressBar
import app.ui.components.ScreenHeader
import app.ui.components.StatusBadge
import app.ui.components.StatusDropdown
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppTypography
import com.lordavo.app.R
import com.lordavo.app.feature.tickets.viewmodel.TicketsListViewModel
import io.sentry.compose.SentryModifier.sentryTag
import java.util.Locale

/**
 * A bordered card with a muted icon, a title and a description, all centred horizontally and
 * spaced 10dp apart, with the group centred vertically inside the padding.
 */
@Composable
fun EmptyState(onCreate: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppShapes.card)
            .border(1.dp, AppColors.border, AppShapes.card)
            .padding(horizontal = 10.dp, vertical = 30.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_support_tiket),
            contentDescription = null,
            modifier = Modifier.size(45.dp),
            tint = AppColors.iconMuted,
        )
        Text(
            stringResource(R.string.ticket_empty_title),
            modifier = Modifier.padding(top = 5.dp),
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTypography.CenterSmall,
        )
        Text(
            stringResource(R.string.ticket_empty_description),
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTypography.smallHint,
        )
    }
}

@Composable
fun TicketRow(
    ticket: TicketListRowUi,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Built from the ticket code through a formatted string resource and set as the content
    // description of the whole row, so accessibility services announce the ticket number for the
    // clickable card.
    val ticketNumber = stringResource(R.string.ticket_number, ticket.code)
    // Clip comes before background and clickable so both the fill and the ripple follow the item
    // shape. Padding comes after clickable, so the 10dp inset stays inside the touch target.
    Column(
        modifier
            .fillMaxWidth()
            .clip(AppShapes.item)
            .background(AppColors.cardBackground)
            .clickable(onClick = onClick)
            .padding(10.dp)
            .semantics { contentDescription = ticketNumber },
        verticalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // RoundedCornerShape(50) means 50 percent corners, so the 28dp square becomes a
            // circle. The 8dp inner padding leaves a 12dp glyph, and the icon is decorative
            // because the row carries its own description.
            Icon(
                painter = painterResource(R.drawable.ic_ticket),
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .background(AppColors.iconBackground, RoundedCornerShape(50))
                    .border(2.dp, AppColors.border, RoundedCornerShape(50))
                    .padding(8.dp),
                tint = AppColors.iconAccent,
            )
            // With weight(1f) this column takes whatever width the fixed-size icon, badge and
            // arrow leave over, so a long code is squeezed here rather than pushing the badge off
            // the row.
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    "TICKET",
                    color = AppColors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.supportButton,
                )
                // The code stays on one line, and AutoSizeText is given a 10.sp floor for its font
                // size.
                AutoSizeText(
                    ticket.code,
                    style = AppTypography.smallHint.copy(color = AppColors.textSecondary),
                    maxLines = 1,
                    minFontSize = 10.sp,
                )
            }

            // Match the raw status against the known statuses: first by label,
            // then by the enum name with separators removed, then by known aliases.
            val normalized = TicketStatus.normalize(ticket.statusName)
            // A blank status resolves to null without searching. If no label matches, the compact
            // pass strips separators from both sides. For example, if normalize returned
            // "in-progress", the compact form "inprogress" equals IN_PROGRESS lowercased without
            // its underscore. The alias table checks the uncompacted value, which is why both "on
            // hold" and "on_hold" are listed.
            val status = if (normalized.isEmpty()) {
                null
            } else {
                TicketStatus.entries.firstOrNull { TicketStatus.normalize(it.label) == normalized }
                    ?: normalized.filter { it.isLetterOrDigit() }.let { compact ->
                        if (compact.isNotEmpty()) {
                            TicketStatus.entries.firstOrNull { entry ->
                                entry.name.lowercase(Locale.US).filter { it.isLetterOrDigit() } == compact
                            }
                        } else {
                            // A status made only of punctuation or spaces has nothing to compare
                            // by name, so only the alias table is left to match it.
                            null
                        }
                    }
                    ?: when (normalized) {
                        "new", "pending", "awaiting", "reopened" -> TicketStatus.OPEN
                        "wip" -> TicketStatus.IN_PROGRESS
                        "hold", "on hold", "on_hold" -> TicketStatus.HOLD
                        "completed", "complete", "answered", "resolved", "done" -> TicketStatus.CLOSED
                        else -> null
                    }
            }
            // When no entry matches, the badge falls back to the raw status text and the
            // unknown-status colour, so unexpected server values are still shown. The badge width
            // is fixed at 100dp so badges line up across rows.
            StatusBadge(
                Modifier.width(100.dp),
                status?.label ?: ticket.statusName,
                status?.color ?: AppColors.statusUnknown,
            )

            // Color.Unspecified leaves the drawable's own colours untinted.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .background(AppColors.cardBackground, RoundedCornerShape(50))
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                tint = Color.Unspecified,
            )
        }

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A fixed 40dp indent moves the subject roughly past the 28dp ticket icon and its 10dp
            // gap in the row above.
            Spacer(Modifier.width(40.dp))
            // The 2f and 1f weights split the width left after the spacer two to one. For example,
            // 300dp remaining gives the subject 200dp and the date 100dp, and each is cut to a
            // single line.
            Text(
                ticket.subject,
                Modifier.weight(2f),
                color = AppColors.textPrimary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                minLines = 1,
                style = AppTypography.CardLabel,
            )
            Text(
                ticket.dateText,
                Modifier.weight(1f),
                color = AppColors.textPrimary,
                textAlign = TextAlign.End,
                maxLines = 1,
                minLines = 1,
                style = AppTypography.CardLabel,
            )
        }
    }
}


@Composable
fun TicketsContent(
    state: TicketsListUiState,
    title: String,
    onBack: () -> Unit,
    onStatusFilterClick: () -> Unit,
    onCreate: () -> Unit,
    onTicketClick: (TicketListRowUi) -> Unit,
) {

    // Spacing here is zero because the gaps come from the explicit Spacers between sections.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = AppDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ScreenHeader(
            title = stringResource(R.string.tickets_header),
            onBack = onBack,
            padding = AppDimens.headerPadding,
        )

        Text(
            stringResource(R.string.tickets_headline),
            Modifier.fillMaxWidth(),
            color = AppColors.textPrimary,
            textAlign = TextAlign.Start,
            style = AppTypography.Headline,
        )

        Spacer(Modifier.height(AppDimens.spacingMedium))

        Text(
            stringResource(R.string.tickets_description),
            Modifier.fillMaxWidth(),
            color = AppColors.textPrimary,
            textAlign = TextAlign.Start,
            style = AppTypography.smallHint,
        )

        Spacer(Modifier.height(AppDimens.spacingLarge))

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The dropdown only displays the current filter title and reports clicks. The sheet
            // itself is opened by the caller.
            StatusDropdown(
                title,
                onStatusFilterClick,
                AppTypography.FieldValue,
                Modifier
                    .height(45.dp)
                    .width(130.dp),
            )
            // The sentry tag labels this button in Sentry's recorded UI events.
            PrimaryButton(
                stringResource(R.string.ticket_create_title),
                onCreate,
                Modifier
                    .width(160.dp)
                    .sentryTag("ticket-create"),
                height = 45.dp,
                textStyle = AppTypography.CenterSmall,
            )
        }

        Spacer(Modifier.height(AppDimens.spacingMedium))

        // Branch order matters here. The spinner appears only while loading with nothing to show,
        // so a reload keeps an existing list on screen. An empty result that has finished loading
        // shows the empty card. Otherwise the list takes the remaining height through weight(1f)
        // and scrolls within it.
        when {
            state.isLoading && state.tickets.isEmpty() ->
                ProgressBar(Modifier.padding(46.dp), 46.dp, 6.dp, color = AppColors.iconMuted)
            state.tickets.isEmpty() -> EmptyState(
                onCreate,
                Modifier.padding(
                    top = AppDimens.spacingSmall
                )
            )
            else -> LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .border(1.dp, AppColors.border, AppShapes.card),
                contentPadding = PaddingValues(10.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                // Keying items by ticket id keeps each row's identity and scroll position across
                // reloads. Ids must be unique within the list, because LazyColumn rejects
                // duplicate keys.
                items(state.tickets, key = { it.id }) { ticket ->
                    TicketRow(ticket, onClick = { onTicketClick(ticket) })
                }
            }
        }
    }
}


@Composable
fun TicketsListScreen(
    model: TicketsListViewModel,
    onBack: () -> Unit,
    onCreate: () -> Unit,
    onTicketClick: (TicketListRowUi) -> Unit,
) {
    // State is collected only while the lifecycle is at least STARTED, so updates that arrive in
    // the background are picked up on return.
    val state by model.state.collectAsStateWithLifecycle()
    val allStatusesTitle = stringResource(R.string.ticket_list_title)

    // The flag uses plain remember, so an open sheet is not restored after the activity is
    // recreated.
    var showStatusSheet by remember { mutableStateOf(false) }

    // ON_RESUME fires on first display and on every return to the screen, so tickets reload each
    // time, for example after the user comes back from creating a ticket.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.loadTickets()
    }

    // The filter title shows the selected status name, falling back to the generic title.
    val current = model.mutableState.value
    // If the selected id does not match any loaded status, for example before the statuses arrive,
    // the title also falls back to the all-statuses text.
    val title = current.selectedStatusId?.let { id ->
        current.statuses.firstOrNull { it.id == id }?.name
    } ?: allStatusesTitle

    TicketsContent(
        state = state,
        title = title,
        onBack = onBack,
        onStatusFilterClick = { showStatusSheet = true },
        onCreate = onCreate,
        onTicketClick = onTicketClick,
    )

    // The sheet is always composed, and its visibility follows showStatusSheet. Dismissing it
    // resets the flag. Clearing the filter or picking a status is delegated to the view model,
    // which then drives both the list and the filter title.
    TicketStatusSheet(
        showStatusSheet,
        { showStatusSheet = false },
        stringResource(R.string.tickets_status_sheet_title),
        allStatusesTitle,
        state.statuses,
        state.selectedStatusId,
        { model.clearStatusFilter() },
        { model.selectStatus(it) },
    )
}
