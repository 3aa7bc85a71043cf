/*
 * Loads the exchangeable currency list into a shared state flow and wraps the rate and
 * create-exchange calls in UiState results. refresh fetches currencies and balances in parallel on
 * the injected dispatcher, filters and merges them, and publishes Loading, then Success or Error,
 * into state, which getSession exposes read-only. getExchangeRate and createExchange return their
 * results directly and leave state untouched. createExchange also reports each outcome through
 * breadcrumbs, metrics and logs.
 */
package exchange.repository

import app.account.contract.SessionHandler
import app.analytics.AnalyticsEvent
import app.analytics.addBreadcrumb
import app.analytics.describeException
import app.analytics.logInfo
import app.analytics.logWarn
import app.analytics.recordMetric
import app.auth.api.AuthApi
import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.exchange.api.ExchangeApi
import app.exchange.model.CreateExchangeResult
import app.exchange.model.ExchangeRate
import app.network.UrlResolver
import app.network.toUserMessage
import com.lordavo.app.data.exchange.remote.dto.CreateExchangeRequestDto
import com.lordavo.app.data.exchange.remote.dto.ExchangeRateRequestDto
import currency.Currency
import exchange.mapping.ExchangeMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlinx.serialization.json.Json

class ExchangeRepositoryImpl(
    private val api: ExchangeApi,
    private val formatter: UrlResolver,
    private val errorMapper: Json,
    private val scope: CoroutineDispatcher
) : AuthApi, SessionHandler {
    companion object {
        // Currency codes that are never offered for exchange.
        @JvmField
        val excludedCodes = setOf("\$UEX")
    }

    /**
     * Starts as Loading and becomes Success or Error only through refresh; close sets it back to
     * Loading.
     */
    private val state = MutableStateFlow<UiState<List<Currency>>>(UiState.Loading)

    override fun getSession(): StateFlow<UiState<List<Currency>>> = state.asStateFlow()

    override suspend fun refresh(force: Boolean) {
        // A cached Success is reused unless force is set, while Loading or Error always leads to a
        // new fetch.
        if (!force && state.value is UiState.Success) return

        // Published before the dispatcher switch, so collectors see Loading while both requests
        // run.
        state.value = UiState.Loading

        withContext(scope) {
            state.value = try {
                val currencies = coroutineScope {
                    // Both requests start at once inside coroutineScope. If the currencies request
                    // throws, the scope cancels the balances task and the error reaches the
                    // generic catch below.
                    val currenciesTask = async { ApiEnvelopes.unwrap(api.getExchangeCurrencies()) }
                    // Balances are optional: a failed request falls back to no balances.
                    val balancesTask = async {
                        runCatching { ApiEnvelopes.unwrap(api.getBalances()) }.getOrNull() ?: emptyList()
                    }
                    val exchangeCurrencies = currenciesTask.await()
                    val balances = balancesTask.await()
                    // Keyed by currencyId; if two balances share an id, associateBy keeps the last
                    // one.
                    val balanceByCurrencyId = balances.associateBy { it.currencyId }
                    // Only entries whose isBase is exactly true survive, so a null isBase is
                    // dropped, as are excluded codes. After mapping, codes that differ only in
                    // case collapse to the first one seen, so BTC followed by btc keeps BTC.
                    exchangeCurrencies
                        .filter { it.isBase == true && it.code !in excludedCodes }
                        .map { dto ->
                            val base = Currency(
                                id = dto.id,
                                code = dto.code,
                                name = dto.name,
                                symbol = dto.symbol,
                                logo = dto.logo,
                                logoUrl = formatter.resolveCurrencyLogoUrl(dto.logo),
                                decimal = dto.decimal,
                                balance = dto.balance,
                                balanceUsd = dto.balanceUsd,
                                isBase = dto.isBase ?: false,
                                type = dto.type
                            )
                            val balance = balanceByCurrencyId[dto.id]
                            if (balance == null) {
                                base
                            } else {
                                // Each field falls back on its own. A balance entry with a null
                                // balance and a balanceUsd of 5 keeps the currency's own balance
                                // and takes 5 for balanceUsd.
                                base.withBalance(balance.balance ?: base.balance, balance.balanceUsd ?: base.balanceUsd)
                            }
                        }
                        .distinctBy { it.code.lowercase(Locale.ROOT) }
                }
                UiState.Success(currencies)
            } catch (error: CancellationException) {
                // Rethrown so that cancelling refresh propagates instead of being stored as an
                // Error state.
                throw error
            } catch (error: Throwable) {
                // Turns the failure into a user-facing message using errorMapper, passing this
                // fallback text.
                val message = error.toUserMessage(errorMapper, fallback = "Unable to load currencies.")
                UiState.Error(message, error)
            }
        }
    }

    override suspend fun getExchangeRate(
        fromCurrencyId: Int,
        toCurrencyId: Int,
        amount: String,
        reverse: Boolean?
    ): UiState<ExchangeRate> = withContext(scope) {
        try {
            // A failure in the request, the unwrapping or the mapping becomes an Error that
            // carries the original throwable.
            val envelope = api.getExchangeRate(ExchangeRateRequestDto(fromCurrencyId, toCurrencyId, amount, reverse))
            UiState.Success(ExchangeMapper.mapExchangeRate(ApiEnvelopes.unwrap(envelope)))
        } catch (error: Throwable) {
            UiState.Error(error.toUserMessage(errorMapper, fallback = "Unable to get exchange rate."), error)
        }
    }

    override suspend fun createExchange(
        fromCurrencyId: Int,
        toCurrencyId: Int,
        amount: String,
        reverse: Boolean?,
        code: String?,
        token: String?
    ): UiState<CreateExchangeResult> =
        withContext(scope) {
            // Computed before the request so both analytics branches can report whether a code or
            // token was supplied; blank strings count as absent.
            val has2Fa = !code.isNullOrBlank() || !token.isNullOrBlank()
            runCatching {
                // A null token is sent as an empty string, while a null code is passed through as
                // null.
                val payload = CreateExchangeRequestDto(fromCurrencyId, toCurrencyId, amount, reverse, code, token ?: "")
                val envelope = api.createExchange(payload)
                ExchangeMapper.mapCreateExchangeResult(ApiEnvelopes.unwrap(envelope))
            }.fold(
                onSuccess = { result ->
                    val attrs = mapOf(
                        "had_2fa" to has2Fa.toString(),
                        "currency.from" to result.fromCurrencyCode,
                        "currency.to" to result.toCurrencyCode
                    )
                    addBreadcrumb("crypto.exchange", "exchange success", attrs)
                    recordMetric(AnalyticsEvent.CRYPTO_EXCHANGE_SUCCESS, attrs)
                    logInfo("crypto.exchange.success", attrs)
                    UiState.Success(result)
                },
                onFailure = { t ->
                    val attrs = mapOf("had_2fa" to has2Fa.toString(), "exception.class" to describeException(t))
                    addBreadcrumb("crypto.exchange", "exchange failure", attrs)
                    recordMetric(AnalyticsEvent.CRYPTO_EXCHANGE_FAILURE, attrs)
                    logWarn("crypto.exchange.failure", attrs)
                    UiState.Error(t.toUserMessage(errorMapper, "Unable to create exchange."), t)
                }
            )
        }

    override fun close() {
        // Because state is no longer Success, the next refresh(false) fetches again instead of
        // returning early.
        state.value = UiState.Loading
    }
}
