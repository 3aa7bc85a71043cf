package app.buycrypto.screen

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import buycrypto.coroutines.BuyCryptoStartCoroutine
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the buy-crypto view model once and hands it the currency code that the
 * previous screen left in its saved state.
 */
class WalletCurrencyLoadCoroutine(
    private val viewModel: BuyCryptoViewModel,
    private val navController: NavController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is set before launching, so the start coroutine runs only once. The currency is
        // still applied on every call, and it is null when there is no previous entry or no key.
        if (!viewModel.isInitialized) {
            viewModel.isInitialized = true
            viewModel.viewModelScope.launch(block = BuyCryptoStartCoroutine(viewModel))
        }
        val currencyCode = navController.previousBackStackEntry
            ?.savedStateHandle
            ?.get<String>("wallet_context_currency_code")
        viewModel.setWalletContextCurrency(currencyCode)
    }
}
