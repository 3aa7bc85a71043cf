/*
 * Turns a UI event into one of two actions, chosen by kind. Kind 0 clears a Boolean dialog flag
 * held in first and sends the user in second's UI state to a KYC verification screen. Any other
 * kind launches an address save on the view model in first, then runs an AccountFlowAction2 built
 * from second. first and second are untyped and cast per kind, so a caller that passes the wrong
 * types gets a ClassCastException when the action runs.
 */
package app.account.callbacks

import app.toast.UiState
import app.account2.CompleteAccountSetupUiState
import app.account.flow.AccountChangeAddress1SaveCoroutine
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.lordavo.app.feature.account.viewmodel.AccountChangeAddress1ViewModel
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import com.lordavo.app.navigation.routes.VerifyKycMainTabArg
import kotlinx.coroutines.launch

class AccountFlowAction(
    private val first: Any?,
    private val second: Any?,
    private val navController: NavHostController,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                (first as MutableState<Boolean>).value = false
                val user = ((second as MutableState<UiState>).value as CompleteAccountSetupUiState).user
                // Null means no navigation. Example: isKycSkip false, skipAddressDetails true,
                // isIdentityVerified true gives the TIER2 tab. The same user with identity
                // unverified gets the IDENTITY tab.
                val destination: KycNavigationTarget? = when {
                    user == null -> KycNavigationTarget.Tab(VerifyKycMainTabArg.IDENTITY)
                    else -> {
                        val skipAll = user.isKycSkip
                        if (skipAll) {
                            null
                        } else {
                            val skipAddress = user.skipAddressDetails
                            val identityOnly = skipAddress && !user.isIdentityVerified
                            if (identityOnly) {
                                KycNavigationTarget.Tab(VerifyKycMainTabArg.IDENTITY)
                            } else {
                                if (skipAddress) {
                                    KycNavigationTarget.Tab(VerifyKycMainTabArg.TIER2)
                                } else {
                                    val addressExists = user.isExistAddress
                                    // Only an explicit false chooses the default KYC entry.
                                    // Otherwise the ADDRESS or IDENTITY tab is chosen from
                                    // isAddressVerified.
                                    if (addressExists == false) {
                                        KycNavigationTarget.Default
                                    } else {
                                        val addressVerified = user.isAddressVerified
                                        KycNavigationTarget.Tab(if (addressVerified) VerifyKycMainTabArg.ADDRESS else VerifyKycMainTabArg.IDENTITY)
                                    }
                                }
                            }
                        }
                    }
                }
                // A skipped KYC user yields null, so the current screen stays put.
                if (destination != null) navigateTo(navController, destination)
            }
            else -> {
                val onSaved = AccountFlowAction2(
                    second as AccountFlowViewModel,
                    navController,
                    1,
                )
                val viewModel = first as AccountChangeAddress1ViewModel
                // The save runs in the view model's scope and is cancelled when that view model is
                // cleared. onSaved is passed to it as its lambda argument.
                viewModel.viewModelScope.launch {
                    AccountChangeAddress1SaveCoroutine(viewModel) { onSaved.invoke() }()
                }
            }
        }
    }
}
