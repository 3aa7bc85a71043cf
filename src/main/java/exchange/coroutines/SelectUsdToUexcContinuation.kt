/*
 * Passes true to currencySelector.select and changes no state itself.
 */
package exchange.coroutines

import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel

internal suspend fun selectUsdToUexc(model: ExchangeViewModel) {
    model.currencySelector.select(true)
}
