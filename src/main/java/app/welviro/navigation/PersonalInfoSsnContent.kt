/*
 * Shows the gate's SSN form and moves the gate on once the saved SSN has reloaded the user. All
 * four view models come from the gate flow's entry, so they are the same instances the gate's
 * other steps get from that entry. Three collectors, each started once, watch address, SSN and
 * completion state and share isSubmitting, which turns the form's loading on. Submitting raises
 * autoNavigate and forces a user reload; the navigation effect reruns when loading, account or
 * that flag changes.
 */
package app.welviro.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.preview.SsnContent
import com.lordavo.app.feature.account.viewmodel.AccountSsnViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel

/** The gate's SSN step (WelviRoRoute.PersonalInfoSsn): the SSN form, then the step the reloaded user needs. */
class PersonalInfoSsnContent(
    private val navController: NavHostController,
) {
    /**
     * Invoked by the nav host for this destination; scope is not read.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val route = backStackEntry.destination.route.orEmpty()
        // Remembered per back stack entry, so the flow entry lookup runs once per entry, not on
        // each recomposition.
        val flowEntry = remember(backStackEntry) { getGateFlowEntry(navController, backStackEntry) }
        val gateViewModel = hiltViewModel<WelviRoViewModel>(flowEntry)
        val addressViewModel = hiltViewModel<VerifyAddressViewModel>(flowEntry)
        val kycViewModel = hiltViewModel<VerifyKycViewModel>(flowEntry)
        val ssnViewModel = hiltViewModel<AccountSsnViewModel>(flowEntry)
        val gateState = gateViewModel.state.collectAsStateWithLifecycle()
        val kycState = kycViewModel.state.collectAsStateWithLifecycle()
        val ssnState = ssnViewModel.state.collectAsStateWithLifecycle()
        // Raised once the SSN is saved, so the reloaded user moves the gate on at most once.
        val autoNavigate = remember { mutableStateOf(false) }
        // Set by the collectors; while true the form is shown as loading whatever the SSN view
        // model reports.
        val isSubmitting = remember { mutableStateOf(false) }
        HandleWelviRoLogout(navController, gateViewModel)
        LaunchedEffect(Unit) { VerifyAddressStateCollector(addressViewModel, kycViewModel, gateViewModel, isSubmitting) }
        LaunchedEffect(Unit) { SsnStateCollector(kycViewModel, gateViewModel, navController, route, isSubmitting) }
        LaunchedEffect(Unit) { CompletionStateCollector(kycViewModel, gateViewModel, navController, route, isSubmitting, kycState, gateState) }
        // Keyed so the check runs again when the forced reload ends and the account arrives.
        LaunchedEffect(gateState.value.isLoading, gateState.value.account, autoNavigate.value) {
            SsnNavigation(navController, route, kycState, gateState, autoNavigate)()
        }
        SsnContent(
            state = ssnState.value.let { if (isSubmitting.value) it.copy(isLoading = true) else it },
            onSsnChange = ssnViewModel::updateSsn,
            onConfirmChange = remember(ssnViewModel, ssnState) { TextFieldContent(ssnViewModel, ssnState, 1) },
            onSubmit = {
                ssnViewModel.submit {
                    // Raised before the reload is requested, so the flag is already set when the
                    // reloaded account reaches the effect.
                    autoNavigate.value = true
                    gateViewModel.requestLoad(forceRefresh = true, keepStepOnLoad = true)
                }
            },
            onNavigateBack = gateViewModel::logout,
        )
    }
}
