/*
 * Shows the tier-2 check and leaves it once the loaded statuses resolve to another step. The gate
 * and KYC view models are taken from the gate flow's entry, the same entry the other steps use. An
 * effect keyed on the KYC loading flag and tier-2 status resolves the step from the three statuses
 * and the user's flags; any step but TIER2 forces a user reload and then navigates. Retry starts
 * SumSub only when the context is a ComponentActivity.
 */
package app.welviro.navigation

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.preview.StepTwoContent
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel

/** The gate's tier-2 step (WelviRoRoute.Tier2): the SumSub check, then the next step once it is verified. */
class VerifyKycContent(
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
        HandleWelviRoLogout(navController, gateViewModel)
        // Leaves this step once the loaded statuses no longer ask for tier 2.
        LaunchedEffect(kycState.value.loading, kycState.value.tier2Status) {
            // Loading is a key, so the check reruns once it turns false.
            if (kycState.value.loading) return@LaunchedEffect
            val user = gateState.value.account
            // Without a loaded account the flags default to requiresTier2 true and both skips
            // false; a test user gives requiresTier2 false.
            val step = resolveStepFromStatus(
                identityStatus = kycState.value.identityStatus,
                addressStatus = kycState.value.addressStatus,
                tier2Status = kycState.value.tier2Status,
                requiresTier2 = user?.isTestUser?.not() ?: true,
                isKycSkip = user?.isKycSkip ?: false,
                skipAddressDetails = user?.skipAddressDetails ?: false,
            )
            // The reload is requested before navigating, so it is under way when the next step
            // composes.
            if (step != SecurityFlowType.TIER2) {
                // The gate reloads the user, so the next steps read the verified user.
                gateViewModel.requestLoad(forceRefresh = true, keepStepOnLoad = true)
                navigateToStep(navController, step, route)
            }
        }
        // Buttons are disabled while submitting; a retry does nothing when the context is not a
        // ComponentActivity.
        StepTwoContent(
            status = kycState.value.tier2Status,
            rejected = kycState.value.rejectedStatus,
            enabled = !kycState.value.submitting,
            loading = kycState.value.loading,
            onRetry = { (context as? ComponentActivity)?.let(kycViewModel::startSumSub) },
            onContact = kycViewModel::clearFlags,
            onNavigateBack = gateViewModel::logout,
        )
    }
}
