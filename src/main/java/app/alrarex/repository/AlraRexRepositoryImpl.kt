/*
 * Implements the exchange remote API by passing most calls straight to the ApiService and building
 * quote and sell results from OrdersApi. The quote and sell paths each run the request inside
 * runCatching, pass the response through ApiEnvelopes.unwrap, map it into domain models and fold
 * the outcome into UiState. Both paths rethrow cancellation so coroutine cancellation keeps
 * propagating; any other failure becomes UiState.Error with a user message built with the Json
 * instance. Only the sell path reports success and failure to analytics. No state is kept beyond
 * the three injected dependencies.
 */
package app.alrarex.repository

import app.analytics.AnalyticsEvent
import app.analytics.addBreadcrumb
import app.analytics.describeException
import app.analytics.logInfo
import app.analytics.logWarn
import app.analytics.recordMetric
import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.exchange.model.CreateExchangeResult
import app.exchange.model.ExchangeRate
import app.network.toUserMessage
import app.orders.api.OrdersApi
import app.passkey.service.ApiService
import app.state.FiatWithdrawalCreateResult
import app.state.WithdrawalSettingItem
import app.verification3.TransactionEmailChallengeStart
import com.lordavo.app.data.orders.remote.dto.OrderQuoteRequestDto
import com.lordavo.app.data.orders.remote.dto.SellOrderRequestDto
import exchange.remote.ExchangeRemoteApi
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import sell.model.AlraRexExecutionResult
import sell.model.AlraRexQuote

/**
 * The Json instance is used only when turning failures into user messages. OrdersApi serves quotes
 * and sell orders, and ApiService serves every other call.
 */
class AlraRexRepositoryImpl(
    private val api: OrdersApi,
    private val dataSource: ApiService,
    private val stringProvider: Json,
) : ExchangeRemoteApi {
    /**
     * Returns the ApiService result for the account unchanged, with no error mapping or logging
     * here.
     */
    override suspend fun fetchQuote(fromAccountId: Int): UiState<String?> =
        dataSource.fetchBlock(fromAccountId)

    /**
     * Blank otp and twoFactorCode are sent as null rather than as empty strings. The analytics
     * context reports had_2fa as true when either one is non-blank. For example, otp "" with
     * twoFactorCode "123456" gives "true".
     */
    override suspend fun executeSell(
        quoteId: String,
        feeOtherCurrency: Boolean,
        otp: String,
        withdrawalsSettingId: Int,
        twoFactorCode: String?,
    ): UiState<AlraRexExecutionResult> =
        runCatching {
            // runCatching catches any exception from placeSellOrder or unwrap and sends it to the
            // failure branch. The sell leg's currency codes are left empty, and its balance and
            // pdfUrl are left null.
            val resp =
                ApiEnvelopes.unwrap(
                    api.placeSellOrder(
                        request =
                            SellOrderRequestDto(
                                quoteId = quoteId,
                                withdrawalsSettingId = withdrawalsSettingId,
                                feeOtherCurrency = feeOtherCurrency,
                                otp = otp.ifBlank { null },
                            ),
                        twoFactorToken = twoFactorCode?.takeIf { it.isNotBlank() },
                    ),
                )
            // Two separate items: the sell leg, and the nested withdrawal leg.
            AlraRexExecutionResult(
                exchange =
                    CreateExchangeResult(
                        convert = resp.convert.orEmpty(),
                        fromCurrencyCode = "",
                        toCurrencyCode = "",
                        newBalance = null,
                        transactionId = resp.sellTransactionId,
                        pdfUrl = null,
                    ),
                withdrawal =
                    FiatWithdrawalCreateResult(
                        transactionId = resp.withdrawalTransactionId,
                        status = resp.convert.orEmpty(),
                    ),
            )
        }.fold(
            onSuccess = { result ->
                val ctx =
                    mapOf(
                        "withdrawals_setting.id" to withdrawalsSettingId.toString(),
                        "had_2fa" to (otp.isNotBlank() || !twoFactorCode.isNullOrBlank()).toString(),
                    )
                addBreadcrumb("crypto.sell", "sell success", ctx)
                recordMetric(AnalyticsEvent.CRYPTO_SELL_SUCCESS, ctx)
                logInfo("crypto.sell.success", ctx)
                UiState.Success(result)
            },
            onFailure = { t ->
                if (t is CancellationException) throw t
                val ctx =
                    mapOf(
                        "withdrawals_setting.id" to withdrawalsSettingId.toString(),
                        "had_2fa" to (otp.isNotBlank() || !twoFactorCode.isNullOrBlank()).toString(),
                        "exception.class" to describeException(t),
                    )
                addBreadcrumb("crypto.sell", "sell failure", ctx)
                recordMetric(AnalyticsEvent.CRYPTO_SELL_FAILURE, ctx)
                logWarn("crypto.sell.failure", ctx)
                UiState.Error(t.toUserMessage(stringProvider, "Unable to execute sell."), t)
            },
        )

    /**
     * Passes the ApiService list through unchanged.
     */
    override suspend fun fetchBalances(): UiState<List<WithdrawalSettingItem>> = dataSource.listAll()

    /**
     * Quotes the order first. Only when fiatCurrencyId is set does it then ask ApiService for the
     * fiat limit, using the quoted converted amount. isPaidFeeByTheOtherSide reaches only that
     * second call, never the order quote.
     */
    override suspend fun fetchCommissionRate(
        fromCurrencyId: Int,
        toCurrencyId: Int,
        amount: String,
        isPaidFeeByTheOtherSide: Boolean,
        fiatCurrencyId: Int?,
    ): UiState<AlraRexQuote> =
        runCatching {
            val q =
                ApiEnvelopes.unwrap(
                    api.quoteOrder(
                        OrderQuoteRequestDto(
                            fromCurrencyId = fromCurrencyId,
                            toCurrencyId = toCurrencyId,
                            amount = amount,
                        ),
                    ),
                )
            // Fiat fees and limits are only fetched when a fiat currency is given;
            // a failed fiat lookup fails the whole quote.
            val fiatEnrichment = if (fiatCurrencyId != null) {
                // fiatCurrencyId is passed as the withdrawals setting id and toCurrencyId as the
                // currency. An Error result is rethrown as IllegalStateException, keeping its
                // message and cause, so runCatching turns it into the quote's own Error.
                when (val fiat = dataSource.updateEntry(
                    currencyId = toCurrencyId,
                    withdrawalsSettingId = fiatCurrencyId,
                    amount = q.convert,
                    feeOtherCurrency = isPaidFeeByTheOtherSide,
                )) {
                    is UiState.Success -> fiat.data
                    is UiState.Error -> throw IllegalStateException(fiat.message, fiat.throwable)
                    // Loading leaves the limit null, the same outcome as giving no fiat currency.
                    UiState.Loading -> null
                }
            } else {
                null
            }
            // The order quote has no USD rate or fee list, so those stay empty. Callers read the
            // expiry from ttlSeconds.
            AlraRexQuote(
                quoteId = q.quoteId,
                ttlSeconds = q.ttlSeconds,
                rate =
                    ExchangeRate(
                        rate = q.rate,
                        convert = q.convert,
                        commission = q.commission,
                        rateUsd = null,
                        fees = emptyList(),
                    ),
                withdrawalLimit = fiatEnrichment,
            )
        }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { t ->
                if (t is CancellationException) throw t
                UiState.Error(t.toUserMessage(stringProvider, "Unable to load rate."), t)
            },
        )

    /**
     * Requests the challenge with emailOnly set to false and returns the ApiService result
     * unchanged.
     */
    override suspend fun fetchPasskeyOptions(): UiState<TransactionEmailChallengeStart> =
        dataSource.setEnabled(emailOnly = false)
}
