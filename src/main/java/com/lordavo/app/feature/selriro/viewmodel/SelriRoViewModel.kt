package com.lordavo.app.feature.selriro.viewmodel

import account.GetUserUseCase
import android.content.Context
import androidx.navigation.NavController
import com.lordavo.app.navigation.routes.SelriRoRoute
import androidx.lifecycle.viewModelScope
import app.account.contract.IdStore
import app.core.passkey.PasskeyApi
import app.core.util.OtpErrorDetector
import app.core.util.UiState
import app.core.util.ValueFormat
import app.operations.OperationsApi
import app.selriro.coroutines.ConfirmScreenVisibleCoroutine
import app.selriro.coroutines.CreateWithdrawalWithPasskeyLambda
import app.selriro.coroutines.EmailResendCoroutine
import app.selriro.coroutines.FormScreenStartedCoroutine
import app.selriro.coroutines.LoadCurrenciesCoroutine
import app.selriro.coroutines.SelectNetworkLambda
import app.selriro.coroutines.StartEmailResendCooldownLambda
import app.selriro.coroutines.requestEmailCodeContinuation
import app.selriro.coroutines.reviewOrderContinuation
import app.selriro.coroutines.scheduleScopeAddressContinuation
import app.toast.ToastSink
import app.twofa.TwoFactorRepository
import app.ui.components.StatusKind
import app.withdrawal.ui.WithdrawEffect
import app.withdrawal.ui.WithdrawState
import com.lordavo.app.core.viewmodel.UexViewModel
import currency.Currency
import currency.usecase.GetCryptoPickerAssetsUseCase
import java.math.BigDecimal
import java.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Send crypto: pick a crypto and its network, enter the recipient and the amount, review the
 * withdrawal limit and fee, and confirm behind the transaction second factor (email and
 * authenticator codes, or a passkey).
 */
class SelriRoViewModel(
    val cryptoPickerUseCase: GetCryptoPickerAssetsUseCase,
    val recentStore: IdStore,
    val withdrawalRepository: OperationsApi,
    private val userRepository: GetUserUseCase,
    val twoFactorRepository: TwoFactorRepository,
    val passkeyAuthenticator: PasskeyApi,
    val appContext: Context,
    toastSink: ToastSink,
) : UexViewModel(toastSink) {

    val state = MutableStateFlow<WithdrawState>(WithdrawState.Loading)
    /** The state as the screens read it. */
    val withdrawState: StateFlow<WithdrawState> get() = state
    val uiState: StateFlow<WithdrawState> get() = state

    /** Navigation and toasts, each delivered once. */
    val effects = Channel<WithdrawEffect>(Channel.BUFFERED)
    val effectFlow: Flow<WithdrawEffect> = effects.receiveAsFlow()

    /** A crypto code to select once the list has loaded. */
    var pendingCurrencyCode: String? = null

    var emailResendJob: Job? = null
    private var scopeJob: Job? = null
    private var quoteJob: Job? = null

    init {
        loadCurrencies()
    }

    fun loadCurrencies() {
        viewModelScope.launch { LoadCurrenciesCoroutine(this@SelriRoViewModel)() }
    }

    /** Applies [transform] while the form is showing. */
    fun dispatch(transform: WithdrawState.Content.() -> WithdrawState.Content) {
        state.update { (it as? WithdrawState.Content)?.transform() ?: it }
    }

    private val content: WithdrawState.Content? get() = state.value as? WithdrawState.Content

    /** The networks of a crypto are the offered currencies with its code; the first is selected. */
    fun selectCurrency(currency: Currency) {
        val networks = content?.availableCryptos?.filter { it.code.equals(currency.code, ignoreCase = true) }.orEmpty()
            .ifEmpty { listOf(currency) }
        val recentIds = (listOf(currency.id) + recentStore.loadIds(RECENT_KEY)).distinct().take(RECENT_LIMIT)
        recentStore.store(RECENT_KEY, recentIds)
        dispatch {
            copy(
                selectedCrypto = currency,
                availableNetworks = networks,
                selectedNetwork = networks.firstOrNull(),
                recentCryptos = recentIds.mapNotNull { id -> availableCryptos.firstOrNull { it.id == id } },
                availableBalanceRaw = null,
                checkLimit = null,
                lastMinFromError = null,
                recipientScopeValid = false,
                isInternalRecipient = null,
            )
        }
        viewModelScope.launch { loadAvailableBalance(showLoading = true, isFullMax = false) }
    }

    fun selectNetwork(network: Currency) {
        dispatch { copy(selectedNetwork = network, recentNetwork = network, availableBalanceRaw = null, checkLimit = null) }
        viewModelScope.launch { SelectNetworkLambda(this@SelriRoViewModel)() }
    }

    /** Loads what can be sent on the selected network; [isFullMax] then fills the amount with it. */
    suspend fun loadAvailableBalance(showLoading: Boolean, isFullMax: Boolean) {
        val network = content?.selectedNetwork ?: return
        if (showLoading) dispatch { copy(isLoadingAvailableBalance = true) }
        when (val result = withdrawalRepository.removeItem(network.id)) {
            is UiState.Success -> {
                if (content?.selectedNetwork?.id != network.id) return
                dispatch { copy(availableBalanceRaw = result.data, isLoadingAvailableBalance = false) }
                val balance = result.data
                if (isFullMax && balance != null) onAmountChanged(normalizeAmount(balance))
            }
            is UiState.Error -> {
                dispatch { copy(isLoadingAvailableBalance = false) }
                report(result.message, StatusKind.ERROR)
            }
            UiState.Loading -> Unit
        }
    }

    /** The form's first showing. */
    fun onFormStarted() {
        viewModelScope.launch { FormScreenStartedCoroutine(this@SelriRoViewModel)() }
    }

    /** Reloads the balance and, when an amount is entered, the limit check. */
    suspend fun refreshForm(showBlockingLoader: Boolean, force: Boolean) {
        loadAvailableBalance(showLoading = showBlockingLoader, isFullMax = false)
        if (content?.amountInput?.isNotBlank() == true) refreshQuote(force = force, skipValidation = true)
    }

    /** The address is checked 500 ms after the last keystroke. */
    fun onRecipientChanged(text: String) {
        dispatch { copy(recipientInput = text.trim(), recipientScopeValid = false, isInternalRecipient = null, checkLimit = null) }
        scopeJob?.cancel()
        scopeJob = viewModelScope.launch { scheduleScopeAddressContinuation(this@SelriRoViewModel) }
    }

    fun onDestinationTagChanged(text: String) {
        dispatch { copy(destinationTagInput = text, checkLimit = null) }
    }

    /** Checks that the recipient is a valid address on the selected network, and whether it is one of ours. */
    suspend fun fetchScopeAddress() {
        val current = content ?: return
        val network = current.selectedNetwork ?: return
        val address = current.recipientInput.trim()
        if (address.isEmpty()) return
        val tag = current.destinationTagInput.trim().takeIf { current.hasNetworkRequirement() && it.isNotEmpty() }
        when (val result = withdrawalRepository.requestCode(address, network.id, tag)) {
            is UiState.Success -> dispatch { copy(recipientScopeValid = true, isInternalRecipient = result.data) }
            is UiState.Error -> {
                dispatch { copy(recipientScopeValid = false, isInternalRecipient = null) }
                report(result.message, StatusKind.ERROR)
            }
            UiState.Loading -> Unit
        }
    }

    /** The limit check runs 500 ms after the last keystroke. */
    fun onAmountChanged(text: String) {
        dispatch { copy(amountInput = text, checkLimit = null, lastMinFromError = null) }
        quoteJob?.cancel()
        quoteJob = viewModelScope.launch {
            delay(500)
            refreshQuote(force = false, skipValidation = false)
        }
    }

    /** [feeCurrencyId] PLATFORM_FEE_CURRENCY_ID pays the fee in the platform token. */
    fun onFeeCurrencySelected(feeCurrencyId: Int?) {
        dispatch { copy(selectedFeeCurrencyId = feeCurrencyId, checkLimit = null) }
        quoteJob?.cancel()
        quoteJob = viewModelScope.launch { refreshQuote(force = true, skipValidation = true) }
    }

    /** " 1,5 " becomes "1.5". */
    fun normalizeAmount(raw: String): String = raw.trim().replace(',', '.')

    /**
     * Checks the amount against the network's withdrawal limit and fee. Returns whether a limit is
     * known afterwards; [force] checks again even when one is known.
     */
    suspend fun refreshQuote(force: Boolean, skipValidation: Boolean): Boolean {
        val current = content ?: return false
        val network = current.selectedNetwork ?: return false
        val amount = normalizeAmount(current.amountInput)
        if ((amount.toBigDecimalOrNull() ?: BigDecimal.ZERO).signum() <= 0) return false
        if (!force && current.checkLimit != null) return true
        dispatch { copy(isCheckingLimit = true) }
        val result = withdrawalRepository.submitRequest(
            currencyId = network.id,
            amount = amount,
            recipient = current.recipientInput.trim(),
            destinationTag = current.destinationTagInput.trim().takeIf { current.hasNetworkRequirement() && it.isNotEmpty() },
            feeOtherCurrency = current.selectedFeeCurrencyId == PLATFORM_FEE_CURRENCY_ID,
        )
        return when (result) {
            is UiState.Success -> {
                dispatch { copy(isCheckingLimit = false, checkLimit = result.data, lastMinFromError = null) }
                if (!skipValidation) validateAmount(amount, showFieldError = true)
                true
            }
            is UiState.Error -> {
                dispatch { copy(isCheckingLimit = false, checkLimit = null, lastMinFromError = result.message) }
                report(result.message, StatusKind.ERROR)
                false
            }
            UiState.Loading -> false
        }
    }

    /**
     * Checks [amount] (or the entered one) against the limit's minimum and maximum and the
     * available balance; [showFieldError] shows the reason under the field.
     */
    fun validateAmount(amount: String?, showFieldError: Boolean): Boolean {
        val current = content ?: return false
        val value = normalizeAmount(amount ?: current.amountInput).toBigDecimalOrNull()
        val metadata = current.checkLimit?.metadata
        val min = ValueFormat.parseDecimal(metadata?.minLimit)
        val max = ValueFormat.parseDecimal(metadata?.maxLimit)
        val balance = ValueFormat.parseDecimal(current.availableBalanceRaw)
        val error = when {
            value == null || value.signum() <= 0 -> "Enter a valid amount."
            min != null && value < min -> "Minimum amount is ${metadata?.minLimit}."
            max != null && value > max -> "Maximum amount is ${metadata?.maxLimit}."
            balance != null && value > balance -> "Insufficient balance."
            else -> null
        }
        if (showFieldError) dispatch { copy(lastMinFromError = error) }
        return error == null
    }

    /** Whether the reviewed form can be sent as it stands. */
    fun canSubmit(content: WithdrawState.Content): Boolean =
        content.selectedNetwork != null &&
            content.recipientInput.isNotBlank() &&
            content.recipientScopeValid &&
            content.checkLimit != null &&
            !content.isCreatingWithdrawal &&
            (!content.hasNetworkRequirement() || content.destinationTagInput.isNotBlank())

    /** "Review order". */
    fun onReviewOrder() {
        viewModelScope.launch { reviewOrderContinuation(this@SelriRoViewModel) }
    }

    /**
     * Checks the limit again and prepares the second factor. Returns whether the confirmation can
     * open. [biometricToken] and [fromBiometric] come from the app lock's resume and are not needed
     * here.
     */
    suspend fun submit(biometricToken: String?, fromBiometric: Boolean): Boolean {
        if (content == null) return false
        if (!refreshQuote(force = true, skipValidation = false)) return false
        if (!validateAmount(null, showFieldError = true)) return false
        if (content?.recipientScopeValid != true) {
            report("Please enter a valid recipient address.", StatusKind.ERROR)
            return false
        }
        return prepareTransactionVerification()
    }

    fun onOrderConfirmed() {
        dispatch { copy(didPushToConfirm = true) }
    }

    /** Reads whether transaction 2FA is on and the email codes go to; a failed read keeps the last. */
    suspend fun refreshTransactionTwoFaState(): Boolean {
        when (val account = userRepository.repository.submitAddressDetails(false)) {
            is UiState.Success -> dispatch {
                copy(isTransaction2faEnabled = account.data.setup.isTransaction2faEnabled, userEmail = account.data.email)
            }
            is UiState.Error, UiState.Loading -> Unit
        }
        return content?.isTransaction2faEnabled ?: true
    }

    private fun isChallengeReady(content: WithdrawState.Content): Boolean {
        val expiresAt = content.pendingTransactionTwoFaExpiresAt
        return !content.pendingTransactionTwoFaChallengeId.isNullOrBlank() &&
            (expiresAt == null || expiresAt > Instant.now().epochSecond)
    }

    /**
     * Makes sure a second-factor challenge is pending when the account needs one: a new challenge
     * is started and, when it asks for an email code, the code is sent. Returns false when it could
     * not be started.
     */
    suspend fun prepareTransactionVerification(): Boolean {
        dispatch { copy(isPreparingTransactionVerification = true, transactionVerificationPrepareFailed = false) }
        val ready = !refreshTransactionTwoFaState() ||
            content?.let(::isChallengeReady) == true ||
            run {
                when (val started = twoFactorRepository.createChallenge("withdraw")) {
                    is UiState.Success -> dispatch {
                        copy(pendingTransactionTwoFaChallengeId = started.data.challengeId, pendingTransactionTwoFaExpiresAt = started.data.expiresAt,
                            pendingTransactionPrimaryMethods = started.data.primaryMethods, pendingTransactionRequiredMethods = started.data.requiredMethods, hasSentEmailCode = false)
                    }
                    is UiState.Error -> report(started.message, StatusKind.ERROR)
                    UiState.Loading -> Unit
                }
                if (EMAIL in content?.pendingTransactionRequiredMethods.orEmpty()) EmailResendCoroutine(this)()
                if (content?.hasSentEmailCode == true) startEmailResendTimer()
                content?.let(::isChallengeReady) == true
            }
        dispatch { copy(isPreparingTransactionVerification = false, transactionVerificationPrepareFailed = !ready) }
        return ready
    }

    /** Prepares the confirmation without the resend countdown's guard; [silent] hides nothing here. */
    suspend fun prepareConfirmTransactionVerification(autoSubmit: Boolean, silent: Boolean): Boolean {
        val ready = prepareTransactionVerification()
        if (ready && autoSubmit) createWithdrawal()
        return ready
    }

    /** Drops an expired or used challenge and starts a new one. */
    suspend fun renewSendChallengeSilently() {
        dispatch { copy(pendingTransactionTwoFaChallengeId = null, pendingTransactionTwoFaExpiresAt = null, hasSentEmailCode = false) }
        prepareTransactionVerification()
    }

    /** The confirmation screen shows: syncs the 2FA setting and starts a challenge when none is usable. */
    suspend fun loadConfirmationData(reloadOtpStatus: Boolean, syncTwoFaState: Boolean) {
        val enabled = if (syncTwoFaState) refreshTransactionTwoFaState() else content?.isTransaction2faEnabled ?: true
        val current = content ?: return
        if (enabled && reloadOtpStatus && !isChallengeReady(current)) prepareTransactionVerification()
    }

    fun onConfirmVisible() {
        viewModelScope.launch { ConfirmScreenVisibleCoroutine(this@SelriRoViewModel)() }
    }

    /** Starts a new challenge and sends its email code. */
    suspend fun fetchEmailCodeStatus(): UiState<Unit> {
        dispatch { copy(pendingTransactionTwoFaChallengeId = null, pendingTransactionTwoFaExpiresAt = null) }
        requestEmailCodeContinuation(this)
        return if (content?.let(::isChallengeReady) == true) UiState.Success(Unit) else UiState.Error("Verification challenge is unavailable.")
    }

    /** Clears the marks of a failed verification. */
    fun clearError() {
        dispatch { copy(transactionVerificationPrepareFailed = false, isPendingTotpCodeInvalid = false) }
    }

    /** "Resend code". */
    fun onResendEmailCode() {
        viewModelScope.launch { EmailResendCoroutine(this@SelriRoViewModel)() }
    }

    /** Shows 60 seconds on the resend countdown and counts it down. */
    fun startEmailResendTimer() {
        emailResendJob?.cancel()
        dispatch { copy(emailResendSecondsRemaining = 60) }
        emailResendJob = viewModelScope.launch { StartEmailResendCooldownLambda(this@SelriRoViewModel)() }
    }

    fun onEmailCodeChanged(code: String) {
        dispatch { copy(pendingEmailVerificationCode = code.filter { it.isLetterOrDigit() }.take(6).uppercase()) }
    }

    fun onTotpCodeChanged(code: String) {
        dispatch { copy(pendingTotpCode = code.filter { it.isDigit() }.take(6), isPendingTotpCodeInvalid = false) }
    }

    /** "Confirm and send" with the typed codes. */
    fun onConfirmAndSend() {
        viewModelScope.launch { createWithdrawal() }
    }

    /**
     * Sends the reviewed withdrawal. With transaction 2FA on, the pending challenge and the typed
     * email and authenticator codes go along, and the repository trades them for the token.
     */
    suspend fun createWithdrawal(): Boolean {
        val current = content ?: return false
        if (current.isCreatingWithdrawal || !canSubmit(current)) return false
        val network = current.selectedNetwork ?: return false
        val challengeId = current.pendingTransactionTwoFaChallengeId?.takeIf { it.isNotBlank() }
        if (current.isTransaction2faEnabled) {
            if (challengeId == null) {
                report("Verification code has not been requested yet. Please resend email code.", StatusKind.ERROR)
                return false
            }
            val needsEmail = EMAIL in current.pendingTransactionRequiredMethods
            val needsTotp = TOTP in current.pendingTransactionRequiredMethods
            if ((needsEmail && current.pendingEmailVerificationCode.length < 6) || (needsTotp && current.pendingTotpCode.length < 6)) {
                report("Please enter the 6-character verification code.", StatusKind.ERROR)
                return false
            }
        }
        dispatch { copy(isCreatingWithdrawal = true) }
        val result = withdrawalRepository.submitForm(
            currencyId = network.id,
            amount = normalizeAmount(current.amountInput),
            recipient = current.recipientInput.trim(),
            destinationTag = current.destinationTagInput.trim().takeIf { current.hasNetworkRequirement() && it.isNotEmpty() },
            feeOtherCurrency = current.selectedFeeCurrencyId == PLATFORM_FEE_CURRENCY_ID,
            twoFaTag = challengeId.takeIf { current.isTransaction2faEnabled },
            tag = current.pendingTotpCode.takeIf { it.isNotBlank() },
            memo = current.pendingEmailVerificationCode.takeIf { it.isNotBlank() },
            emailToken = null,
        )
        return when (result) {
            is UiState.Success -> {
                emailResendJob?.cancel()
                dispatch {
                    copy(
                        isCreatingWithdrawal = false,
                        lastCreateResultAmount = result.data.amount,
                        pendingTransactionTwoFaChallengeId = null,
                        pendingTransactionTwoFaExpiresAt = null,
                        pendingEmailVerificationCode = "",
                        pendingTotpCode = "",
                        hasSentEmailCode = false,
                        emailResendSecondsRemaining = 0,
                    )
                }
                report("Transfer completed successfully", StatusKind.SUCCESS)
                effects.trySend(WithdrawEffect.NavigateToComplete)
                true
            }
            is UiState.Error -> {
                val totpRejected = OtpErrorDetector.isTotpRequired(result.message, result.throwable)
                dispatch { copy(isCreatingWithdrawal = false, isPendingTotpCodeInvalid = totpRejected) }
                report(result.message, StatusKind.ERROR)
                false
            }
            UiState.Loading -> false
        }
    }

    /** "Max": fills in all that can be sent. */
    fun onMaxAmountTapped() {
        viewModelScope.launch { loadAvailableBalance(showLoading = true, isFullMax = true) }
    }

    fun storePendingEmailCode(code: String) = onEmailCodeChanged(code)

    fun onEmailResendClicked() = onResendEmailCode()

    /** The codes screens' confirm: sends with the typed codes. */
    fun onEmailCodeConfirmed(state: WithdrawState.Content) = onConfirmAndSend()

    fun onTotpConfirmed(state: WithdrawState) = onConfirmAndSend()

    /**
     * The review's confirm: an authenticator code still missing is asked for on its own screen;
     * otherwise the send goes with the codes typed.
     */
    fun onSubmitClicked(navController: NavController) {
        val current = content ?: return
        if (current.isTransaction2faEnabled && TOTP in current.pendingTransactionRequiredMethods && current.pendingTotpCode.length < 6) {
            navController.navigate(SelriRoRoute.TwoFactorAuth)
        } else {
            onConfirmAndSend()
        }
    }

    /** The review's lines: the amount sent, its fee and what leaves the balance. */
    fun onCountryPickerOpen(state: WithdrawState): String = (state as? WithdrawState.Content)?.let { "${it.amountInput} ${it.getNetworkLabel()}".trim() }.orEmpty()

    fun onNetworkSelectOpen(state: WithdrawState): String = (state as? WithdrawState.Content)?.let { feeText(it) }.orEmpty()

    fun onPasskeySignInClicked(state: WithdrawState): String =
        (state as? WithdrawState.Content)?.let { "${it.checkLimit?.grossAmount ?: it.amountInput} ${it.getNetworkLabel()}".trim() }.orEmpty()

    /** The recipient's address was copied from the review. */
    fun onScanClick(address: String) = report("Address copied", StatusKind.SUCCESS)

    /** Opens the receipt the complete screen made. */
    fun openReceipt(effect: WithdrawEffect.OpenReceipt) {
        effects.trySend(effect)
    }

    /** Confirms with a passkey instead of codes. */
    fun onConfirmWithPasskey(context: Context) {
        viewModelScope.launch { CreateWithdrawalWithPasskeyLambda(this@SelriRoViewModel, context)() }
    }

    companion object {
        const val RECENT_KEY = "send_recent_crypto_currencies"
        private const val RECENT_LIMIT = 5
        /** The fee currency id that pays the fee in the platform token. */
        const val PLATFORM_FEE_CURRENCY_ID = -2
        private const val EMAIL = "email"
        private const val TOTP = "totp"

        /** " 1,5 " as 1.5; null when it is no number. */
        fun parseAmount(text: String?): BigDecimal? = text?.trim()?.replace(',', '.')?.toBigDecimalOrNull()

        /** A limit check answered for the amount as it stands. */
        fun isQuoteValid(content: WithdrawState.Content): Boolean = content.checkLimit != null && !content.isCheckingLimit

        /** A recipient checked for the network, with its tag where the network needs one. */
        fun isInputValid(content: WithdrawState.Content): Boolean =
            content.recipientInput.isNotBlank() && content.recipientScopeValid &&
                (!content.hasNetworkRequirement() || content.destinationTagInput.isNotBlank())

        fun feeText(content: WithdrawState.Content): String =
            content.checkLimit?.totalFee?.let { "$it ${content.getNetworkLabel()}".trim() } ?: "—"

        fun balanceLabel(content: WithdrawState.Content): String =
            content.checkLimit?.grossAmount?.let { "$it ${content.getNetworkLabel()}".trim() } ?: "—"

        /** A background refresh re-checks the amount once a network and an amount are there. */
        fun shouldRefreshBalance(content: WithdrawState.Content): Boolean =
            content.selectedNetwork != null && content.amountInput.isNotBlank()
    }
}
