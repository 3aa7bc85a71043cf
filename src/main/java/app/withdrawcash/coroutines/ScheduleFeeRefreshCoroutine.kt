/*
 * Waits 400 ms, then refreshes fees; cancelling the coroutine during the wait skips the refresh.
 */
package app.withdrawcash.coroutines

import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import kotlinx.coroutines.delay

internal suspend fun scheduleFeeRefresh(viewModel: WithdrawCashViewModel) {
    delay(400)
    viewModel.refreshFeeLoop()
}
