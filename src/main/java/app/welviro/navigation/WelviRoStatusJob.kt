package app.welviro.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.lordavo.app.feature.welviro.viewmodel.WelviRoState
import kycstate.KycFormState

/**
 * Once [isLoading] is cleared, resolves the verification step from the current statuses
 * and navigates to it unless it is the IDENTITY step.
 */
suspend fun WelviRoStatusJob(
    navigator: NavHostController,
    flowId: String,
    isLoading: MutableState<Boolean>,
    formState: MutableState<KycFormState>,
    kycState: MutableState<WelviRoState>,
) {
    // This is the reverse of WelviRoNavigationJob's guard, so it acts only after loading
    // has finished.
    if (isLoading.value) return
    val form = formState.value
    val user = kycState.value.account
    // A missing user counts as a real user with no skip flags.
    val step = resolveStepFromStatus(
        identityStatus = form.identityStatus,
        addressStatus = form.addressStatus,
        tier2Status = form.tier2Status,
        requiresTier2 = user?.isTestUser == false || user == null,
        isKycSkip = user?.isKycSkip == true,
        skipAddressDetails = user?.skipAddressDetails == true,
    )
    // Resolving to IDENTITY means the current screen stays.
    if (step != SecurityFlowType.IDENTITY) {
        navigateToStep(navigator, step, flowId)
    }
}
