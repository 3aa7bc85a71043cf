/*
 * Waits 400 ms, then calls fetchFees on the view model; cancelling during the wait skips the
 * fetch.
 */
package buycrypto.coroutines

import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import kotlinx.coroutines.delay

internal suspend fun scheduleFeeRefreshJob(viewModel: BuyCryptoViewModel) {
    delay(400L)
    viewModel.fetchFees()
}
