/*
 * Drives a two-factor setup screen: it loads a TOTP secret, turns it into QR content, checks
 * whether that content is ready and handles logout. loadSecretIfNeeded waits for an access token
 * from sessionStore, then keeps fetching until applySecretResult writes qrContent into the shared
 * mutableState, which isQrReady later reads. onLogout runs on its own, guarded by a separate Job,
 * and reports success through the event flow.
 */
package com.lordavo.app.feature.common.viewmodel

import androidx.lifecycle.viewModelScope
import app.geo.usecase.ResolveGeoCheckEmailUseCase
import auth.ConfirmTwoFactorSetupUseCase
import auth.SetupTwoFactorUseCase
import app.auth.passkey.PasskeyStatusUseCase
import app.core.util.UiState
import app.crypto.AuthState
import app.crypto.TwoFactorSetupState
import com.lordavo.app.session.SessionStore
import app.toast.ToastSink
import auth.model.TwoFactorSecret
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.coroutines.coroutineContext

class TwoFactorSetupViewModel(
    private val passkeyRenameUseCase: SetupTwoFactorUseCase,
    private val passkeyStatusUseCase: PasskeyStatusUseCase,
    private val resolveGeoCheckEmailUseCase: ResolveGeoCheckEmailUseCase,
    private val passkeyBackupUseCase: ConfirmTwoFactorSetupUseCase,
    private val sessionStore: SessionStore,
    toastSink: ToastSink
) : UexStatefulViewModel<TwoFactorSetupState>(toastSink, TwoFactorSetupState()) {

    val uiState = state

    private val _event = newEventFlow<AuthState>()
    val event = _event.asSharedFlow()

    /**
     * Each Job is kept so that a repeat call can see a run in progress and not start a second one.
     */
    private var loadSecretJob: Job? = null
    private var logoutJob: Job? = null

    /**
     * Picks QR content in priority order: otpauthUrl first, then an otpauth URI built from the raw
     * secret, then qrCode if it is usable. It returns true only when non-blank content was stored,
     * and clears isLoading only in that case. If getDisplayText fails, the account label falls
     * back to "user".
     */
    private suspend fun applySecretResult(secret: TwoFactorSecret, force: Boolean): Boolean {
        val accountLabel = runCatching {
            passkeyBackupUseCase.authRepository.getDisplayText(force)
        }.getOrElse { "user" }
        val computedQr = secret.otpauthUrl?.takeIf { it.isNotBlank() }
            ?: secret.secret?.takeIf { it.isNotBlank() }?.let { rawSecret ->
                val label = "EXCHANGE.EXAMPLE:$accountLabel"
                // URLEncoder turns spaces into "+", which is not a space in a URI path, so they
                // are rewritten as %20; for example "EXCHANGE.EXAMPLE:a b" becomes
                // "EXCHANGE.EXAMPLE%3Aa%20b".
                val encodedLabel = URLEncoder.encode(label, StandardCharsets.UTF_8)
                    .replace("+", "%20")
                val encodedIssuer = URLEncoder.encode("EXCHANGE.EXAMPLE", StandardCharsets.UTF_8)
                    .replace("+", "%20")
                "otpauth://totp/$encodedLabel?secret=$rawSecret&issuer=$encodedIssuer"
            }
            ?: secret.qrCode
                ?.takeIf { it.isNotBlank() }
                ?.let { raw ->
                    val value = raw.trim()
                    if (value.startsWith("otpauth://", ignoreCase = true)) {
                        // The check uses the trimmed value, but the untrimmed raw string is what
                        // gets kept.
                        raw
                    } else {
                        // Image or web URLs cannot be used as otpauth content.
                        val looksLikeUrl = value.startsWith("data:", ignoreCase = true) ||
                                value.startsWith("http://", ignoreCase = true) ||
                                value.startsWith("https://", ignoreCase = true)
                        // A null here leaves computedQr null, so the method returns false and the
                        // caller retries.
                        raw.takeUnless { looksLikeUrl }
                    }
                }

        if (!computedQr.isNullOrBlank()) {
            mutableState.update {
                it.copy(
                    qrContent = computedQr,
                    secret = secret.secret,
                    isLoading = false
                )
            }
            return true
        }
        return false
    }

    // Polls until an access token is present or the timeout elapses.
    private suspend fun awaitSecret(timeoutMs: Long) {
        // The deadline uses wall-clock time; on timeout the method just returns, so callers go on
        // whether or not a token appeared.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (coroutineContext.isActive && System.currentTimeMillis() < deadline) {
            val token = sessionStore.accessToken()
            if (!token.isNullOrBlank()) return
            delay(250)
        }
    }

    /**
     * Meant as a gate before moving on; it reports an error to the user as a side effect when it
     * returns false.
     */
    fun isQrReady(): Boolean {
        val current = mutableState.value
        val ready = !current.isLoading && !current.qrContent.isNullOrBlank()
        if (!ready) {
            reportError("Wait until the QR code is fully loaded.")
        }
        return ready
    }

    fun loadSecretIfNeeded(force: Boolean) {
        // Skips the load if the QR is already set or a load is still running, so two retry loops
        // never overlap.
        if (!mutableState.value.qrContent.isNullOrBlank()) return
        if (loadSecretJob?.isActive == true) return
        loadSecretJob = viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            awaitSecret(timeoutMs = 8_000)
            var attempt = 0
            // The loop ends only on a successful apply or on cancellation; Error and Loading
            // results fall through to the backoff.
            while (isActive) {
                when (val result = passkeyRenameUseCase.authRepository.fetchWalletDetails()) {
                    is UiState.Success -> {
                        if (applySecretResult(result.data, force)) {
                            break
                        }
                    }

                    is UiState.Error -> Unit

                    is UiState.Loading -> Unit
                }
                // Exponential backoff, capped at 10 seconds.
                val backoffMs = (1000L shl attempt.coerceIn(0, 4)).coerceAtMost(10_000L)
                // Attempts 0 to 3 wait 1, 2, 4 and 8 seconds; from attempt 4 on, the shift stays
                // at 4, giving 16 seconds, which the cap cuts to 10.
                delay(backoffMs)
                attempt += 1
                // Between fetches, it waits up to 2 more seconds for a token.
                awaitSecret(timeoutMs = 2_000)
            }
        }
    }

    fun onLogout() {
        if (logoutJob?.isActive == true) return
        logoutJob = viewModelScope.launch {
            mutableState.update { it.copy(isLoggingOut = true) }
            // The email is resolved before the call so it can be sent in the LoggedOut event.
            val email = resolveGeoCheckEmailUseCase()
            when (val result = passkeyStatusUseCase.authRepository.cancelOrder()) {
                is UiState.Success -> {
                    mutableState.update { it.copy(isLoggingOut = false) }
                    _event.tryEmit(AuthState.LoggedOut(email))
                }

                is UiState.Error -> {
                    // A blank error message is replaced with generic text.
                    val message = result.message.ifBlank { "Unable to logout. Please try again." }
                    mutableState.update { it.copy(isLoggingOut = false) }
                    reportError(message)
                }

                is UiState.Loading -> Unit
            }
        }
    }

}
