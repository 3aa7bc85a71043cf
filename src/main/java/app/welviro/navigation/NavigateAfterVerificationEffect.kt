/*
 * Routes the verify screen once the gate state has an account and is not loading. If two-factor is
 * enabled it goes to COMPLETE; else if the prompt flag is set it goes back to TWO_FACTOR_SETUP;
 * otherwise it stays where it is.
 */
package app.welviro.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.lordavo.app.feature.welviro.viewmodel.WelviRoState
import kotlinx.coroutines.CoroutineScope

internal class NavigateAfterVerificationEffect(private val navigator: NavHostController, private val currentRoute: String?, private val verificationState: State<WelviRoState>, private val promptedState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val nextStateHolder = verificationState.value.account ?: return
        val forceRefresh = verificationState.value.isLoading
        if (forceRefresh) return
        val oauthState = promptedState.value
        val setupPrompted = nextStateHolder.is2faEnabled
        val nextStep = oauthState
        if (!(nextStep || setupPrompted)) return
        // Clearing the flag stops a rerun from navigating again while two-factor is still off.
        promptedState.value = false
        val selectedStep = if (setupPrompted) SecurityFlowType.COMPLETE else SecurityFlowType.TWO_FACTOR_SETUP
        navigateToStep(navigator, selectedStep, currentRoute)
    }
}
