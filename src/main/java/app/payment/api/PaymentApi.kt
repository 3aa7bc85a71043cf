package app.payment.api

import account.DepositCreateResult
import account.DepositFeesLimit
import account.DepositInitData
import account.DepositPaymentMethod
import account.DepositValidationResult
import app.core.util.UiState
import kotlinx.serialization.json.JsonObject

/**
 * The deposit repository: payment methods, validation, fees and limits, the deposit itself and its
 * confirmation. Every call suspends and reports a failure as UiState.Error.
 */
interface PaymentApi {

    /** Verifies a provider's result (payload) for a deposit transaction. */
    suspend fun verify(
        paymentMethodId: Int,
        orderId: Int,
        responseData: JsonObject
    ): UiState<Unit>

    /** The payment methods that can fund the currency. */
    suspend fun loadDetail(
        currencyId: Int
    ): UiState<List<DepositPaymentMethod>>

    suspend fun validate(
        paymentMethodId: Int,
        currencyId: Int,
        amount: Int
    ): UiState<DepositValidationResult>

    /** Fees and limits of an amount. */
    suspend fun fetchStatus(
        currencyId: Int,
        paymentMethodId: Int,
        amount: String
    ): UiState<DepositFeesLimit>

    /** The currencies that can be deposited. */
    suspend fun cancelRequest(): UiState<DepositInitData>

    /** Every payment method. */
    suspend fun listPaymentMethods(): UiState<List<DepositPaymentMethod>>

    /** The URL that confirms a checkout. */
    suspend fun requestPayment(
        currencyId: Int,
        paymentMethodId: Int,
        amount: String,
        wireTransferType: String?
    ): UiState<String>

    /** Confirms a deposit. */
    suspend fun updateItem(
        paymentMethodId: Int,
        currencyId: Int,
        amount: Int,
        metadata: Map<String, String>,
        transactionId: Int?
    ): UiState<Unit>

    /** Creates a deposit. */
    suspend fun sendReceipt(
        currencyId: Int,
        amount: Int,
        paymentMethodId: Int,
        metadata: Map<String, String>
    ): UiState<DepositCreateResult>
}
