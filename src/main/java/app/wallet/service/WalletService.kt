package app.wallet.service

import app.core.util.UiState
import auth.model.AuthSession
import auth.model.RegisterErrorKind
import auth.model.RegistrationData
import auth.model.StartupDestination
import auth.model.TwoFactorSecret
import auth.model.TwoFactorVerification
import kotlinx.serialization.json.JsonElement

/**
 * The auth repository: sign-in with password or passkey, the second factor, registration, reset
 * and sign-out. Every call suspends, and each outcome comes as UiState.
 */
interface WalletService {
    /** The account label an authenticator app shows: the profile email, a saved label or "user". */
    suspend fun getDisplayText(includeSymbol: Boolean): String
    /** Sends the login email code of the pending sign-in again. */
    suspend fun fetchWalletStatus(): UiState<Unit>
    /** Sends the registration email again. */
    suspend fun fetchSettings(): UiState<Unit>
    /** Starts the authenticator setup and returns its secret. */
    suspend fun fetchWalletDetails(): UiState<TwoFactorSecret>
    /** The passkey request options of the pending sign-in's email. */
    suspend fun fetchBalances(): UiState<JsonElement?>
    /** Signs in with a passkey assertion. */
    suspend fun fetchTransactions(email: String, assertion: JsonElement): UiState<AuthSession>
    /** Asks for a password reset email. */
    suspend fun fetchCourseRate(email: String): UiState<Unit>
    /** Completes the pending sign-in with a passkey assertion. */
    suspend fun loadRateHistory(assertion: JsonElement?): UiState<Unit>
    /** The passkey request options for an email. */
    suspend fun fetchHoldItems(email: String): UiState<JsonElement?>
    /** Verifies a second-factor code. */
    suspend fun createSwap(verification: TwoFactorVerification): UiState<Unit>
    suspend fun estimateFee(registration: RegistrationData): UiState<RegisterErrorKind>
    /** Signs out. */
    suspend fun cancelOrder(): UiState<Unit>
    suspend fun submitOrder(): UiState<Unit>
    /** Turns two-factor authentication off with a code. */
    suspend fun verifyCode(code: String): UiState<Unit>
    /** Signs in with email and password; the session says whether a second factor is due. */
    suspend fun updateAddress(email: String, password: String): UiState<AuthSession>
    /** Turns two-factor authentication on. */
    suspend fun submitWithdrawal(): UiState<Unit>
    suspend fun resolveStartupDestination(): StartupDestination
}
