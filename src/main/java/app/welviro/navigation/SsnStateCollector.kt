/*
 * Collects the KYC view model's error flow. Each emission clears the submitting flag, forces a
 * gate reload that keeps the current step, and sends the user back to the SSN personal info step
 * with the entered SSN value.
 */
package app.welviro.navigation

import androidx.navigation.NavController
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SsnStateCollector(
    kycViewModel: VerifyKycViewModel,
    gateViewModel: WelviRoViewModel,
    navController: NavController,
    ssnValue: String,
    isSubmitting: androidx.compose.runtime.MutableState<Boolean>,
) {
    kycViewModel.error.collectLatest {
        isSubmitting.value = false
        gateViewModel.requestLoad(forceRefresh = true, keepStepOnLoad = true)
        navigateToStep(navController, SecurityFlowType.PERSONAL_INFO_SSN, ssnValue)
    }
}
