/*
 * Gives access to the session's currency list in three ways: a one-shot read after refresh, a
 * lookup by id, and a flow of crypto-only lists through CryptoFilterCollector. That collector
 * reads the shared code and type sets defined here.
 */
package currency.usecase

import app.account.contract.SessionHandler
import app.core.util.UiState
import currency.Currency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetCurrenciesUseCase(
    val repository: SessionHandler,
) {

    suspend fun getOnce(
        forceRefresh: Boolean = false,
    ): UiState<List<Currency>> {
        refresh(forceRefresh)
        // The read happens after refresh returns, so it reflects whatever state the refresh left
        // in the session.
        return repository.getSession().value
    }

    suspend fun refresh(forceRefresh: Boolean = false) {
        repository.refresh(forceRefresh)
    }

    suspend fun getByIds(
        ids: List<Int>,
    ): UiState<List<Currency>> {
        // Ids with no match are simply absent, and a repeated id matches only once.
        return when (val result = getOnce()) {
            is UiState.Success -> {
                UiState.Success(
                    data = result.data.filter { it.id in ids }
                )
            }
            is UiState.Error -> result
            UiState.Loading -> result
        }
    }

    fun observeAvailableCryptos(): Flow<UiState<List<Currency>>> {
        val source = repository.getSession()
        return object : Flow<UiState<List<Currency>>> {
            override suspend fun collect(collector: FlowCollector<UiState<List<Currency>>>) {
                source.collect(CryptoFilterCollector(collector, this@GetCurrenciesUseCase))
            }
        }
    }

    companion object {
        /**
         * Both sets are matched against lowercased values, so their entries must stay lowercase.
         */
        val internalCodes = setOf("uexc", "\$uex")
        val nonCryptoTypes = setOf("fiat", "metal", "commodities")
    }
}
