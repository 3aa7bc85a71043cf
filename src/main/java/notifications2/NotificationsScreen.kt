package notifications2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.util.stripHtml
import app.core.util.ValueFormat
import app.ui.components.AppTopBar
import app.ui.components.ProgressBar
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import com.lordavo.app.R
import com.lordavo.app.feature.notifications.viewmodel.NotificationsViewModel
import io.sentry.android.core.SentryLogcatAdapter
import notification.model.Notification
import notification.model.NotificationFilter
import notifications.LoadState
import notifications.NotificationsUiState

@Composable
fun showEmptyState() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.notifications_empty_title),
            color = AppColors.text,
            textAlign = TextAlign.Center,
            style = TextStyles.bodyLarge
        )
        Text(
            text = stringResource(R.string.notifications_empty_message),
            color = AppColors.text,
            textAlign = TextAlign.Center,
            style = TextStyles.titleMedium
        )
    }
}

@Composable
fun NotificationItem(
    notification: Notification,
    onClick: () -> Unit,
    onLinkClick: (String) -> Unit
) {
    // Labels are searched in the stripped text, so markup around them does not end up in the
    // parsed values.
    val message = stripHtml(notification.message)
    val lines = message.lines()
    // The last line carrying each label wins
    var ip: String? = null
    var device: String? = null
    var location: String? = null
    for (line in lines) {
        when {
            // Only the first matching branch runs, so a line holding both "IP:" and "Device:" sets
            // only ip. The value is everything after the first occurrence of the label, trimmed.
            line.contains("IP:") -> ip = line.substringAfter("IP:").trim()
            line.contains("Device:") -> device = line.substringAfter("Device:").trim()
            line.contains("Location:") -> location = line.substringAfter("Location:").trim()
        }
    }
    // Prefer the warning line, otherwise the last line without session details
    val bottomLine = (lines.firstOrNull { line ->
        val normalized = line.trim().lowercase()
        !line.contains("IP:") && !line.contains("Device:") && !line.contains("Location:") &&
            (Regex("\\bif\\b").containsMatchIn(normalized) || "urgently" in normalized || "change" in normalized)
    } ?: lines.lastOrNull { !it.contains("IP:") && !it.contains("Device:") && !it.contains("Location:") })?.trim().orEmpty()
    // A null isRead is treated as unread.
    val isRead = notification.isRead == true
    val linkTitle = notification.linkTitle
    val linkUrl = notification.linkUrl

    // Tapping marks an item read only while it is unread; once read the row ignores taps, though
    // the link button still works.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isRead) Color.White else AppColors.unread)
            .clickable(enabled = !isRead, onClick = onClick)
            .padding(horizontal = AppDimens.screenPadding, vertical = AppDimens.contentSpacing)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.contentSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The raw createdAt string is also the fallback, so an unparseable date is shown
            // unchanged.
            Text(
                text = ValueFormat.formatDateOrFallback(notification.createdAt, "MM/dd/yyyy", notification.createdAt),
                color = AppColors.muted,
                style = TextStyles.labelSmall
            )
            if (!isRead) {
                Box(modifier = Modifier.size(10.dp).clip(CircleShape).background(AppColors.accent))
            }
        }
        Spacer(modifier = Modifier.height(AppDimens.small))
        Text(text = notification.title, color = AppColors.text, style = TextStyles.bodyLarge)
        Spacer(modifier = Modifier.height(AppDimens.itemSpacing))
        // The session layout is used only when at least one label was found; otherwise the whole
        // stripped message is shown and bottomLine is ignored.
        if (ip != null || device != null || location != null) {
            ip?.let { Text(text = stringResource(R.string.notifications_ip, it), style = TextStyles.titleMedium) }
            device?.let { Text(text = stringResource(R.string.notifications_device, it), style = TextStyles.titleMedium) }
            location?.let { Text(text = stringResource(R.string.notifications_location, it), style = TextStyles.titleMedium) }
            if (bottomLine.isNotBlank()) {
                Spacer(modifier = Modifier.height(AppDimens.small))
                Text(text = bottomLine, color = AppColors.secondaryText, style = TextStyles.labelSmall)
            }
        } else {
            Text(text = message, color = AppColors.secondaryText, style = TextStyles.labelSmall)
        }
        // The button needs both a title and a URL; either one missing or blank hides it.
        if (!linkTitle.isNullOrBlank() && !linkUrl.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(AppDimens.small))
            Button(
                onClick = { onLinkClick(linkUrl) },
                modifier = Modifier.fillMaxWidth().height(35.dp),
                colors = ButtonColors(
                    containerColor = AppColors.buttonContainer,
                    contentColor = AppColors.text,
                    disabledContainerColor = AppColors.buttonDisabledContainer,
                    disabledContentColor = AppColors.buttonContainer
                )
            ) {
                Text(
                    text = linkTitle,
                    textAlign = TextAlign.Center,
                    style = TextStyles.bodyLarge
                )
            }
        }
    }
}

@Composable
fun NotificationsScreen(
    onBack: () -> Unit,
    viewModel: NotificationsViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val uriHandler = LocalUriHandler.current
    // The item is marked read before the URI opens, so the request is made even if openUri throws.
    // This path marks items that are already read too, since the link button stays enabled
    // whatever the read state.
    NotificationsContent(
        state = state,
        onBack = onBack,
        onFilterSelected = viewModel::onFilterSelected,
        onMarkAllAsRead = viewModel::markAllAsRead,
        onMarkAsRead = viewModel::markAsRead,
        onLinkClick = { url, id ->
            viewModel.markAsRead(id)
            uriHandler.openUri(url)
        }
    )
}

@Composable
fun NotificationsContent(
    state: NotificationsUiState,
    onBack: () -> Unit,
    onFilterSelected: (NotificationFilter) -> Unit,
    onMarkAllAsRead: () -> Unit,
    onMarkAsRead: (Int) -> Unit,
    onLinkClick: (String, Int) -> Unit
) {
    // Tab order follows the enum's declaration order.
    val filters = NotificationFilter.entries
    Column(modifier = Modifier.fillMaxSize()) {
        // AppTopBar is AppDimens.topBarHeight tall.
        AppTopBar(
            title = stringResource(R.string.notifications_title),
            modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
            onBackClick = onBack
        )
        showUnreadSummary(
            modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
            unreadCount = state.unreadCount,
            onMarkAllAsRead = onMarkAllAsRead
        )
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.screenPadding)
                .padding(top = 8.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            items(filters.size) { index ->
                val filter = filters[index]
                // Each tab filters the full list again on every recomposition of that tab.
                val notificationsForFilter = filterNotifications(state.notifications, filter)
                // "All" shows the unread count, the other tabs their total
                val count = if (filter == NotificationFilter.ALL) {
                    // A null isRead counts as unread, matching NotificationItem, so the ALL badge
                    // is the unread count while other tabs show their total, read or not.
                    notificationsForFilter.count { it.isRead == false || it.isRead == null }
                } else {
                    notificationsForFilter.size
                }
                // This when and the one in filterNotifications are exhaustive, so a new
                // NotificationFilter entry must be handled in both.
                val label = stringResource(
                    when (filter) {
                        NotificationFilter.ALL -> R.string.notifications_filter_all
                        NotificationFilter.REQUEST -> R.string.notifications_filter_requests
                        NotificationFilter.LOAN -> R.string.notifications_filter_loans
                        NotificationFilter.STAKING -> R.string.notifications_filter_staking
                    }
                )
                FilterTab(
                    label = label,
                    count = count,
                    onClick = { onFilterSelected(filter) },
                    selected = filter == state.selectedFilter
                )
            }
        }
        Divider(color = AppColors.unread)
        val filtered = filterNotifications(state.notifications, state.selectedFilter)
        // Spinner for LOADING, empty state only for SUCCESS with nothing to show; any other load
        // state falls through to the list, which renders blank when filtered is empty.
        when {
            state.loadingState == LoadState.LOADING -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                ProgressBar(size = 46.dp, strokeWidth = 6.dp, color = AppColors.accent)
            }
            state.loadingState == LoadState.SUCCESS && filtered.isEmpty() -> showEmptyState()
            else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Ids serve as lazy-list keys, so they must be unique within filtered; Compose
                // throws on duplicate keys.
                itemsIndexed(filtered, key = { _, notification -> notification.id }) { index, notification ->
                    NotificationItem(
                        notification = notification,
                        onClick = {
                            SentryLogcatAdapter.d("Notification Screen", "on mark as read click")
                            onMarkAsRead(notification.id)
                        },
                        onLinkClick = { url -> onLinkClick(url, notification.id) }
                    )
                    // Dividers go only between items, never after the last.
                    if (index < filtered.lastIndex) {
                        Divider(
                            modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
                            thickness = 1.dp,
                            color = AppColors.unread
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun showUnreadSummary(modifier: Modifier, unreadCount: Int, onMarkAllAsRead: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppDimens.cornerRadius))
            .border(1.dp, AppColors.unread, RoundedCornerShape(AppDimens.cornerRadius))
            .background(AppColors.unread)
            .padding(AppDimens.medium),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.contentSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.notifications_unread_summary),
            color = AppColors.text,
            style = TextStyles.bodyLarge
        )
        // The badge is hidden when there is nothing unread.
        if (unreadCount > 0) {
            Box(
                modifier = Modifier.clip(CircleShape).background(AppColors.accent).size(20.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = unreadCount.toString(), color = AppColors.text, style = TextStyles.badge)
            }
        }
        // The weighted spacer pushes mark-all to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // Mark-all appears only with two or more unread; a single unread item is marked by tapping
        // it.
        if (unreadCount > 1) {
            Text(
                text = stringResource(R.string.notifications_mark_all),
                modifier = Modifier
                    .border(1.dp, AppColors.unread, RoundedCornerShape(AppDimens.smallCornerRadius))
                    .background(AppColors.unread, RoundedCornerShape(AppDimens.smallCornerRadius))
                    .clickable(onClick = onMarkAllAsRead)
                    .height(25.dp)
                    .padding(horizontal = AppDimens.contentSpacing, vertical = AppDimens.itemSpacing),
                color = AppColors.text,
                style = TextStyles.labelSmall
            )
        }
    }
}

@Composable
fun FilterTab(
    modifier: Modifier = Modifier,
    label: String,
    count: Int,
    onClick: () -> Unit,
    selected: Boolean
) {
    // A 35.dp radius on a 30.dp-tall row is more than half the height, so the ends render fully
    // rounded.
    val shape = RoundedCornerShape(35.dp)
    Row(
        modifier = modifier
            .height(30.dp)
            .clip(shape)
            .background(if (selected) AppColors.unread else Color.White, shape)
            .border(1.dp, AppColors.unread, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label, color = AppColors.text, maxLines = 1, style = TextStyles.labelSmall)
        // A zero count is hidden rather than shown as "0".
        if (count > 0) {
            Text(
                text = count.toString(),
                color = AppColors.text,
                maxLines = 1,
                style = TextStyles.labelSmall
            )
        }
    }
}

/**
 * Matching is a case-insensitive substring test on type, so one type can fall under several tabs;
 * for example a type containing both "loan" and "request" shows in both. ALL returns the input
 * list itself, unfiltered.
 */
fun filterNotifications(
    notifications: List<Notification>,
    filter: NotificationFilter
): List<Notification> {
    return when (filter) {
        NotificationFilter.ALL -> notifications
        NotificationFilter.REQUEST -> notifications.filter { it.type.contains("request", true) }
        NotificationFilter.LOAN -> notifications.filter { it.type.contains("loan", true) }
        NotificationFilter.STAKING -> notifications.filter { it.type.contains("staking", true) }
    }
}
