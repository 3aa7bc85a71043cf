package app.welviro.navigation

import T3.S_2
import androidx.compose.runtime.MutableState
import app.welviro.state.WelviRoState
import app.verifykyc.state.KycFormState
import app.verifykyc.state.KycStatus

/**
 * While [isLoading] is set and the form is neither busy nor in the FORM or REJECTED status,
 * clears [isLoading] and navigates to the step resolved from the current statuses.
 */
suspend fun WelviRoNavigationJob(
    navigator: S_2,
    flowId: String,
    isLoading: MutableState<Boolean>,
    formState: MutableState<KycFormState>,
    kycState: MutableState<WelviRoState>,
) {
    // Acts once per loading phase, because clearing isLoading below makes later runs return here.
    if (!isLoading.value) return
    val form = formState.value
    // For these states isLoading stays set, so a later run can retry once a resolvable status
    // arrives.
    if (form.isBusy || form.status == KycStatus.FORM || form.status == KycStatus.REJECTED) return
    isLoading.value = false
    val user = kycState.value.user
    // A missing user is treated as a real user with no skip flags.
    val step = WelviRoStepResolver.resolveStepFromStatus(
        status = form.status,
        idStatus = form.idStatus,
        addressStatus = form.addressStatus,
        isRealUser = user?.isTestUser == false || user == null,
        isKycSkip = user?.isKycSkip == true,
        skipAddressDetails = user?.skipAddressDetails == true,
    )
    WelviRoFlowNavigation.navigateToStep(navigator, step, flowId)
}
