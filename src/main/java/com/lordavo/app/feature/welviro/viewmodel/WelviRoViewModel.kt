/*
 * Drives a verification gate screen: it loads the account's verification status, turns it into a
 * gate step and status in state, and runs logout. requestLoad starts refreshStatus in
 * viewModelScope and ignores calls while a load is still running, and logout is guarded the same
 * way by its own job. refreshStatus reads and writes per-user flags in the completion store's
 * preferences to decide whether the completion step should be shown once the account becomes fully
 * verified. A successful logout is sent as a LoggedOut action on events, while errors from either
 * path go to reportError with a default text when the message is blank.
 */
package com.lordavo.app.feature.welviro.viewmodel

import androidx.lifecycle.viewModelScope
import account.GetAccountUseCase
import app.auth.passkey.PasskeyStatusUseCase
import app.core.util.UiState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.geo.usecase.ResolveGeoCheckEmailUseCase
import app.toast.ToastSink
import app.storage.CompletionStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WelviRoViewModel(
    private val verificationApi: GetAccountUseCase,
    val completionStore: CompletionStore,
    private val sessionRepository: PasskeyStatusUseCase,
    private val accountProvider: ResolveGeoCheckEmailUseCase,
    toastSink: ToastSink
) : UexStatefulViewModel<WelviRoState>(
    initialState = WelviRoState()
    ,
    toastSink = toastSink,
) {

    val events
        get() = eventChannel.asSharedFlow()

    fun requestLoad(
        forceRefresh: Boolean = false,
        keepStepOnLoad: Boolean = false,
    ) {
        // A call made while a load runs is dropped, together with its forceRefresh and
        // keepStepOnLoad values, rather than queued.
        if (loadJob?.isActive == true) return
        loadJob = viewModelScope.launch {
            refreshStatus(
                forceRefresh = forceRefresh,
                keepStepOnLoad = keepStepOnLoad,
            )
        }
    }

    private suspend fun refreshStatus(
        forceRefresh: Boolean,
        keepStepOnLoad: Boolean,
    ) {
        // Loading is set before the suspending request so progress shows for its whole duration.
        mutableState.update { it.copy(isLoading = true) }
        when (val result = verificationApi.repository.refreshKycStatus(forceRefresh = forceRefresh)) {
            is UiState.Success -> {
                val verification = result.data
                val userId = verification.userId
                // Pending flag set, and the "ready complete" screen not shown yet for this user
                val readyCompletePending = if (userId != null) {
                    val preferences = completionStore.preferences
                    preferences.getBoolean(CompletionStore.pendingKey(userId), false) &&
                        !preferences.getBoolean("ready_complete_shown_$userId", false)
                } else {
                    false
                }
                // Fully verified needs all three checks to pass; any single false keeps the user
                // inside the gate.
                val isVerified =
                    verification.isProfileComplete && verification.isFullyVerified && verification.is2faEnabled
                // Nothing done yet: start at the intro and mark the user as pending, so later full
                // verification leads to COMPLETE while the shown flag is still unset.
                val (nextStep, nextStatus) = if (!verification.isProfileComplete &&
                    !verification.isFullyVerified &&
                    !verification.is2faEnabled
                ) {
                    if (userId != null) {
                        completionStore.preferences.edit()
                            .putBoolean(CompletionStore.pendingKey(userId), true)
                            .apply()
                    }
                    GateStep.INTRO to GateStatus.INCOMPLETE
                } else if (isVerified && readyCompletePending) {
                    GateStep.COMPLETE to GateStatus.READY
                } else if (isVerified) {
                    GateStep.MAIN to GateStatus.READY
                } else {
                    // Partly verified: mark pending as well, then pick the first unmet step in the
                    // order below; for example, profile complete, identity verified, address
                    // unverified and address details not skipped gives ADDRESS.
                    if (userId != null) {
                        completionStore.preferences.edit()
                            .putBoolean(CompletionStore.pendingKey(userId), true)
                            .apply()
                    }
                    when {
                        // Checked first, so a KYC-skipping user without 2FA goes straight to
                        // COMPLETE even with an incomplete profile.
                        verification.isKycSkip && !verification.is2faEnabled -> GateStep.COMPLETE
                        !verification.isProfileComplete &&
                            verification.needsSsnProof -> GateStep.PERSONAL_INFO_SSN
                        !verification.isProfileComplete -> GateStep.PERSONAL_INFO
                         !verification.isKycSkip &&
                            !verification.isIdentityVerified -> GateStep.IDENTITY
                        !verification.isKycSkip &&
                            !verification.skipAddressDetails &&
                            !verification.isAddressVerified -> GateStep.ADDRESS
                        // Test users and KYC-skipping users never land on TIER2.
                        !verification.isKycSkip &&
                            !verification.isTestUser &&
                            !verification.isSubVerified -> GateStep.TIER2
                        !verification.is2faEnabled -> GateStep.COMPLETE
                        else -> GateStep.COMPLETE
                    } to GateStatus.INCOMPLETE
                }
                // keepStepOnLoad keeps the current step, but account and status are still replaced
                // from the fresh result.
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        account = verification,
                        step = if (keepStepOnLoad) it.step else nextStep,
                        status = nextStatus,
                    )
                }
            }

            is UiState.Error -> {
                val accountError = result.message
                // Step moves to MAIN while the account and status keep their previous values.
                reportError(accountError.ifBlank { "Unable to load verification status." })
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        step = GateStep.MAIN,
                    )
                }
            }

            UiState.Loading -> Unit
        }
    }

    fun logout() {
        // Repeated logout calls are ignored while one is in progress.
        if (logoutJob?.isActive == true) return
        logoutJob = viewModelScope.launch {
            // The email is resolved before the logout request and sent with the action even when
            // it is null.
            val accountEmail = accountProvider()
            when (val result = sessionRepository.authRepository.cancelOrder()) {
                is UiState.Success -> {
                    eventChannel.tryEmit(
                        WelviRoAction.LoggedOut(
                            email = accountEmail,
                        ),
                    )
                }

                is UiState.Error -> {
                    val logoutError = result.message
                    reportError(logoutError.ifBlank { "Unable to log out. Please try again." })
                }

                UiState.Loading -> Unit
            }
        }
    }

    /**
     * With no replay and one extra buffer slot, tryEmit succeeds while a collector lags by one
     * event; if nobody is collecting at that moment, the action is not kept.
     */
    private val eventChannel = kotlinx.coroutines.flow.MutableSharedFlow<WelviRoAction>(
        extraBufferCapacity = 1,
    )
    /**
     * Last launched load, kept only to check whether it is still active.
     */
    private var loadJob: Job? = null

    private var logoutJob: Job? = null
}
