package app.welviro.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.lordavo.app.feature.welviro.viewmodel.WelviRoState
import kycstate.KycFormState
import kycstate.KycStatus

/**
 * While [isLoading] is set and the form is neither busy nor in the FORM or REJECTED status,
 * clears [isLoading] and navigates to the step resolved from the current statuses.
 */
suspend fun WelviRoNavigationJob(
    navigator: NavHostController,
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
    if (form.loading || form.identityStatus == KycStatus.FORM || form.identityStatus == KycStatus.REJECTED) return
    isLoading.value = false
    val user = kycState.value.account
    // A missing user is treated as a real user with no skip flags.
    val step = resolveStepFromStatus(
        identityStatus = form.identityStatus,
        addressStatus = form.addressStatus,
        tier2Status = form.tier2Status,
        requiresTier2 = user?.isTestUser == false || user == null,
        isKycSkip = user?.isKycSkip == true,
        skipAddressDetails = user?.skipAddressDetails == true,
    )
    navigateToStep(navigator, step, flowId)
}
