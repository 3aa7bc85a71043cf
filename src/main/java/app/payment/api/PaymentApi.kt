package app.payment.api

import kotlinx.serialization.json.JsonObject

/**
 * Every call suspends and returns Any?, so callers must check the runtime type of each result
 * before using it.
 */
interface PaymentApi {

    suspend fun loadItems(
        size: Int,
        sortField: Int,
        filters: JsonObject
    ): Any?

    suspend fun loadDetail(
        requestId: Int
    ): Any?

    suspend fun submitOrder(
        programId: Int,
        shopId: Int,
        amount: Int
    ): Any?

    suspend fun fetchStatus(
        requestId: Int,
        programId: Int,
        note: String
    ): Any?

    suspend fun cancelRequest(): Any?

    suspend fun refreshSession(): Any?

    suspend fun requestPayment(
        programId: Int,
        shopId: Int,
        amount: String,
        requestId: String?
    ): Any?

    suspend fun updateItem(
        programId: Int,
        shopId: Int,
        itemId: Int,
        fields: Map<*, *>,
        paymentRequestId: Int?
    ): Any?

    suspend fun sendReceipt(
        programId: Int,
        shopId: Int,
        itemId: Int,
        fields: Map<*, *>
    ): Any?
}
