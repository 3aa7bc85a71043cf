/*
 * Decides, once the gate has loaded an account, whether the SSN step should hand the user off to
 * another step of the flow. It reads the KYC statuses from the personal info state, picks the
 * target with resolveStep and moves there with navigateToStep. The autoNavigate flag is one-shot:
 * a caller raises it, and the next invoke that finds a finished load clears it.
 */
package app.welviro.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lordavo.app.feature.welviro.viewmodel.WelviRoState
import kycstate.KycFormState

/**
 * Класс навигация для ssn
 */
class SsnNavigation(
    private val navigator: NavController,
    private val route: String,
    private val personalInfoState: State<KycFormState>,
    private val gateState: State<WelviRoState>,
    private val autoNavigate: MutableState<Boolean>,
) {
    /**
     * Returns without acting while there is no account or the gate is still loading, so it never
     * decides on a stale or missing user.
     */
    suspend operator fun invoke() {
        val realUser = gateState.value.account ?: return
        if (gateState.value.isLoading) return
        if (autoNavigate.value) {
            // Cleared before resolving, so a later invoke falls through to the needsSsnProof check
            // unless something raises the flag again.
            autoNavigate.value = false
            val autoStep = resolveStep(
                user = realUser,
                identityStatus = personalInfoState.value.identityStatus,
                addressStatus = personalInfoState.value.addressStatus,
                tier2Status = personalInfoState.value.tier2Status,
            )
            // A resolved step equal to this SSN step means the user stays where they are.
            if (autoStep != SecurityFlowType.PERSONAL_INFO_SSN) {
                navigateToStep(navigator, autoStep, route)
            }
        } else if (realUser.needsSsnProof != true) {
            // needsSsnProof is compared with true, so both false and null count as not needed and
            // lead away from this screen.
            val step = resolveStep(
                user = realUser,
                identityStatus = personalInfoState.value.identityStatus,
                addressStatus = personalInfoState.value.addressStatus,
                tier2Status = personalInfoState.value.tier2Status,
            )
            // если не нужно вводить ssn , выкенем отсюда
            navigateToStep(navigator, step, route)
        }
    }
}
