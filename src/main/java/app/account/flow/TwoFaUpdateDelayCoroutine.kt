/*
 * Waits 1.2 seconds, then forces a home refresh; cancelling during the wait skips it.
 */
package app.account.flow

import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import kotlinx.coroutines.delay

internal suspend fun AccountFlowViewModel.twoFaUpdateDelayCoroutine() {
    delay(1200L)
    refreshHome(forceRefresh = true)
}
