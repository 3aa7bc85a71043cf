package app.operations

import app.core.util.UiState
import app.crypto.withdrawal.CryptoWithdrawalCreateResult
import app.crypto.withdrawal.CryptoWithdrawalLimitResult
import app.verification3.TransactionEmailChallengeStart

/**
 * The crypto withdrawal ("SelriRo") repository. All calls suspend and report a failure as
 * UiState.Error; resendWithdrawalEmailCode takes a String id, but removeItem takes an Int id.
 */
interface OperationsApi {
    /** The fees and limits of sending amount to recipient. */
    suspend fun submitRequest(
        currencyId: Int,
        amount: String,
        recipient: String,
        destinationTag: String?,
        feeOtherCurrency: Boolean?,
    ): UiState<CryptoWithdrawalLimitResult>

    suspend fun requestWithdrawalEmailCode(emailOnly: Boolean): UiState<TransactionEmailChallengeStart>

    suspend fun resendWithdrawalEmailCode(challengeId: String): UiState<Unit>

    /** The available balance of a currency; a missing amount is null. */
    suspend fun removeItem(id: Int): UiState<String?>

    /** Whether the address belongs to a user of the service on that network. */
    suspend fun requestCode(address: String, chainId: Int, memo: String?): UiState<Boolean>

    /**
     * currencyId, amount and recipient are required. Every later parameter may be null; the last
     * four are the second factor (see SelriRoRepositoryImpl).
     */
    suspend fun submitForm(
        currencyId: Int,
        amount: String,
        recipient: String,
        destinationTag: String?,
        feeOtherCurrency: Boolean?,
        twoFaTag: String?,
        tag: String?,
        memo: String?,
        emailToken: String?,
    ): UiState<CryptoWithdrawalCreateResult>
}
