package app.welviro.navigation

import androidx.compose.runtime.MutableState
import kycstate.KycFormState
import kycstate.KycStatus
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel

/**
 * When the KYC status is REJECTED and there is no pending review, calls
 * [VerifyKycViewModel.clearIdentityDocument].
 */
suspend fun WelviRoRejectedJob(
    viewModel: VerifyKycViewModel,
    formState: MutableState<KycFormState>,
) {
    val form = formState.value
    // Clears the document only when the status is REJECTED with no pending review; any other state
    // is left untouched.
    if (form.identityStatus != KycStatus.REJECTED || form.identityResubmit) return
    viewModel.clearIdentityDocument()
}
