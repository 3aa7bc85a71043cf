/*
 * Shows the KYC status panel under the step-2 heading of the WelviRo frame, forwarding status,
 * rejection details and callbacks to showStatus.
 */
package app.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.kyc.model.SumSubRejectedStatus
import app.verifykyc.ui.showStatus
import kycstate.KycStatus

/**
 * The rejected argument may be null and is passed on unchanged.
 */
@Composable
internal fun StepTwoContent(
    status: KycStatus,
    rejected: SumSubRejectedStatus?,
    enabled: Boolean,
    loading: Boolean,
    onRetry: () -> Unit,
    onContact: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    val title = stringResource(2131953345)
    val subtitle = stringResource(2131953344)
    WelviRo(
        step = VerificationStep.STEP_2,
        onBack = onNavigateBack,
        title = title,
        subtitle = subtitle,
    ) {
        // Uses the same string resource as the subtitle above.
        val submittedMessage = stringResource(2131953344)
        val retryText = stringResource(2131952676)
        // Flags are inverted here: isBusy is true when enabled is false. onRetry maps to onVerify
        // and onContact maps to onCancel.
        showStatus(
            kycStatus = status,
            rejected = rejected,
            isLoading = loading,
            isBusy = !enabled,
            onVerify = onRetry,
            onCancel = onContact,
            title = submittedMessage,
            buttonText = retryText,
        )
    }
}
