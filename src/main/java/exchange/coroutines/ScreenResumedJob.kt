/*
 * Waits 400 ms, then forces a balance refresh through the balance repository.
 */
package exchange.coroutines

import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import kotlinx.coroutines.delay

suspend fun ExchangeViewModel.onScreenResumed() {
    delay(400)
    balanceRepository.refresh(true)
}
