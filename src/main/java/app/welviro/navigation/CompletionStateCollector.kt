/*
 * Collects the KYC view model's success flow and handles each emission by clearing the submitting
 * flag, forcing a gate reload and navigating to the step resolved from the KYC statuses and
 * account flags. collectLatest cancels unfinished handling of one emission when the next arrives.
 */
package app.welviro.navigation

import androidx.navigation.NavController
import com.lordavo.app.feature.welviro.viewmodel.WelviRoState
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import kotlinx.coroutines.flow.collectLatest
import kycstate.KycFormState

internal suspend fun CompletionStateCollector(
    kycViewModel: VerifyKycViewModel,
    gateViewModel: WelviRoViewModel,
    navController: NavController,
    ssnValue: String,
    isSubmitting: androidx.compose.runtime.MutableState<Boolean>,
    kycState: androidx.compose.runtime.State<KycFormState>,
    gateState: androidx.compose.runtime.State<WelviRoState>,
) {
    kycViewModel.success.collectLatest {
        isSubmitting.value = false
        // Reload the gate, then navigate to the step resolved from the KYC statuses and user flags.
        gateViewModel.requestLoad(forceRefresh = true, keepStepOnLoad = true)
        // Both states are read when each emission arrives, not when collection started.
        val kyc = kycState.value
        val user = gateState.value.account
        // With no account loaded, the user counts as real, so tier 2 is required, and neither skip
        // flag is set. A test user gives requiresTier2 false.
        val isRealUser = user?.isTestUser?.not() ?: true
        val isKycSkip = user?.isKycSkip ?: false
        val isAddressSkip = user?.skipAddressDetails ?: false
        val step = resolveStepFromStatus(
            identityStatus = kyc.identityStatus,
            addressStatus = kyc.addressStatus,
            tier2Status = kyc.tier2Status,
            requiresTier2 = isRealUser,
            isKycSkip = isKycSkip,
            skipAddressDetails = isAddressSkip,
        )
        navigateToStep(navController, step, ssnValue)
    }
}
