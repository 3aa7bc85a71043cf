/*
 * A suspend block that only calls onConfirmVisible on the given exchange view model.
 */
package app.exchange.navigation

import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import kotlinx.coroutines.CoroutineScope

internal class ExchangeInitCoroutine(
    private val exchangeViewModel: ExchangeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        exchangeViewModel.onConfirmVisible()
    }
}
