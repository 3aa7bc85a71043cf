package com.lordavo.app.feature.exchange.viewmodel

import account.GetUserUseCase
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.clients.ClientHolder
import app.clients.ServiceHolder
import app.clients.ServiceHolderFactory
import app.core.passkey.PasskeyApi
import app.core.util.UiState
import app.exchange.state.ExchangeState
import app.feedback.CheckFeedbackUseCase
import app.feedback.SubmitFeedbackUseCase
import app.toast.ToastSink
import app.twofa.TwoFactorRepository
import app.ui.components.StatusKind
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.navigation.routes.ExchangeRoute
import currency.Currency
import currency.usecase.GetCurrenciesUseCase
import exchange.coroutines.confirmExchangeWithPasskey
import exchange.coroutines.onConfirmScreenVisible
import exchange.coroutines.onScreenResumed
import exchange.coroutines.requestEmailCode
import java.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The exchange screen: picks a currency pair and an amount, keeps the quote (rate) fresh, and
 * creates the exchange, behind the transaction second factor when the account has it on. After an
 * exchange the user is asked once for a rating.
 */
class ExchangeViewModel(
    toastSink: ToastSink,
    val appContext: Context,
    val balanceRepository: GetCurrenciesUseCase,
    private val serviceHolderFactory: ServiceHolderFactory,
    val rateRepository: ClientHolder,
    val commissionUseCase: ServiceHolder,
    private val userRepository: GetUserUseCase,
    val twoFactorRepository: TwoFactorRepository,
    val passkeyManager: PasskeyApi,
    val ratingRepository: SubmitFeedbackUseCase,
    private val feedbackCheck: CheckFeedbackUseCase,
) : UexStatefulViewModel<ExchangeState>(toastSink, ExchangeState.Loading) {

    /** The state under the name the screens read. */
    val uiState: StateFlow<ExchangeState> = state

    /** A currency code to select as "from" once the list arrives (a deep link or a wallet). */
    var preselectedCurrencyCode: String? = null

    // Read and written by RateScheduleJob: the reverse-rate text of the current pair, whether it
    // was loaded, and the pair (and fee mode) it was loaded for.
    internal var rateText: String = ""
    internal var hasLoadedRate: Boolean = false
    internal var lastRateKey: String? = null

    internal var emailResendJob: Job? = null
    private var rateJob: Job? = null
    private var currenciesJob: Job? = null
    private var submitJob: Job? = null

    /** Starts listening to the currency list once and loads it. */
    fun initialize() {
        if (currenciesJob != null) return
        currenciesJob = viewModelScope.launch {
            balanceRepository.repository.getSession().collect(CurrencyListCollector(this@ExchangeViewModel))
        }
        viewModelScope.launch { balanceRepository.refresh(false) }
    }

    /** Loads the currency list again (the retry after a failed load). */
    fun loadCurrencies() {
        viewModelScope.launch { balanceRepository.refresh(false) }
    }

    /** Reloads the balances after the screen comes back. */
    fun onResume() {
        viewModelScope.launch { onScreenResumed() }
    }

    /** Fetches the rate after [delayMillis], replacing a fetch that is still waiting or running. */
    fun scheduleRateFetch(delayMillis: Long) {
        rateJob?.cancel()
        rateJob = viewModelScope.launch { RateScheduleJob(delayMillis, this@ExchangeViewModel).run() }
    }

    fun onFromCurrencySelected(currency: Currency) {
        updateContent {
            // Picking the "to" currency as "from" swaps the pair.
            val to = if (it.toCurrency?.id == currency.id) it.fromCurrency else it.toCurrency
            it.copy(fromCurrency = currency, toCurrency = to)
        }
        scheduleRateFetch(0L)
    }

    fun onToCurrencySelected(currency: Currency) {
        updateContent {
            val from = if (it.fromCurrency?.id == currency.id) it.toCurrency else it.fromCurrency
            it.copy(toCurrency = currency, fromCurrency = from)
        }
        scheduleRateFetch(0L)
    }

    fun onSwapCurrencies() {
        updateContent { it.copy(fromCurrency = it.toCurrency, toCurrency = it.fromCurrency, toAmount = "") }
        scheduleRateFetch(0L)
    }

    /** Typing waits 500 ms before quoting, so a burst of keys makes one request. */
    fun onAmountChanged(text: String) {
        val amount = text.replace(',', '.').filter { it.isDigit() || it == '.' }
        updateContent { it.copy(fromAmount = amount, isEditingFrom = true) }
        scheduleRateFetch(500L)
    }

    /** The "Max" tap: [percent] of the "from" balance becomes the amount. */
    fun setPercentage(percent: Double) {
        val balance = (state.value as? ExchangeState.Content)?.fromCurrency?.balance?.toBigDecimalOrNull() ?: return
        onAmountChanged(balance.multiply(percent.toBigDecimal()).stripTrailingZeros().toPlainString())
    }

    /** Pays the fee in the platform token instead of the "from" currency. */
    fun onFeeOtherCurrencyChanged(enabled: Boolean) {
        updateContent { it.copy(feeOtherCurrency = enabled) }
        scheduleRateFetch(0L)
    }

    fun onRefreshRate() = scheduleRateFetch(0L)

    /**
     * The "Continue" tap. Without transaction 2FA the exchange is created at once; with it, a
     * challenge is prepared and the confirmation shows; one of the authenticator alone opens its step.
     */
    fun onContinueClicked(navController: NavController) {
        val content = state.value as? ExchangeState.Content ?: return
        if (!content.isSubmittable || content.isSubmitting || submitJob?.isActive == true) return
        submitJob = viewModelScope.launch {
            if (refreshTransactionTwoFaState()) {
                prepareExchangeChallenge(isResend = false)
                val required = (state.value as? ExchangeState.Content)?.pendingTransactionRequiredMethods.orEmpty()
                if (TOTP in required && EMAIL !in required) navController.navigate(ExchangeRoute.ExchangeTwoFactor)
            } else {
                completeExchange(response = "", jwt = null)
            }
        }
    }

    fun onConfirmVisible() {
        viewModelScope.launch { onConfirmScreenVisible() }
    }

    /** A challenge can be answered while it has an id and has not expired (epoch seconds). */
    fun isChallengeReady(content: ExchangeState.Content): Boolean {
        val id = content.pendingTransactionTwoFaChallengeId
        val expiresAt = content.pendingTransactionTwoFaExpiresAt
        return !id.isNullOrBlank() && (expiresAt == null || expiresAt > Instant.now().epochSecond)
    }

    /** The confirmation starts clean: no busy flag and no earlier code error. */
    fun showConfirmation() {
        updateContent { it.copy(isSubmitting = false, isPendingTotpCodeInvalid = false) }
    }

    /**
     * Reads the account again and stores whether transaction 2FA is on and the email the code goes
     * to. Returns whether a challenge is needed; a failed read keeps the last known setting.
     */
    suspend fun refreshTransactionTwoFaState(): Boolean {
        when (val account = userRepository.repository.submitAddressDetails(false)) {
            is UiState.Success -> updateContent {
                it.copy(
                    isTransaction2faEnabled = account.data.setup.isTransaction2faEnabled,
                    userEmail = account.data.email,
                )
            }
            is UiState.Error, UiState.Loading -> Unit
        }
        return (state.value as? ExchangeState.Content)?.isTransaction2faEnabled ?: true
    }

    /** Drops the pending challenge and the codes typed for it. */
    fun resetVerificationState() {
        emailResendJob?.cancel()
        updateContent {
            it.copy(
                pendingTransactionTwoFaChallengeId = null,
                pendingTransactionTwoFaExpiresAt = null,
                pendingTransactionPrimaryMethods = emptySet(),
                pendingTransactionRequiredMethods = emptySet(),
                pendingEmailVerificationCode = "",
                pendingTotpCode = "",
                isPendingTotpCodeInvalid = false,
                hasSentEmailCode = false,
                emailResendSecondsRemaining = 0,
            )
        }
    }

    /** Starts a new challenge for the exchange unless a usable one is pending and [force] is false. */
    suspend fun refreshVerificationState(force: Boolean) {
        val content = state.value as? ExchangeState.Content ?: return
        if (!force && isChallengeReady(content)) return
        when (val started = twoFactorRepository.createChallenge(CHALLENGE_ACTION)) {
            is UiState.Success -> updateContent {
                it.copy(
                    pendingTransactionTwoFaChallengeId = started.data.challengeId,
                    pendingTransactionTwoFaExpiresAt = started.data.expiresAt,
                    pendingTransactionPrimaryMethods = started.data.primaryMethods,
                    pendingTransactionRequiredMethods = started.data.requiredMethods,
                    hasSentEmailCode = false,
                )
            }
            is UiState.Error -> fail(started.message)
            UiState.Loading -> Unit
        }
    }

    /**
     * Makes sure a challenge is pending and, when it asks for an email code, sends one. [isResend]
     * starts a fresh challenge even when one is pending.
     */
    suspend fun prepareExchangeChallenge(isResend: Boolean) {
        refreshVerificationState(force = isResend)
        val content = state.value as? ExchangeState.Content ?: return
        if (content.pendingTransactionTwoFaChallengeId.isNullOrBlank()) return
        if (EMAIL in content.pendingTransactionRequiredMethods && !content.hasSentEmailCode) {
            requestEmailCode(this)
        }
    }

    /** The "Resend code" tap. */
    fun onResendEmailCode() {
        viewModelScope.launch { requestEmailCode(this@ExchangeViewModel) }
    }

    fun onEmailCodeChanged(code: String) {
        updateContent { it.copy(pendingEmailVerificationCode = code.filter { c -> c.isLetterOrDigit() }.take(6).uppercase()) }
    }

    fun onTotpCodeChanged(code: String) {
        updateContent { it.copy(pendingTotpCode = code.filter { c -> c.isDigit() }.take(6), isPendingTotpCodeInvalid = false) }
    }

    /**
     * Verifies the typed email and authenticator codes against the pending challenge and creates
     * the exchange with the token the server returns.
     */
    fun onSubmitVerification() {
        val content = state.value as? ExchangeState.Content ?: return
        if (content.isSubmitting) return
        val challengeId = content.pendingTransactionTwoFaChallengeId?.takeIf { it.isNotBlank() }
        if (challengeId == null) {
            report("Verification code has not been requested yet. Please resend email code.", StatusKind.ERROR)
            return
        }
        val emailCode = content.pendingEmailVerificationCode.takeIf { EMAIL in content.pendingTransactionRequiredMethods }
        val totpCode = content.pendingTotpCode.takeIf { TOTP in content.pendingTransactionRequiredMethods }
        if ((emailCode != null && emailCode.length < 6) || (totpCode != null && totpCode.length < 6)) {
            report("Please enter the 6-character verification code.", StatusKind.ERROR)
            return
        }
        submitJob = viewModelScope.launch {
            updateContent { it.copy(isSubmitting = true) }
            val token = runCatching {
                twoFactorRepository.verifyTwoFactorToken(challengeId, emailCode, totpCode)
            }.getOrElse { error ->
                updateContent { it.copy(isSubmitting = false, isPendingTotpCodeInvalid = totpCode != null) }
                fail(error.message ?: "Verification failed.")
                return@launch
            }
            completeExchange(response = "", jwt = token)
        }
    }

    /** Confirms with a passkey instead of codes. */
    fun onConfirmWithPasskey(context: Context) {
        viewModelScope.launch { confirmExchangeWithPasskey(context) }
    }

    /**
     * Creates the exchange of the current pair and amount. [response] is a one-time password, sent
     * when not blank, and [jwt] the second-factor token. On success the result is kept and the
     * rating is offered unless the user already gave one; either way the used challenge is dropped.
     */
    suspend fun completeExchange(response: String, jwt: String?) {
        val content = state.value as? ExchangeState.Content ?: return
        val from = content.fromCurrency ?: return
        val to = content.toCurrency ?: return
        updateContent { it.copy(isSubmitting = true) }
        val result = commissionUseCase.service.createExchange(
            fromCurrencyId = from.id,
            toCurrencyId = to.id,
            amount = content.fromAmount,
            reverse = content.feeOtherCurrency,
            code = response.takeIf { it.isNotBlank() },
            token = jwt,
        )
        when (result) {
            is UiState.Success -> {
                resetVerificationState()
                updateContent { it.copy(isSubmitting = false, createResult = result.data) }
                report("Exchange completed successfully", StatusKind.SUCCESS)
                val alreadyRated = (feedbackCheck(FEEDBACK_ROUTINE) as? UiState.Success)?.data ?: true
                if (!alreadyRated) updateContent { it.copy(showRatingOverlay = true) }
                viewModelScope.launch { balanceRepository.refresh(true) }
            }
            is UiState.Error -> {
                resetVerificationState()
                updateContent { it.copy(isSubmitting = false) }
                fail(result.message)
            }
            UiState.Loading -> Unit
        }
    }

    /** Reports a failure and leaves the screen usable. */
    fun fail(message: String) {
        updateContent { it.copy(isSubmitting = false) }
        report(message, StatusKind.ERROR)
    }

    /** Leaves the completed exchange for a new one with the same pair. */
    fun onBackFromComplete() {
        resetVerificationState()
        updateContent { it.copy(fromAmount = "", toAmount = "", createResult = null, exchangePdfFile = null) }
        scheduleRateFetch(0L)
    }

    fun dismissRatingOverlay() {
        updateContent { it.copy(showRatingOverlay = false, ratingStars = 0, ratingNote = "") }
    }

    fun setRatingStars(stars: Int) {
        updateContent { it.copy(ratingStars = stars.coerceIn(0, 5)) }
    }

    fun setRatingNote(note: String) {
        updateContent { it.copy(ratingNote = note) }
    }

    /** Sends the rating once stars are chosen, then closes the overlay. */
    fun submitRating() {
        val content = state.value as? ExchangeState.Content ?: return
        if (content.ratingStars <= 0 || content.isSubmittingRating) return
        viewModelScope.launch {
            exchange.coroutines.submitRating(this@ExchangeViewModel, content)
            updateContent { it.copy(showRatingOverlay = false) }
        }
    }

    private inline fun updateContent(crossinline transform: (ExchangeState.Content) -> ExchangeState.Content) {
        mutableState.update { (it as? ExchangeState.Content)?.let(transform) ?: it }
    }

    companion object {
        const val CHALLENGE_ACTION = "exchange"
        /** The feedback routine the rating after an exchange belongs to. */
        const val FEEDBACK_ROUTINE = 2
        private const val EMAIL = "email"
        private const val TOTP = "totp"
    }
}
