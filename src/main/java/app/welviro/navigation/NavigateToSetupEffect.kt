/*
 * Sends a logged-in account without two-factor back to the QR setup step when the finished setup
 * load left both QR content and secret missing. It does nothing with no account, with two-factor
 * already on, or while setup loads.
 */
package app.welviro.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.lordavo.app.feature.welviro.viewmodel.WelviRoState
import kotlinx.coroutines.CoroutineScope
import app.crypto.TwoFactorSetupState

internal class NavigateToSetupEffect(private val navigator: NavHostController, private val currentRoute: String?, private val verificationState: State<WelviRoState>, private val setupState: State<TwoFactorSetupState>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loggedInAccount = verificationState.value.account ?: return
        if (loggedInAccount.is2faEnabled) return
        val twoFactorState = setupState.value
        if (twoFactorState.isLoading) return
        val qrContent = twoFactorState.qrContent
        val secret = twoFactorState.secret
        val isAutoWalletFlow = qrContent
        // A null QR content counts the same as blank.
        val selectedStep = isAutoWalletFlow?.isBlank() ?: true
        val stepFlowTitle = secret
        if (selectedStep) {
            val promptTitle = stepFlowTitle
            // Both must be missing: a non-blank secret with null QR content keeps the user here.
            if (promptTitle == null || promptTitle.isBlank()) {
                navigateToStep(navigator, SecurityFlowType.TWO_FACTOR_SETUP, currentRoute)
            }
        }
    }
}
