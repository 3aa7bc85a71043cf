/*
 * Turns off Face ID after checking that biometrics can be used and that the user passes a
 * biometric prompt. run marks the account state busy, asks BiometricManager whether authentication
 * is possible, then shows the prompt. The outcome goes both to the view model's status reports and
 * to the callback as true or false.
 */
package app.account.flow

import app.account2.AccountFlowState.AccountState
import app.ui.components.StateSetterLambda
import app.ui.components.StatusKind
import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricPromptCompat
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import io.sentry.android.core.b0_2
import kotlinx.coroutines.flow.update

class DisableFaceIdRunner(
    private val viewModel: AccountFlowViewModel,
    private val callback: StateSetterLambda,
    private val activity: FragmentActivity
) {
    suspend fun run() {
        // Only an AccountState is copied with isBusy set; any other state passes through
        // unchanged.
        viewModel.mutableState.update { state ->
            if (state is AccountState) state.copy(isBusy = true) else state
        }
        val manager: BiometricManager? = BiometricManager.from(viewModel.configRepository.host.applicationContext)
        // Status 0 means biometrics (authenticators 255) can be used; 1 when no manager is available
        val status = if (manager == null) {
            b0_2.d("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
            1
        } else {
            manager.canAuthenticate(255)
        }
        // Any code other than 0 counts as unavailable, so the fallback 1 from a missing manager
        // ends in the error branch.
        val available = status == 0
        if (!available) {
            viewModel.reportError("Face ID is not available on this device.")
            viewModel.mutableState.update { state ->
                if (state is AccountState) state.copy(isBusy = false) else state
            }
            callback(false)
            return
        }
        val authenticated = BiometricPromptCompat.authenticate(
            activity = activity,
            title = "Disable Face ID",
            subtitle = "Confirm to disable Face ID",
            negativeText = "Cancel",
            authenticators = 255
        )
        if (authenticated) {
            // The setting is changed only after a successful prompt, and before success is
            // reported.
            viewModel.settingsStore.setFaceIdEnabled(false)
            viewModel.report("Face ID disabled.", StatusKind.SUCCESS)
            callback(true)
        } else {
            viewModel.mutableState.update { state ->
                if (state is AccountState) state.copy(isBusy = false) else state
            }
            viewModel.reportError("Face ID verification failed.")
            callback(false)
        }
    }
}
