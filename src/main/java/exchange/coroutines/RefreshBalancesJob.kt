/*
 * Forces a balance refresh by passing true to the balance repository.
 */
package exchange.coroutines

import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel

suspend fun ExchangeViewModel.refreshSelectedBalances() {
    balanceRepository.refresh(true)
}
