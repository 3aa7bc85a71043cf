package buycrypto.coroutines

import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import kotlinx.coroutines.CoroutineScope

/** Coroutine body launched once per view model when the buy flow starts: the first load. */
class BuyCryptoStartCoroutine(
    private val viewModel: BuyCryptoViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadInitialState()
    }
}
