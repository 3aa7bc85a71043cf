/*
 * Forces a fresh KYC status fetch after personal info is submitted and picks the next step from
 * the returned user's flags. It then writes the SSN and tax-dialog flags into state and emits a
 * step-specific signal.
 */
package verifykyc.viewmodel.coroutines

import app.core.util.UiState
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import kotlinx.coroutines.flow.update
import verifykyc.navigation.VerifyKycStep

/**
 * Refreshes the user after the personal info submission and routes to the next KYC step.
 */
suspend fun VerifyKycViewModel.handlePostPersonalInfoSubmission() {
    when (val userResult = accountSetupUseCase.repository.refreshKycStatus(forceRefresh = true)) {
        is UiState.Success -> {
            val user = userResult.data
            // Either skip flag forces IDENTITY and clears ssnRequired. Otherwise an unanswered tax
            // question wins over SSN, so an answered question plus needsSsnProof gives ADD_SSN.
            val skipAll = user.isKycSkip || user.skipAddressDetails
            val ssnRequired = !skipAll && user.needsSsnProof
            val nextStep = when {
                skipAll -> VerifyKycStep.IDENTITY
                !user.hasAnsweredTaxResidencyQuestion -> VerifyKycStep.TAX_RESIDENCY_DIALOG
                ssnRequired -> VerifyKycStep.ADD_SSN
                else -> VerifyKycStep.IDENTITY
            }
            mutableState.update {
                it.copy(
                    ssnRequired = ssnRequired,
                    isTaxResidencyDialogVisible = nextStep == VerifyKycStep.TAX_RESIDENCY_DIALOG,
                )
            }
            // IDENTITY emits nothing, while the tax dialog and SSN steps each emit Unit on a
            // different flow.
            when (nextStep) {
                VerifyKycStep.IDENTITY -> Unit
                VerifyKycStep.TAX_RESIDENCY_DIALOG -> mutableError.emit(Unit)
                VerifyKycStep.ADD_SSN -> mutableLoading.emit(Unit)
            }
        }
        is UiState.Error -> mutableLoading.emit(Unit)
        is UiState.Loading -> mutableLoading.emit(Unit)
    }
}
