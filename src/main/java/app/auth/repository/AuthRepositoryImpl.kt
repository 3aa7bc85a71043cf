/*
 * Implements WalletService by running every override on the injected dispatcher and handing it to
 * an auth operation such as login, passkey, two-factor, registration, logout or startup routing.
 * Server auth-step payloads are read leniently. parseAuthStep runs separate depth-first searches
 * over the whole JSON tree and matches field names without regard to case, so snake_case or
 * camelCase fields at any nesting depth are found. completeVerifiedLogin first sends a
 * verification list and falls back to a plain code request on ApiException. updateAccountLabel
 * writes the signed-in or pending user into authStateHolder.
 */
package app.auth.repository

import app.auth.mapping.ApiEnvelopes
import app.auth.token.JwtEmailExtractor
import app.core.util.TelemetryManager
import app.core.util.UiState
import app.kyc.api2.KycApi
import app.network.toUserMessage
import app.session3.SessionCleanup
import app.wallet.service.WalletService
import auth.api.ApiException
import auth.api.AuthApi
import auth.api.ProfileApi
import auth.model.AuthSession
import auth.model.RegisterErrorKind
import auth.model.RegistrationData
import auth.model.StartupDestination
import auth.model.TwoFactorSecret
import auth.model.TwoFactorVerification
import com.lordavo.app.session.SessionStore
import com.lordavo.app.data.auth.remote.dto.AuthAuthStepDataDto
import com.lordavo.app.data.auth.remote.dto.AuthLoginCompleteRequestDto
import com.lordavo.app.data.auth.remote.dto.AuthLoginCompleteWithVerificationsRequestDto
import com.lordavo.app.data.auth.remote.dto.AuthLoginVerificationItemDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import notifications3.PushRegistrationCoordinator

/**
 * The constructor parameter names do not match their types, so read each one by its type when
 * following the calls below.
 */
class AuthRepositoryImpl(
    val remoteDataSource: AuthApi,
    val verificationDataSource: ProfileApi,
    val sessionManager: KycApi,
    val deviceInfo: SessionStore,
    val sessionStore: PushRegistrationCoordinator,
    val userStore: SessionCleanup,
    val authStateHolder: TelemetryManager,
    val errorMapper: Json,
    val dispatcher: CoroutineDispatcher,
    val scope: CoroutineScope
) : WalletService {
    /** Completes the login with the verification; on an API error it retries with the plain code request. */
    internal suspend fun completeVerifiedLogin(
        session: String, challengeId: String, verification: TwoFactorVerification
    ): AuthAuthStepDataDto {
        // Only ApiException starts the fallback. Other exceptions from the first request or from
        // parsing propagate, and so does any exception thrown by the fallback request itself.
        return try {
            // The assertion is sent as an empty JSON object because this path verifies by one-time
            // code, and the method travels with the code.
            val verificationDto = AuthLoginVerificationItemDto(
                assertion = buildJsonObject { },
                method = verification.method,
                code = verification.oneTimePassword
            )
            val request = AuthLoginCompleteWithVerificationsRequestDto(
                session = session, challengeId = challengeId, verifications = listOf(verificationDto)
            )
            val response = remoteDataSource.completeLoginWithVerifications(request)
            // The verifications response goes through the lenient parser, so session, challenge
            // and method lists are filled in when the server returns them.
            parseAuthStep(ApiEnvelopes.unwrap(response))
        } catch (e: ApiException) {
            // The fallback drops the method and sends only session, challenge id and code.
            val request = AuthLoginCompleteRequestDto(
                session = session, challengeId = challengeId, code = verification.oneTimePassword
            )
            val response = remoteDataSource.completeLogin(request)
            val login = ApiEnvelopes.unwrap(response)
            // Only the five fields copied from the login response are set here. Session,
            // challengeId and the method lists keep the DTO's defaults on this path.
            AuthAuthStepDataDto(
                twoFactorEnabled = login.twoFactorEnabled,
                twoFactorRequired = login.twoFactorRequired,
                accessToken = login.accessToken,
                refreshToken = login.refreshToken,
                userId = login.userId
            )
        }
    }

    /** Normalizes a bearer token to ensure it is clean and free of prefixes. */
    internal fun normalizeBearerToken(): String? {
        val raw = "".trim()
        if (raw.isEmpty()) return null
        val token =
            raw.removePrefix("Bearer ").removePrefix("bearer ").trim()
        return token.takeIf { it.isNotEmpty() }
    }

    /** Determines if two-factor authentication is required based on provided methods and fallback logic. */
    internal fun isTwoFactorRequired(
        primaryMethods: Set<String>, requiredMethods: Set<String>, hasSession: Boolean
    ): Boolean = primaryMethods.contains("passkey") || requiredMethods.contains("passkey") || primaryMethods.contains(
        "totp"
    ) || primaryMethods.contains("email") || hasSession

    /** Stores the session's user id as pending or as the signed-in user, depending on two-factor state. */
    internal fun updateAccountLabel(session: AuthSession) {
        // A null or blank user id returns early and leaves pendingUserId untouched.
        val userId = session.userId?.takeIf { it.isNotBlank() } ?: return
        if (session.requiresTwoFactor) {
            authStateHolder.pendingUserId = userId.trim().ifEmpty { null }
        } else {
            // The pending id is cleared before identifyUser, so a completed login never leaves a
            // stale pending user behind.
            authStateHolder.pendingUserId = null
            authStateHolder.identifyUser(userId.trim().ifEmpty { null })
        }
    }

    /** Maps and filters the given method names into a set. */
    internal fun List<String>.toUniqueSet(): Set<String> =
        asSequence().map { it.trim().lowercase() }.filter { it.isNotEmpty() }.toSet()

    /** Resolves an appropriate error message from a Throwable, defaulting to a fallback message if necessary. */
    internal fun Throwable.resolveErrorMessage(fallback: String): String {
        return if (this is ApiException) {
            // An ApiException with a null or blank message falls back to the given text instead of
            // showing an empty message.
            message?.takeIf { it.isNotBlank() } ?: fallback
        } else {
            // Any other Throwable is turned into text by toUserMessage, which receives the Json
            // instance held in errorMapper.
            toUserMessage(errorMapper, fallback)
        }
    }

    /** Searches for a boolean value in a JSON structure by matching any of the given field names. */
    private fun findBoolean(json: JsonElement, vararg names: String): Boolean? {
        // Target names are lowercased here and keys are lowercased at comparison, so
        // "twoFaEnabled" also matches "twofaenabled".
        val targets = names.map { it.lowercase() }.toSet()
        val queue = ArrayDeque<JsonElement>()
        queue.addLast(json)
        while (queue.isNotEmpty()) {
            // removeLast makes this a stack, not a queue, so the nested container pushed last is
            // searched first. This is depth-first, last-in-first-out order.
            when (val current = queue.removeLast()) {
                is JsonObject -> {
                    current.forEach { (key, value) ->
                        if (key.lowercase() in targets) {
                            val primitive = value as? JsonPrimitive
                            val parsed = primitive?.let { primitive ->
                                if (primitive.isString) {
                                    // Quoted values accept 1/true/yes and 0/false/no after
                                    // trimming and lowercasing. Any other string counts as no
                                    // value.
                                    when (primitive.content.trim().lowercase()) {
                                        "1", "true", "yes" -> true
                                        "0", "false", "no" -> false
                                        else -> null
                                    }
                                } else {
                                    // Unquoted primitives go through booleanOrNull.
                                    primitive.booleanOrNull
                                }
                            }
                            // A matching key whose value is not a usable boolean does not end the
                            // search. The traversal keeps looking elsewhere, and it still descends
                            // into that value if it is a container.
                            if (parsed != null) return parsed
                        }
                        // Nested containers are queued even under a matching key, so a target name
                        // that holds an object is searched inside.
                        if (value is JsonObject || value is JsonArray) queue.addLast(value)
                    }
                }

                is JsonArray -> {
                    current.forEach { value ->
                        if (value is JsonObject || value is JsonArray) queue.addLast(value)
                    }
                }

                else -> Unit
            }
        }
        return null
    }

    /** Searches for a string value in a JSON structure by matching any of the given field names. */
    private fun findString(json: JsonElement, vararg names: String): String? {
        val targets = names.map { it.lowercase() }.toSet()
        val queue = ArrayDeque<JsonElement>()
        queue.addLast(json)
        while (queue.isNotEmpty()) {
            // Example: for {"a":{"token":"x"},"b":{"token":"y"}}, neither root key matches, a and
            // b are pushed in that order, and b is popped first, so "y" is returned.
            when (val current = queue.removeLast()) {
                is JsonObject -> {
                    current.forEach { (key, value) ->
                        if (key.lowercase() in targets) {
                            (value as? JsonPrimitive)?.contentOrNull?.trim()?.let {
                                // Values that are empty after trimming are skipped. JsonNull gives
                                // a null contentOrNull and is skipped as well, so the search
                                // continues past both.
                                if (it.isNotEmpty()) return it
                            }
                        }
                        if (value is JsonObject || value is JsonArray) queue.addLast(value)
                    }
                }

                is JsonArray -> {
                    current.forEach { value ->
                        if (value is JsonObject || value is JsonArray) queue.addLast(value)
                    }
                }

                else -> Unit
            }
        }
        return null
    }

    /** Searches for a list of strings in a JSON structure by matching any of the given field names. */
    private fun findStringList(json: JsonElement, vararg names: String): List<String> {
        val targets = names.map { it.lowercase() }.toSet()
        val queue = ArrayDeque<JsonElement>()
        queue.addLast(json)
        while (queue.isNotEmpty()) {
            when (val current = queue.removeLast()) {
                is JsonObject -> {
                    current.forEach { (key, value) ->
                        if (key.lowercase() in targets) {
                            // Non-primitive array items and blank strings are dropped. A single
                            // string becomes a one-element list.
                            val list = when (value) {
                                is JsonArray -> value.mapNotNull { item ->
                                    (item as? JsonPrimitive)?.contentOrNull?.trim()
                                        ?.takeIf { it.isNotEmpty() }
                                }

                                is JsonPrimitive -> listOfNotNull(
                                    value.contentOrNull?.trim()?.takeIf { it.isNotEmpty() })

                                else -> emptyList()
                            }
                            // An empty result from a matching key does not stop the search. Only a
                            // non-empty list is returned.
                            if (list.isNotEmpty()) return list
                        }
                        if (value is JsonObject || value is JsonArray) queue.addLast(value)
                    }
                }

                is JsonArray -> {
                    current.forEach { value ->
                        if (value is JsonObject || value is JsonArray) queue.addLast(value)
                    }
                }

                else -> Unit
            }
        }
        // Returns an empty list rather than null when nothing matches, so callers can use it
        // directly as a list.
        return emptyList()
    }

    /**
     * Finds the first "challenge" field; a plain value is taken as the id, an object is searched
     * for its id field.
     */
    private fun findChallengeId(json: JsonElement): String? {
        val queue = ArrayDeque<JsonElement>()
        queue.addLast(json)
        var challenge: JsonElement? = null
        // The label lets the inner for loop end the whole search at the first "challenge" key
        // reached in traversal order.
        search@ while (queue.isNotEmpty()) {
            when (val current = queue.removeLast()) {
                is JsonObject -> {
                    for ((key, value) in current) {
                        if (key.lowercase() == "challenge") {
                            // The first key found wins even if its value is null or an array. In
                            // that case the when below yields null and no other "challenge" key is
                            // tried.
                            challenge = value
                            break@search
                        }
                        if (value is JsonObject || value is JsonArray) queue.addLast(value)
                    }
                }

                is JsonArray -> {
                    current.forEach { value ->
                        if (value is JsonObject || value is JsonArray) queue.addLast(value)
                    }
                }

                else -> Unit
            }
        }
        // Example: {"challenge":"abc"} gives "abc", and {"data":{"challenge":{"id":"c1"}}} gives
        // "c1". The object is searched deeply by findString.
        return when (challenge) {
            is JsonPrimitive -> challenge.contentOrNull?.takeIf { it.isNotBlank() }
            is JsonObject -> findString(challenge, "id", "challenge_id", "challengeId", "value")
            else -> null
        }
    }

    /** Parses authentication step data from a given JSON element. */
    internal fun parseAuthStep(json: JsonElement): AuthAuthStepDataDto {
        // Each field is searched independently across the whole tree, so different fields can come
        // from different nested objects.
        val accessToken =
            findString(json, "access_token", "token", "access", "jwt")
        val refreshToken =
            findString(json, "refresh_token", "refreshToken")
        val session =
            findString(json, "session", "session_token", "sessionToken")
        // Explicit challenge-id keys take priority. A "challenge" field is consulted only when
        // none of them yields a non-empty string.
        val challengeId = findString(json, "challenge_id", "challengeId")
            ?: findChallengeId(json)
        val userId =
            findString(json, "user_id", "userId")
        val twoFactorEnabled = findBoolean(
            json, "two_factor_enabled", "twoFaEnabled", "is_two_factor_enabled", "isTwoFactorEnabled"
        )
        val twoFactorRequired = findBoolean(
            json, "two_factor_required", "is_two_factor_required", "isTwoFactorRequired", "twoFactorRequired"
        )
        // Method lists are returned as the server sent them, after trimming. Lowercasing and
        // de-duplication are left to toUniqueSet.
        val primaryMethods = findStringList(json, "primary_methods", "primaryMethods")
        val requiredMethods = findStringList(json, "required_methods", "requiredMethods")
        return AuthAuthStepDataDto(
            session = session,
            challengeId = challengeId,
            accessToken = accessToken,
            refreshToken = refreshToken,
            userId = userId,
            twoFactorEnabled = twoFactorEnabled,
            twoFactorRequired = twoFactorRequired,
            primaryMethods = primaryMethods,
            requiredMethods = requiredMethods
        )
    }

    /**
     * Every override switches to the dispatcher and returns the result of the auth call it wraps.
     */
    override suspend fun fetchSettings(): UiState<Unit> = withContext(dispatcher) { resendRegistrationVerificationEmail() }

    /**
     * Makes no call and always reports success.
     */
    override suspend fun submitOrder(): UiState<Unit> = withContext(dispatcher) { UiState.Success(Unit) }

    override suspend fun fetchWalletStatus(): UiState<Unit> = withContext(dispatcher) { resendLoginEmailVerification() }

    override suspend fun fetchWalletDetails(): UiState<TwoFactorSecret> = withContext(dispatcher) { generateTwoFactorSecret() }

    override suspend fun fetchBalances(): UiState<JsonElement?> = withContext(dispatcher) { fetchPendingLoginPasskeyOptions() }

    override suspend fun fetchTransactions(email: String, assertion: JsonElement): UiState<AuthSession> =
        withContext(dispatcher) { performPasskeyLogin(email, assertion) }

    override suspend fun fetchCourseRate(email: String): UiState<Unit> = withContext(dispatcher) { resetPassword(email) }

    override suspend fun loadRateHistory(assertion: JsonElement?): UiState<Unit> =
        withContext(dispatcher) { completeLoginWithPasskey(assertion) }

    override suspend fun fetchHoldItems(email: String): UiState<JsonElement?> =
        withContext(dispatcher) { fetchPasskeyLoginOptions(email) }

    override suspend fun createSwap(verification: TwoFactorVerification): UiState<Unit> =
        withContext(dispatcher) { verifyTwoFactorCode(verification) }

    override suspend fun estimateFee(registration: RegistrationData): UiState<RegisterErrorKind> =
        withContext(dispatcher) { performRegister(registration) }

    override suspend fun cancelOrder(): UiState<Unit> = withContext(dispatcher) { performLogout() }

    override suspend fun verifyCode(code: String): UiState<Unit> = withContext(dispatcher) { disableTwoFactor(code) }

    override suspend fun updateAddress(email: String, password: String): UiState<AuthSession> =
        withContext(dispatcher) { performLogin(email, password) }

    override suspend fun submitWithdrawal(): UiState<Unit> = withContext(dispatcher) { enableTwoFactor() }

    /**
     * Unlike the other overrides, this one returns a StartupDestination directly instead of a
     * UiState.
     */
    override suspend fun resolveStartupDestination(): StartupDestination = withContext(dispatcher) { resolveStartup() }

    /** Picks the profile email, then the saved label, then the email in the stored token, else "user". */
    override suspend fun getDisplayText(showWhenVerified: Boolean): String = withContext(dispatcher) {
        // When showWhenVerified is false, the profile request is skipped and the chain starts at
        // the saved label.
        if (showWhenVerified) {
            // forceRefresh is false. Any non-Success result, or a blank email, falls through to
            // the next source.
            val result = sessionManager.submitAddressDetails(forceRefresh = false)
            if (result is UiState.Success) {
                result.data.email.trim().takeIf { it.isNotEmpty() }
            } else {
                null
            }
        } else {
            null
        }
            ?: deviceInfo.savedLabel()?.trim()?.takeIf { it.isNotEmpty() }
            ?: JwtEmailExtractor.extractEmail(deviceInfo.deviceId())
            ?: "user"
    }
}
