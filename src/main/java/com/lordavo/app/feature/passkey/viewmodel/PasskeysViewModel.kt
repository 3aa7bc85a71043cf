/*
 * Drives the passkey screen: a device list kept in the inherited state, plus a verification step
 * that must pass before a passkey is added or removed. A protected action is stored in
 * pendingAction, a challenge is requested, and a navigation event is emitted, while the challenge
 * id, codes and flags live in uiState. addPasskey then needs that Register action and a non-blank
 * verificationToken, and removal runs through removePasskeyCoroutine with a token passed in.
 * Success on either path refreshes the list and calls resetState, and one-off navigation and
 * completion signals go out through events.
 */
package com.lordavo.app.feature.passkey.viewmodel

import account.GetUserUseCase
import android.content.Context
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.core.viewmodel.UexViewModel
import app.core.util.UiState
import app.core.util.ValueFormat
import app.core.util.ContextUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.account.passkey.DeviceUiState
import app.account.passkey.PasskeyChallengeUiState
import app.account.passkey.PasskeyDevicesState
import app.account.passkey.PasskeyEvent
import passkeys.DeletePasskeyUseCase
import passkeys.GetPasskeysUseCase
import passkeys.RegisterPasskeyUseCase
import app.toast.ToastSink
import app.twofa.TwoFactorRepository
import app.ui.components.StatusKind
import app.passkey.coroutines.RequestEmailCodeContinuation
import app.passkey.coroutines.SubmitVerificationContinuation

class PasskeysViewModel(
    toastSink: ToastSink,
    private val listPasskeysUseCase: GetPasskeysUseCase,
    private val verificationUseCase: RegisterPasskeyUseCase,
    private val registerUseCase: DeletePasskeyUseCase,
    private val passkeyUseCase: GetUserUseCase,
    internal val totpUseCase: TwoFactorRepository,
) : UexStatefulViewModel<PasskeyDevicesState>(toastSink, PasskeyDevicesState.Loading) {
    /**
     * Set for the duration of removePasskeyCoroutine and cleared in its finally block, so it
     * returns to null after success, error or cancellation.
     */
    private val removingCredentialId = MutableStateFlow<String?>(null)
    val removingCredentialIdFlow: StateFlow<String?> = removingCredentialId.asStateFlow()

    internal val uiState = MutableStateFlow(PasskeyChallengeUiState())
    val uiStateFlow: StateFlow<PasskeyChallengeUiState> = uiState.asStateFlow()

    internal val events = UexViewModel.newEventFlow<PasskeyEvent>()
    val eventsFlow: SharedFlow<PasskeyEvent> = events.asSharedFlow()

    /**
     * startProtectedFlow sets the action and clears the token, and resetState clears both, which
     * is what addPasskey checks before it does anything.
     */
    internal var pendingAction: Action? = null
    internal var verificationToken: String? = null
    /**
     * Cancelled and nulled by setLoading, which both startProtectedFlow and resetState call.
     */
    internal var refreshJob: Job? = null

    sealed interface Action {
        data object Register : Action
        data class Remove(val credentialId: String) : Action
    }

    fun startProtectedFlow(action: Action) {
        pendingAction = action
        verificationToken = null
        setLoading(true)
        // The verification state is replaced before the request, so no challenge id or code from
        // an earlier flow remains while the new challenge is pending.
        uiState.value = PasskeyChallengeUiState()
        viewModelScope.launch {
            when (
                val challenge = totpUseCase.createChallenge(
                    "totp_with_email",
                    TwoFactorRepository.challengeContext(),
                )
            ) {
                is UiState.Success -> {
                    // A null or blank id counts as failure: for example " " becomes null here, so
                    // the flow is reset and an error reported instead of navigating.
                    val challengeId = challenge.data.challengeId?.takeIf(String::isNotBlank)
                    if (challengeId == null) {
                        resetState()
                        UexViewModel.reportError(this@PasskeysViewModel, "Verification challenge is unavailable for passkeys.")
                    } else {
                        uiState.value = PasskeyChallengeUiState(challengeId = challengeId)
                        events.tryEmit(PasskeyEvent.NavigateToVerification)
                    }
                }
                is UiState.Error -> {
                    resetState()
                    UexViewModel.reportError(
                        this@PasskeysViewModel,
                        challenge.message.ifBlank { "Unable to verify passkey action." },
                    )
                }
                // A Loading result leaves the flow as set up above, with no navigation and no
                // reset.
                UiState.Loading -> Unit
            }
        }
    }

    fun resetState() {
        pendingAction = null
        verificationToken = null
        // Called with true, so every reset also cancels refreshJob and clears hasSentEmailCode.
        setLoading(true)
        uiState.value = PasskeyChallengeUiState()
    }

    suspend fun addPasskey(context: Context): Boolean {
        val token = verificationToken?.takeIf(String::isNotBlank)
        val action = pendingAction
        // Only a Register action with a non-blank token proceeds, and a pending Remove or a
        // missing token fails here without resetting the flow.
        if (action !is Action.Register || token == null) {
            UexViewModel.reportError(this, "Verification token is required before adding a passkey.")
            return false
        }
        val activity = ContextUtils.findActivity(context)
        if (activity == null) {
            UexViewModel.reportError(this, "Cannot add a passkey without an active screen.")
            return false
        }
        return try {
            // The name falls back in order to the trimmed account email, then the trimmed device
            // model, then "user": a failed lookup gives "", so Build.MODEL is used unless it is
            // blank too.
            val deviceName = when (val snapshot = passkeyUseCase.repository.submitAddressDetails(forceRefresh = false)) {
                is UiState.Success -> snapshot.data.email.trim()
                else -> ""
            }.ifBlank { Build.MODEL.trim() }.ifBlank { "user" }
            when (val result = registerUseCase.wrapped.registerPasskey(activity, deviceName, token)) {
                is UiState.Success -> {
                    report("Passkey added.", StatusKind.SUCCESS)
                    refreshPasskeys()
                    resetState()
                    true
                }
                is UiState.Error -> {
                    UexViewModel.reportError(this, result.message.ifBlank { "Unable to register passkey." })
                    resetState()
                    false
                }
                // Loading returns false and keeps the pending action and token.
                UiState.Loading -> false
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            UexViewModel.reportError(this, "Unable to register passkey.")
            resetState()
            false
        }
    }

    fun refreshPasskeys() {
        viewModelScope.launch {
            // hasContent is read once at launch: with a list already shown, the reload keeps it
            // instead of switching to Loading and an error leaves it in place, but with no list an
            // error drops the state to Initial.
            val hasContent = mutableState.value is PasskeyDevicesState.Success
            if (!hasContent) setState(PasskeyDevicesState.Loading)
            when (val result = listPasskeysUseCase.wrapped.listPasskeys(forceRefresh = true)) {
                is UiState.Success -> setState(
                    PasskeyDevicesState.Success(
                        result.data.map {
                            DeviceUiState(
                                id = it.credentialId,
                                name = it.name.ifBlank { "APP.EXAMPLE" },
                                device = it.device.ifBlank { "" },
                                addedTime = it.addedTimeLabel.let { time ->
                                    if (time.isBlank()) "-" else ValueFormat.formatUtcToLocal(time)
                                },
                            )
                        },
                    ),
                )
                is UiState.Error -> {
                    UexViewModel.reportError(this@PasskeysViewModel, result.message.ifBlank { "Unable to load passkeys." })
                    if (!hasContent) setState(PasskeyDevicesState.Initial)
                }
                UiState.Loading -> Unit
            }
        }
    }

    // Runs the removal once the protected action has been verified.
    internal suspend fun removePasskeyCoroutine(action: Action.Remove, token: String) {
        // isVerifying is cleared before the remove call, so submitVerification is no longer
        // blocked while the removal runs.
        uiState.update { it.copy(isVerifying = false) }
        removingCredentialId.value = action.credentialId
        try {
        when (
            val result = verificationUseCase.wrapped.removePasskey(action.credentialId, token)
        ) {
            is UiState.Success -> {
                report("Passkey removed.", StatusKind.SUCCESS)
                refreshPasskeys()
                resetState()
                // ProtectedActionCompleted is emitted only on success, and on error the flow is
                // reset without it.
                events.tryEmit(PasskeyEvent.ProtectedActionCompleted)
            }
            is UiState.Error -> {
                UexViewModel.reportError(this, result.message.ifBlank { "Unable to remove passkey." })
                resetState()
            }
            UiState.Loading -> Unit
        }
        } finally {
            removingCredentialId.value = null
        }
    }

    // Cancels the running job and, when loading, clears the sent-code flag.
    internal fun setLoading(loading: Boolean) {
        refreshJob?.cancel()
        refreshJob = null
        // With false only the job is cancelled and the flag keeps its value.
        uiState.update { state ->
            state.copy(hasSentEmailCode = if (loading) false else state.hasSentEmailCode)
        }
    }

    fun onResume() = refreshPasskeys()

    fun beginAddPasskeyFlow() = startProtectedFlow(Action.Register)

    fun deleteCredential(credentialId: String) = startProtectedFlow(Action.Remove(credentialId))

    fun onEmailCodeChanged(code: String) {
        uiState.update { it.copy(emailCode = code, isEmailCodeInvalid = false) }
    }

    fun onTotpCodeChanged(code: String) {
        uiState.update { it.copy(totpCode = code, isTotpCodeInvalid = false) }
    }

    fun onSendEmailCodeClicked() {
        val challengeId = uiState.value.challengeId ?: return
        // Returns without a request while no challenge exists, a send is in progress, or the
        // resend countdown is above zero.
        if (uiState.value.isSendingEmailCode || uiState.value.emailResendSecondsRemaining > 0) return
        viewModelScope.launch { RequestEmailCodeContinuation(this@PasskeysViewModel, challengeId)() }
    }

    fun submitVerification() {
        val state = uiState.value
        val challengeId = state.challengeId ?: return
        if (state.isVerifying) return
        // The continuation receives the snapshot taken above, not later values of uiState.
        viewModelScope.launch { SubmitVerificationContinuation(this@PasskeysViewModel, challengeId, state)() }
    }
}
