/*
 * Delegates straight to the repository's currency map, keyed by integer id.
 */
package app.savings.repository

internal class GetCurrenciesByIdContinuation(private val repository: SavingsRepositoryImpl) {
    suspend operator fun invoke(): Map<Int, currency.Currency> = repository.getCurrenciesById()
}
