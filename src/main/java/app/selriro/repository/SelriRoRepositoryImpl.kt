/*
 * Implements the operations API for crypto withdrawals by moving every call onto the injected
 * dispatcher and passing the work to continuation helpers or to the two-factor client. The e-mail
 * code request chains two client calls: it creates a challenge, then sends that challenge's code,
 * and stops at the first Loading or Error state. A separate mapper converts the limit-check DTO
 * into the domain result and turns the USD amount into text.
 */
package app.selriro.repository

import app.core.util.UiState
import app.crypto.withdrawal.CryptoWithdrawalCreateResult
import app.crypto.withdrawal.CryptoWithdrawalFeeCurrency
import app.crypto.withdrawal.CryptoWithdrawalLimitMetadata
import app.crypto.withdrawal.CryptoWithdrawalLimitResult
import app.operations.OperationsApi
import app.twofa.TwoFactorRepository
import app.verification3.TransactionEmailChallengeStart
import app.withdrawal.api.ApiService
import com.lordavo.app.data.selriro.remote.dto.CheckCryptoWithdrawalLimitDataDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * scope is the dispatcher on which each override runs its work through withContext.
 */
class SelriRoRepositoryImpl(
    internal val api: ApiService,
    internal val client: TwoFactorRepository,
    internal val mapper: Json,
    private val scope: CoroutineDispatcher
) : OperationsApi {

    override suspend fun submitRequest(
        currencyId: Int,
        amount: String,
        recipient: String,
        destinationTag: String?,
        feeOtherCurrency: Boolean?
    ): UiState<CryptoWithdrawalLimitResult> {
        return withContext(scope) {
            checkCryptoWithdrawalLimitContinuation(currencyId, amount, recipient, destinationTag, feeOtherCurrency)
        }
    }

    override suspend fun requestWithdrawalEmailCode(emailOnly: Boolean): UiState<TransactionEmailChallengeStart> = withContext(
        scope
    ) {
        // The challenge is created for the "withdraw" purpose, and its state decides whether a
        // code is sent at all.
        val challengeState = client.createChallenge("withdraw")
        when (challengeState) {
            UiState.Loading -> UiState.Loading
            is UiState.Error -> challengeState
            is UiState.Success -> {
                // A null or blank id, for example "  ", ends the whole block with an Error and
                // sendVerificationCode is never called.
                val challengeId = challengeState.data.challengeId
                    ?.takeIf { it.isNotBlank() }
                    ?: return@withContext UiState.Error("Verification challenge is unavailable.", null)
                // The Error is rebuilt with the same message and throwable so that its type
                // matches the challenge result rather than Unit.
                when (val sendResult = client.sendVerificationCode(challengeId)) {
                    UiState.Loading -> UiState.Loading
                    is UiState.Error -> UiState.Error(sendResult.message, sendResult.throwable)
                    is UiState.Success -> {
                        // Restrict the challenge to the e-mail method only when requested
                        val adjusted = if (emailOnly) {
                            // With emailOnly true, a challenge that listed other methods ends with
                            // no primary methods and only "email" required; the code has already
                            // been sent in either case.
                            challengeState.data.copy(
                                primaryMethods = emptySet(),
                                requiredMethods = setOf("email")
                            )
                        } else {
                            challengeState.data
                        }
                        UiState.Success(adjusted)
                    }
                }
            }
        }
    }

    /**
     * Returns the client's result unchanged, and makes no blank-id check, unlike the request path.
     */
    override suspend fun resendWithdrawalEmailCode(challengeId: String): UiState<Unit> {
        return withContext(scope) {
            client.sendVerificationCode(challengeId)
        }
    }

    override suspend fun removeItem(id: Int): UiState<String?> {
        return withContext(scope) {
            getCryptoAvailableBalanceContinuation(id)
        }
    }

    override suspend fun requestCode(
        address: String,
        chainId: Int,
        memo: String?
    ): UiState<Boolean> {
        return  withContext(scope) {
            checkCryptoScopeAddressContinuation(address, chainId, memo)
        }
    }

    override suspend fun submitForm(
        currencyId: Int,
        amount: String,
        recipient: String,
        destinationTag: String?,
        feeOtherCurrency: Boolean?,
        twoFaTag: String?,
        tag: String?,
        memo: String?,
        emailToken: String?
    ): UiState<CryptoWithdrawalCreateResult> {
        return withContext(scope) {
            createCryptoWithdrawalContinuation(
                currencyId, amount, recipient, destinationTag, feeOtherCurrency, twoFaTag, tag, memo, emailToken
            )
        }
    }
}

/**
 * Amount, gross amount and total fee are copied as they are, while fee currencies and metadata are
 * converted field by field.
 */
internal fun CheckCryptoWithdrawalLimitDataDto.toWithdrawalLimit(): CryptoWithdrawalLimitResult {
    val amount = amount
    // A missing list stays null rather than becoming empty.
    val feeCurrencies = feeOtherCurrency
        ?.mapTo(ArrayList()) { dto ->
            CryptoWithdrawalFeeCurrency(
                id = dto.id,
                code = dto.code,
                amount = dto.amount
            )
        }
    // Absent metadata gives null metadata, not an empty model.
    val metadataModel = metadata?.let { dto ->
        // The USD amount may arrive as a JSON string or a number; numbers are rendered as text
        val amountInUsd = (dto.amountInUsd as? JsonPrimitive)?.let { primitive ->
            if (primitive.isString) {
                // Strings are trimmed, so " 12 " becomes "12" and a blank string becomes null.
                primitive.content.trim().takeIf { it.isNotEmpty() }
            } else {
                // A whole number like 150 gives "150", and 12.5 fails longOrNull and gives "12.5".
                // A boolean or JSON null gives null, and objects or arrays fail the cast above and
                // also give null.
                primitive.longOrNull?.toString() ?: primitive.content.toDoubleOrNull()?.toString()
            }
        }
        CryptoWithdrawalLimitMetadata(
            minLimit = dto.minLimit,
            maxLimit = dto.maxLimit,
            amountInUsd = amountInUsd
        )
    }
    return CryptoWithdrawalLimitResult(
        amount = amount,
        grossAmount = grossAmount,
        totalFee = totalFee,
        feeOtherCurrency = feeCurrencies,
        metadata = metadataModel
    )
}
