package com.lordavo.app.feature.withdrawcash.viewmodel

import account.GetUserUseCase
import androidx.lifecycle.viewModelScope
import app.core.passkey.PasskeyApi
import app.core.util.UiState
import app.core.util.ValueFormat
import app.filter.NavigationEvent
import app.filter.WithdrawCashUiState
import app.passkey.service.ApiService
import app.state.FeePaymentOption
import app.state.WithdrawalSettingItem
import app.toast.ToastSink
import app.twofa.TwoFactorRepository
import app.withdrawcash.coroutines.confirmWithdrawal
import app.withdrawcash.coroutines.refreshPaymentMethodsList
import app.withdrawcash.coroutines.reviewWithdrawal
import app.withdrawcash.coroutines.scheduleAvailableBalanceLoad
import app.withdrawcash.coroutines.scheduleFeeRefresh
import app.withdrawcash.coroutines.scheduleSettingsReconnect
import app.withdrawcash.coroutines.sendEmailVerificationCode
import app.withdrawcash.coroutines.startEmailResendCooldown
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import currency.Currency
import java.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Withdraw cash: pick one of the saved payout methods and a currency it allows, enter the amount,
 * review the fee and limits, and confirm behind the transaction second factor.
 */
class WithdrawCashViewModel(
    toastSink: ToastSink,
    val repository: ApiService,
    private val userRepository: GetUserUseCase,
    val twoFactorRepository: TwoFactorRepository,
    val passkeyAuthenticator: PasskeyApi,
) : UexStatefulViewModel<WithdrawCashUiState>(toastSink, WithdrawCashUiState()) {

    /** Confirm, complete and receipt navigation, each delivered once. */
    val navigationEvents = Channel<NavigationEvent>(Channel.BUFFERED)
    val navigationFlow: Flow<NavigationEvent> = navigationEvents.receiveAsFlow()

    var refreshJob: Job? = null
    var reviewJob: Job? = null
    private var balanceJob: Job? = null
    private var feeJob: Job? = null
    private var emailResendJob: Job? = null
    private var settingJob: Job? = null

    /** A currency code handed in by the caller, selected once the method's currencies are loaded. */
    var pendingCurrencyCode: String? = null
    /** Set once the payout methods have been asked for, so entering the amount step again does not reload. */
    var hasLoadedInitialData = false

    init {
        hasLoadedInitialData = true
        loadSettings(null)
    }

    /** Loads the payout methods; [appSettingId] is selected when it is among them. */
    fun loadSettings(appSettingId: Int?) {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            refreshPaymentMethodsList(this@WithdrawCashViewModel, appSettingId)
            mutableState.update { it.copy(isLoading = false) }
        }
    }

    /** Applies a state change computed elsewhere. */
    fun emit(transform: (WithdrawCashUiState) -> WithdrawCashUiState) {
        mutableState.update(transform)
    }

    /** After a connectivity failure the list is loaded again with growing waits. */
    fun retryPaymentMethodsLoad(appSettingId: Int?) {
        if (refreshJob?.isActive == true) return
        refreshJob = viewModelScope.launch { scheduleSettingsReconnect(this@WithdrawCashViewModel, appSettingId) }
    }

    fun onSettingSelected(setting: WithdrawalSettingItem) {
        mutableState.update { it.copy(selectedSetting = setting, selectedCurrency = null, availableCurrencies = emptyList(), feesLimit = null) }
        settingJob?.cancel()
        settingJob = viewModelScope.launch { loadFeesLimit(setting) }
    }

    /**
     * Loads the currencies the method pays out in (keeping the selected one when it is still
     * there), then the balance and, with an amount entered, the fee.
     */
    suspend fun loadFeesLimit(setting: WithdrawalSettingItem) {
        when (val currencies = repository.loadAllowedCurrencies(setting.paymentMethodId)) {
            is UiState.Success -> mutableState.update { state ->
                val list = currencies.data
                state.copy(
                    availableCurrencies = list,
                    selectedCurrency = list.firstOrNull { it.id == state.selectedCurrency?.id }
                        ?: list.firstOrNull { it.code.equals(pendingCurrencyCode, ignoreCase = true) }
                        ?: list.firstOrNull(),
                )
            }
            is UiState.Error -> reportError(currencies.message)
            UiState.Loading -> Unit
        }
        if (pendingCurrencyCode != null && state.value.selectedCurrency?.code.equals(pendingCurrencyCode, ignoreCase = true)) pendingCurrencyCode = null
        loadAvailableBalance()
        if (state.value.amount.isNotBlank()) refreshFeeLoop()
    }

    fun onCurrencySelected(currency: Currency) {
        mutableState.update { it.copy(selectedCurrency = currency, feesLimit = null) }
        viewModelScope.launch { loadAvailableBalance() }
        scheduleFees()
    }

    private fun loadAvailableBalance() {
        balanceJob?.cancel()
        balanceJob = viewModelScope.launch { scheduleAvailableBalanceLoad(this@WithdrawCashViewModel) }
    }

    fun onAmountChanged(text: String) {
        mutableState.update { it.copy(amount = text.filter { c -> c.isDigit() || c == '.' || c == ',' }) }
        scheduleFees()
    }

    /** "Max": fills in the available balance, capped at the method's maximum when that is lower. */
    fun onMaxAmount() {
        val current = state.value
        val balance = ValueFormat.parseDecimal(current.balanceAmountRaw) ?: return
        val maximum = ValueFormat.parseDecimal(current.feesLimit?.maximum)
        val amount = if (maximum != null && maximum < balance) maximum else balance
        onAmountChanged(amount.stripTrailingZeros().toPlainString())
    }

    fun onFeePaymentOptionChanged(option: FeePaymentOption) {
        mutableState.update { it.copy(feePaymentOption = option) }
        scheduleFees()
    }

    private fun scheduleFees() {
        feeJob?.cancel()
        feeJob = viewModelScope.launch { scheduleFeeRefresh(this@WithdrawCashViewModel) }
    }

    /** Loads the fee and the limits for the current method, currency and amount. */
    suspend fun refreshFeeLoop() {
        val current = state.value
        val setting = current.selectedSetting ?: return
        val currency = current.selectedCurrency ?: return
        val amount = current.amount.trim().replace(",", "")
        if ((ValueFormat.parseDecimal(amount)?.signum() ?: 0) <= 0) return
        when (val result = repository.updateEntry(currency.id, setting.id, amount, current.feePaymentOption == FeePaymentOption.UEXC)) {
            is UiState.Success -> mutableState.update { it.copy(feesLimit = result.data) }
            is UiState.Error -> reportError(result.message)
            UiState.Loading -> Unit
        }
    }

    /** "Review": checks the amount against the balance and limits and opens the confirmation. */
    fun onReview() {
        reviewJob = viewModelScope.launch { reviewWithdrawal(this@WithdrawCashViewModel) }
    }

    /** Forgets the codes and the challenge of an earlier confirmation. */
    fun clearVerificationState() {
        emailResendJob?.cancel()
        mutableState.update {
            it.copy(
                emailCode = "",
                totpCode = "",
                isTotpCodeInvalid = false,
                pendingTransactionTwoFaToken = null,
                hasSentEmailCode = false,
                emailResendSecondsRemaining = 0,
                transactionVerificationPrepareFailed = false,
            )
        }
    }

    /** Forgets the challenge itself, so a new one is started. */
    fun clearTwoFaChallenge() {
        mutableState.update {
            it.copy(
                pendingTransactionTwoFaChallengeId = null,
                pendingTransactionTwoFaToken = null,
                pendingTransactionTwoFaExpiresAt = null,
                pendingTransactionPrimaryMethods = emptySet(),
                pendingTransactionRequiredMethods = emptySet(),
            )
        }
    }

    /** The confirmation shows: reads the 2FA setting and starts a challenge when none is usable. */
    fun onConfirmVisible() {
        viewModelScope.launch {
            mutableState.update { it.copy(isPreparingTransactionVerification = true) }
            val result = requestTwoFaChallenge(refreshLoginMfa = false, refreshTransactionMfa = true, forceResetChallenge = false)
            mutableState.update {
                it.copy(isPreparingTransactionVerification = false, transactionVerificationPrepareFailed = result is UiState.Error)
            }
        }
    }

    /**
     * Makes sure a challenge is pending: with [refreshTransactionMfa] the account's 2FA setting is
     * read first, and [forceResetChallenge] starts a new challenge even when one is usable. The
     * server sends the email code with a new challenge. [refreshLoginMfa] is kept for the callers
     * that pass it.
     */
    suspend fun requestTwoFaChallenge(
        refreshLoginMfa: Boolean,
        refreshTransactionMfa: Boolean,
        forceResetChallenge: Boolean,
    ): UiState<Unit> {
        if (refreshTransactionMfa) {
            when (val account = userRepository.repository.submitAddressDetails(false)) {
                is UiState.Success -> mutableState.update {
                    it.copy(isTransaction2faEnabled = account.data.setup.isTransaction2faEnabled, userEmail = account.data.email)
                }
                is UiState.Error, UiState.Loading -> Unit
            }
        }
        val current = state.value
        if (!current.isTransaction2faEnabled) return UiState.Success(Unit)
        val expiresAt = current.pendingTransactionTwoFaExpiresAt
        val usable = !current.pendingTransactionTwoFaChallengeId.isNullOrBlank() &&
            (expiresAt == null || expiresAt > Instant.now().epochSecond)
        if (usable && !forceResetChallenge) return UiState.Success(Unit)
        mutableState.update { it.copy(isSendingEmailCode = true) }
        return when (val started = repository.setEnabled(false)) {
            is UiState.Success -> {
                mutableState.update {
                    it.copy(
                        isSendingEmailCode = false,
                        pendingTransactionTwoFaChallengeId = started.data.challengeId,
                        pendingTransactionTwoFaExpiresAt = started.data.expiresAt,
                        pendingTransactionPrimaryMethods = started.data.primaryMethods,
                        pendingTransactionRequiredMethods = started.data.requiredMethods,
                        pendingTransactionTwoFaToken = null,
                        hasSentEmailCode = true,
                    )
                }
                startResendCountdown()
                UiState.Success(Unit)
            }
            is UiState.Error -> {
                mutableState.update { it.copy(isSendingEmailCode = false) }
                reportError(started.message)
                started
            }
            UiState.Loading -> UiState.Loading
        }
    }

    /** "Resend code": a new challenge with a new email code. */
    fun onResendEmailCode() {
        if (state.value.emailResendSecondsRemaining > 0) return
        viewModelScope.launch { sendEmailVerificationCode(this@WithdrawCashViewModel) }
    }

    /** A new challenge, so a new email code; the 2FA settings are read again when asked. */
    suspend fun requestFreshEmailChallenge(refreshLoginMfa: Boolean, refreshTransactionMfa: Boolean, forceResetChallenge: Boolean) {
        requestTwoFaChallenge(refreshLoginMfa, refreshTransactionMfa, forceResetChallenge)
    }

    private fun startResendCountdown() {
        emailResendJob?.cancel()
        mutableState.update { it.copy(emailResendSecondsRemaining = 60) }
        emailResendJob = viewModelScope.launch { startEmailResendCooldown(this@WithdrawCashViewModel) }
    }

    fun onEmailCodeChanged(code: String) {
        mutableState.update { it.copy(emailCode = code.filter { c -> c.isLetterOrDigit() }.take(6).uppercase()) }
    }

    fun onTotpCodeChanged(code: String) {
        mutableState.update { it.copy(totpCode = code.filter { c -> c.isDigit() }.take(6), isTotpCodeInvalid = false) }
    }

    /**
     * The token for the withdrawal: one already issued, else the typed codes verified against the
     * challenge. Without transaction 2FA no token is needed ("" is sent as none); null means the
     * verification failed.
     */
    suspend fun resolveTwoFaToken(
        challengeToken: String?,
        challengeId: String?,
        emailChallengeCodeProvided: Boolean,
        authenticatorRequired: Boolean,
        emailChallengeCode: String,
        authenticatorCode: String,
    ): String? {
        if (challengeToken != null) return challengeToken
        if (!state.value.isTransaction2faEnabled) return ""
        val id = challengeId?.takeIf { it.isNotBlank() } ?: return null
        if (!emailChallengeCodeProvided && !authenticatorRequired) return null
        return runCatching {
            twoFactorRepository.verifyTwoFactorToken(
                challengeId = id,
                emailCode = emailChallengeCode.takeIf { emailChallengeCodeProvided },
                totpCode = authenticatorCode.takeIf { authenticatorRequired },
            )
        }.onFailure { error ->
            mutableState.update { it.copy(isSubmitting = false, isTotpCodeInvalid = authenticatorRequired) }
            reportError(error.message ?: "Verification failed. Please try again.")
        }.getOrNull()
    }

    /** "Confirm": sends the withdrawal with the typed authenticator code. */
    fun onConfirm() {
        viewModelScope.launch { confirmWithdrawal(this@WithdrawCashViewModel, state.value.totpCode) }
    }

    /** Leaves the completed withdrawal for a new one with the same method. */
    fun onDone() {
        clearVerificationState()
        clearTwoFaChallenge()
        mutableState.update { it.copy(amount = "", feesLimit = null, lastCreateResult = null) }
    }
}
