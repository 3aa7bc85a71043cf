/*
 * Feeds every verification result from the verification view model into a TwoFactorResultHandler
 * bound to the flow view model and navigator.
 */
package app.account.callbacks

import androidx.navigation.NavHostController
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import com.lordavo.app.feature.account.viewmodel.AccountTwoFactorVerificationViewModel

/**
 * Collects [AccountTwoFactorVerificationViewModel.result] and reacts to every emission.
 */
internal suspend fun TwoFactorResultCollector(
    verificationViewModel: AccountTwoFactorVerificationViewModel,
    flowViewModel: AccountFlowViewModel,
    navigator: NavHostController,
) {
    // collect suspends until the flow completes or the calling coroutine is cancelled.
    verificationViewModel.result.collect(
        TwoFactorResultHandler(flowViewModel = flowViewModel, navigator = navigator),
    )
}
