/*
 * Shows a form for creating a support ticket and passes every edit, priority choice, attachment
 * and submit back to the caller. CreateTicketContent keeps no form data of its own: it draws from
 * CreateTicketUiState and reports changes through callbacks. It holds only screen-local state:
 * whether the priority dialog and the attachment sheet are open, and where the camera should write
 * its photo. An attachment arrives from one of three activity-result launchers, which the
 * attachment sheet starts. Each launcher ends in onAttachmentPicked. CreateTicketScreen connects
 * this form to CreateTicketViewModel.
 */
package app.tickets.ui

import android.Manifest
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.ticket.CreateTicketUiState
import com.lordavo.app.feature.tickets.viewmodel.CreateTicketViewModel
import app.ui.components.ActionButton
import app.ui.components.AttachmentSourceSheet
import app.ui.components.FileSelection
import app.ui.components.LabeledCard
import app.ui.components.SecondaryButton
import app.ui.components.SelectionDropdown
import app.ui.components.SelectionField
import app.ui.components.SystemBarsEffect
import app.ui.components.SystemBarsMode
import app.ui.theme.AppDimens
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import app.welviro.navigation.createCameraImageUri
import io.sentry.compose.SentryModifier.sentryTag

/**
 * Form for creating a support ticket: subject, priority, message, an optional attachment
 * and the cancel/submit buttons.
 */
@Composable
fun CreateTicketContent(
    state: CreateTicketUiState,
    onBack: () -> Unit,
    onSubjectChange: (String) -> Unit,
    onMessageChange: (String) -> Unit,
    onPrioritySelected: (String) -> Unit,
    onAttachmentPicked: (Uri) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read here during composition because the permission callback runs outside composition and
    // cannot read LocalContext. The captured context is later used to create the camera image Uri.
    val context = LocalContext.current
    // Controls whether the priority dialog is visible. It is set by the dropdown's onClick and
    // cleared only in the dialog's onDismiss.
    var showPriorities by remember { mutableStateOf(false) }
    // Set by the attachment area. Each sheet action clears it before starting its launcher, so the
    // sheet is closed while the picker or camera is open.
    var showAttachmentSheet by remember { mutableStateOf(false) }
    // Only changes the dropdown's colour to the accent while the dialog is open. It is always set
    // and cleared together with showPriorities.
    var priorityExpanded by remember { mutableStateOf(false) }
    // TakePicture returns only a Boolean, so the target Uri has to be kept here for the result
    // callback. rememberSaveable keeps this Parcelable Uri if the activity is recreated while the
    // camera app is in front. Without it, the callback would find null and the photo would be
    // dropped.
    var photoUri by rememberSaveable { mutableStateOf<Uri?>(null) }

    // Activity result launchers for the attachment sources offered in the bottom sheet
    val mediaLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) onAttachmentPicked(uri)
    }
    val documentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) onAttachmentPicked(uri)
    }
    // The camera writes into the Uri given to launch, so the picked attachment is the Uri stored
    // in photoUri, not a value in the result.
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val uri = photoUri
        // Both checks are required. success is false when the user cancels the camera, and
        // photoUri can be null if no Uri was stored before this result arrived.
        if (success && uri != null) onAttachmentPicked(uri)
    }
    // The camera is only opened once the permission has been granted
    val cameraPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // The Uri is created only after the permission is granted, so a denial creates no
                // file and opens no camera.
                val uri = createCameraImageUri(context)
                // Stored before launch so the TakePicture callback can read it back.
                photoUri = uri
                takePictureLauncher.launch(uri)
            }
        }

    SystemBarsEffect(SystemBarsMode.FullBleed)

    // The whole form scrolls vertically, so the fixed-height message box and the buttons stay
    // reachable on short screens. The dialog and the sheet are declared after this Column, not
    // inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = AppDimens.screenHorizontalPadding),
        verticalArrangement = Arrangement.Top
    ) {
        // The header's icon calls onBack, the same callback as the Cancel button, so both leave
        // the screen the same way.
        LabeledCard(
            text = stringResource(R.string.Generic_Title),
            secondaryText = stringResource(R.string.Generic_SubTitle),
            onIconClick = onBack,
            modifier = Modifier.padding(horizontal = 20.dp)
        )

        // Body / Sub-Title
        Text(
            text = stringResource(R.string.Ticket_Message),
            style = TextStyles.bodyLarge,
            color = AppColors.textPrimary,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(bottom = 15.dp)
        )

        // Subject input
        SelectionField(
            text = state.subject,
            onValueChange = onSubjectChange,
            label = stringResource(R.string.Ticket_Subject),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)
        )

        // Priority dropdown
        // The placeholder stands in while no priority is chosen yet.
        SelectionDropdown(
            text = state.selectedPriority.ifEmpty { stringResource(R.string.Ticket_Priority_Placeholder) },
            onClick = {
                showPriorities = true
                priorityExpanded = true
            },
            label = stringResource(R.string.Ticket_Priority_Title),
            color = if (priorityExpanded) AppColors.accent else AppColors.textPrimary,
            colorValue = null,
            hint = stringResource(R.string.Ticket_Priority_Select)
        )

        // Spacers set the vertical gaps between sections: 20dp after the priority dropdown, then
        // 30, 40 and 45dp further down.
        Spacer(Modifier.height(20.dp))

        // Message input
        SelectionField(
            text = state.message,
            onValueChange = onMessageChange,
            label = stringResource(R.string.Ticket_MessageLabel),
            modifier = Modifier.fillMaxWidth(),
            singleLine = false,
            minHeight = 120.dp,
            minLines = 5,
            maxLines = 5
        )

        Spacer(Modifier.height(30.dp))

        // Attachment area
        FileSelection(
            title = state.attachment?.fileName ?: "",
            subtitle = stringResource(R.string.Generic_SelectFile),
            onClick = { showAttachmentSheet = true }
        )

        Spacer(Modifier.height(40.dp))

        // Buttons row: Cancel/Submit
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cancel
            SecondaryButton(
                text = stringResource(R.string.Generic_Cancel),
                onClick = onBack,
                modifier = Modifier.weight(1f),
                height = 50.dp,
                textStyle = TextStyles.bodyLarge
            )

            // Submit
            ActionButton(
                text = stringResource(R.string.Ticket_Submit),
                onClick = onSubmit,
                modifier = Modifier
                    .weight(1f)
                    .sentryTag("ticket-submit"),
                enabled = !state.isSubmitting,
                isSelected = state.isSubmitting,
                height = 50.dp,
                style = TextStyles.bodyLarge
            )
        }

        Spacer(Modifier.height(45.dp))
    }

    // Priority selection dialog
    PaymentMethodsDialog(
        visible = showPriorities,
        onDismiss = {
            priorityExpanded = false
            showPriorities = false
        },
        title = stringResource(R.string.Ticket_Priority_Select),
        options = state.priorityOptions,
        selectedOption = state.selectedPriority,
        onSelected = onPrioritySelected
    )

    // Attachment source sheet
    AttachmentSourceSheet(
        visible = showAttachmentSheet,
        onDismiss = { showAttachmentSheet = false },
        onChooseFile = {
            showAttachmentSheet = false
            documentLauncher.launch("*/*")
        },
        onChooseImage = {
            showAttachmentSheet = false
            mediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        },
        onTakePhoto = {
            showAttachmentSheet = false
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    )
}

/**
 * Connects the view model to the stateless form. Each callback forwards to a view-model setter,
 * and the navigation callback onSubmit is handed to model.submit instead of being called on tap.
 * The Submit button is disabled while state.isSubmitting is true, which blocks repeated submits
 * during a request.
 */
@Composable
internal fun CreateTicketScreen(
    model: CreateTicketViewModel,
    onBack: () -> Unit,
    onSubmit: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Reading
    // .value during composition makes each new state recompose the form.
    val state = model.state.collectAsStateWithLifecycle().value
    // The attachment Uri goes unchanged to setAttachmentFromUri. The file name shown in the
    // attachment area comes back later through state.attachment. Until an attachment is set, the
    // area shows an empty title.
    CreateTicketContent(
        state = state,
        onBack = onBack,
        onSubjectChange = { model.setSubject(it) },
        onMessageChange = { model.setMessage(it) },
        onPrioritySelected = { model.setPriority(it) },
        onAttachmentPicked = { uri -> model.setAttachmentFromUri(uri) },
        onSubmit = { model.submit(onSubmit) }
    )
}
