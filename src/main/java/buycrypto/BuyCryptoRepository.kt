package buycrypto

import account.DepositCreateResult
import account.DepositPaymentMethod
import app.core.util.UiState
import app.exchange.model.ExchangeRate
import currency.Currency
import kotlinx.serialization.json.JsonObject
import quote.BuyCryptoQuote

/**
 * The buy-crypto repository: the currencies and payment methods to buy with, quotes and rates, the
 * buy order and the verification of its payment.
 */
interface BuyCryptoRepository {
    suspend fun getPaymentMethods(currencyId: Int, forceRefresh: Boolean): UiState<List<DepositPaymentMethod>>

    suspend fun getDepositQuote(
        fromCurrencyId: Int,
        toCurrencyId: Int,
        amount: String,
        paymentMethodId: Int,
    ): UiState<BuyCryptoQuote>

    suspend fun getCryptoCurrencies(): UiState<List<Currency>>

    suspend fun getFiatCurrencies(): UiState<List<Currency>>

    suspend fun createBuyOrder(quoteId: String, paymentMethodId: Int, twoFactorCode: String?): UiState<DepositCreateResult>

    suspend fun getRate(fromCurrencyId: Int, toCurrencyId: Int, amount: String): UiState<ExchangeRate>

    /** Verifies the payment at the order's verify URL. */
    suspend fun verifyDeposit(
        depositId: String,
        paymentMethodId: Int,
        transactionId: Int,
        payload: JsonObject,
    ): UiState<Unit>
}
