/*
 * Serves the buy-crypto flow by combining orders, payment, deposit-payment and session-store calls
 * and returning each result as a UiState. Payment methods, fiat currencies and crypto currencies
 * are each kept in memory for one minute behind their own Mutex, and these lists build on each
 * other: the payment methods' currency ids narrow the fiat list, and the crypto list drops the
 * fiat ids. Quote, rate, order and verify calls are not cached. Each wraps its network work in
 * runCatching and turns any thrown failure into UiState.Error through toUserMessage with a fixed
 * fallback text. createBuyOrder takes a quoteId such as the one getDepositQuote returns, and both
 * order creation and verification report breadcrumbs, metrics and logs on success and on failure.
 */
package app.buycrypto.repository

import account.AccountStatus
import account.DepositCreateResult
import account.DepositPaymentMethod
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
import app.deposit.DepositMapper
import app.deposit.api.DepositPaymentApi
import app.exchange.model.ExchangeRate
import app.network.toUserMessage
import app.orders.api.OrdersApi
import app.payment.api.PaymentApi
import buycrypto.BuyCryptoRepository
import com.lordavo.app.data.deposit.remote.dto.DepositVerifyRequestDto
import com.lordavo.app.data.orders.remote.dto.BuyOrderRequestDto
import com.lordavo.app.data.orders.remote.dto.OrderQuoteRequestDto
import currency.Currency
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import quote.BuyCryptoQuote

/**
 * The two SessionHandler stores serve different lists: paymentMethodsStore supplies the currency
 * list that the fiat filtering reads, and cryptoStore supplies the list that the crypto filtering
 * reads.
 */
class CryptoTradeRepository(
    private val buyApi: OrdersApi,
    private val depositApi: DepositPaymentApi,
    private val orderApi: PaymentApi,
    private val walletApi: AuthApi,
    private val paymentMethodsStore: SessionHandler,
    private val cryptoStore: SessionHandler,
    private val errorMapper: Json,
) : BuyCryptoRepository {

    /**
     * When these locks nest, the order is crypto, then fiat, then payment methods.
     * getCryptoCurrencies holds cryptoMutex while calling fetchFiatCurrencies, which holds
     * fiatMutex while calling fetchPaymentMethods. A kotlinx Mutex is not reentrant, so a call
     * back up this chain while a lock is held would suspend forever.
     */
    private val paymentMethodsMutex = Mutex()
    private val fiatMutex = Mutex()
    private val cryptoMutex = Mutex()

    /**
     * Each list is paired with a millisecond timestamp. A time of 0 means the list was never
     * filled, and isCacheFresh treats it as stale. Only Success results are stored, so an Error or
     * Loading result is retried on the next call.
     */
    private var cachedPaymentMethods: List<DepositPaymentMethod>? = null
    private var cachedPaymentMethodsTime: Long = 0
    private var cachedFiatCurrencies: List<Currency>? = null
    private var cachedFiatCurrenciesTime: Long = 0
    private var cachedCryptoCurrencies: List<Currency>? = null
    private var cachedCryptoCurrenciesTime: Long = 0

    override suspend fun getPaymentMethods(
        currencyId: Int,
        forceRefresh: Boolean,
    ): UiState<List<DepositPaymentMethod>> {
        // forceRefresh only bypasses the payment-method cache. The filtering below runs on every
        // call, so one cached list serves every currency id.
        return when (val methods = fetchPaymentMethods(forceRefresh)) {
            is UiState.Success -> {
                // A method with no currencyIds applies to every currency; any other method must
                // list currencyId. Example: with currencyId 5, methods listing [], [5, 7] and [7]
                // keep the first two.
                val filtered = methods.data.filter { method ->
                    method.currencyIds.isEmpty() || method.currencyIds.contains(currencyId)
                }
                // Methods follow the server's sort order for this currency; one without it goes last.
                UiState.Success(
                    filtered.sortedBy { method ->
                        method.currencyOptions.firstOrNull { it.currencyId == currencyId }?.sortOrder ?: Int.MAX_VALUE
                    },
                )
            }
            is UiState.Error -> methods
            UiState.Loading -> UiState.Loading
        }
    }

    /**
     * Calls quoteOrder and then fetchStatus for the fees limit, in that order. A failure in either
     * call gives one UiState.Error built with the fallback text "Unable to load quote.".
     */
    override suspend fun getDepositQuote(
        fromCurrencyId: Int,
        toCurrencyId: Int,
        amount: String,
        paymentMethodId: Int,
    ): UiState<BuyCryptoQuote> {
        return runCatching {
            // Any exception from the call or from unwrap is caught by runCatching and becomes the
            // Error in the fold below.
            val quote = ApiEnvelopes.unwrap(
                buyApi.quoteOrder(
                    OrderQuoteRequestDto(
                        fromCurrencyId = fromCurrencyId,
                        toCurrencyId = toCurrencyId,
                        amount = amount,
                    ),
                ),
            )
            // The fee lookup uses the source currency, the payment method and the same amount
            // string as the quote.
            val feesLimit = when (
                val fees = orderApi.fetchStatus(
                    fromCurrencyId,
                    paymentMethodId,
                    amount,
                )
            ) {
                is UiState.Success -> fees.data
                is UiState.Error -> throw IllegalStateException(fees.message, fees.throwable)
                // Loading leaves feesLimit null, so checkNotNull below throws "Unable to load
                // deposit fees.". An Error is rethrown with its own message and cause. Either way
                // the failure reaches onFailure.
                UiState.Loading -> null
            }
            // quoteId and ttlSeconds come from the quote response. The rate's last two arguments
            // are fixed as null and an empty list, the same as in getRate.
            BuyCryptoQuote(
                quoteId = quote.quoteId,
                ttlSeconds = quote.ttlSeconds,
                feesLimit = checkNotNull(feesLimit) { "Unable to load deposit fees." },
                rate = ExchangeRate(
                    rate = quote.rate,
                    convert = quote.convert,
                    commission = quote.commission,
                    null,
                    emptyList(),
                ),
            )
        }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { UiState.Error(it.toUserMessage(errorMapper, "Unable to load quote."), it) },
        )
    }

    /**
     * Double-checked cache: the first check skips the lock on a fresh hit. The repeat inside the
     * lock returns what another coroutine stored while this one waited, so only one refresh runs
     * at a time.
     */
    override suspend fun getCryptoCurrencies(): UiState<List<Currency>> {
        if (cachedCryptoCurrencies != null && isCacheFresh(cachedCryptoCurrenciesTime)) {
            return UiState.Success(cachedCryptoCurrencies!!)
        }

        return cryptoMutex.withLock {
            if (cachedCryptoCurrencies != null && isCacheFresh(cachedCryptoCurrenciesTime)) {
                return@withLock UiState.Success(cachedCryptoCurrencies!!)
            }

            // Fiat ids are fetched first so that any currency also offered as fiat can be dropped.
            // If the fiat fetch fails, fiatIds is empty and only the type and code checks below
            // apply.
            val fiat = fetchFiatCurrencies()
            val fiatIds = when (fiat) {
                is UiState.Success -> fiat.data.map { it.id }.toSet()
                else -> emptySet()
            }

            when (val currencies = observeCryptoCurrencies()) {
                is UiState.Success -> {
                    // A currency is kept only if its id is not a fiat id, its type is not "fiat",
                    // and its code is neither UEXC nor $UEX, all compared case-insensitively.
                    val filtered = currencies.data.filter {
                        it.id !in fiatIds &&
                            !it.type.equals("fiat", ignoreCase = true) &&
                            !it.code.equals("UEXC", ignoreCase = true) &&
                            !it.code.equals("\$UEX", ignoreCase = true)
                    }
                    cachedCryptoCurrencies = filtered
                    // The timestamp is taken after filtering, so the minute of freshness starts
                    // when the list is stored.
                    cachedCryptoCurrenciesTime = System.currentTimeMillis()
                    UiState.Success(filtered)
                }
                is UiState.Error -> currencies
                UiState.Loading -> UiState.Loading
            }
        }
    }

    /**
     * Delegates to the cached fiat path, so this call shares the cache and lock that
     * getCryptoCurrencies uses.
     */
    override suspend fun getFiatCurrencies(): UiState<List<Currency>> = fetchFiatCurrencies()

    /**
     * Places the buy order for a quote and classifies how the user must pay. Analytics run in
     * onSuccess or onFailure before fold builds the returned UiState.
     */
    override suspend fun createBuyOrder(
        quoteId: String,
        paymentMethodId: Int,
        twoFactorCode: String?,
    ): UiState<DepositCreateResult> {
        return runCatching {
            val payload = BuyOrderRequestDto(
                quoteId = quoteId,
                paymentMethod = paymentMethodId,
            )
            // A blank or null two-factor code is sent as null, so an empty field counts as no
            // code.
            val response = ApiEnvelopes.unwrap(
                buyApi.placeBuyOrder(request = payload, twoFactorToken = twoFactorCode?.takeIf { it.isNotBlank() }),
            )
            val instructions = response.instructions
            val redirectUrl = response.redirectUrl
            // A non-blank redirectUrl gives "redirect" even when instructions exist. Otherwise,
            // instructions give their own type, or "manual" if that type is null. With neither,
            // the type is "no_redirect". Example: redirectUrl "" and instructions with a null type
            // give "manual".
            val type = when {
                !redirectUrl.isNullOrBlank() -> "redirect"
                instructions != null -> instructions.type ?: "manual"
                else -> "no_redirect"
            }
            // checkoutSessionId takes the Stripe session id first. Failing that, it takes group 1
            // of DepositMapper.checkoutSessionPattern matched in the redirect URL. Blank values
            // count as missing, and no match leaves it null.
            DepositCreateResult(
                type = type,
                transactionId = response.transactionId,
                verifyUrl = response.verifyUrl?.takeIf { it.isNotBlank() },
                redirectUrl = redirectUrl,
                instructions = instructions?.let { with(DepositMapper) { it.toDepositInstructions() } },
                checkoutSessionId = response.stripe?.sessionId?.takeIf { it.isNotBlank() }
                    ?: redirectUrl?.takeIf { it.isNotBlank() }
                        ?.let { DepositMapper.checkoutSessionPattern.find(it)?.groupValues?.getOrNull(1) },
                null,
                paypalOrderId = response.paypal?.orderId?.takeIf { it.isNotBlank() },
                paymentMethodId = paymentMethodId,
            )
        }.onSuccess { createResult ->
            mapOf(
                "payment_method.id" to paymentMethodId.toString(),
                "had_2fa" to (!twoFactorCode.isNullOrBlank()).toString(),
            ).also { tags ->
                addBreadcrumb("crypto.buy", "buy started", tags)
                // The same tags feed the breadcrumb, the CRYPTO_BUY_STARTED metric and the info
                // log. had_2fa is "true" only when a non-blank code was sent to the API.
                recordMetric(AnalyticsEvent.CRYPTO_BUY_STARTED, tags)
                logInfo("crypto.buy.started", tags)
            }
        }.onFailure {
            // The failure tags repeat the success tags and add exception.class from
            // describeException.
            mapOf(
                "payment_method.id" to paymentMethodId.toString(),
                "had_2fa" to (!twoFactorCode.isNullOrBlank()).toString(),
                "exception.class" to describeException(it),
            ).also { tags ->
                addBreadcrumb("crypto.buy", "buy create failed", tags)
                // Creation failures share the CRYPTO_BUY_FAILED metric and the crypto.buy.failed
                // log key with verify failures. Only the breadcrumb message "buy create failed"
                // tells them apart.
                recordMetric(AnalyticsEvent.CRYPTO_BUY_FAILED, tags)
                logWarn("crypto.buy.failed", tags)
            }
        }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { UiState.Error(it.toUserMessage(errorMapper, "Unable to create buy order."), it) },
        )
    }

    /**
     * Sends the same quoteOrder request as getDepositQuote but skips the fee lookup. The quote id
     * and lifetime are dropped, and only rate, convert and commission are kept.
     */
    override suspend fun getRate(
        fromCurrencyId: Int,
        toCurrencyId: Int,
        amount: String,
    ): UiState<ExchangeRate> {
        return runCatching {
            val quote = ApiEnvelopes.unwrap(
                buyApi.quoteOrder(
                    OrderQuoteRequestDto(
                        fromCurrencyId = fromCurrencyId,
                        toCurrencyId = toCurrencyId,
                        amount = amount,
                    ),
                ),
            )
            ExchangeRate(
                rate = quote.rate,
                convert = quote.convert,
                commission = quote.commission,
                null,
                emptyList(),
            )
        }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { UiState.Error(it.toUserMessage(errorMapper, "Unable to load rate."), it) },
        )
    }

    /**
     * depositId is sent as the request url, with the payment method, transaction id and payload in
     * the body. The unwrapped response is ignored, and success becomes Unit.
     */
    override suspend fun verifyDeposit(
        depositId: String,
        paymentMethodId: Int,
        transactionId: Int,
        payload: JsonObject,
    ): UiState<Unit> {
        return runCatching {
            ApiEnvelopes.unwrap(
                depositApi.verifyDepositPayment(
                    url = depositId,
                    body = DepositVerifyRequestDto(
                        paymentMethod = paymentMethodId,
                        transactionId = transactionId,
                        payload = payload,
                    ),
                ),
            )
        }.onSuccess {
            mapOf(
                "payment_method.id" to paymentMethodId.toString(),
            ).also { tags ->
                addBreadcrumb("crypto.buy", "buy completed", tags)
                // Only a successful verify records CRYPTO_BUY_COMPLETED; createBuyOrder records
                // the started event earlier.
                recordMetric(AnalyticsEvent.CRYPTO_BUY_COMPLETED, tags)
                logInfo("crypto.buy.completed", tags)
            }
        }.onFailure {
            mapOf(
                "payment_method.id" to paymentMethodId.toString(),
                "exception.class" to describeException(it),
            ).also { tags ->
                addBreadcrumb("crypto.buy", "buy verify failed", tags)
                // Uses the same failed metric and log key as createBuyOrder, marked by the "buy
                // verify failed" breadcrumb.
                recordMetric(AnalyticsEvent.CRYPTO_BUY_FAILED, tags)
                logWarn("crypto.buy.failed", tags)
            }
        }.fold(
            onSuccess = { UiState.Success(Unit) },
            onFailure = { UiState.Error(it.toUserMessage(errorMapper, "Unable to verify deposit."), it) },
        )
    }

    /**
     * Asks the store to refresh without forcing, then reads its current session value once.
     * Whatever state the store holds after refresh returns, including Loading, is passed on. The
     * result is the currency list that fetchFiatCurrencies filters to fiat.
     */
    private suspend fun observePaymentMethods(): UiState<List<Currency>> {
        paymentMethodsStore.refresh(force = false)
        return when (val state = paymentMethodsStore.getSession().value) {
            is UiState.Success -> UiState.Success(state.data)
            is UiState.Error -> state
            UiState.Loading -> UiState.Loading
        }
    }

    /**
     * Reads cryptoStore the same way and returns the list that getCryptoCurrencies filters.
     */
    private suspend fun observeCryptoCurrencies(): UiState<List<Currency>> {
        cryptoStore.refresh(force = false)
        return when (val state = cryptoStore.getSession().value) {
            is UiState.Success -> UiState.Success(state.data)
            is UiState.Error -> state
            UiState.Loading -> UiState.Loading
        }
    }

    /**
     * forceRefresh skips both freshness checks, but the new result is still stored, so a forced
     * call also refreshes the cache for later unforced calls.
     */
    private suspend fun fetchPaymentMethods(forceRefresh: Boolean): UiState<List<DepositPaymentMethod>> {
        if (!forceRefresh && cachedPaymentMethods != null && isCacheFresh(cachedPaymentMethodsTime)) {
            return UiState.Success(cachedPaymentMethods!!)
        }

        return paymentMethodsMutex.withLock {
            if (!forceRefresh && cachedPaymentMethods != null && isCacheFresh(cachedPaymentMethodsTime)) {
                return@withLock UiState.Success(cachedPaymentMethods!!)
            }

            // An Error or Loading from orderApi is returned without touching the cache.
            when (val methods = orderApi.listPaymentMethods()) {
                is UiState.Success -> {
                    // Keeps the methods that pass isSupportedMethod. The fallback below applies
                    // only when none pass.
                    val supported = methods.data.filter { method ->
                        method.isSupportedMethod()
                    }
                    // Without any supported method, offer everything except wallet payments.
                    val finalMethods = if (supported.isEmpty()) {
                        methods.data.filter { method ->
                            method.type != AccountStatus.GOOGLE_PAY && method.type != AccountStatus.APPLE_PAY
                        }
                    } else {
                        supported
                    }
                    cachedPaymentMethods = finalMethods
                    cachedPaymentMethodsTime = System.currentTimeMillis()
                    UiState.Success(finalMethods)
                }
                is UiState.Error -> methods
                UiState.Loading -> UiState.Loading
            }
        }
    }

    /**
     * Needs the method list first, so it holds fiatMutex while fetchPaymentMethods takes
     * paymentMethodsMutex. A payment-method Error or Loading ends the call before anything is
     * cached.
     */
    private suspend fun fetchFiatCurrencies(): UiState<List<Currency>> {
        if (cachedFiatCurrencies != null && isCacheFresh(cachedFiatCurrenciesTime)) {
            return UiState.Success(cachedFiatCurrencies!!)
        }

        return fiatMutex.withLock {
            if (cachedFiatCurrencies != null && isCacheFresh(cachedFiatCurrenciesTime)) {
                return@withLock UiState.Success(cachedFiatCurrencies!!)
            }

            val methodsState = fetchPaymentMethods(forceRefresh = false)
            // Collects the union of every method's currencyIds. Example: methods with [1, 2] and
            // [2, 3] give {1, 2, 3}; adding a method with [] makes the set empty.
            val currencyIds = when (methodsState) {
                is UiState.Success -> if (methodsState.data.any { it.currencyIds.isEmpty() }) {
                    emptySet<Int>()
                } else {
                    methodsState.data.flatMap { it.currencyIds }.toSet()
                }
                is UiState.Error -> return@withLock UiState.Error(methodsState.message, methodsState.throwable)
                UiState.Loading -> return@withLock UiState.Loading
            }

            // The candidate currencies come from paymentMethodsStore through
            // observePaymentMethods, not from the method list itself.
            when (val currencies = observePaymentMethods()) {
                is UiState.Success -> {
                    // An empty currencyIds set means some method covers all currencies or none
                    // narrows them, so every fiat currency is kept. This matches the rule in
                    // getPaymentMethods, where a method with no currencyIds applies to all currencies.
                    val filtered = currencies.data.filter { currency ->
                        currency.type.equals("fiat", ignoreCase = true) &&
                            (currencyIds.isEmpty() || currency.id in currencyIds)
                    }
                    cachedFiatCurrencies = filtered
                    cachedFiatCurrenciesTime = System.currentTimeMillis()
                    UiState.Success(filtered)
                }
                is UiState.Error -> currencies
                UiState.Loading -> UiState.Loading
            }
        }
    }

    private companion object {
        val SUPPORTED_PROVIDERS = setOf("stripe", "paypal", "visa/mastercard", "visa", "mastercard")
        val CARD_NETWORKS = setOf("stripe", "paypal", "visa", "mastercard", "card")

        /**
         * Checks run in order. A CARD or PAYPAL type passes at once. Next, the trimmed, lowercased
         * alias or name must match SUPPORTED_PROVIDERS exactly. Last, either one may contain any
         * CARD_NETWORKS entry. Example: alias "Visa Debit" fails the exact check but contains
         * "visa", and a name "Bank Card" contains "card". A null alias is treated as empty.
         */
        fun DepositPaymentMethod.isSupportedMethod(): Boolean {
            if (type == AccountStatus.CARD || type == AccountStatus.PAYPAL) return true
            val aliasLower = alias.orEmpty().trim().lowercase()
            val nameLower = name.trim().lowercase()
            if (aliasLower in SUPPORTED_PROVIDERS || nameLower in SUPPORTED_PROVIDERS) return true
            return CARD_NETWORKS.any { provider ->
                aliasLower.contains(provider) || nameLower.contains(provider)
            }
        }

        // Cached lists stay valid for one minute.
        fun isCacheFresh(timestamp: Long): Boolean {
            // Example: a list stored at 10,000 ms and checked at 69,999 ms gives 59,999 < 60,000,
            // so it is fresh; a check at 70,000 ms finds it stale.
            return timestamp > 0 && (System.currentTimeMillis() - timestamp) < 60_000L
        }
    }
}
