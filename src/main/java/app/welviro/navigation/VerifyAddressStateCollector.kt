/*
 * Collects the address view model's events. Each event sets the submitting flag, starts a full KYC
 * refresh and forces a gate reload that keeps the current step. The KYC success and error
 * collectors clear the flag again.
 */
package app.welviro.navigation

import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun VerifyAddressStateCollector(
    viewModel: VerifyAddressViewModel,
    kycViewModel: VerifyKycViewModel,
    gateViewModel: WelviRoViewModel,
    isSubmitting: androidx.compose.runtime.MutableState<Boolean>,
) {
    viewModel.events.collectLatest {
        isSubmitting.value = true
        // Start the KYC view model's follow-up work in its own scope, then reload the gate.
        val scope = kycViewModel.viewModelScope
        // Launched in the KYC view model's scope rather than this collector, so collectLatest
        // cancelling this handler on a newer event does not cancel the refresh.
        scope.launch { kycViewModel.refreshAll() }
        gateViewModel.requestLoad(forceRefresh = true, keepStepOnLoad = true)
    }
}
