/*
 * Implements the wallet service interface with canned auth behaviour that makes no network calls
 * of its own. Sign-in, code entry and profile updates write stub tokens into sessionStore or
 * change the mock user in profileCache, then clear the KYC cache on authService and launch a
 * background profile reload in scope. The passkey calls always return an Error, and several status
 * calls return Success(Unit) unconditionally. Startup routing depends only on which pending values
 * sessionStore holds, and cancelOrder nulls the runtime state that submitWithdrawal and verifyCode
 * later read through requireRuntime.
 */
package app.auth.repository

import app.account.repository.MockUserFactory
import app.account.repository.MockVerificationStore
import app.auth.token.JwtEmailExtractor
import app.core.util.ResourceText
import app.core.util.UiState
import app.kyc.api2.KycApi
import app.session3.SessionCleanup
import app.wallet.service.WalletService
import auth.model.AuthSession
import auth.model.RegisterErrorKind
import auth.model.RegistrationData
import auth.model.StartupDestination
import auth.model.TwoFactorSecret
import auth.model.TwoFactorVerification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.lordavo.app.session.SessionStore
import kotlinx.serialization.json.JsonElement

class MockAuthRepository(
    private val authService: KycApi,
    private val profileCache: MockVerificationStore,
    private val sessionStore: SessionStore,
    private val settingsStore: SessionCleanup,
    private val scope: CoroutineScope,
) : WalletService {
    /**
     * With withHint set, a non-forced profile load is tried first. A blank email, an Error or
     * Loading all fall through to the stored-value chain below.
     */
    override suspend fun getDisplayText(withHint: Boolean): String {
        if (withHint) {
            when (val state = authService.submitAddressDetails(forceRefresh = false)) {
                is UiState.Success -> {
                    val email = state.data.email.trim().takeIf { it.isNotEmpty() }
                    if (email != null) {
                        return email
                    }
                }
                is UiState.Error, UiState.Loading -> Unit
            }
        }

        // The chain tries the saved email, then an email taken from the device id, then the
        // literal "user". For example, a saved email of "  " trims to empty, takeIf turns it into
        // null, and the extractor is asked next.
        return sessionStore.savedEmail()?.trim()?.takeIf { it.isNotEmpty() }
            ?: JwtEmailExtractor.extractEmail(sessionStore.deviceId())
            ?: "user"
    }

    override suspend fun fetchWalletStatus(): UiState<Unit> = UiState.Success(Unit)

    override suspend fun fetchSettings(): UiState<Unit> = UiState.Success(Unit)

    override suspend fun fetchWalletDetails(): UiState<TwoFactorSecret> {
        // seedUser(null) may return null or a user without an email, so orEmpty and ifBlank supply
        // a placeholder address for the otpauth URL.
        val email = profileCache.seedUser(null)?.email.orEmpty().ifBlank { "mock.user@mail.example" }
        return UiState.Success(
            TwoFactorSecret(
                secret = "MOCKDEBUG123456",
                qrCode = null,
                otpauthUrl = "otpauth://totp/ExampleApp:$email?secret=MOCKDEBUG123456&issuer=ExampleApp",
            ),
        )
    }

    override suspend fun createSwap(verification: TwoFactorVerification): UiState<Unit> {
        // Only digits are compared, so "123 456" and "12-34-56" both reduce to "123456" and pass.
        val sanitizedCode = verification.oneTimePassword.filter { it.isDigit() }
        if (sanitizedCode != "123456") {
            return UiState.Error("Invalid mock 2FA code. Use 123456.", null)
        }

        // The empty override token falls through to the stored tokens.
        val stubToken = "".takeIf { it.isNotBlank() }
            ?: sessionStore.twoFactorSessionToken()
            ?: sessionStore.pendingToken()
            ?: "mock-verification-access-token"
        // The chosen token is stored as the session token before the cache clear and the prefetch,
        // so the reload runs with it.
        sessionStore.saveSessionToken(stubToken)
        authService.clearKycCache()
        scheduleProfilePrefetch()
        return UiState.Success(Unit)
    }

    /**
     * All three passkey methods fail the same way: a resource-backed message plus an
     * UnsupportedOperationException as the cause.
     */
    override suspend fun loadRateHistory(json: JsonElement?): UiState<Unit> =
        UiState.Error(
            message = ResourceText.getString(
                "Passkey verification isn't available in verification mock mode.",
                emptyArray(),
                2131952704,
            ),
            throwable = UnsupportedOperationException("Passkey login completion is not mocked."),
        )

    override suspend fun fetchHoldItems(s: String): UiState<JsonElement?> =
        UiState.Error(
            message = ResourceText.getString(
                "Passkey sign-in isn't available in verification mock mode.",
                emptyArray(),
                2131952703,
            ),
            throwable = UnsupportedOperationException("Passkey options are not mocked."),
        )

    override suspend fun fetchBalances(): UiState<JsonElement?> =
        UiState.Error(
            message = ResourceText.getString(
                "Passkey verification isn't available in verification mock mode.",
                emptyArray(),
                2131952704,
            ),
            throwable = UnsupportedOperationException("Passkey options are not mocked."),
        )

    /**
     * The password is ignored; any email yields a session built from its trimmed value.
     */
    override suspend fun fetchTransactions(
        email: String,
        password: JsonElement,
    ): UiState<AuthSession> =
        UiState.Success(
            buildMockSession(email = email.trim()),
        )

    override suspend fun submitWithdrawal(): UiState<Unit> {
        val currentState = profileCache.requireRuntime()
        // The updated user is written to both the data source and the runtime state, so the stored
        // and in-memory copies agree.
        val updatedState = currentState.copy(
            user = MockUserFactory.withProfileComplete(currentState.user, true),
        )
        profileCache.dataSource.setUser(updatedState.user)
        profileCache.runtimeState = updatedState
        authService.clearKycCache()
        scheduleProfilePrefetch()
        return UiState.Success(Unit)
    }

    override suspend fun fetchCourseRate(pendingToken: String): UiState<Unit> =
        UiState.Success(Unit)

    override suspend fun submitOrder(): UiState<Unit> = UiState.Success(Unit)

    /**
     * The trimmed pendingToken is used as the email and the code is ignored, so every call
     * succeeds.
     */
    override suspend fun updateAddress(
        pendingToken: String,
        code: String,
    ): UiState<AuthSession> =
        UiState.Success(
            buildMockSession(email = pendingToken.trim()),
        )

    /**
     * This mirrors submitWithdrawal but sets the profile-complete flag to false.
     */
    override suspend fun verifyCode(code: String): UiState<Unit> {
        val currentState = profileCache.requireRuntime()
        val updatedState = currentState.copy(
            user = MockUserFactory.withProfileComplete(currentState.user, false),
        )
        profileCache.dataSource.setUser(updatedState.user)
        profileCache.runtimeState = updatedState
        authService.clearKycCache()
        scheduleProfilePrefetch()
        return UiState.Success(Unit)
    }

    override suspend fun estimateFee(
        registration: RegistrationData,
    ): UiState<RegisterErrorKind> {
        // The registration data is not read; stored session values and the KYC cache are cleared,
        // and ConfirmEmail is always returned.
        sessionStore.clear()
        authService.clearKycCache()
        return UiState.Success(RegisterErrorKind.ConfirmEmail)
    }

    /**
     * A stored two-factor token or pending email clears everything and routes to Welcome.
     * Otherwise a non-blank pending token seeds the user and routes to Main without any
     * validation, and no token routes to Welcome. For example, pending token "abc" with both of
     * the others null gives Main.
     */
    override suspend fun resolveStartupDestination(): StartupDestination =
        if (sessionStore.twoFactorSessionToken() == null &&
            sessionStore.pendingEmail() == null
            ) {
            if (sessionStore.pendingToken().isNullOrBlank().not()) {
                profileCache.seedUser(null)
                StartupDestination.Main
            } else {
                StartupDestination.Welcome
            }
        } else {
            sessionStore.clear()
            authService.clearKycCache()
            StartupDestination.Welcome
        }

    override suspend fun cancelOrder(): UiState<Unit> {
        // Clears settings, the in-memory runtime state and the stored mock data. The mock user has
        // to be seeded again by the next sign-in.
        settingsStore.clearAll()
        profileCache.runtimeState = null
        profileCache.dataSource.clearUser()
        return UiState.Success(Unit)
    }

    private fun buildMockSession(email: String): AuthSession {
        // The empty override token falls back to the stub access token.
        val normalizedToken = "".trim()
            .takeIf { it.isNotEmpty() }
            ?.removePrefix("Bearer ")
            ?.removePrefix("bearer ")
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: ""
        val stubToken = normalizedToken.ifBlank { "mock-verification-access-token" }

        // clear() runs before saveTokens, so it cannot wipe the stub tokens, and any pending
        // values from an earlier flow are removed.
        sessionStore.clear()
        sessionStore.saveTokens(
            token = stubToken,
            refreshToken = "mock-verification-refresh-token",
        )

        // The user is seeded with the caller's trimmed email, and the prefetch is launched only
        // after seeding.
        val user = profileCache.seedUser(email)
        scheduleProfilePrefetch()

        // When seedUser returns null, the fixed id 6355 is used, so userId is never empty.
        return AuthSession(
            accessToken = stubToken,
            refreshToken = "mock-verification-refresh-token",
            userId = (user?.id ?: 6355).toString(),
            requiresTwoFactor = false,
            twoFactorEnabled = false,
            emptySet(),
            emptySet(),
        )
    }

    private fun scheduleProfilePrefetch() {
        // The reload is launched rather than awaited, so callers return Success before it
        // finishes.
        scope.launch {
            authService.submitAddressDetails(forceRefresh = true)
        }
    }
}
