/*
 * Renders the identity-verification screen and runs its document-picking flow. VerifyKycScreen
 * collects the view model's state and passes it to the stateless VerifyKycContent, along with
 * callbacks that either call the view model or toggle local sheet and dialog flags. To pick a
 * document, a callback first records the target slot in pickerState and then opens the source
 * dialog. The chosen source starts a gallery, file or camera launcher, and every result goes
 * through onDocumentPicked, which reads and resets that slot and hands the Uri to
 * setIdentityDocument in a coroutine. The camera path requests permission first and keeps the
 * capture Uri in cameraUri so the TakePicture result can be matched back to it.
 */
@file:JvmName("VerifyKycScreenKt")

package app.verifykyc.ui

import android.Manifest
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.KycLauncher
import app.di.VerifyKycEntryPoint
import app.ui.components.BarChart
import commonui.DocumentSourceDialog
import app.ui.components.showSpinner
import app.ui.components.ScreenHeader
import app.ui.components.ScreenMode
import app.ui.components.screenPadding
import app.deposit.review.ModeContent
import app.ui.theme.AppDimens
import app.verifykyc.model.KycFormState
import app.verifykyc.model.KycStatus
import app.verifykyc.model.VerifyKycTab
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stateless: draws either a full-screen progress indicator while loading, or a header, a tab bar
 * and the one section chosen by the selected tab.
 */
@Composable
fun VerifyKycContent(
    modifier: Modifier = Modifier,
    formState: KycFormState,
    identityTypePickerOpen: Boolean,
    onBack: () -> Unit,
    onTabSelected: (VerifyKycTab) -> Unit,
    onClearIdentityDocument: () -> Unit,
    onSubmitIdentity: () -> Unit,
    onRetryIdentity: () -> Unit,
    onClearSupportingDocument: () -> Unit,
    onSubmitSupportingDocument: () -> Unit,
    onIdentityTypeClick: () -> Unit,
    onIdentityNumberChange: (String) -> Unit,
    onPickIdentityDocument: () -> Unit,
    onPickSupportingDocument: () -> Unit,
    onIdentityHelp: () -> Unit,
    onSupportingDocumentHelp: () -> Unit,
    onStartSumSub: () -> Unit,
    onSumSubErrorShown: () -> Unit,
) {
    // These labels are resolved once per composition and passed through ModeContent as the tab
    // bar's labelOf.
    val identityTabLabel = stringResource(2131952215)
    val supportingTabLabel = stringResource(2131952214)
    val sumSubTabLabel = stringResource(2131952216)

    // A rejected step that may be resubmitted is shown as an editable form again.
    val currentStatus = if (formState.status == KycStatus.REJECTED && formState.canRetry) {
        KycStatus.FORM
    } else formState.status

    // The same retry mapping is applied to the previous step's status for the supporting-document
    // tab. For example, REJECTED with canRetryPrevious true becomes FORM, and REJECTED with false
    // stays REJECTED.
    val previousStatus = formState.previousStatus
    val resolvedPrevious = if (previousStatus == KycStatus.REJECTED && formState.canRetryPrevious) {
        KycStatus.FORM
    } else previousStatus

    // While loading, the content and the caller's modifier are not applied; the Box uses its own
    // full-size Modifier.
    if (formState.loading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        }
    } else {
        Column(
            modifier = modifier.screenPadding(ScreenMode.FullScreen),
            verticalArrangement = Arrangement.spacedBy(AppDimens.ContentSpacing)
        ) {
            // The back action goes to onBack, and showAction is false, so the header offers no
            // extra action.
            ScreenHeader(
                stringResource(2131952224),
                Modifier.padding(horizontal = AppDimens.Medium),
                stringResource(2131952225),
                onBack,
                showAction = false,
                actionIconRes = 0
            )
            // Every VerifyKycTab entry becomes a tab, and a selection is reported through
            // onTabSelected.
            BarChart(
                items = VerifyKycTab.entries,
                selected = formState.selectedTab,
                onSelect = onTabSelected,
                labelOf = ModeContent(identityTabLabel, supportingTabLabel, sumSubTabLabel)
            )
            Box(modifier = Modifier.padding(horizontal = AppDimens.Medium)) {
                // The branch is chosen by ordinal: 0 is identity, 1 is supporting document and 2
                // is SumSub. Any other ordinal throws, so a new VerifyKycTab entry needs its own
                // branch here.
                when (formState.selectedTab.ordinal) {
                    // Receives currentStatus, so a retryable rejection is shown as an editable
                    // form.
                    0 -> KycFormSection(
                        currentStatus,
                        formState.identityType,
                        formState.identityNumber,
                        formState.identityDocument,
                        identityTypePickerOpen,
                        onIdentityTypeClick,
                        onIdentityNumberChange,
                        onPickIdentityDocument,
                        onClearIdentityDocument,
                        onSubmitIdentity,
                        onRetryIdentity,
                        onIdentityHelp
                    )
                    // Driven by resolvedPrevious rather than currentStatus, so this tab reflects
                    // the earlier step's outcome.
                    1 -> KycSupportingDocumentSection(
                        resolvedPrevious,
                        formState.supportingDocument,
                        formState.supportingDocument,
                        onPickSupportingDocument,
                        onClearSupportingDocument,
                        onSubmitSupportingDocument,
                        onSupportingDocumentHelp
                    )
                    // onSumSubErrorShown lets the view model clear the error once it has been
                    // displayed.
                    2 -> KycSumSubSection(
                        formState.sumSubStatus,
                        formState.sumSubToken,
                        formState.sumSubError,
                        formState.sumSubInProgress,
                        onStartSumSub,
                        onSumSubErrorShown
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}

/**
 * Stateful entry point that owns the view model, the local UI flags and the activity-result
 * launchers.
 */
@Composable
fun VerifyKycScreen(
    onBack: () -> Unit,
    onClose: () -> Unit,
    initialTab: VerifyKycTab?,
    model: VerifyKycViewModel = hiltViewModel(),
) {
    // Collection is lifecycle-aware, and each new uiState value recomposes the screen.
    val state = model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The KycLauncher is looked up from the Hilt entry point with the application context only on
    // first composition, because remember has no keys.
    val kycLauncher: KycLauncher = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, VerifyKycEntryPoint::class.java)
            .kycLauncher()
    }

    // All data is refreshed every time the host lifecycle resumes, including after returning from
    // another activity such as the camera or SumSub.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { model.refreshAll() }

    // Keyed on initialTab, so this runs on first composition and again whenever it changes; a null
    // value leaves the view model's tab unchanged.
    LaunchedEffect(initialTab) {
        if (initialTab != null) model.selectTab(initialTab)
    }

    val scope = rememberCoroutineScope()
    val showIdentityTypePicker = remember { mutableStateOf(false) }
    val showDocumentSourceSheet = remember { mutableStateOf(false) }
    // pickerState and cameraUri use rememberSaveable so the target slot and the capture Uri
    // survive recreation while an external picker or the camera is open. The sheet flags and
    // isBusy use plain remember and reset on recreation.
    val pickerState = rememberSaveable { mutableStateOf(PickerState.NONE) }
    val cameraUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    val isBusy = remember { mutableStateOf(false) }

    // On cancel, the gallery and file launchers both deliver a null Uri, which onDocumentPicked
    // treats as a dismissal.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        onDocumentPicked(scope, pickerState, context, model, isBusy, it)
    }
    val fileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {
        onDocumentPicked(scope, pickerState, context, model, isBusy, it)
    }
    // TakePicture returns only a success flag, because the image is written to the Uri given at
    // launch. That is why the stored cameraUri is used, and a false result is passed as null.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        onDocumentPicked(scope, pickerState, context, model, isBusy, if (saved) cameraUri.value else null)
    }
    // On denial, the pending slot is cleared and no picker opens. On grant, the Uri is stored
    // before launching so the result callback can find it.
    val cameraPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                val uri = kycLauncher.createImageUri(context)
                cameraUri.value = uri
                cameraLauncher.launch(uri)
            } else {
                pickerState.value = PickerState.NONE
            }
        }

    // Collected for the composition's lifetime, and every close event calls onClose.
    LaunchedEffect(Unit) {
        model.closeEvents.collect { onClose() }
    }

    // The identity and supporting-document help actions share this single callback.
    val openHelp: () -> Unit = { kycLauncher.openHelp(context) }

    Box(modifier = Modifier.fillMaxSize()) {
        // Each pick callback sets pickerState before showing the source dialog. The order matters
        // because onDocumentPicked reads pickerState to decide which document receives the Uri.
        VerifyKycContent(
            formState = state.value,
            identityTypePickerOpen = showIdentityTypePicker.value,
            onBack = onBack,
            onTabSelected = { model.selectTab(it) },
            onClearIdentityDocument = { model.clearIdentityDocument() },
            onSubmitIdentity = { model.submitIdentity() },
            onRetryIdentity = { model.retryIdentity() },
            onClearSupportingDocument = { model.clearSupportingDocument() },
            onSubmitSupportingDocument = { model.submitSupportingDocument() },
            onIdentityTypeClick = { showIdentityTypePicker.value = true },
            onIdentityNumberChange = model::setIdentityNumber,
            onPickIdentityDocument = {
                pickerState.value = PickerState.IDENTITY_DOCUMENT
                showDocumentSourceSheet.value = true
            },
            onPickSupportingDocument = {
                pickerState.value = PickerState.SUPPORTING_DOCUMENT
                showDocumentSourceSheet.value = true
            },
            onIdentityHelp = openHelp,
            onSupportingDocumentHelp = openHelp,
            onStartSumSub = { kycLauncher.startSumSub(context, model) },
            onSumSubErrorShown = model::consumeSumSubError
        )

        // Dismissing only hides the sheet, while a choice is forwarded to
        // model::selectIdentityType.
        IdentityTypePickerSheet(
            showIdentityTypePicker.value,
            state.value.identityType,
            { showIdentityTypePicker.value = false },
            model::selectIdentityType
        )

        // The four callbacks are dismiss, gallery, file and camera. Each one hides the dialog, but
        // only dismiss clears pickerState; the other three keep the slot until their result
        // arrives.
        DocumentSourceDialog(
            showDocumentSourceSheet.value,
            {
                showDocumentSourceSheet.value = false
                pickerState.value = PickerState.NONE
            },
            {
                showDocumentSourceSheet.value = false
                // The gallery is limited to images through ImageOnly.
                galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            },
            {
                showDocumentSourceSheet.value = false
                fileLauncher.launch("*/*")
            },
            {
                showDocumentSourceSheet.value = false
                // The camera is reached only through the permission request, whose callback starts
                // the capture.
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        )

        // The dialog is shown only while the state flag is set, and the No/Yes answers go straight
        // to the view model.
        if (state.value.showTaxResidencyDialog) {
            TaxResidencyDialog(
                state.value.isTaxResident,
                model::onTaxResidencyNo,
                model::onTaxResidencyYes
            )
        }

        // The spinner covers both local document handling through isBusy and a submission running
        // in the view model.
        showSpinner(isBusy.value || state.value.isSubmitting)
    }
}

/**
 * Shared result handler for all three sources. It reads the target slot and resets it to NONE
 * before checking the Uri, so a cancelled pick also clears it. For example, if the slot is
 * IDENTITY_DOCUMENT and the user cancels, the Uri is null, the slot becomes NONE and nothing is
 * launched. Otherwise setIdentityDocument runs in scope with the captured slot and isBusy.
 */
fun onDocumentPicked(
    scope: CoroutineScope,
    pickerState: androidx.compose.runtime.MutableState<PickerState>,
    context: Context,
    model: VerifyKycViewModel,
    isBusy: androidx.compose.runtime.MutableState<Boolean>,
    uri: Uri?,
) {
    val selected = pickerState.value
    pickerState.value = PickerState.NONE
    if (uri == null) return
    scope.launch { setIdentityDocument(model, context, uri, selected, isBusy) }
}

/**
 * Assigns the given value directly to the state holder.
 */
fun setFlag(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}
