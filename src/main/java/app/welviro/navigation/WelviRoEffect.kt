package app.welviro.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.lordavo.app.feature.welviro.viewmodel.WelviRoState
import kotlinx.coroutines.CoroutineScope

/**
 * Two-factor setup step: once the loaded account has two-factor on, the setup is done and the gate
 * moves on to COMPLETE.
 */
internal class WelviRoEffect(private val navigator: NavHostController, private val currentRoute: String?, private val verificationState: State<WelviRoState>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val account = verificationState.value.account ?: return
        if (verificationState.value.isLoading) return
        if (account.is2faEnabled) {
            navigateToStep(navigator, SecurityFlowType.COMPLETE, currentRoute)
        }
    }
}
