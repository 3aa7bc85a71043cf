package app.deposit.continuations

import Of.b_2
import Of.x_2
import account.DepositPaymentMethod
import account.DepositValidationResult
import app.account.contract.SessionHandler
import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.deposit.DepositMapper
import app.deposit.api.DepositConfirmApi
import app.deposit.api.DepositPaymentApi
import app.network.UrlResolver
import app.network.toUserMessage
import app.response.ErrorMessageFinder
import app.zelle.ZelleUtils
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

/**
 * Default implementation of the deposit repository.
 *
 * Uses [DepositPaymentApi] for network operations and [DepositMapper] to turn DTOs into domain
 * models. Errors are mapped through [toUserMessage] into [UiState.Error].
 */
class DepositRepositoryImpl(
    private val api: DepositPaymentApi,
    private val depositApi: DepositConfirmApi,
    private val errorContext: b_2,
    private val networkMonitor: UrlResolver,
    private val dispatcher: CoroutineDispatcher
) : DepositRepository, SessionHandler {

    /**
     * The state starts as Loading, so the first refresh always goes past the early return.
     */
    private val stateFlow = MutableStateFlow<UiState<*>>(UiState.Loading)
    private val state: StateFlow<UiState<*>> = stateFlow.asStateFlow()
    private val refreshMutex = Mutex()

    /**
     * Putting the state back to Loading means the next refresh(false) is no longer skipped,
     * because refresh returns early only while the state is Success.
     */
    override fun close() {
        stateFlow.value = UiState.Loading
    }

    override suspend fun verify(
        paymentMethodId: Int,
        orderId: Int,
        responseData: x_2
    ): UiState<Unit> = withContext(dispatcher) {
        try {
            val response = api.verifyDeposit(
                DepositVerifyRequestDto(
                    order_id = paymentMethodId,
                    transaction_id = orderId,
                    response = responseData
                )
            )
            ApiEnvelopes.unwrap(response)
            UiState.Success(Unit)
        } catch (t: Throwable) {
            UiState.Error(
                message = t.toUserMessage(errorContext, fallback = "Unable to verify deposit."),
                throwable = t
            )
        }
    }

    override suspend fun loadDetail(currencyId: Int): UiState<DepositPaymentDetails> {
        return withContext(dispatcher) {
            // Every failure, including a failed unwrap, is turned into UiState.Error with a
            // readable message.
            try {
                val methodsResponse = ApiEnvelopes.unwrap(api.listDepositPaymentMethods(EmptyBodyDto()))
                // A missing list becomes an empty one, so the result is an empty Success rather
                // than an error.
                val methodsDto = methodsResponse.payment_methods.orEmpty()
                // Zelle methods are dropped after mapping, so callers never see them.
                val paymentMethods = methodsDto
                    .map { methodDto ->
                        val method = DepositMapper.toPaymentMethod(methodDto)
                        // Only a present icon URL is resolved, and a null one stays null.
                        method.withIconUrl(method.iconUrl?.let { networkMonitor.resolveIconUrl(it) })
                    }
                    .filterNot { ZelleUtils.isZelleTransaction(it) }

                UiState.Success(DepositPaymentDetails(paymentMethods))
            } catch (e: Throwable) {
                UiState.Error(e.toUserMessage(errorContext, fallback = "Unable to load payment methods."), e)
            }
        }
    }

    override suspend fun validate(
        order_id: Int,
        transaction_id: Int,
        responseData: Int
    ): UiState<DepositValidationResult> = withContext(dispatcher) {
        try {
            val response = api.validateDeposit(
                DepositValidationRequestDto(
                    order_id = order_id,
                    transaction_id = transaction_id,
                    response = responseData.toString()
                )
            )
            val data = ApiEnvelopes.unwrap(response)
            // A missing ok flag counts as not ok, and the message stays null when the response has
            // no checks.
            UiState.Success(
                DepositValidationResult(
                    ok = data.ok == true,
                    message = data.checks?.let { ErrorMessageFinder.findErrorMessage(it) }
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
            val methodsDto = response.payment_methods.orEmpty()
            val methods = methodsDto
                .map { methodDto ->
                    val method = DepositMapper.toPaymentMethod(methodDto)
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
    override fun getSession(): StateFlow<UiState<*>> {
        // Callers get a read-only view, so only this class can change the state.
        return state
    }

    override suspend fun fetchStatus(
        currencyId: Int,
        amount: Int,
        transactionKind: Int,
        params: Map<String, Any?>
    ): UiState<Unit> =
        withContext(dispatcher) {
            val result = depositApi.getFeesLimit(
                currency_id = currencyId,
                amount = amount,
                transaction_kind = transactionKind
            )
            // Any result other than Success maps to this fixed message, and the details of the
            // failed result are not passed on.
            if (result is ApiResult.Success) UiState.Success(Unit)
            else UiState.Error("Unable to load fees and deposit limits.")
        }

    override suspend fun updateItem(
        paymentMethodId: Int,
        currencyId: Int,
        networkId: Int,
        mappedParams: Map<String, Any?>,
        requestCode: Int?
    ): UiState<String?> =
        withContext(dispatcher) {
            // unwrap is outside any try here, so its failures reach the caller rather than
            // becoming UiState.Error.
            val response = ApiEnvelopes.unwrap(
                depositApi.confirmDeposit(
                    DepositConfirmRequestDto(
                        order_id = paymentMethodId,
                        currency_id = currencyId,
                        network_id = networkId,
                        mapped_params = mappedParams,
                        request_code = requestCode
                    )
                )
            )
            UiState.Success(response.redirect_url)
        }

    /**
     * Loads the deposit state unless it is already loaded; [forceRefresh] reloads it anyway.
     * The check is repeated under the lock so concurrent callers load only once.
     */
    override suspend fun refresh(forceRefresh: Boolean) {
        // This check runs without the lock, so an already-loaded state costs no locking.
        if (!forceRefresh && stateFlow.value is UiState.Success<*>) return
        refreshMutex.withLock {
            if (forceRefresh || stateFlow.value !is UiState.Success<*>) {
                cancelRequest()
            }
        }
    }

    override suspend fun cancelRequest(): UiState<Unit> = withContext(dispatcher) {
        when (val result = depositApi.getInit()) {
            is ApiResult.Success -> UiState.Success(Unit)
            else -> UiState.Error("Unable to load deposit status.")
        }
    }

    override suspend fun requestPayment(
        transactionId: Int,
        paymentMethodId: Int,
        responseData: String,
        successUrl: String?
    ): UiState<String> = withContext(dispatcher) {
        val result = depositApi.getConfirmUrl(
            transaction_id = transactionId,
            payment_method_id = paymentMethodId,
            response_data = responseData,
            success_url = successUrl
        )
        // A missing payment_url still yields Success, holding an empty string.
        if (result is ApiResult.Success) UiState.Success(result.data.payment_url.orEmpty())
        else UiState.Error("Unable to retrieve payment URL.")
    }

    override suspend fun sendReceipt(
        currencyId: Int,
        networkId: Int,
        txHash: String
    ): UiState<DepositExtra> = withContext(dispatcher) {
        val result = depositApi.createDeposit(
            CreateDepositRequestDto(
                currency_id = currencyId,
                network_id = networkId,
                tx_hash = txHash
            )
        )
        // Only a Success result is mapped to DepositExtra, and every other result gives the fixed
        // message.
        if (result is ApiResult.Success) UiState.Success(result.data.mapToDepositExtra())
        else UiState.Error("Unable to submit deposit details.")
    }
}
