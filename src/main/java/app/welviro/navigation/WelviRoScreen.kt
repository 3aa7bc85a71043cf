package app.welviro.navigation

import android.Manifest
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import commonui.DocumentSourceDialog
import app.ui.components.showSpinner
import identityform.IdentityFormScreen
import identitytype.IdentityTypeBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kycstate.KycStatus

@Composable
@Suppress(
    "LongMethod",
    "CyclomaticComplexMethod",
    "MagicNumber"
)
fun WelviRoScreen(
    navigator: NavController,
    backStackEntry: NavBackStackEntry,
) {
    // View models are scoped to the back stack entry of the whole verification graph
    val graphEntry = remember(backStackEntry) {
        // This is looked up again only when the back stack entry changes, so both view models stay
        // shared across the verification graph.
        getGateFlowEntry(navigator, backStackEntry)
    }
    val model = hiltViewModel<WelviRoViewModel>(graphEntry)
    val uiState by model.state.collectAsStateWithLifecycle()

    // ViewModel to handle actual KYC flow logic
    val verifyKycViewModel = hiltViewModel<VerifyKycViewModel>(graphEntry)
    val verifyKycUiState by verifyKycViewModel.state.collectAsStateWithLifecycle()

    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    var shouldNavigateOnStatus by remember { mutableStateOf(false) }
    var showIdentityTypeSheet by remember { mutableStateOf(false) }
    var showDocumentSourceDialog by remember { mutableStateOf(false) }
    var pendingCameraUri by rememberSaveable { mutableStateOf<Uri?>(null) }
    var isProcessingDocument by remember { mutableStateOf(false) }

    // Route of this destination
    val currentRoute = backStackEntry.destination.route

    // Observe logout event and handle navigation
    HandleWelviRoLogout(
        navController = navigator,
        viewModel = model,
    )

    // Reads the picked document off the main thread and hands it to the view model
    fun applyPickedUri(uri: Uri) {
        scope.launch {
            isProcessingDocument = true
            try {
                val pickedDocument = withContext(Dispatchers.IO) {
                    readGatePickedDocument(context, uri)
                } ?: return@launch
                val (bytes, fileName, contentType) = pickedDocument
                verifyKycViewModel.setIdentityDocument(fileName, contentType, bytes)
            } finally {
                // This is cleared on success, early return, exception or cancellation, so the
                // overlay cannot stay up from a failed read.
                isProcessingDocument = false
            }
        }
    }

    // Picker launchers for the identity document
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { selectedUri ->
        if (selectedUri != null) {
            applyPickedUri(selectedUri)
        }
    }

    val documentLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument()
    ) { selectedUri ->
        if (selectedUri != null) {
            applyPickedUri(selectedUri)
        }
    }

    // Photo capture launcher
    val takePictureLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) { success ->
        val uri = pendingCameraUri
        // A cancelled capture, or a missing target URI, leaves the current document unchanged.
        if (success && uri != null) {
            applyPickedUri(uri)
        }
    }

    // Camera permission, followed by the photo capture once granted
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            val uri = createCameraImageUri(context)
            // TakePicture reports only a success flag, so the target URI is kept here for its
            // callback to read back.
            pendingCameraUri = uri
            takePictureLauncher.launch(uri)
        }
    }

    // Navigate when status is confirmed
    LaunchedEffect(shouldNavigateOnStatus, verifyKycUiState.identityStatus, verifyKycUiState.loading) {
        if (shouldNavigateOnStatus) {
            // Navigation waits until loading ends and the identity status has moved past FORM or REJECTED.
            // Otherwise the flag stays raised and this effect re-checks on the next change of its
            // keys.
            if (!verifyKycUiState.loading &&
                verifyKycUiState.identityStatus != KycStatus.FORM &&
                verifyKycUiState.identityStatus != KycStatus.REJECTED
            ) {
                // The flag is cleared before navigating so this submission navigates only once,
                // after which the third effect takes over status changes.
                shouldNavigateOnStatus = false
                val targetStep = resolveStepFromStatus(
                    identityStatus = verifyKycUiState.identityStatus,
                    addressStatus = verifyKycUiState.addressStatus,
                    tier2Status = verifyKycUiState.tier2Status,
                    requiresTier2 = uiState.account?.isTestUser?.not() ?: true,
                    isKycSkip = uiState.account?.isKycSkip ?: false,
                    skipAddressDetails = uiState.account?.skipAddressDetails ?: false,
                )
                navigateToStep(
                    navController = navigator,
                    step = targetStep,
                    currentRoute = currentRoute,
                )
            }
        }
    }

    // Refresh when a rejected state is shown again
    LaunchedEffect(verifyKycUiState.identityStatus, verifyKycUiState.identityResubmit) {
        // The keys are the status and the resubmit flag, not the loading flag, so a refresh does
        // not relaunch this; it repeats whenever either of them changes while the status is
        // REJECTED.
        if (verifyKycUiState.identityStatus == KycStatus.REJECTED && !verifyKycUiState.identityResubmit) {
            verifyKycViewModel.refreshAll()
        }
    }

    // Navigate based on status change even outside forced refresh
    LaunchedEffect(
        verifyKycUiState.identityStatus,
        verifyKycUiState.addressStatus,
        verifyKycUiState.tier2Status,
    ) {
        // This only runs when no submission is pending. It also runs on first composition, so an
        // already-resolved status leaves this screen at once, except for the ADDRESS step.
        if (!shouldNavigateOnStatus) {
            val targetStep = resolveStepFromStatus(
                identityStatus = verifyKycUiState.identityStatus,
                addressStatus = verifyKycUiState.addressStatus,
                tier2Status = verifyKycUiState.tier2Status,
                requiresTier2 = uiState.account?.isTestUser?.not() ?: true,
                isKycSkip = uiState.account?.isKycSkip ?: false,
                skipAddressDetails = uiState.account?.skipAddressDetails ?: false,
            )
            // The address step is not navigated to from here, nor this identity step itself
            // (navigating to it again would replace this screen with itself, over and over)
            if (targetStep != SecurityFlowType.ADDRESS && targetStep != SecurityFlowType.IDENTITY) {
                navigateToStep(navigator, targetStep, currentRoute)
            }
        }
    }

    IdentityFormScreen(
        verifyKycUiState.selectedType,
        verifyKycUiState.note,
        verifyKycUiState.identityFileName,
        { showIdentityTypeSheet = true },
        verifyKycViewModel::setNote,
        { showDocumentSourceDialog = true },
        {
            // The flag is raised before submitting so the first status effect waits for this
            // submission's result, and the third effect stays idle until then.
            shouldNavigateOnStatus = true
            verifyKycViewModel.submitIdentity()
        },
        model::logout,
    )

    IdentityTypeBottomSheet(
        showIdentityTypeSheet,
        verifyKycUiState.selectedType,
        { showIdentityTypeSheet = false },
        verifyKycViewModel::setSelectedType,
    )

    // Choice between gallery, file and camera as the document source
    DocumentSourceDialog(
        showDocumentSourceDialog,
        { showDocumentSourceDialog = false },
        {
            showDocumentSourceDialog = false
            // GetContent takes a single MIME type, while OpenDocument below takes an array of
            // them.
            galleryLauncher.launch("*/*")
        },
        {
            showDocumentSourceDialog = false
            documentLauncher.launch(arrayOf("*/*"))
        },
        {
            showDocumentSourceDialog = false
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        },
    )

    // Show full-screen loading overlay
    showSpinner(isProcessingDocument || verifyKycUiState.loading)
}
