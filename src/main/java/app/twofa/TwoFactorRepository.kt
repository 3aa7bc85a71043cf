/*
 * Runs the two-factor challenge flow against the API: it creates a challenge, asks the server to
 * send a code, submits email or TOTP codes or a passkey assertion to get a verification token, and
 * then uses that token to toggle transaction 2FA. The methods that return UiState catch any
 * Throwable and turn it into UiState.Error with a message from toUserMessage. The verify and
 * submit methods throw instead. Request bodies are built as raw JSON, and response data is read
 * leniently, accepting both snake_case and camelCase keys. The class keeps no mutable state
 * between calls.
 */
package app.twofa

import twofa.api.TwoFaApi
import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import app.verification3.TransactionEmailChallengeStart
import com.lordavo.app.data.twofa.remote.dto.TwoFaChallengeCreateRequestDto
import com.lordavo.app.data.twofa.remote.dto.TwoFaChallengeSendRequestDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * errorMapper is the Json instance handed to toUserMessage when an exception is turned into
 * user-facing text. It is not used to build requests.
 */
class TwoFactorRepository(
    private val api: TwoFaApi,
    private val errorMapper: Json
) {

    /**
     * Verifies the codes first and only then calls toggleTwoFaTransaction with the returned token.
     * A failure in either step, including a missing token or a failed envelope check, ends up as
     * UiState.Error with the same fallback text.
     */
    suspend fun updateTransactionTwoFa(challengeId: String, code: String?, totpCode: String?): UiState<Unit> {
        return try {
            val verificationToken = verifyTwoFactorToken(challengeId = challengeId, emailCode = code, totpCode = totpCode)
            val response = api.toggleTwoFaTransaction(verificationToken)
            ApiEnvelopes.checkSuccess(response)
            UiState.Success(Unit)
        } catch (t: Throwable) {
            UiState.Error(t.toUserMessage(errorMapper, "Unable to update transaction 2FA."), t)
        }
    }

    /**
     * Same as updateTransactionTwoFa, but the token comes from the passkey assertion path, which
     * includes its own retry inside submitPasskeyAssertion.
     */
    suspend fun updateTransactionPasskey(challengeId: String, assertion: JsonElement): UiState<Unit> {
        return try {
            val verificationToken = verifyPasskey(challengeId, assertion)
            val response = api.toggleTwoFaTransaction(verificationToken)
            ApiEnvelopes.checkSuccess(response)
            UiState.Success(Unit)
        } catch (t: Throwable) {
            UiState.Error(t.toUserMessage(errorMapper, "Unable to update transaction 2FA."), t)
        }
    }

    /**
     * Follows the same steps as updateTransactionTwoFa, with the code parameter named emailCode.
     */
    suspend fun updateTransactionTwoFaCode(challengeId: String, emailCode: String?, totpCode: String?): UiState<Unit> {
        return try {
            val verificationToken = verifyTwoFactorToken(challengeId = challengeId, emailCode = emailCode, totpCode = totpCode)
            val response = api.toggleTwoFaTransaction(verificationToken)
            ApiEnvelopes.checkSuccess(response)
            UiState.Success(Unit)
        } catch (t: Throwable) {
            UiState.Error(t.toUserMessage(errorMapper, "Unable to update transaction 2FA."), t)
        }
    }

    /**
     * Follows the same steps as updateTransactionPasskey.
     */
    suspend fun updateTransactionPasskeyAuth(challengeId: String, assertion: JsonElement): UiState<Unit> {
        return try {
            val verificationToken = verifyPasskey(challengeId, assertion)
            val response = api.toggleTwoFaTransaction(verificationToken)
            ApiEnvelopes.checkSuccess(response)
            UiState.Success(Unit)
        } catch (t: Throwable) {
            UiState.Error(t.toUserMessage(errorMapper, "Unable to update transaction 2FA."), t)
        }
    }

    suspend fun fetchPasskeyOptions(): UiState<JsonElement> {
        return try {
            val response = api.getPasskeyOptionsList()
            ApiEnvelopes.checkSuccess(response)
            // A successful envelope with null data is still reported as UiState.Error. The error
            // call throws here and is caught below.
            UiState.Success(response.data ?: error("Passkey options were not returned."))
        } catch (t: Throwable) {
            UiState.Error(t.toUserMessage(errorMapper, "Failed to fetch passkey options."), t)
        }
    }

    suspend fun sendVerificationCode(challengeId: String): UiState<Unit> {
        return try {
            val response = api.sendTwoFaChallengeCode(
                TwoFaChallengeSendRequestDto(challengeId = challengeId)
            )
            ApiEnvelopes.checkSuccess(response)
            UiState.Success(Unit)
        } catch (t: Throwable) {
            UiState.Error(t.toUserMessage(errorMapper, "Failed to send verification code."), t)
        }
    }

    /**
     * The default context is built fresh by challengeContext on each call when none is given.
     */
    suspend fun createChallenge(
        action: String,
        context: JsonObject = challengeContext()
    ): UiState<TransactionEmailChallengeStart> {
        return try {
            val response = api.createTwoFaChallenge(
                TwoFaChallengeCreateRequestDto(
                    action = action,
                    context = context
                )
            )
            ApiEnvelopes.checkSuccess(response)
            // data may be null or of an unexpected shape. In that case the extractors yield a null
            // challengeId and expiresAt and empty method sets, and the result is still
            // UiState.Success.
            val data = response.data
            UiState.Success(
                TransactionEmailChallengeStart(
                    challengeId = extractChallengeId(data),
                    expiresAt = extractExpiresAt(data),
                    primaryMethods = extractMethods(data, "primary_methods", "primaryMethods"),
                    requiredMethods = extractMethods(data, "required_methods", "requiredMethods")
                )
            )
        } catch (t: Throwable) {
            // Uses the same fallback text as sendVerificationCode, so a failed create and a failed
            // send read alike to the user.
            UiState.Error(t.toUserMessage(errorMapper, "Failed to send verification code."), t)
        }
    }

    suspend fun verifyTwoFactorToken(
        challengeId: String,
        emailCode: String?,
        totpCode: String?
    ): String {
        // Turns a null token into an IllegalStateException, so callers get either a token or an
        // exception.
        return submitTwoFactorCode(challengeId, emailCode, totpCode)
            ?: error("Two-factor verification did not return token.")
    }

    suspend fun submitTwoFactorCode(
        challengeId: String,
        emailCode: String?,
        totpCode: String?
    ): String? {
        // Trimming and orEmpty make null or whitespace-only input count as "not provided", so that
        // method is left out of the request.
        val normalizedEmail = emailCode?.trim().orEmpty()
        val normalizedTotp = totpCode?.trim().orEmpty()

        return try {
            submitVerifications(
                challengeId = challengeId,
                wantsEmail = normalizedEmail.isNotEmpty(),
                wantsTotp = normalizedTotp.isNotEmpty(),
                emailCode = normalizedEmail,
                totpCode = normalizedTotp
            )
        } catch (t: Throwable) {
            // The mapped message, falling back to the raw exception message, is lowercased so the
            // substring checks below ignore case.
            val message = t.toUserMessage(errorMapper, t.message.orEmpty()).lowercase()
            // Only errors whose message mentions "already verified" are retried. All other errors
            // are rethrown unchanged.
            if (!message.contains("already verified")) {
                throw t
            }

            // Retry without the methods the server reports as already verified.
            val totpAlreadyVerified = message.contains("totp") && message.contains("already verified")
            val emailAlreadyVerified = message.contains("email") && message.contains("already verified")
            val wantsEmail = normalizedEmail.isNotEmpty() && !emailAlreadyVerified
            val wantsTotp = normalizedTotp.isNotEmpty() && !totpAlreadyVerified
            // If every supplied method is reported as already verified, nothing is left to send,
            // so the original error is rethrown.
            if (!wantsEmail && !wantsTotp) {
                throw t
            }

            // This second attempt is not wrapped, so any failure from it propagates to the caller.
            submitVerifications(
                challengeId = challengeId,
                wantsEmail = wantsEmail,
                wantsTotp = wantsTotp,
                emailCode = normalizedEmail,
                totpCode = normalizedTotp
            )
        }
    }

    private suspend fun submitVerifications(
        challengeId: String,
        wantsEmail: Boolean,
        wantsTotp: Boolean,
        emailCode: String,
        totpCode: String
    ): String? {
        // Email is added before TOTP, and a method is included only when it is both wanted and has
        // a non-empty code.
        val verifications = buildList {
            if (wantsEmail && emailCode.isNotEmpty()) {
                add(
                    buildJsonObject {
                        put("method", "email")
                        put("code", emailCode)
                    }
                )
            }
            if (wantsTotp && totpCode.isNotEmpty()) {
                add(
                    buildJsonObject {
                        put("method", "totp")
                        put("code", totpCode)
                    }
                )
            }
        }
        // With both codes empty this throws IllegalArgumentException before any network call.
        // submitTwoFactorCode rethrows it unless its mapped message mentions "already verified".
        require(verifications.isNotEmpty()) { "No verification code provided for challenge." }

        val response = api.verifyTwoFaChallenge(verificationsRequest(challengeId, verifications))
        ApiEnvelopes.checkSuccess(response)
        // A successful response without a recognisable token returns null here. The verify
        // wrappers turn that null into an error.
        return extractToken(response.data)
    }

    suspend fun verifyPasskey(challengeId: String, assertion: JsonElement): String {
        return submitPasskeyAssertion(challengeId, assertion)
            ?: error("Passkey verification did not return token.")
    }

    suspend fun submitPasskeyAssertion(challengeId: String, assertion: JsonElement): String? {
        // If the first attempt fails, retry with an empty "code" field added.
        val response = try {
            api.verifyTwoFaChallenge(verificationsRequest(challengeId, listOf(passkeyRequest(assertion, withCode = false))))
        } catch (t: Throwable) {
            api.verifyTwoFaChallenge(verificationsRequest(challengeId, listOf(passkeyRequest(assertion, withCode = true))))
        }
        ApiEnvelopes.checkSuccess(response)
        return extractToken(response.data)
    }

    companion object {
        private fun verificationsRequest(
            challengeId: String,
            verifications: List<JsonElement>
        ): JsonObject = buildJsonObject {
            // Produces a body of the form {"challenge_id": id, "verifications": [...]}, shared by
            // the code and passkey paths.
            put("challenge_id", challengeId)
            put("verifications", JsonArray(verifications))
        }

        private fun passkeyRequest(assertion: JsonElement, withCode: Boolean): JsonObject = buildJsonObject {
            put("method", "passkey")
            // withCode adds "code" with an empty string. Only the retry in submitPasskeyAssertion
            // sets it.
            if (withCode) put("code", "")
            put("assertion", assertion)
        }

        /**
         * Kept public because it serves as the default argument of the public createChallenge.
         */
        fun challengeContext(): JsonObject = buildJsonObject {
            put("source", "android")
            put("flow", "transaction")
        }

        /**
         * Accepts either an object with challenge_id or challengeId, or a bare non-blank string.
         * The jsonPrimitive accessor throws if the value under a key is an object or array.
         */
        private fun extractChallengeId(data: JsonElement?): String? {
            return when (data) {
                null -> null
                is JsonObject -> data["challenge_id"]?.jsonPrimitive?.contentOrNull
                    ?: data["challengeId"]?.jsonPrimitive?.contentOrNull
                is JsonPrimitive -> data.contentOrNull?.takeIf { it.isNotBlank() }
                else -> null
            }
        }

        /**
         * Reads the value as text and parses it as a Long. For example "1700" gives 1700, while
         * "soon" or a fractional value gives null and falls through to the camelCase key.
         */
        private fun extractExpiresAt(data: JsonElement?): Long? {
            return when (data) {
                null -> null
                is JsonObject -> data["expires_at"]?.jsonPrimitive?.contentOrNull?.toLongOrNull()
                    ?: data["expiresAt"]?.jsonPrimitive?.contentOrNull?.toLongOrNull()
                is JsonPrimitive -> data.contentOrNull?.toLongOrNull()
                else -> null
            }
        }

        /**
         * The first listed key that is present wins, even if its value is not an array, in which
         * case the result is empty. For example ["Email", " TOTP ", ""] becomes {"email", "totp"}.
         */
        private fun extractMethods(data: JsonElement?, vararg keys: String): Set<String> {
            val array = (data as? JsonObject)?.let { obj ->
                keys.firstNotNullOfOrNull { key -> obj[key] }
            } as? JsonArray ?: return emptySet()
            return array
                .mapNotNull { element -> (element as? JsonPrimitive)?.contentOrNull }
                .map { it.trim().lowercase() }
                .filter { it.isNotEmpty() }
                .toSet()
        }

        /**
         * Keys are tried in a fixed order, and a JSON null value falls through to the next key.
         * After the direct keys it recurses into nested "data" and then "records" objects. Arrays
         * yield null, and a non-primitive value under a token key makes jsonPrimitive throw.
         */
        private fun extractToken(data: JsonElement?): String? {
            return when (data) {
                null -> null
                is JsonObject -> data["token"]?.jsonPrimitive?.contentOrNull
                    ?: data["auth_token"]?.jsonPrimitive?.contentOrNull
                    ?: data["authToken"]?.jsonPrimitive?.contentOrNull
                    ?: data["two_factor_token"]?.jsonPrimitive?.contentOrNull
                    ?: data["twoFactorToken"]?.jsonPrimitive?.contentOrNull
                    ?: extractToken(data["data"])
                    ?: extractToken(data["records"])
                is JsonPrimitive -> data.contentOrNull?.takeIf { it.isNotBlank() }
                else -> null
            }
        }
    }
}
