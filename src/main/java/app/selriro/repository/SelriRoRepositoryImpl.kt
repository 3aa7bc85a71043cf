package app.selriro.repository

import app.api.ApiService
import app.core.util.UiState
import app.crypto.withdrawal.CryptoWithdrawalFeeCurrency
import app.crypto.withdrawal.CryptoWithdrawalLimitMetadata
import app.crypto.withdrawal.CryptoWithdrawalLimitResult
import app.operations.OperationsApi
import app.twofa.TwoFactorRepository
import app.verification3.TransactionEmailChallengeStart
import com.lordavo.app.data.selriro.remote.dto.CheckCryptoWithdrawalLimitDataDto
import com.lordavo.app.data.selriro.remote.dto.CheckCryptoWithdrawalScopeRequest
import com.lordavo.app.data.selriro.remote.dto.CreateCryptoWithdrawalRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

class SelriRoRepositoryImpl(
    private val api: ApiService,
    private val client: TwoFactorRepository,
    private val mapper: Json,
    private val scope: CoroutineDispatcher
) : OperationsApi {

    override suspend fun submitRequest(
        chainId: Int,
        from: String,
        to: String,
        amountInCoins: String?,
        currencyCodeOverride: Boolean?
    ): CryptoWithdrawalLimitResult {
        // All remote calls in this class run on the injected dispatcher, not the caller's.
        return withContext(scope) {
            val result = client.checkCryptoWithdrawalLimit(chainId, from, to, amountInCoins, currencyCodeOverride)
                .unwrap(mapper)
            result.toWithdrawalLimit()
        }
    }

    override suspend fun requestWithdrawalEmailCode(emailOnly: Boolean): UiState<TransactionEmailChallengeStart> = withContext(
        scope
    ) {
        val challengeState = client.createTransactionChallenge("withdraw")
        when (challengeState) {
            UiState.Loading -> UiState.Loading
            is UiState.Error -> challengeState
            is UiState.Success -> {
                // A null or blank id returns an error before any code is sent.
                val challengeId = challengeState.data.challengeId
                    ?.takeIf { it.isNotBlank() }
                    ?: return@withContext UiState.Error("Verification challenge is unavailable.", null)
                // The code is sent only after the challenge exists, because sending needs its id.
                when (val sendResult = client.sendVerificationCode(challengeId)) {
                    UiState.Loading -> UiState.Loading
                    is UiState.Error -> UiState.Error(sendResult.message, sendResult.cause)
                    is UiState.Success -> {
                        // Restrict the challenge to the e-mail method only when requested
                        val adjusted = if (emailOnly) {
                            // The copy clears primaryMethods and requires only "email"; the
                            // original data is returned unchanged when emailOnly is false.
                            challengeState.data.copy(
                                primaryMethods = emptyList(),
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

    override suspend fun resendWithdrawalEmailCode(challengeId: String): UiState<Unit> {
        return withContext(scope) {
            // This reuses the existing challenge id and does not create a new challenge.
            client.sendVerificationCode(challengeId)
        }
    }

    override suspend fun removeItem(id: Int): UiState<Any?> {
        return withContext(scope) {
            api.getCryptoAvailableBalance(id).unwrap(mapper)
        }
    }

    override suspend fun requestCode(
        asset: String,
        network: Int,
        address: String?
    ): UiState<Any?> {
        return  withContext(scope) {
            api.checkCryptoScopeAddress(
                CheckCryptoWithdrawalScopeRequest(
                    address = address,
                    asset = asset,
                    chainId = network
                )
            ).unwrap(mapper)
        }
    }

    override suspend fun submitForm(
        chainId: Int,
        from: String,
        to: String,
        amountInCoins: String?,
        currencyCodeOverride: Boolean?,
        totp: String?,
        currencyCode: String?,
        currencyTicker: String?,
        withdrawalKey: String?
    ): UiState<Any?> {
        return withContext(scope) {
            api.createCryptoWithdrawal(
                CreateCryptoWithdrawalRequest(
                    amountInCoins = amountInCoins,
                    chainId = chainId,
                    currencyCode = currencyCode,
                    currencyCodeOverride = currencyCodeOverride,
                    currencyTicker = currencyTicker,
                    from = from,
                    to = to,
                    totp = totp,
                    withdrawalKey = withdrawalKey
                )
            ).unwrap(mapper)
        }
    }
}

private fun CheckCryptoWithdrawalLimitDataDto.toWithdrawalLimit(): CryptoWithdrawalLimitResult {
    val amount = amount
    // A missing list stays null rather than becoming empty; each entry's id becomes chainId.
    val feeCurrencies = feeOtherCurrency
        ?.map { dto ->
            CryptoWithdrawalFeeCurrency(
                chainId = dto.id,
                currencyCode = dto.currencyCode,
                amount = dto.amount
            )
        }
    val metadataModel = metadata?.let { dto ->
        // The limit may arrive as a JSON string or a number; numbers are rendered as text
        val maxLimit = (dto.maxLimitInCurrency as? JsonPrimitive)?.let { primitive ->
            if (primitive.isString) {
                // Surrounding whitespace is trimmed, and an empty or blank string becomes null
                // rather than "".
                primitive.content.trim().takeIf { it.isNotEmpty() }
            } else {
                // Integers keep integer text and other numbers go through Double, e.g. 250 → "250"
                // and 12.5 → "12.5". JSON null or a boolean gives null, since neither parses as a
                // number.
                primitive.longOrNull?.toString() ?: primitive.content.toDoubleOrNull()?.toString()
            }
        }
        CryptoWithdrawalLimitMetadata(
            amountInUsd = dto.amountInUsd,
            minLimitInCurrency = dto.minLimitInCurrency,
            maxLimitInCurrency = maxLimit
        )
    }
    return CryptoWithdrawalLimitResult(
        amount = amount,
        totalAmount = totalAmount,
        totalFee = totalFee,
        feeOtherCurrency = feeCurrencies,
        metadata = metadataModel
    )
}
