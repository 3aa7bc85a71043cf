/*
 * Locks the protected screens behind a biometric prompt and publishes the result as
 * AppLockUiState, with one-shot AppLockEvent values sent through a separate flow. The init
 * collector keeps the state in step with the Face ID preference. onAppStopped and onAppStarted
 * work as a pair: a real stop sets shouldUnlock, and the next start turns it into a locked state
 * that asks for the prompt. tryBiometricUnlock checks settings, the activity's lifecycle and
 * device support before it launches authenticateWithFaceId. If the device cannot authenticate, it
 * turns the preference off and unlocks.
 */
package com.lordavo.app.feature.applock.viewmodel

import android.util.Log
import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.auth.passkey.PasskeyStatusUseCase
import app.biometric.BiometricPromptCompat
import app.toast.ToastSink
import applock.AppLockUiState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import faceid.FaceIdPreferences
import app.geo.usecase.ResolveGeoCheckEmailUseCase
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.lordavo.app.session.SessionStore
import android.app.Activity
import applock.AppLockEvent
import applock.authenticateWithFaceId

internal class AppLockViewModel constructor(
    internal val credentialStore: SessionStore,
    private val lockSettings: FaceIdPreferences,
    internal val appContextHolder: BiometricPromptCompat,
    internal val authRepository: PasskeyStatusUseCase,
    internal val navigator: ResolveGeoCheckEmailUseCase,
    toastSink: ToastSink
) : UexStatefulViewModel<AppLockUiState>(
    toastSink = toastSink,
    initialState = AppLockUiState(
        isFaceIdEnabled = lockSettings.enabledFlow.value
    )
) {
    /**
     * Private source for one-shot lock events; the public lockState is a read-only shared view of
     * it.
     */
    internal val lockStateFlow = newEventFlow<AppLockEvent>()
    val lockState = lockStateFlow.asSharedFlow()

    /** Set once the first protected entry of this session has been through the lock. */
    var hasConsumedUnlockSession = false

    /** Skips the next relock once, for a return from a screen the app itself opened. */
    var skipNextRelock = false

    /**
     * This is a plain field, separate from the UI state's isAuthenticating flag. onAppStopped
     * reads this field, while tryBiometricUnlock reads the state flag.
     */
    internal var isAuthenticating = false
        set(value) {
            field = value
        }

    /**
     * Set to true by resetAuthentication and cleared by onAppStopped.
     */
    internal var isRelocked = false
        set(value) {
            field = value
        }

    /**
     * Marks a recorded stop. onAppStopped sets it and onAppStarted consumes it, so one stop leads
     * to at most one relock attempt.
     */
    internal var shouldUnlock = false
        set(value) {
            field = value
        }

    init {
        viewModelScope.launch {
            // collectLatest runs for every preference value. When the value is false, the lock,
            // prompt, authenticating and logging-out flags are all forced to false, so the screen
            // cannot stay locked with the lock off. When the value is true, the existing flags are
            // kept.
            lockSettings.enabledFlow.collectLatest { enabled ->
                mutableState.update {
                    it.copy(
                        isFaceIdEnabled = enabled,
                        isLocked = if (enabled) it.isLocked else false,
                        isAuthenticating = if (enabled) it.isAuthenticating else false,
                        shouldPromptForUnlock = if (enabled) it.shouldPromptForUnlock else false,
                        isLoggingOut = if (enabled) it.isLoggingOut else false
                    )
                }
            }
        }
    }

    fun tryBiometricUnlock(activity: FragmentActivity?) {
        val currentState = state.value
        // The guards run in order: the lock must be enabled, no prompt may already be in progress
        // in the state, and an activity must be present.
        if (!isLockEnabled()) return
        if (currentState.isAuthenticating) return

        if (activity == null) return

        val isResumed = activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        // The prompt is not shown in an activity that is not resumed. The screen is marked locked,
        // and shouldPromptForUnlock records that a prompt is still needed.
        if (!isResumed) {
            mutableState.update {
                it.copy(
                    isLocked = true,
                    isAuthenticating = false,
                    shouldPromptForUnlock = true
                )
            }
            return
        }
        val manager: BiometricManager? = BiometricManager.from(appContextHolder.host.applicationContext)
        val canAuth = if (manager == null) {
            Log.d("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
            // Hardware unavailable
            1
        } else {
            // Weak biometrics or device credential
            manager.canAuthenticate(33023)
        }
        // In BiometricManager, 0 is the success result. Only then is the prompt launched in
        // viewModelScope.
        if (canAuth == 0) {
            viewModelScope.launch {
                authenticateWithFaceId(activity)
            }
        } else {
            // Any other result, including the null-manager case, turns the preference off. The
            // init collector then also clears the lock flags when the flow emits the new value.
            lockSettings.setFaceIdEnabled(false)
            mutableState.update {
                it.copy(
                    isLocked = false,
                    isAuthenticating = false
                )
            }
            reportError("Face ID is not available on this device.")
        }
    }

    /**
     * Both conditions must hold: the preference is on and there is a current session. Without a
     * session, the app never locks.
     */
    fun isLockEnabled(): Boolean =
        lockSettings.enabledFlow.value && credentialStore.currentSession() != null

    /**
     * Unlocks the UI and drops any pending relock from an earlier stop.
     */
    fun resetAuthentication() {
        isRelocked = true
        shouldUnlock = false
        mutableState.update {
            it.copy(
                isLocked = false,
                isAuthenticating = false,
                shouldPromptForUnlock = false
            )
        }
    }

    /**
     * The app went to the background. While the lock is on and no prompt is running, the next
     * start locks the screen again; a configuration change is not a stop.
     */
    fun onAppStopped(activity: Activity?) {
        // A configuration change recreates the activity without leaving the app, so it is not
        // treated as a stop.
        if (activity?.isChangingConfigurations == true) return
        if (!isLockEnabled() || isAuthenticating) return
        isRelocked = false
        shouldUnlock = true
    }

    /**
     * The app came back to the foreground. A stop recorded by [onAppStopped] locks a protected
     * screen and asks for the prompt, unless [skipNextRelock] was set.
     */
    fun onAppStarted(activity: Activity?, wasProtectedRoute: Boolean) {
        // shouldUnlock is cleared before the route and lock checks, so a stop is consumed even
        // when those checks end the call.
        if (!shouldUnlock || activity == null) return
        shouldUnlock = false
        if (!wasProtectedRoute || !isLockEnabled()) return
        // skipNextRelock is a one-shot flag: it cancels exactly one relock and then resets itself.
        if (skipNextRelock) {
            skipNextRelock = false
            return
        }
        mutableState.update { it.copy(isLocked = true, shouldPromptForUnlock = true) }
    }
}
