package app.operations

/**
 * All calls suspend. loadDetails takes a String id, but removeItem and requestCode take Int ids.
 */
interface OperationsApi {
    suspend fun submitRequest(
        requestType: Int,
        currencyCode: String,
        request: String,
        rating: String?,
        userRating: Boolean?,
    ): CompanyRequestEnvelopeDto

    suspend fun updateSettings(show: Boolean): OperationsResult

    suspend fun loadDetails(id: String): OperationsReceiptDetailsEnvelopeDto

    suspend fun removeItem(id: Int): OperationsResult

    suspend fun requestCode(action: String, id: Int, currencyCode: String?): OperationsResult

    /**
     * pickupId, email and approve are required. Every later parameter may be null.
     */
    suspend fun submitForm(
        pickupId: Int,
        email: String,
        approve: String,
        returnId: String?,
        note: Boolean?,
        itemDetails: String?,
        documentId: String?,
        digitalSignature: String?,
        signatureLastDigits: String?,
    ): OperationsResult
}
