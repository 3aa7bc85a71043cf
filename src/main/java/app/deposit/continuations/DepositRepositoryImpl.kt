/*
 * Wraps two deposit APIs behind PaymentApi, runs each request on the injected dispatcher, and
 * turns every response into a UiState value. Most methods are independent request/response calls:
 * they unwrap the API envelope, map the DTO to a domain model, and turn failures into
 * UiState.Error, with some messages built by toUserMessage and others fixed. The only shared state
 * is the deposit init data held in a StateFlow. refresh fills it through cancelRequest, close
 * resets it, and getSession exposes it read-only. Both payment-method lists resolve icon URLs and
 * drop methods that ZelleUtils reports as Zelle.
 */
package app.deposit.continuations

import account.DepositCreateResult
import account.DepositFeesLimit
import account.DepositInitCurrency
import account.DepositInitData
import account.DepositPaymentMethod
import account.DepositValidationResult
import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.deposit.DepositMapper
import app.deposit.api.DepositConfirmApi
import app.deposit.api.DepositPaymentApi
import app.network.UrlResolver
import app.network.toUserMessage
import app.payment.api.PaymentApi
import app.response.findErrorMessage
import app.zelle.ZelleUtils
import com.lordavo.app.data.deposit.remote.dto.DepositConfirmRequestDto
import com.lordavo.app.data.deposit.remote.dto.DepositConfirmUrlRequestDto
import com.lordavo.app.data.deposit.remote.dto.DepositCreateRequestDto
import com.lordavo.app.data.deposit.remote.dto.DepositFeesLimitRequestDto
import com.lordavo.app.data.deposit.remote.dto.DepositValidationRequestDto
import com.lordavo.app.data.deposit.remote.dto.DepositVerifyRequestDto
import com.lordavo.app.data.deposit.remote.dto.EmptyBodyDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Default implementation of the deposit repository.
 *
 * Uses [DepositPaymentApi] for network operations and [DepositMapper] to turn DTOs into domain
 * models. Errors are mapped through [toUserMessage] into [UiState.Error].
 */
class DepositRepositoryImpl(
    private val api: DepositPaymentApi,
    private val depositApi: DepositConfirmApi,
    private val errorContext: Json,
    private val networkMonitor: UrlResolver,
    private val dispatcher: CoroutineDispatcher
) : PaymentApi {

    /**
     * Starts as Loading, so refresh treats the data as not yet loaded until a Success has been
     * stored here.
     */
    private val stateFlow = MutableStateFlow<UiState<DepositInitData>>(UiState.Loading)
    private val state: StateFlow<UiState<DepositInitData>> = stateFlow.asStateFlow()
    /**
     * Guards the load in refresh so that callers arriving at the same time start only one getInit
     * request.
     */
    private val refreshMutex = Mutex()

    /**
     * Setting Loading makes the next non-forced refresh load the data again, because the "already
     * loaded" check only passes on Success.
     */
    fun close() {
        stateFlow.value = UiState.Loading
    }

    override suspend fun verify(
        paymentMethodId: Int,
        orderId: Int,
        responseData: JsonObject
    ): UiState<Unit> = withContext(dispatcher) {
        try {
            val response = api.verifyDepositPayment(
                DepositVerifyRequestDto(
                    paymentMethod = paymentMethodId,
                    transactionId = orderId,
                    payload = responseData
                )
            )
            // The unwrapped value is thrown away; the call succeeds only if unwrap returns without
            // throwing, and any throwable becomes an Error built by toUserMessage.
            ApiEnvelopes.unwrap(response)
            UiState.Success(Unit)
        } catch (t: Throwable) {
            UiState.Error(
                message = t.toUserMessage(errorContext, fallback = "Unable to verify deposit."),
                throwable = t
            )
        }
    }

    override suspend fun loadDetail(currencyId: Int): UiState<List<DepositPaymentMethod>> {
        return withContext(dispatcher) {
            try {
                // This runs the same steps as listPaymentMethods, so both screens get the same
                // filtered list; the currencyId argument does not reach the request.
                val methodsResponse = ApiEnvelopes.unwrap(api.listDepositPaymentMethods(EmptyBodyDto()))
                val methodsDto = methodsResponse.paymentMethods.orEmpty()
                // Each DTO is mapped first and its icon path is then resolved through
                // networkMonitor; a null icon stays null. The Zelle filter runs on the mapped
                // model. A null paymentMethods field yields Success with an empty list rather than
                // an error.
                val paymentMethods = methodsDto
                    .map { methodDto ->
                        val method = with(DepositMapper) { methodDto.toPaymentMethod() }
                        method.withIconUrl(method.iconUrl?.let { networkMonitor.resolveIconUrl(it) })
                    }
                    .filterNot { ZelleUtils.isZelleTransaction(it) }

                UiState.Success(paymentMethods)
            } catch (e: Throwable) {
                UiState.Error(e.toUserMessage(errorContext, fallback = "Unable to load payment methods."), e)
            }
        }
    }

    override suspend fun validate(
        paymentMethodId: Int,
        currencyId: Int,
        amount: Int
    ): UiState<DepositValidationResult> = withContext(dispatcher) {
        try {
            // The amount is sent as its decimal string, so 250 becomes "250".
            val response = api.validateDeposit(
                DepositValidationRequestDto(
                    paymentMethod = paymentMethodId,
                    currencyId = currencyId,
                    amount = amount.toString()
                )
            )
            val data = ApiEnvelopes.unwrap(response)
            // isValid is true only when ok is exactly true, so null and false both count as
            // invalid. The message comes from findErrorMessage over checks and is null when checks
            // is absent.
            UiState.Success(
                DepositValidationResult(
                    isValid = data.ok == true,
                    message = data.checks?.let { findErrorMessage(it) }
                )
            )
        } catch (t: Throwable) {
            UiState.Error(
                message = t.toUserMessage(errorContext, fallback = "Deposit validation failed."),
                throwable = t
            )
        }
    }

    override suspend fun listPaymentMethods(): UiState<List<DepositPaymentMethod>> = withContext(dispatcher) {
        try {
            val response = ApiEnvelopes.unwrap(api.listDepositPaymentMethods(EmptyBodyDto()))
            val methodsDto = response.paymentMethods.orEmpty()
            // This mirrors loadDetail: resolve icons, then drop Zelle methods, so an empty or
            // all-Zelle response gives Success with an empty list.
            val methods = methodsDto
                .map { methodDto ->
                    val method = with(DepositMapper) { methodDto.toPaymentMethod() }
                    method.withIconUrl(method.iconUrl?.let { networkMonitor.resolveIconUrl(it) })
                }
                .filterNot { ZelleUtils.isZelleTransaction(it) }
            UiState.Success(methods)
        } catch (t: Throwable) {
            UiState.Error(
                message = t.toUserMessage(errorContext, fallback = "Unable to load payment methods."),
                throwable = t
            )
        }
    }

    /** Exposes the current deposit state. */
    fun getSession(): StateFlow<UiState<DepositInitData>> {
        return state
    }

    override suspend fun fetchStatus(
        currencyId: Int,
        paymentMethodId: Int,
        amount: String
    ): UiState<DepositFeesLimit> =
        withContext(dispatcher) {
            // Any failure maps to this fixed message, and the details of the failure are not
            // passed on.
            runCatching {
                val data = ApiEnvelopes.unwrap(
                    depositApi.getFeesLimit(DepositFeesLimitRequestDto(currencyId, paymentMethodId, amount))
                )
                // The fields are passed by position, so their order must match the
                // DepositFeesLimit constructor parameters.
                DepositFeesLimit(
                    data.amount, data.totalFees, data.totalAmount, data.formattedAmount,
                    data.formattedTotalFees, data.formattedTotalAmount, data.min, data.max
                )
            }.fold(
                onSuccess = { UiState.Success(it) },
                onFailure = { UiState.Error("Unable to load fees and deposit limits.", it) }
            )
        }

    override suspend fun updateItem(
        paymentMethodId: Int,
        currencyId: Int,
        amount: Int,
        metadata: Map<String, String>,
        transactionId: Int?
    ): UiState<Unit> =
        withContext(dispatcher) {
            // Unlike the other calls this one has no catch, so a network or envelope failure is
            // thrown to the caller instead of coming back as UiState.Error.
            ApiEnvelopes.unwrap(
                api.confirmDepositPayment(
                    DepositConfirmRequestDto(
                        paymentMethod = paymentMethodId,
                        currencyId = currencyId,
                        amount = amount,
                        metadata = metadata,
                        transactionId = transactionId
                    )
                )
            )
            // Reached only when unwrap returned, so Success(Unit) means the confirm request went
            // through.
            UiState.Success(Unit)
        }

    /**
     * Loads the deposit state unless it is already loaded; [forceRefresh] reloads it anyway.
     * The check is repeated under the lock so concurrent callers load only once.
     */
    suspend fun refresh(forceRefresh: Boolean) {
        // This fast path skips the lock when data is already loaded and no reload was asked for.
        if (!forceRefresh && stateFlow.value is UiState.Success<*>) return
        refreshMutex.withLock {
            // A caller that waited on the lock sees the Success stored by the one before it and
            // skips the request, while forceRefresh always reloads. A stored Error does not count
            // as loaded, so the next refresh tries again.
            if (forceRefresh || stateFlow.value !is UiState.Success<*>) {
                // Success and Error results are both published to observers of getSession.
                stateFlow.value = cancelRequest()
            }
        }
    }

    /**
     * Loads the init data but does not write the shared state; refresh is the method that stores
     * the result.
     */
    override suspend fun cancelRequest(): UiState<DepositInitData> = withContext(dispatcher) {
        // A null activeCurrencyList gives Success with no currencies. Each currency keeps only its
        // id, code, type and icon URL.
        runCatching { ApiEnvelopes.unwrap(depositApi.getInit()) }.fold(
            onSuccess = { data ->
                UiState.Success(
                    DepositInitData(
                        data.activeCurrencyList.orEmpty().map { DepositInitCurrency(it.id, it.code, it.type, it.iconUrl) }
                    )
                )
            },
            onFailure = { UiState.Error("Unable to load deposit status.", it) }
        )
    }

    override suspend fun requestPayment(
        currencyId: Int,
        paymentMethodId: Int,
        amount: String,
        wireTransferType: String?
    ): UiState<String> = withContext(dispatcher) {
        // A missing confirm_url still yields Success, holding an empty string.
        runCatching {
            // wireTransferType is passed as given, including null, and only confirmUrl is read
            // from the unwrapped response.
            ApiEnvelopes.unwrap(
                depositApi.getConfirmUrl(
                    DepositConfirmUrlRequestDto(currencyId, paymentMethodId, amount, wireTransferType)
                )
            ).confirmUrl.orEmpty()
        }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { UiState.Error("Unable to retrieve payment URL.", it) }
        )
    }

    override suspend fun sendReceipt(
        currencyId: Int,
        amount: Int,
        paymentMethodId: Int,
        metadata: Map<String, String>
    ): UiState<DepositCreateResult> = withContext(dispatcher) {
        // Every failure gives the fixed message.
        runCatching {
            val data = ApiEnvelopes.unwrap(
                api.createDepositPayment(DepositCreateRequestDto(currencyId, amount, paymentMethodId, metadata))
            )
            // paymentMethodId goes to the mapper together with the response data, so the resulting
            // record carries the method the deposit was submitted with.
            DepositMapper.toDepositRecord(data, paymentMethodId)
        }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { UiState.Error("Unable to submit deposit details.", it) }
        )
    }
}
