package app.welviro.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.preview.StepOneContent
import app.verifykyc.ui.ShowConfirmDialog
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel

class WelviRoContent3(
    private val navController: NavController,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke(backStackEntry: NavBackStackEntry) {
        val entryRoute = backStackEntry.destination.route
        // The view models below are scoped to the entry this returns, not to this destination, so
        // their state lasts as long as that entry does.
        val flowEntry = remember(backStackEntry) {
            getGateFlowEntry(navController, backStackEntry)
        }
        val gateViewModel = hiltViewModel<WelviRoViewModel>(flowEntry)
        val gateState = gateViewModel.state.collectAsStateWithLifecycle()
        val addressViewModel = hiltViewModel<VerifyAddressViewModel>(flowEntry)
        val kycViewModel = hiltViewModel<VerifyKycViewModel>(flowEntry)
        val addressState = addressViewModel.state.collectAsStateWithLifecycle()
        val kycState = kycViewModel.state.collectAsStateWithLifecycle()
        // Raised when KYC loading emits and cleared once the refreshed user has been handled. This
        // makes one reload lead to at most one automatic step change.
        val autoNavigate = remember { mutableStateOf(false) }
        HandleWelviRoLogout(navController, gateViewModel)
        // Unit keys keep each collector running for the whole composition, so recomposition
        // neither restarts it nor drops events.
        LaunchedEffect(Unit) {
            addressViewModel.navigationEvents.collect { event ->
                when (event) {
                    is VerifyAddressNavigationEvent.NavigateBack -> navController.popDestinationFlow()
                }
            }
        }
        LaunchedEffect(Unit) {
            kycViewModel.navigationEvents.collect { event ->
                when (event) {
                    PersonalInfoNavigationEvent.ProceedToUsOrUkDialog ->{
                    }
                    is PersonalInfoNavigationEvent.ProceedToUsOrUkValues -> {
                    }
                    is PersonalInfoNavigationEvent.NavigateBackValue -> {
                        // Marks the gate as loading before popping, so the navigation effect below
                        // waits instead of acting on the old user.
                        gateViewModel.requestLoad(forceRefresh = true)
                        navController.popDestinationFlow()
                    }
                }
            }
        }
        LaunchedEffect(Unit) {
            kycViewModel.loading.collect {
                // The flag is set before the forced reload, so the effect sees it once loading
                // finishes.
                autoNavigate.value = true
                gateViewModel.requestLoad(forceRefresh = true, keepStepOnLoad = true)
            }
        }
        // Runs again when loading ends, the user changes or the flag flips.
        LaunchedEffect(
            gateState.value.isLoading,
            gateState.value.user,
            autoNavigate.value
        ) {
            // Nothing to resolve until there is a user and no load in progress.
            val realUser = gateState.value.user ?: return@LaunchedEffect
            if (gateState.value.isLoading) return@LaunchedEffect
            if (autoNavigate.value) {
                // Cleared before navigating so the same flag cannot trigger a second navigation.
                autoNavigate.value = false
                val autoStep = resolveStep(
                    user = realUser,
                    residenceCountry = kycState.value.residenceCountry,
                    residenceState = kycState.value.residenceState,
                residenceCity = kycState.value.residenceCity
            )
                // A resolved step of PERSONAL_INFO means no navigation, and the user stays on this
                // screen.
                if (autoStep != PERSONAL_INFO) {
                    navigateToStep(navController, autoStep, entryRoute)
                }
            } else if (realUser.isProfileComplete()) {
                val step = resolveStep(
                    user = realUser,
                    residenceCountry = kycState.value.residenceCountry,
                    residenceState = kycState.value.residenceState,
                    residenceCity = kycState.value.residenceCity
                )
                // если профиль уже завершен, выкенем отсюда
                navigateToStep(navController, step, entryRoute)
            }
        }

        val formState = addressState.value.form
        val submitState = addressState.value.submit
        // Recomputed only when the form changes. addressLine2 is optional, and every other field
        // is required.
        val canSubmit = remember(formState) {
            formState.countryId != null &&
                    formState.state.isNotBlank() &&
                    formState.city.isNotBlank() &&
                    formState.addressLine1.isNotBlank() &&
                    formState.zipCode.isNotBlank()
        }

        StepOneContent(
            state = formState,
            isSubmitting = submitState.isSubmitting,
            canProceed = canSubmit,
            onNextClick = { navController.navigateAction(ROUTE_PERSONAL_INFO_SSN) {} },
            onBackClick = { navController.navigateResultPreviousDestination(KycRoute.KYC_PERSONAL_INFO_SSN) },
            onStateChanged = addressViewModel::setState,
            onCityChanged = addressViewModel::setCity,
            onAddressLine1Changed = addressViewModel::setAddressLine1,
            onAddressLine2Changed = addressViewModel::setAddressLine2,
            onZipCodeChanged = addressViewModel::setZipCode,
            onSubmitAddress = addressViewModel::submitAddress,
            onBackToLogin = gateViewModel::logout
        )
        // Shown over the form for as long as showTaxDialog is set.
        if (kycState.value.showTaxDialog) {
            ShowConfirmDialog(
                onNoClick = kycViewModel::onTaxResidencyNo,
                onYesClick = kycViewModel::onTaxResidencyYes,
                isUsTaxResident = kycState.value.isUsTaxResident
            )
        }
    }

}
