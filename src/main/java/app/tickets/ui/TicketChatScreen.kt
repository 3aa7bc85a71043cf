/*
 * Renders the chat for one support ticket. TicketChatScreen collects the view model's state,
 * restarts the ticket load whenever ticketId changes, and passes the state and view model
 * callbacks to the stateless TicketChatContent. That function lays out a top bar, a banner for
 * closed tickets, a pinned first message above a scrolling list of replies, and a composer that is
 * shown only while the ticket is open. Picked files, gallery images and camera photos all come
 * back as a Uri through onPickAttachment. MessageBubble draws each message, with support lines on
 * the start side and the user's lines on the end side.
 */
package app.tickets.ui

import android.Manifest
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.tickets.R
import app.ticket.TicketChatLineUi
import app.ticket.TicketChatUiState
import app.ui.components.ActionButton
import app.ui.components.AttachmentItem
import app.ui.components.AttachmentSourceDialog
import app.ui.components.LoadingIndicator
import app.ui.components.TopBar
import app.welviro.navigation.createCameraImageUri
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppTypography
import coil.compose.AsyncImage
import com.lordavo.app.feature.tickets.viewmodel.TicketChatViewModel
import io.sentry.compose.SentryModifier.sentryTag
import kotlinx.coroutines.launch

/**
 * The view model's sendJob field is shared with TicketChatDisposable: each new load cancels and
 * replaces the job stored there, and disposal cancels it as well.
 */
@Composable
fun TicketChatScreen(
    ticketId: Int,
    viewModel: TicketChatViewModel,
    onBack: () -> Unit,
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED and shows
    // the latest state on return.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so the effect runs once per entry into composition; the disposable stops the
    // tracked job only when the screen leaves composition, not when the ticket changes.
    DisposableEffect(Unit) {
        TicketChatDisposable(viewModel)
    }

    // Re-runs whenever ticketId changes, and an id of 0 is ignored, which leaves the state and any
    // running job untouched. For example, switching from ticket 5 to ticket 8 cancels the job for
    // 5 before it launches one for 8.
    LaunchedEffect(ticketId) {
        if (ticketId != 0) {
            // restart loading for the new ticket
            viewModel.sendJob?.cancel()
            viewModel.sendJob = null
            viewModel.ticketId = ticketId
            // The job is launched in viewModelScope rather than in this effect's coroutine, so a
            // restart of the effect does not cancel it; only the explicit cancel above or the
            // disposable stops it.
            viewModel.sendJob = viewModel.viewModelScope.launch { viewModel.loadTicket(ticketId) }
        }
    }

    // The ticketId is passed down only to key the list's scroll state.
    TicketChatContent(
        state = uiState,
        onBack = onBack,
        onInputChange = viewModel::setInput,
        onSend = viewModel::send,
        onPickAttachment = viewModel::setAttachmentFromUri,
        onDownloadAttachment = { relativePath ->
            viewModel.downloadAttachment(relativePath)
        },
        ticketId = ticketId,
    )
}

/* ---------------- Stateless UI ---------------- */

@Composable
fun TicketChatContent(
    state: TicketChatUiState,
    onBack: () -> Unit,
    onInputChange: (String) -> Unit,
    onSend: () -> Unit,
    onPickAttachment: (Uri?) -> Unit,
    onDownloadAttachment: (String) -> Unit,
    modifier: Modifier = Modifier,
    ticketId: Int,
) {
    val ctx: Context = LocalContext.current

    // attachment picker dialog visibility and the target of a camera capture
    var showAttachmentPicker by remember { mutableStateOf(false) }
    // rememberSaveable keeps the camera target Uri across activity recreation while the camera app
    // is open; without it, a successful capture would have no Uri to report.
    var pendingAttachment by rememberSaveable { mutableStateOf<Uri?>(null) }

    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        onPickAttachment(uri)
    }
    val documentPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onPickAttachment(uri)
    }
    // TakePicture only reports whether the photo was saved, so on success the stored
    // pendingAttachment is forwarded. On failure or cancel, nothing is sent.
    val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        if (saved) {
            onPickAttachment(pendingAttachment)
        }
    }
    // The camera flow runs in two steps. First the permission is requested; only if it is granted
    // is a fresh Uri created and stored, and only then is the camera launched. A denied permission
    // ends the flow silently.
    val cameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            val uri = createCameraImageUri(ctx)
            pendingAttachment = uri
            takePicture.launch(uri)
        }
    }

    // Counts the pinned first message along with the replies; for example, 3 replies and no first
    // message give 3.
    val messagesCount = state.replies.size + if (state.firstMessage != null) 1 else 0
    // Keyed on ticketId, so opening another ticket starts with a fresh scroll position and a reset
    // counter.
    val listState = remember(ticketId) { LazyListState() }
    val lastScrolledCount = remember(ticketId) { mutableIntStateOf(0) }
    // Scrolls only when the count is positive and differs from the last count scrolled to. The
    // counter is updated before the suspending scroll, so it records the count even if the next
    // change cancels the animation.
    LaunchedEffect(messagesCount) {
        if (messagesCount > 0 && messagesCount != lastScrolledCount.intValue) {
            lastScrolledCount.intValue = messagesCount
            listState.animateScrollToItem(messagesCount - 1)
        }
    }

    val isClosed = state.isClosed

    // While the ticket is open, the composer fills the bottom with its own padding, so the
    // navigation-bar inset is added only for closed tickets.
    Column(
        modifier = modifier
            .fillMaxSize()
            .then(if (isClosed) Modifier.navigationBarsPadding() else Modifier),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TopBar(
            title = stringResource(R.string.ticket_chat_title),
            modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
            onBack = onBack,
            elevation = 6.dp,
        )

        if (isClosed) {
            TicketClosedBanner(
                title = stringResource(R.string.ticket_closed_title),
                message = stringResource(R.string.ticket_closed_notice),
                modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
            )
        }

        val firstMessage = state.firstMessage
        // The spinner replaces the message area only until a first message exists; after that,
        // further loading keeps showing the content.
        if (state.isLoading && firstMessage == null) {
            // weight(1f) makes the spinner take the space the list would use, so the composer
            // stays at the bottom while loading.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(horizontal = AppDimens.screenPadding)
                    .padding(32.dp),
                contentAlignment = Alignment.TopCenter,
            ) {
                LoadingIndicator(size = 46.dp, strokeWidth = 6.dp)
            }
        } else {
            // The first message sits outside the LazyColumn, so it stays in view while the replies
            // scroll.
            firstMessage?.let {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppDimens.screenPadding)
                        .background(AppColors.background, RoundedCornerShape(5.dp))
                        .padding(15.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    MessageBubble(
                        it,
                        state.userAvatarUrl,
                        onDownloadAttachment = onDownloadAttachment,
                    )
                }
            }
            // The list gets all the height left over after the bar, banner, pinned message and
            // composer.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.screenPadding)
                    .background(AppColors.background, RoundedCornerShape(5.dp)),
                state = listState,
                contentPadding = PaddingValues(15.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                items(state.replies) { reply ->
                    MessageBubble(
                        reply,
                        state.userAvatarUrl,
                        onDownloadAttachment = onDownloadAttachment,
                    )
                }
            }
        }

        // Composer (hidden for closed tickets)
        if (!isClosed) {
            val placeholder = stringResource(R.string.ticket_write_message)
            // Input that is blank, including whitespace only, shows the attach slot instead of
            // Send, so only text with a non-space character can be sent.
            val isInputBlank = state.inputText.isBlank()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        AppColors.surface,
                        RoundedCornerShape(topStart = 27.dp, topEnd = 27.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                    )
                    .imePadding()
                    .padding(horizontal = AppDimens.screenPadding)
                    .padding(top = 23.dp, bottom = 34.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The field is fully controlled: it displays state.inputText, and each edit goes
                // to onInputChange, so typed text appears only once the view model updates the
                // state.
                BasicTextField(
                    value = state.inputText,
                    onValueChange = onInputChange,
                    modifier = Modifier
                        .weight(1f)
                        .defaultMinSize(minHeight = 35.dp)
                        .background(AppColors.inputBackground, RoundedCornerShape(16.dp))
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                    textStyle = AppTypography.body,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Default),
                    keyboardActions = KeyboardActions(onSend = {}),
                    maxLines = 3,
                    minLines = 1,
                    cursorBrush = SolidColor(AppColors.content),
                    decorationBox = { innerTextField ->
                        Box {
                            // Uses isEmpty rather than isBlank, so a single typed space hides the
                            // placeholder even though the attach icon stays visible.
                            if (state.inputText.isEmpty()) {
                                Text(placeholder)
                            }
                            innerTextField()
                        }
                    },
                )
                if (isInputBlank) {
                    Box(
                        modifier = Modifier.size(35.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // While isSending is true and the input is blank, a spinner replaces the
                        // attach icon, so no attachment can be picked during a send.
                        if (state.isSending) {
                            LoadingIndicator(size = 22.dp, strokeWidth = 3.dp, color = AppColors.accent)
                        } else {
                            // The tap only opens AttachmentSourceDialog. Each option there hides
                            // the dialog before launching its picker, and the camera option asks
                            // for CAMERA permission first.
                            Image(
                                painter = painterResource(R.drawable.ic_attach),
                                contentDescription = stringResource(R.string.ticket_attach),
                                modifier = Modifier
                                    .size(30.dp)
                                    .clickable { showAttachmentPicker = true },
                            )
                        }
                    }
                } else {
                    // Disabled while sending, so onSend cannot fire again during a send; the
                    // sentryTag names the button in Sentry's UI tracking.
                    ActionButton(
                        text = stringResource(R.string.send),
                        onClick = onSend,
                        modifier = Modifier
                            .width(65.dp)
                            .sentryTag("ticket-chat-send"),
                        enabled = !state.isSending,
                        height = 35.dp,
                        style = AppTypography.button,
                    )
                }
            }
        }
    }

    // Attachment picker dialog
    AttachmentSourceDialog(
        visible = showAttachmentPicker,
        onDismiss = { showAttachmentPicker = false },
        onPickDocument = {
            showAttachmentPicker = false
            documentPicker.launch("*/*")
        },
        onPickImage = {
            showAttachmentPicker = false
            imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        },
        onTakePhoto = {
            showAttachmentPicker = false
            cameraPermission.launch(Manifest.permission.CAMERA)
        },
    )
}

/* ---------------- Message bubble ---------------- */

@Composable
private fun MessageBubble(
    line: TicketChatLineUi,
    userAvatarUrl: String?,
    onDownloadAttachment: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Support lines align to the start with a support icon before the sender label, and user lines
    // align to the end with the avatar after it. The message body always spans the full width.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
        horizontalAlignment = if (line.isSupport) Alignment.Start else Alignment.End,
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                10.dp,
                if (line.isSupport) Alignment.Start else Alignment.End
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (line.isSupport) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_support),
                    contentDescription = "Support icon",
                    modifier = Modifier
                        .size(40.dp)
                        .background(AppColors.iconBackground, CircleShape)
                        .border(2.dp, AppColors.border, CircleShape)
                        .padding(8.dp),
                    tint = AppColors.accent,
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterVertically),
                horizontalAlignment = if (line.isSupport) Alignment.Start else Alignment.End,
            ) {
                Text(line.senderLabel, color = AppColors.textPrimary, style = AppTypography.label)
                Text(line.dateText, color = AppColors.textSecondary, style = AppTypography.caption)
            }

            if (!line.isSupport) {
                UserAvatar(userAvatarUrl, Modifier.size(40.dp))
            }
        }

        Text(
            line.message,
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.surface, RoundedCornerShape(5.dp))
                .padding(horizontal = 20.dp, vertical = 10.dp),
            color = AppColors.textPrimary,
            style = AppTypography.body,
        )

        // The download row appears only when both names are non-blank. The click passes the
        // download file name, not the display name, and TicketChatScreen forwards it to
        // downloadAttachment as a relative path.
        val att = line.attachmentDownloadFileName
        val pretty = line.attachmentDisplayName
        if (!pretty.isNullOrBlank() && !att.isNullOrBlank()) {
            val clickLabel = stringResource(R.string.download)
            AttachmentItem(
                fileName = pretty,
                actionLabel = clickLabel,
                onClick = { onDownloadAttachment(att) },
            )
        }
    }
}

/**
 * A null or blank url shows the avatar icon and starts no image load; otherwise the same icon
 * serves as the placeholder while loading and on error.
 */
@Composable
private fun UserAvatar(url: String?, modifier: Modifier) {
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(AppColors.surface, CircleShape)
            .border(2.dp, AppColors.border, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        if (url.isNullOrBlank()) {
            Icon(
                painter = painterResource(id = R.drawable.ic_avatar),
                contentDescription = "Avatar",
                tint = AppColors.content,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp)
            )
        } else {
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(id = R.drawable.ic_avatar),
                error = painterResource(id = R.drawable.ic_avatar),
            )
        }
    }
}
