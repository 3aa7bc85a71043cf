/*
 * Holds the account screen's state and keeps it in step with the account snapshot, the Face ID
 * setting, the account refresh and the transaction 2FA change. Two collectors started in init push
 * outside changes into the state, and the public methods edit it through updateAccount, which does
 * nothing unless the screen is in AccountState. Turning transaction 2FA on or off goes in order:
 * the wanted value waits in pendingTwoFaChoice, an email code is requested against the challenge
 * id, the codes are submitted, and the form is then cleared and the account reloaded. The home
 * page reads accountState, which flattens the state into display fields, while one-off signals go
 * out on eventFlow.
 */
package com.lordavo.app.feature.account.viewmodel

import account.GetUserUseCase
import account.SignOutUseCase
import androidx.lifecycle.viewModelScope
import app.account2.AccountFlowEvent
import app.account2.AccountFlowState
import app.account2.AccountFlowState.AccountState
import app.auth.passkey.PasskeyStatusUseCase
import app.biometric.BiometricPromptCompat
import app.core.passkey.PasskeyApi
import app.core.util.OtpErrorDetector
import app.core.util.UiState
import app.geo.usecase.ResolveGeoCheckEmailUseCase
import app.holders.ResultHolderB
import app.toast.ToastSink
import app.twofa.TwoFactorRepository
import app.ui.components.StatusKind
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.core.viewmodel.UexViewModel
import faceid.FaceIdPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import androidx.fragment.app.FragmentActivity
import app.account.flow.confirmLogoutCoroutine
import app.account.flow.TwoFaChallengeRunner
import app.account.flow.enableFaceIdCoroutine
import kotlinx.coroutines.launch

class AccountFlowViewModel internal constructor(
    private val homeUseCase: GetUserUseCase,
    private val sessionUseCase: SignOutUseCase,
    private val accountsUseCase: ResultHolderB,
    internal val settingsStore: FaceIdPreferences,
    internal val configRepository: BiometricPromptCompat,
    internal val twoFaRepository: TwoFactorRepository,
    private val profileRepository: PasskeyApi,
    internal val notificationStore: PasskeyStatusUseCase,
    internal val errorMapper: ResolveGeoCheckEmailUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<AccountFlowState>(toastSink, AccountState(isFaceIdEnabled = settingsStore.enabledFlow.value)) {
    /**
     * The public, read-only view of the inherited state holder.
     */
    val stateFlow: StateFlow<AccountFlowState> = state

    internal val eventChannel = UexViewModel.newEventFlow<AccountFlowEvent>()
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * The on or off value the user asked for while it is still unconfirmed; null means no change
     * is waiting.
     */
    var pendingTwoFaChoice: Boolean? = null
    /**
     * The running resend countdown, kept so it can be cancelled before a new one starts.
     */
    private var resendJob: Job? = null

    init {
        viewModelScope.launch {
            // The 2FA toggle keeps its current value while a change is busy or no account is
            // present, so a snapshot cannot overwrite a choice being submitted.
            sessionUseCase.repository.observeAccountHomeSnapshot().distinctUntilChanged().collect { account ->
                updateAccount {
                    copy(
                        account = account,
                        isTransactionTwoFaEnabled = if (isBusy || account == null) isTransactionTwoFaEnabled else account.setup.isTransaction2faEnabled,
                    )
                }
            }
        }
        viewModelScope.launch {
            // Each new setting also ends the updating flag that the loading indicator reads.
            settingsStore.enabledFlow.collectLatest { enabled -> updateAccount { copy(isFaceIdEnabled = enabled, isFaceIdUpdating = false) } }
        }
    }

    fun refreshHome(forceRefresh: Boolean) {
        viewModelScope.launch {
            val current = stateOrNull() ?: return@launch
            // The spinner shows only for the first load; with an account already shown, the
            // refresh runs silently.
            mutableState.update { current.copy(isLoading = current.account == null) }
            when (val result = homeUseCase.repository.submitAddressDetails(forceRefresh)) {
                is UiState.Success -> {
                    // The count is fetched before the state is written, and a failed fetch keeps
                    // the previous count (zero when none is known).
                    val nextCount = countAccounts(stateOrNull()?.accountCount ?: 0)
                    mutableState.update { state ->
                        // The pending choice wins until the server reports the same value.
                        val optimisticValue = pendingTwoFaChoice
                        // With a pending true and a server value of false the toggle still shows
                        // true and the choice is kept; once the server also reports true, the
                        // choice is cleared and later refreshes follow the server.
                        val nextTwoFaValue = optimisticValue
                            ?.also { if (result.data.setup.isTransaction2faEnabled == it) pendingTwoFaChoice = null }
                            ?: result.data.setup.isTransaction2faEnabled
                        (state as? AccountState)?.copy(
                            account = result.data,
                            isLoading = false,
                            isTransactionTwoFaEnabled = nextTwoFaValue,
                            accountCount = nextCount,
                        ) ?: state
                    }
                }

                is UiState.Error -> {
                    reportError(result.message.ifBlank { "Unable to refresh account." })
                    updateAccount { copy(isLoading = false) }
                }

                // Loading is not expected as a final result and leaves the state unchanged.
                UiState.Loading -> Unit
            }
        }
    }

    fun setVerificationCode(code: String) {
        updateAccount {
            copy(
                verificationCode = code.uppercase().filter { it.isDigit() || it in 'A'..'Z' }.take(6),
                emailCodeRequired = false,
            )
        }
    }

    fun setOtpCode(code: String) {
        // Keeps digits only, at most six, and hides the TOTP-required hint.
        updateAccount { copy(otpCode = code.filter { it.isDigit() }.take(6), totpRequired = false) }
    }

    fun requestTransactionTwoFaEmailCode(sendNotice: Boolean) {
        val current = stateOrNull() ?: return
        // A null or blank challenge id reports the error and launches nothing.
        val challengeId = current.challengeId?.takeIf { it.isNotBlank() } ?: run {
            reportError(MISSING_CHALLENGE_MESSAGE)
            return
        }
        viewModelScope.launch {
            updateAccount { copy(isResendingCode = true) }
            when (val result = twoFaRepository.sendVerificationCode(challengeId)) {
                is UiState.Success -> {
                    updateAccount { copy(isResendingCode = false, isCodeSent = true) }
                    // Cancelling first matters because it resets the cooldown to zero; done after
                    // the next line it would wipe the new 60.
                    cancelResendJob()
                    updateAccount { copy(resendCooldownSeconds = 60) }
                    // Ticks once a second until the cooldown reaches zero, about 60 seconds; the
                    // loop also stops if the screen leaves AccountState, since the read then falls
                    // back to zero.
                    resendJob = viewModelScope.launch {
                        while ((stateOrNull()?.resendCooldownSeconds ?: 0) > 0) {
                            delay(1_000)
                            updateAccount { copy(resendCooldownSeconds = (resendCooldownSeconds - 1).coerceAtLeast(0)) }
                        }
                    }
                    if (sendNotice) {
                        eventChannel.tryEmit(AccountFlowEvent.CodeSent)
                    }
                }

                is UiState.Error -> {
                    updateAccount { copy(isResendingCode = false) }
                    reportError(result.message.ifBlank { "Unable to resend verification code." })
                }

                UiState.Loading -> Unit
            }
        }
    }

    fun resendCodeIfAvailable() {
        val current = stateOrNull() ?: return
        // A resend is skipped while the cooldown runs or a request is in flight.
        if (current.resendCooldownSeconds > 0 || current.isResendingCode) return
        requestTransactionTwoFaEmailCode(sendNotice = false)
    }

    fun submitPendingTransactionsTwoFa(totpCode: String?) {
        val current = stateOrNull() ?: return
        // The busy flag blocks a second submission while one is running.
        if (current.isBusy) return
        val challengeId = current.challengeId?.takeIf { it.isNotBlank() } ?: run {
            reportError(MISSING_CHALLENGE_MESSAGE)
            return
        }
        viewModelScope.launch {
            updateAccount { copy(isBusy = true) }
            // The pending choice picks the repository call: true uses one update method, false the
            // other, and null reverts the toggle with an error.
            val choice = pendingTwoFaChoice
            val result = when (choice) {
                // The verification code comes from the snapshot taken before launch, not from
                // later edits.
                true -> twoFaRepository.updateTransactionTwoFaCode(challengeId, current.verificationCode, totpCode)
                false -> twoFaRepository.updateTransactionTwoFa(challengeId, current.verificationCode, totpCode)
                null -> {
                    failTwoFaUpdate(current.isTransactionTwoFaEnabled, MISSING_CHALLENGE_MESSAGE)
                    return@launch
                }
            }
            when (result) {
                is UiState.Success -> completeTwoFaUpdate(choice == true)
                is UiState.Error -> {
                    updateAccount {
                        // The hints come from the error: the TOTP hint can appear only when a TOTP
                        // code was sent.
                        copy(
                            isBusy = false,
                            emailCodeRequired = OtpErrorDetector.isEmailCodeRequired(result.message, result.throwable),
                            totpRequired = totpCode != null && OtpErrorDetector.isTotpRequired(result.message, result.throwable),
                        )
                    }
                    reportError(result.message.ifBlank { "Unable to update transaction 2FA." })
                }
                UiState.Loading -> Unit
            }
        }
    }

    /** Clears the transaction 2FA form; [clearBusy] also drops the busy flag. */
    fun setBusy(clearBusy: Boolean) {
        // Also stops the countdown and zeroes the cooldown.
        cancelResendJob()
        updateAccount {
            copy(
                isBusy = if (clearBusy) false else isBusy,
                isResendingCode = false,
                challengeId = null,
                requiredFactors = emptyList(),
                completedFactors = emptyList(),
                isCodeSent = false,
                verificationCode = "",
                emailCodeRequired = false,
                otpCode = "",
                totpRequired = false,
            )
        }
    }

    private fun completeTwoFaUpdate(updatedValue: Boolean) {
        // The form is cleared before the new value is written. pendingTwoFaChoice stays set until
        // the forced refresh sees the server agree.
        setBusy(true)
        updateAccount { copy(isTransactionTwoFaEnabled = updatedValue, isBusy = false) }
        report(if (updatedValue) "Transaction 2FA enabled." else "Transaction 2FA disabled.", StatusKind.SUCCESS)
        eventChannel.tryEmit(AccountFlowEvent.TwoFaUpdated)
        viewModelScope.launch {
            // refreshHome starts its own coroutine, so this outer launch only wraps it.
            refreshHome(forceRefresh = true)
        }
    }

    internal fun failTwoFaUpdate(previousValue: Boolean, message: String) {
        // The choice is dropped before reverting so the next refresh shows the server value.
        pendingTwoFaChoice = null
        setBusy(true)
        updateAccount { copy(isTransactionTwoFaEnabled = previousValue, isBusy = false) }
        reportError(message)
    }

    fun syncTransactionTwoFa() {
        val account = stateOrNull() ?: return
        pendingTwoFaChoice = null
        setBusy(true)
        updateAccount {
            copy(
                isTransactionTwoFaEnabled = account.account?.setup?.isTransaction2faEnabled ?: account.isTransactionTwoFaEnabled
            )
        }
    }

    private suspend fun countAccounts(fallback: Int): Int =
        when (val accounts = accountsUseCase.wrapped.listPasskeys(false)) {
            is UiState.Success -> accounts.data.size
            else -> fallback
        }

    fun cancelResendJob() {
        resendJob?.cancel()
        resendJob = null
        // A zero cooldown leaves a resend available at once.
        updateAccount { copy(resendCooldownSeconds = 0) }
    }

    // Applies the change only while the screen is in the account state.
    private inline fun updateAccount(transform: AccountState.() -> AccountState) {
        // MutableStateFlow.update may run the transform again if another write lands first, so a
        // transform should only compute the new state.
        mutableState.update { state -> (state as? AccountState)?.transform() ?: state }
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun stateOrNull(): AccountState? = mutableState.value as? AccountState

    /** The account home page's view of the state. */
    val accountState: StateFlow<AccountFlowState.Content> = state.map { flowState ->
        val current = flowState as? AccountState ?: return@map AccountFlowState.Content()
        val name = current.account?.displayName.orEmpty()
        AccountFlowState.Content(
            title = name,
            subtitle = current.account?.email.orEmpty(),
            avatarInitials = name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() },
            twoFactorEnabled = current.account?.setup?.is2faEnabled == true,
            biometricEnabled = current.isFaceIdEnabled,
            transactionsTwoFaEnabled = current.isTransactionTwoFaEnabled,
            isLoading = current.isLoading || current.isLoggingOut || current.isFaceIdUpdating || current.isBusy,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, AccountFlowState.Content())

    fun refresh() = refreshHome(false)

    /** Two-factor was turned on in the flow: the account is reloaded to show it. */
    fun setTwoFactorVerified(verified: Boolean) = refreshHome(forceRefresh = verified)

    /** Turns Face ID on through the biometric prompt, or off. */
    fun toggleBiometric(activity: FragmentActivity?) {
        val current = stateOrNull() ?: return
        if (current.isFaceIdEnabled) {
            // Turning off needs no prompt and takes effect at once; the settings collector then
            // updates the state.
            settingsStore.setFaceIdEnabled(false)
            report("Face ID disabled.", StatusKind.SUCCESS)
            return
        }
        // Turning on needs an activity to show the prompt.
        if (activity == null) {
            reportError("Face ID is not available on this device.")
            return
        }
        viewModelScope.launch { enableFaceIdCoroutine(activity) }
    }

    /** Asks for the second factor that turning the transaction 2FA on or off needs. */
    fun setTransactionsTwoFaEnabled(enabled: Boolean) {
        viewModelScope.launch { TwoFaChallengeRunner(this@AccountFlowViewModel, enabled).run() }
    }

    fun confirmLogout() {
        val current = stateOrNull() ?: return
        // The coroutine gets the state as it was when the call was made.
        viewModelScope.launch { confirmLogoutCoroutine(current) }
    }

    /** A profile edit's confirmation, shown by the flow that outlives the edit screen. */
    fun emitSnackbar(message: String) = report(message, StatusKind.SUCCESS)

    fun emitError(message: String) = reportError(message)

    /** Puts a changed name into the loaded account; false when none is loaded yet. */
    fun updateCachedProfileNames(fullName: String): Boolean {
        val account = stateOrNull()?.account ?: return false
        // The copy is built from the account read just above, so only the name changes.
        updateAccount { copy(account = account.copy(displayName = fullName)) }
        return true
    }

    private companion object {
        /**
         * Shared by a missing challenge id and by a submit with no pending choice.
         */
        const val MISSING_CHALLENGE_MESSAGE = "Verification challenge is unavailable for transaction 2FA."
    }
}
