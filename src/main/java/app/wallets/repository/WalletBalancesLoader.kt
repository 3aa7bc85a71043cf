package app.wallets.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import app.wallet.model.WalletBalance
import currencymapper.CurrencyMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class WalletBalancesLoader(
    private val repository: WalletsRepositoryImpl
) {
    suspend fun load(): UiState<List<WalletBalance>> = try {
        // coroutineScope ties both fetches to this call: if one fails, the other is cancelled and
        // the exception reaches the catch below.
        val balances = coroutineScope {
            WalletBalancesMerger(repository).merge(this)
        }
        UiState.Success(balances)
    } catch (t: Throwable) {
        UiState.Error(t.toUserMessage(repository.resourceProvider, "Unable to load wallets."), t)
    }

    /**
     * Merges balances with currencies with parallel fetch.
     */
    private class WalletBalancesMerger(
        private val repository: WalletsRepositoryImpl
    ) {
        suspend fun merge(scope: CoroutineScope): List<WalletBalance> {
            // Both requests start before either is awaited, so they run in parallel.
            val balancesDeferred = scope.async { ApiEnvelopes.unwrap(repository.currencyRemote.fetchBalances()) }
            val currenciesDeferred = scope.async { repository.loadCurrencies(false).orEmpty() }
            val balancesDto = balancesDeferred.await()
            val currencies = currenciesDeferred.await()
            // With duplicate ids the last currency wins. A missing balance or USD balance becomes
            // "" and a missing sort becomes 0, while the currency still receives the raw nullable
            // values.
            val currenciesById = currencies.associateBy { it.id }
            // Balances whose currency is unknown are skipped.
            return balancesDto.mapNotNull { dto ->
                currenciesById[dto.currencyId]?.let { currencyDto ->
                    WalletBalance(
                        dto.currencyId,
                        dto.balance ?: "",
                        dto.balanceUsd ?: "",
                        dto.sort ?: 0,
                        CurrencyMapper.toCurrencyDetail(currencyDto, repository.errorMapper)
                            .withBalance(dto.balance, dto.balanceUsd),
                        dto.address,
                        dto.hash
                    )
                }
            }
        }
    }
}
