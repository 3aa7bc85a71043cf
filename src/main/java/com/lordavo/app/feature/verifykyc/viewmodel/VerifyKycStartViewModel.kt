package com.lordavo.app.feature.verifykyc.viewmodel

import com.lordavo.app.core.viewmodel.UexViewModel
import verifykyc.viewmodel.coroutines.NextStep
import account.GetAccountUseCase
import app.toast.ToastSink
import app.core.util.UiState

/**
 * Decides the first KYC screen from a fresh account fetch.
 */
class VerifyKycStartViewModel(
    val kycRepository: GetAccountUseCase,
    toastSink: ToastSink,
) : UexViewModel(toastSink) {

    /**
     * Refreshes the account and returns where Verify-KYC should start: [NextStep.ADDRESS_FORM] when
     * the residential address still needs to be captured, otherwise [NextStep.MAIN_TABS], which is
     * also returned when the refresh does not succeed.
     */
    suspend fun resolveNextStep(): NextStep {
        // bypassCache = true is passed so the flags come from a fresh fetch rather than a cached
        // account.
        val refreshed = kycRepository.repository.refreshKycStatus(forceRefresh = true)
        if (refreshed !is UiState.Success) return NextStep.MAIN_TABS
        val account = refreshed.data
        // Only a user with neither flag set and no saved address starts at the address form.
        val alreadyAboveAddress = account.isKycSkip ||
            account.isVerified ||
            account.isExistAddress != false
        // A null isExistAddress counts as an existing address: only isExistAddress == false, with
        // both KYC flags false, leads to ADDRESS_FORM.
        return if (alreadyAboveAddress) NextStep.MAIN_TABS else NextStep.ADDRESS_FORM
    }
}
