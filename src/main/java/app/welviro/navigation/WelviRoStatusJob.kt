package app.welviro.navigation

import T3.S_2
import androidx.compose.runtime.MutableState
import app.welviro.state.WelviRoState
import app.verifykyc.state.KycFormState

/**
 * Once [isLoading] is cleared, resolves the verification step from the current statuses
 * and navigates to it unless it is the IDENTITY step.
 */
suspend fun WelviRoStatusJob(
    navigator: S_2,
    flowId: String,
    isLoading: MutableState<Boolean>,
    formState: MutableState<KycFormState>,
    kycState: MutableState<WelviRoState>,
) {
    // This is the reverse of WelviRoNavigationJob's guard, so it acts only after loading
    // has finished.
    if (isLoading.value) return
    val form = formState.value
    val user = kycState.value.user
    // A missing user counts as a real user with no skip flags.
    val step = WelviRoStepResolver.resolveStepFromStatus(
        status = form.status,
        idStatus = form.idStatus,
        addressStatus = form.addressStatus,
        isRealUser = user?.isTestUser == false || user == null,
        isKycSkip = user?.isKycSkip == true,
        skipAddressDetails = user?.skipAddressDetails == true,
    )
    // Resolving to IDENTITY means the current screen stays.
    if (step != SecurityFlowType.IDENTITY) {
        WelviRoFlowNavigation.navigateToStep(navigator, step, flowId)
    }
}
