/*
 * Builds asset lists for a crypto picker from the shared session currencies. execute streams the
 * non-fiat networks of one crypto. loadBaseCryptos takes one filtered snapshot and overlays wallet
 * balances summed per code. It runs refresh before reading the snapshot, and it returns only once
 * the available-crypto flow leaves Loading.
 */
package currency.usecase

import app.core.util.UiState
import app.core.util.ValueFormat
import currency.Currency
import holders.ProfileHolder
import home.overview.SortComparator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import java.math.BigDecimal

class GetCryptoPickerAssetsUseCase(
    private val currencies: GetCurrenciesUseCase,
    private val cryptoRepository: ProfileHolder,
) {

    /** The networks of the crypto with [code]: the session's currencies with that code, fiat left out. */
    fun execute(code: String): Flow<UiState<List<Currency>>> = flow {
        // Each session state is re-emitted through the filter for as long as the session flow
        // runs.
        currencies.repository.getSession().collect(NetworkCurrencyFilterCollector(this, code))
    }

    /**
     * An Error from the currency snapshot is returned as it is. If wallets fail to load, the
     * filtered list is returned without balances and without re-sorting.
     */
    suspend fun loadBaseCryptos(
        sortDescending: Boolean,
    ): UiState<List<Currency>> {
        // Ensure currency metadata source is refreshed
        currencies.refresh(false)

        // First non-loading state of the available crypto currencies
        val currenciesState = currencies.observeAvailableCryptos()
            .first { it !is UiState.Loading }

        if (currenciesState !is UiState.Success) return currenciesState

        val cryptoBalances = cryptoRepository.source.loadWallets()

        val baseList = when (cryptoBalances) {
            is UiState.Success -> {
                val balances = cryptoBalances.data
                // Wallets are summed per lowercase code, and unparseable amounts count as zero.
                // For example, wallets of 1.50 for BTC and 0.5 for btc give 2.00.
                val aggregatedBalancesByCode = balances
                    .groupBy { it.currency.code.lowercase() }
                    .mapValues { (_, items) ->
                        items.fold(BigDecimal.ZERO) { acc, balance ->
                            acc + (ValueFormat.parseDecimal(balance.balance) ?: BigDecimal.ZERO)
                        }
                    }
                val aggregatedUsdByCode = balances
                    .groupBy { it.currency.code.lowercase() }
                    .mapValues { (_, items) ->
                        items.fold(BigDecimal.ZERO) { acc, balance ->
                            acc + (ValueFormat.parseDecimal(balance.balanceUsd) ?: BigDecimal.ZERO)
                        }
                    }

                currenciesState.data.map { currency ->
                    val key = currency.code.lowercase()
                    val aggregated = aggregatedBalancesByCode[key]
                    if (aggregated != null) {
                        // stripTrailingZeros turns 2.00 into 2, and toPlainString writes a value
                        // such as 1E+2 as 100.
                        val aggregatedString = aggregated.stripTrailingZeros().toPlainString()
                        val aggregatedUsd = aggregatedUsdByCode[key]
                            ?.stripTrailingZeros()
                            ?.toPlainString()
                            ?: currency.balanceUsd
                        currency.withBalance(
                            balance = aggregatedString,
                            balanceUsd = aggregatedUsd,
                        )
                    } else {
                        // Currencies with no wallet keep their own balance fields.
                        currency
                    }
                }.let { mapped ->
                    if (sortDescending) {
                        mapped.sortedWith(SortComparator(1))
                    } else {
                        // Ascending order matches the base-first, then-by-code order used by
                        // observeAvailableCryptos.
                        mapped.sortedWith(RankThenNameComparator(RankComparator()))
                    }
                }
            }
            else -> currenciesState.data
        }

        return UiState.Success(baseList)
    }
}
