package com.lordavo.app.feature.applock.viewmodel

import android.hardware.biometrics.BiometricManager
import androidx.biometric.m_2
import androidx.biometric.n_2
import androidx.fragment.app.l_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.auth.passkey.PasskeyStatusUseCase
import app.biometric.BiometricPromptCompat
import app.toast.ToastSink
import applock.AppLockUiState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import faceid.FaceIdPreferences
import app.geo.usecase.ResolveGeoCheckEmailUseCase
import io.sentry.android.core.b0_2
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.SessionStore

internal class AppLockViewModel constructor(
    private val credentialStore: SessionStore,
    private val lockSettings: FaceIdPreferences,
    private val appContextHolder: BiometricPromptCompat,
    private val authRepository: PasskeyStatusUseCase,
    private val navigator: ResolveGeoCheckEmailUseCase,
    toastSink: ToastSink
) : UexStatefulViewModel<AppLockUiState>(
    toastSink = toastSink,
    initialState = AppLockUiState(
        isFaceIdEnabled = lockSettings.enabledState.value
    )
) {
    private val _lockState = newEventFlow()
    val lockState = _lockState.asSharedFlow()

    private var isAuthenticating = false
        set(value) {
            field = value
        }

    private var isRelocked = false
        set(value) {
            field = value
        }

    private var shouldUnlock = false
        set(value) {
            field = value
        }

    init {
        viewModelScope.launch {
            // collectLatest drops any pending update when a newer setting arrives. Turning the
            // lock off clears the locked, prompt and relogging flags so the screen cannot stay
            // locked; turning it on keeps the current flags.
            lockSettings.enabledFlow.collectLatest { enabled ->
                _state.update {
                    it.copy(
                        isFaceIdEnabled = enabled,
                        isLocked = if (enabled) it.isLocked else false,
                        isAuthenticating = if (enabled) it.isAuthenticating else false,
                        shouldPromptForUnlock = if (enabled) it.shouldPromptForUnlock else false,
                        isRelogging = if (enabled) it.isRelogging else false
                    )
                }
            }
        }
    }

    /**
     * Returns without changing state when the lock is off, a prompt is already running, or there
     * is no activity.
     */
    fun tryBiometricUnlock(activity: l_2?) {
        val currentState = state.value
        if (!isLockEnabled()) return
        if (currentState.isAuthenticating) return

        if (activity == null) return

        val isResumed = activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        // The prompt is not shown before RESUMED. The screen stays locked with
        // shouldPromptForUnlock set so unlocking can be tried again later.
        if (!isResumed) {
            _state.update {
                it.copy(
                    isLocked = true,
                    isAuthenticating = false,
                    shouldPromptForUnlock = true
                )
            }
            return
        }
        val manager: BiometricManager? = m_2.a(appContextHolder.host.applicationContext)
        val canAuth = if (manager == null) {
            b0_2.d("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
            // Hardware unavailable
            1
        } else {
            // Weak biometrics or device credential
            n_2.a(manager, 33023)
        }
        // Only a result of 0 starts authentication. Any other result, including the null-manager
        // path, turns the setting off and unlocks, so the user is not left behind a lock that
        // cannot open.
        if (canAuth == 0) {
            viewModelScope.launch {
                authenticateWithFaceId(activity)
            }
        } else {
            lockSettings.setFaceIdEnabled(false)
            _state.update {
                it.copy(
                    isLocked = false,
                    isAuthenticating = false
                )
            }
            reportError("Face ID is not available on this device.")
        }
    }

    /**
     * Locking needs both the setting and a current session. With no session, nothing locks.
     */
    fun isLockEnabled(): Boolean =
        lockSettings.enabledState.value && credentialStore.currentSession() != null

    /**
     * Unlocks without prompting and marks the screen as relocked, cancelling any pending unlock.
     */
    fun resetAuthentication() {
        isRelocked = true
        shouldUnlock = false
        _state.update {
            it.copy(
                isLocked = false,
                isAuthenticating = false,
                shouldPromptForUnlock = false
            )
        }
    }
}
