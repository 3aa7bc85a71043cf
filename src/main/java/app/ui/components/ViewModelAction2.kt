/*
 * Packs several unrelated UI callbacks into one Function0: kind picks the branch, and owner,
 * argument1 and argument2 are cast to whatever that branch needs. The casts check only raw types,
 * so a caller that pairs a kind with the wrong objects gets a ClassCastException when the action
 * is invoked, not when it is built. Any kind other than 0 to 3 runs the sign-up branch.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.lordavo.app.feature.account.viewmodel.AccountChangeNameViewModel
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import com.lordavo.app.feature.auth.register.viewmodel.SignUpViewModel
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel
import com.lordavo.app.navigation.routes.VerifyKycMainTabArg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewModelAction(
    val owner: Any?,
    val argument1: Any?,
    val argument2: Any?,
    val kind: Int,
) : Function0<Unit> {
    override operator fun invoke() {
        when (kind) {
            // animateTo runs in owner's coroutine scope, and onFinished is called only after
            // animateTo returns. If that scope is cancelled first, onFinished never runs.
            0 -> {
                val animatable = argument1 as Animatable<Float, AnimationVector1D>
                val onFinished = argument2 as (() -> Unit)
                (owner as CoroutineScope).launch {
                    animatable.animateTo(0f)
                    onFinished()
                }
            }
            // The state in argument2 is cleared before the view model is asked to remove the
            // passkey identified by the string in argument1.
            1 -> {
                (argument2 as MutableState<Any?>).value = null
                (owner as PasskeysViewModel).execute(PasskeysViewModel.PasskeysAction.Remove(argument1 as String))
            }
            2 -> {
                (owner as MutableState<Boolean>).value = false
                // owner is reset to false first, whether or not navigation follows.
                val user = (argument1 as MutableState<IdentityUiState>).value.user
                // Picks the KYC screen to open; no navigation when nothing is left to verify.
                val atomicNavigationTarget = when {
                    // Order matters. A null user opens TIER2. A user with requiresSubVerification
                    // false stops here before any other flag is read. For example, a pending
                    // identity check with shouldCompleteIdentityVerification false opens IDENTITY
                    // even when the address is missing.
                    user == null -> KycNavigationTarget.VerifyKyc(VerifyKycMainTabArg.TIER2)
                    !user.requiresSubVerification -> null
                    user.identityVerificationPending && !user.shouldCompleteIdentityVerification ->
                        KycNavigationTarget.VerifyKyc(VerifyKycMainTabArg.IDENTITY)
                    // Only an explicit false opens AddAddress; a null value falls through to
                    // TIER2.
                    user.isExistAddress == false -> KycNavigationTarget.AddAddress
                    else -> KycNavigationTarget.VerifyKyc(VerifyKycMainTabArg.TIER2)
                }
                if (atomicNavigationTarget != null) {
                    navigateToKyc(argument2 as NavHostController, atomicNavigationTarget)
                }
            }
            // onSuccess notifies the flow view model before popping, while onClose only pops.
            // changeName runs in the view model's own scope, so it is tied to the view model's
            // lifetime rather than to the caller's.
            3 -> {
                val flowViewModel = argument1 as AccountFlowViewModel
                val navController = argument2 as NavHostController
                val onSuccess: () -> Unit = {
                    flowViewModel.onNameChanged()
                    navController.popBackStack()
                }
                val onClose: () -> Unit = { navController.popBackStack() }
                val viewModel = owner as AccountChangeNameViewModel
                viewModel.viewModelScope.launch {
                    viewModel.changeName(onSuccess, onClose)
                }
            }
            else -> {
                // The argument order is swapped here: the nav controller is argument1 and the
                // error state is argument2. Clearing the error happens only on the verification
                // path.
                val showError = argument2 as MutableState<SignUpFormErrorState?>
                val navController = argument1 as NavHostController
                val onVerificationRequired: () -> Unit = {
                    showError.value = null
                    navController.navigateToSignUpVerification()
                }
                val onSuccess: () -> Unit = { navController.navigateToHome() }
                val onLogin: () -> Unit = { navController.navigateToLogin() }
                val viewModel = owner as SignUpViewModel
                val signUpJob = viewModel.signUpJob
                // Only one sign-up request runs at a time.
                if (signUpJob == null || !signUpJob.isActive) {
                    // The new job is stored back on the view model, so any later invoke sees it as
                    // active until this sign-up finishes.
                    viewModel.signUpJob = viewModel.viewModelScope.launch {
                        viewModel.executeEmailSignUp(onVerificationRequired, onSuccess, onLogin)
                    }
                }
            }
        }
    }
}
