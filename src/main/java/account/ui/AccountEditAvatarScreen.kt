/*
 * Builds a Compose screen where the user adds, replaces or removes the account avatar.
 * AccountEditAvatarScreen collects the view model state with lifecycle awareness, gets an
 * ActivityLauncher through a Hilt entry point, and passes everything to AccountEditAvatarContent
 * as plain values and callbacks. The content shows a progress indicator, the chosen or stored
 * image, or a placeholder. Its source chooser starts a document picker, the photo picker, or a
 * camera permission request followed by a capture. Each chosen image goes back through
 * onLocalImagePicked, and every emission on the events flow calls onAvatarUpdated.
 */
package account.ui

import android.Manifest
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account2.EditAvatarUiState
import app.di.ActivityLauncherEntryPoint
import app.navigation.actions.ActivityLauncher
import app.ui.components.ConfirmationDialog.showConfirmation
import app.components.ConfirmationDialog
import app.ui.components.showSpinner
import app.ui.components.PrimaryButton
import app.ui.components.LabeledCard
import app.ui.components.SecondaryButton
import app.ui.components.SystemBarsEffect
import app.ui.components.SystemBarsMode
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.welviro.navigation.createCameraImageUri
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.lordavo.app.feature.account.viewmodel.AccountEditAvatarViewModel
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.SharedFlow

/**
 * Layout sizes for this screen; bottomSpacing equals largeSpacing (50dp) and serves as the button
 * height in both button layouts.
 */
private val padding = 24.dp
private val spacing = 20.dp
private val bottomPadding = 30.dp
private val largeSpacing = 50.dp
private val bottomSpacing = largeSpacing
private val avatarSize = 200.dp
private val borderWidth = 3.dp

/**
 * Receives all data and actions as parameters and holds no view model reference; only dialog
 * visibility and the pending camera URI are kept as local state.
 */
@Composable
fun AccountEditAvatarContent(
    state: EditAvatarUiState,
    events: SharedFlow<*>,
    onLocalImagePicked: (Uri) -> Unit,
    onConfirmRemoveAvatar: () -> Unit,
    onAvatarUpdated: () -> Unit,
    onBack: () -> Unit,
    onOpenSettings: (() -> Unit)?
) {
    val context = LocalContext.current

    // Keyed on the events instance, so collection restarts only when a different flow is passed
    // and stops when this leaves composition; the emitted value is ignored and any emission
    // triggers onAvatarUpdated.
    LaunchedEffect(events) {
        events.collect { onAvatarUpdated() }
    }

    // Plain remember, unlike pendingCameraUri, so an open chooser or remove dialog is closed again
    // after the activity is recreated.
    var showSourceSheet by remember { mutableStateOf(false) }
    var showRemoveDialog by remember { mutableStateOf(false) }
    // TakePicture reports only a Boolean, so the target URI is kept here to know which file the
    // camera wrote. It is saved, so it survives recreation while the camera app is open.
    var pendingCameraUri by rememberSaveable { mutableStateOf<Uri?>(null) }

    // A null result means the user backed out of the picker, so nothing is forwarded; the
    // GetContent launcher below follows the same rule.
    val pickMediaLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) onLocalImagePicked(uri)
    }
    val getContentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) onLocalImagePicked(uri)
    }
    // On a failed or cancelled capture nothing is forwarded, and pendingCameraUri keeps its old
    // value until the next granted request replaces it.
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val uri = pendingCameraUri
        if (success && uri != null) onLocalImagePicked(uri)
    }
    // The target URI is created only after permission is granted and is stored before launching,
    // so the capture callback can read it. On denial onOpenSettings runs if given; when it is
    // null, denial does nothing.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            val uri = createCameraImageUri(context)
            pendingCameraUri = uri
            takePictureLauncher.launch(uri)
        } else {
            onOpenSettings?.invoke()
        }
    }

    SystemBarsEffect(SystemBarsMode.FullBleed)

    Column(modifier = Modifier.fillMaxSize().padding(horizontal = padding)) {
        LabeledCard(
            text = stringResource(2131951691),
            secondaryText = stringResource(2131951689),
            onIconClick = onBack,
            topPadding = spacing,
            bottomPadding = 20.dp
        )

        // A full-width row as tall as the avatar, which centres the circular frame horizontally.
        Box(
            modifier = Modifier.fillMaxWidth().height(avatarSize),
            contentAlignment = Alignment.Center
        ) {
            // Clipping comes before background so the fill is circular; the border takes
            // CircleShape itself so it follows the same outline.
            Box(
                modifier = Modifier
                    .size(avatarSize)
                    .clip(CircleShape)
                    .background(AppColors.Surface)
                    .border(borderWidth, AppColors.Border, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // While the profile is loading, a 40dp indicator replaces both the image and the
                // placeholder.
                if (state.isLoadingProfile) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(40.dp),
                        color = AppColors.Primary,
                        trackColor = AppColors.Surface
                    )
                } else {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        val pickedUri = state.localPreviewUri
                        // A local preview wins over the stored URL: with both set the picked image
                        // is shown, with only the URL the remote picture is shown, and with
                        // neither the placeholder drawable is drawn at 110dp.
                        val model: Any? = pickedUri ?: state.profilePictureUrl
                        if (model != null) {
                            // Based on pickedUri rather than model, so a remote profile URL still
                            // uses the disk cache.
                            val isLocal = pickedUri != null
                            // A freshly picked local image is not kept in the disk cache.
                            val request = ImageRequest.Builder(context)
                                .data(model)
                                .crossfade(true)
                                .memoryCachePolicy(CachePolicy.ENABLED)
                                .diskCachePolicy(if (isLocal) CachePolicy.DISABLED else CachePolicy.ENABLED)
                                .build()
                            AsyncImage(
                                model = request,
                                contentDescription = stringResource(2131951679),
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            Image(
                                painter = painterResource(2131230918),
                                contentDescription = null,
                                modifier = Modifier.size(110.dp),
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(bottomPadding))

        // The layout depends only on profilePictureUrl, not on a local preview. With a stored
        // picture, remove and change buttons share the row equally; without one, a single button
        // opens the chooser. All buttons are disabled while isUploading is true.
        if (state.profilePictureUrl != null) {
            Row(
                modifier = Modifier.fillMaxWidth().height(bottomSpacing),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                SecondaryButton(
                    text = stringResource(2131951682),
                    onClick = { showRemoveDialog = true },
                    modifier = Modifier.weight(1f),
                    enabled = !state.isUploading,
                    height = bottomSpacing
                )
                PrimaryButton(
                    text = stringResource(2131951680),
                    onClick = { showSourceSheet = true },
                    modifier = Modifier.weight(1f),
                    enabled = !state.isUploading,
                    height = bottomSpacing,
                    textStyle = AppTypography.Button
                )
            }
        } else {
            PrimaryButton(
                text = stringResource(2131951677),
                onClick = { showSourceSheet = true },
                enabled = !state.isUploading,
                height = largeSpacing,
                textStyle = AppTypography.Button
            )
        }
    }

    // Driven by the same isUploading flag that disables the buttons.
    showSpinner(state.isUploading)

    // Removal runs only through onConfirm; both paths clear showRemoveDialog first so the dialog
    // closes whatever the callback does.
    ConfirmationDialog(
        isVisible = showRemoveDialog,
        title = stringResource(2131951687),
        message = stringResource(2131951686),
        confirmText = stringResource(2131951685),
        dismissText = stringResource(2131951857),
        onDismiss = { showRemoveDialog = false },
        onConfirm = {
            showRemoveDialog = false
            onConfirmRemoveAvatar()
        }
    )

    showConfirmation(
        show = showSourceSheet,
        onDismissRequest = { showSourceSheet = false },
        onFirstAction = {
            showSourceSheet = false
            getContentLauncher.launch("image/*")
        },
        onSecondAction = {
            showSourceSheet = false
            pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        },
        onThirdAction = {
            showSourceSheet = false
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        },
        title = stringResource(2131951681)
    )
}

/**
 * Connects the view model to AccountEditAvatarContent and supplies the settings action used when
 * camera permission is denied.
 */
@Composable
fun AccountEditAvatarScreen(
    viewModel: AccountEditAvatarViewModel,
    onAvatarUpdated: () -> Unit,
    onBack: () -> Unit
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Remembered without keys, so the entry point lookup uses the application context and runs
    // once while this stays in composition, not on every recomposition.
    val activityLauncher: ActivityLauncher = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, ActivityLauncherEntryPoint::class.java)
            .activityLauncher()
    }
    // onOpenSettings is always non-null here, so a camera denial on this screen opens the app
    // settings through activityLauncher with the current context.
    AccountEditAvatarContent(
        state = uiState,
        events = viewModel.events,
        onLocalImagePicked = viewModel::onLocalImagePicked,
        onConfirmRemoveAvatar = viewModel::confirmRemoveAvatar,
        onAvatarUpdated = onAvatarUpdated,
        onBack = onBack,
        onOpenSettings = { activityLauncher.openAppSettings(context) }
    )
}
