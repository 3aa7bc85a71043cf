package app.operations

import app.core.util.UiState
import app.crypto.withdrawal.CryptoWithdrawalLimitResult
import app.verification3.TransactionEmailChallengeStart

/**
 * All calls suspend. resendWithdrawalEmailCode takes a String id, but removeItem and requestCode take Int ids.
 */
interface OperationsApi {
    suspend fun submitRequest(
        requestType: Int,
        currencyCode: String,
        request: String,
        rating: String?,
        userRating: Boolean?,
    ): CryptoWithdrawalLimitResult

    suspend fun requestWithdrawalEmailCode(emailOnly: Boolean): UiState<TransactionEmailChallengeStart>

    suspend fun resendWithdrawalEmailCode(challengeId: String): UiState<Unit>

    suspend fun removeItem(id: Int): UiState<Any?>

    suspend fun requestCode(action: String, id: Int, currencyCode: String?): UiState<Any?>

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
    ): UiState<Any?>
}
