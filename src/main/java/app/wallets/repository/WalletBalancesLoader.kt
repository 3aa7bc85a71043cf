package app.wallets.repository

import app.auth.mapping.unwrap
import app.core.util.UiState
import app.currency.mapping.toCurrency
import app.network.toUserMessage
import app.wallet.mapping.walletAmount
import app.wallet.model.WalletBalance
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
            val balancesDeferred = scope.async { repository.currencyRemote.fetchBalances().unwrap() }
            val currenciesDeferred = scope.async { repository.getCurrenciesCached() }
            val balancesDto = balancesDeferred.await()
            val currencies = currenciesDeferred.await()
            // With duplicate ids the last currency wins. A missing amount or fiat amount becomes
            // "" and a missing walletId becomes 0, while walletAmount still receives the raw
            // nullable values.
            val currenciesById = currencies.associateBy { it.id }
            // Balances whose currency is unknown are skipped.
            return balancesDto.mapNotNull { dto ->
                currenciesById[dto.currencyId]?.let { currencyDto ->
                    WalletBalance(
                        dto.currencyId,
                        dto.amount ?: "",
                        dto.fiatAmount ?: "",
                        dto.walletId ?: 0,
                        walletAmount(currencyDto.toCurrency(repository.errorMapper), dto.amount, dto.fiatAmount),
                        dto.address,
                        dto.memo
                    )
                }
            }
        }
    }
}
