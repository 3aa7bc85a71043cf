package app.passkey.service

import app.state.WithdrawalSettingMetadata

/**
 * Every call suspends and returns Any, so each caller must cast the response to the shape it
 * expects.
 */
interface ApiService {
    suspend fun fetchBlock(id: Int): Any
    suspend fun setEnabled(enabled: Boolean): Any
    suspend fun submitRequest(): Any
    suspend fun fetchDetails(id: Int): Any
    suspend fun sendFirst(id: Int, request: WithdrawalSettingMetadata): Any
    suspend fun sendSecond(id: Int, request: WithdrawalSettingMetadata): Any
    suspend fun updateEntry(id: Int, paymentMethodId: Int, request: String, existingMethod: Boolean): Any
    suspend fun findByName(name: String): Any
    /**
     * Only amountDeductedMessage and userMessage may be null; every other field is required.
     */
    suspend fun createRecord(
        paymentMethodId: Int,
        status: Int,
        methodName: String,
        adminMessage: String,
        status1: String,
        amountDeducted: Boolean,
        amountDeductedMessage: String?,
        userMessage: String?
    ): Any

    suspend fun deleteItem(paymentMethodId: Int): Any
    suspend fun listAll(): Any

    suspend fun queryPage(
        page: Int,
        pageSize: Int
    ): Any
}
