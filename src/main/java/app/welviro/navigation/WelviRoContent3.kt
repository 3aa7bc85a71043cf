/*
 * Shows the address form step of the gate flow, and moves the user on when a reloaded account
 * shows a different step is due. The gate, address and KYC view models are scoped to the entry
 * that getGateFlowEntry returns, and their state is collected here. Address events and KYC loading
 * emissions raise autoNavigate and force a gate reload. The navigation effect then waits for that
 * load to finish and routes with resolveStep. Form edits go straight to the address view model,
 * and a tax residency dialog sits over the form until the account has answered that question.
 */
package app.welviro.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.preview.StepOneContent
import app.verifykyc.ui.ShowConfirmDialog
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import com.lordavo.app.navigation.routes.WelviRoRoute
import kotlinx.coroutines.launch

class WelviRoContent3(
    private val navController: NavController,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke(backStackEntry: NavBackStackEntry) {
        // Passed to navigateToStep as the route of the screen being left.
        val entryRoute = backStackEntry.destination.route
        // Keyed on the back stack entry, so the flow entry is looked up again only when this entry
        // changes, not on every recomposition.
        val flowEntry = remember(backStackEntry) {
            getGateFlowEntry(navController, backStackEntry)
        }
        val gateViewModel = hiltViewModel<WelviRoViewModel>(flowEntry)
        val gateState = gateViewModel.state.collectAsStateWithLifecycle()
        val addressViewModel = hiltViewModel<VerifyAddressViewModel>(flowEntry)
        val kycViewModel = hiltViewModel<VerifyKycViewModel>(flowEntry)
        val addressState = addressViewModel.state.collectAsStateWithLifecycle()
        val kycState = kycViewModel.state.collectAsStateWithLifecycle()
        // Starts false on each new composition, so a first load only leaves this screen when the
        // profile is complete.
        val autoNavigate = remember { mutableStateOf(false) }
        HandleWelviRoLogout(navController, gateViewModel)
        LaunchedEffect(Unit) {
            // A saved address reloads the gate with the flag raised, so the effect below moves on
            // to the step the refreshed user needs.
            addressViewModel.events.collect {
                autoNavigate.value = true
                gateViewModel.requestLoad(forceRefresh = true, keepStepOnLoad = true)
            }
        }
        LaunchedEffect(Unit) {
            kycViewModel.success.collect {
                // Marks the gate as loading, so the navigation effect below waits instead of acting
                // on the old user.
                gateViewModel.requestLoad(forceRefresh = true)
            }
        }
        // Each loading emission is handled like a saved address: raise the flag and reload while
        // keeping the current step.
        LaunchedEffect(Unit) {
            kycViewModel.loading.collect {
                autoNavigate.value = true
                gateViewModel.requestLoad(forceRefresh = true, keepStepOnLoad = true)
            }
        }
        // Restarts whenever the loading flag, the account or autoNavigate changes. Example: a
        // saved address raises the flag, and the effect returns while the reload runs. When the
        // load ends with the new account, it resolves a step and navigates unless that step is
        // PERSONAL_INFO.
        LaunchedEffect(
            gateState.value.isLoading,
            gateState.value.account,
            autoNavigate.value
        ) {
            val realUser = gateState.value.account ?: return@LaunchedEffect
            if (gateState.value.isLoading) return@LaunchedEffect
            if (autoNavigate.value) {
                // Clearing the flag changes a key and restarts the effect. On that run the flag is
                // false, so only the profile-complete branch can navigate.
                autoNavigate.value = false
                val autoStep = resolveStep(
                    user = realUser,
                    identityStatus = kycState.value.identityStatus,
                    addressStatus = kycState.value.addressStatus,
                    tier2Status = kycState.value.tier2Status,
                )
                // PERSONAL_INFO is the step this screen serves, so resolving to it keeps the user
                // on the form.
                if (autoStep != SecurityFlowType.PERSONAL_INFO) {
                    navigateToStep(navController, autoStep, entryRoute)
                }
            } else if (realUser.isProfileComplete) {
                val step = resolveStep(
                    user = realUser,
                    identityStatus = kycState.value.identityStatus,
                    addressStatus = kycState.value.addressStatus,
                    tier2Status = kycState.value.tier2Status,
                )
                // если профиль уже завершен, выкенем отсюда
                navigateToStep(navController, step, entryRoute)
            }
        }

        val formState = addressState.value.form
        val submitState = addressState.value.submit
        // Recomputed only when the form state changes. The country must be set, and state, city,
        // first address line and zip must all be non-blank; the second address line is optional.
        // Example: a city of "  " keeps the button disabled.
        val canSubmit = remember(formState) {
            formState.countryId != null &&
                    formState.state.isNotBlank() &&
                    formState.city.isNotBlank() &&
                    formState.addressLine1.isNotBlank() &&
                    formState.zipCode.isNotBlank()
        }

        StepOneContent(
            state = formState,
            loading = submitState.isSubmitting,
            enabled = canSubmit,
            onNext = { navController.navigate(WelviRoRoute.PersonalInfoSsn) },
            onBack = { navController.popBackStack() },
            onField1Change = addressViewModel::setRegion,
            onField2Change = addressViewModel::setCity,
            onField3Change = addressViewModel::setAddressLine1,
            onField4Change = addressViewModel::setAddressLine2,
            onField5Change = addressViewModel::setPostalCode,
            onSubmit = addressViewModel::submitAddress,
            onNavigateBack = gateViewModel::logout
        )
        // Shown over the form for as long as the loaded user has not answered the tax residency
        // question. The answer is saved, then the gate reloads the user, which hides the dialog.
        val taxScope = rememberCoroutineScope()
        // Runs in the composition's scope, so leaving the screen cancels it. The answer is saved
        // before the reload, so the reload can pick up the saved answer.
        val answerTaxResidency: (Boolean) -> Unit = { isResident ->
            taxScope.launch {
                addressViewModel.kycRepository.repository.setResidentStatus(isResident)
                gateViewModel.requestLoad(forceRefresh = true, keepStepOnLoad = true)
            }
        }
        // Compared with false, so the dialog stays hidden while there is no account.
        if (gateState.value.account?.hasAnsweredTaxResidencyQuestion == false) {
            // A null isUsTaxResident is treated the same as false.
            ShowConfirmDialog(
                onNoClick = { answerTaxResidency(false) },
                onYesClick = { answerTaxResidency(true) },
                isUsTaxResident = gateState.value.account?.isUsTaxResident == true
            )
        }
    }

}
