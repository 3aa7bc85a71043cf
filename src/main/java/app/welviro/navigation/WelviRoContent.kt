/*
 * Lets the user pick a proof-of-address file and submit it, and leaves the step once the loaded
 * statuses resolve to another step. The picker accepts any content type; the picked URI is read in
 * the composition's coroutine scope and stored on the KYC view model. An effect keyed on the KYC
 * loading flag and address status resolves the step as the tier-2 step does, but navigates without
 * forcing a user reload. Back logs the user out.
 */
package app.welviro.navigation

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.preview.showAddressStep
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel
import kotlinx.coroutines.launch

/** The gate's proof-of-address step (WelviRoRoute.Address): pick a file, submit it, go on once the address is in review. */
class WelviRoContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val route = backStackEntry.destination.route
        val flowEntry = remember(backStackEntry) { getGateFlowEntry(navController, backStackEntry) }
        val gateViewModel = hiltViewModel<WelviRoViewModel>(flowEntry)
        val kycViewModel = hiltViewModel<VerifyKycViewModel>(flowEntry)
        val gateState = gateViewModel.state.collectAsStateWithLifecycle()
        val kycState = kycViewModel.state.collectAsStateWithLifecycle()
        val context = LocalContext.current
        // Tied to the composition, so a file read still running is cancelled when this step leaves
        // it.
        val coroutineScope = rememberCoroutineScope()
        HandleWelviRoLogout(navController, gateViewModel)
        // The picked file is read off the main thread; nothing is stored when it can't be read.
        val fileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) coroutineScope.launch {
                // The result destructures as bytes, name, type, and setAddressDocument takes them
                // as name, type, bytes.
                readGatePickedDocument(context, uri)?.let { (bytes, name, type) -> kycViewModel.setAddressDocument(name, type, bytes) }
            }
        }
        // Leaves this step once the loaded statuses no longer ask for the address document.
        LaunchedEffect(kycState.value.loading, kycState.value.addressStatus) {
            // Statuses are read only after loading ends; the effect reruns then because loading is
            // a key.
            if (kycState.value.loading) return@LaunchedEffect
            val user = gateState.value.account
            val step = resolveStepFromStatus(
                identityStatus = kycState.value.identityStatus,
                addressStatus = kycState.value.addressStatus,
                tier2Status = kycState.value.tier2Status,
                requiresTier2 = user?.isTestUser?.not() ?: true,
                isKycSkip = user?.isKycSkip ?: false,
                skipAddressDetails = user?.skipAddressDetails ?: false,
            )
            // Unlike the tier-2 step, no reload is requested before leaving.
            if (step != SecurityFlowType.ADDRESS) navigateToStep(navController, step, route)
        }
        // The shown file name and busy flag both come from the KYC state that the picker and
        // submit update.
        showAddressStep(
            address = kycState.value.addressFileName,
            isSubmitting = kycState.value.submitting,
            onPickFile = { fileLauncher.launch("*/*") },
            onSubmit = kycViewModel::submitAddress,
            onBack = gateViewModel::logout,
        )
    }
}
