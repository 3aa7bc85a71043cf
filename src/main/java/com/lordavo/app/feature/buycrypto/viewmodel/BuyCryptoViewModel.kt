/*
 * Runs a buy-crypto form and places its order from it. The single checkoutState holds either a
 * loading marker or a Content snapshot: methods read it through content() and rewrite it with
 * copy-based updates, while toasts and navigation go out on the effects flow. start() loads
 * currencies, stored recent choices and the user's transaction 2FA flag once; after that,
 * selection, amount and fee-toggle changes restart the pair-rate, fee and quote work. reviewOrder
 * checks the snapshot in a fixed order, onConfirmPurchase opens a 2FA challenge when needed, and
 * the code or passkey path ends in submit and prepareDeposit. Checkout callbacks then close the
 * sheet and verify the deposit.
 */
package com.lordavo.app.feature.buycrypto.viewmodel

import account.DepositPaymentMethod
import account.GetUserUseCase
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.account.contract.IdStore
import app.checkout.CheckoutAction
import app.checkout.CheckoutState
import app.core.passkey.PasskeyApi
import app.core.util.UiState
import app.core.util.ValueFormat
import app.deposit2.DepositSettingsWrapper
import app.toast.ToastSink
import app.twofa.TwoFactorRepository
import buycrypto.BuyCryptoRepository
import buycrypto.coroutines.BuyCryptoStartCoroutine
import buycrypto.coroutines.confirmBuyWithPasskey
import buycrypto.coroutines.emitReviewOrderAmountRange
import buycrypto.coroutines.emitReviewOrderEmptyFields
import buycrypto.coroutines.emitReviewOrderInvalidAmount
import buycrypto.coroutines.emitReviewOrderNoPayment
import buycrypto.coroutines.emitReviewOrderQuoteExpired
import buycrypto.coroutines.emitReviewOrderSignal
import buycrypto.coroutines.onBuyFormResumed
import buycrypto.coroutines.onCheckoutClosed as onCheckoutClosedTask
import buycrypto.coroutines.onCheckoutErrorContinuation
import buycrypto.coroutines.refreshQuoteContinuation
import buycrypto.coroutines.reloadPaymentMethodsForSelectedPayCurrency
import buycrypto.coroutines.scheduleFeeRefreshJob
import buycrypto.coroutines.scheduleNextQuoteRefreshJob
import buycrypto.coroutines.schedulePairRateRefreshJob
import buycrypto.coroutines.scheduleQuoteRefreshJob
import com.lordavo.app.core.viewmodel.UexViewModel
import com.lordavo.app.session.SessionStore
import currency.Currency
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/**
 * The buy flow: a crypto is bought with a fiat currency through a payment method. The quote
 * refreshes while the form is open; the order is placed behind the transaction's second factor
 * (email and authenticator codes, or a passkey) and may continue on the provider's checkout page.
 */
class BuyCryptoViewModel(
    val repository: BuyCryptoRepository,
    private val depositSettings: DepositSettingsWrapper,
    private val preferences: IdStore,
    private val getUserUseCase: GetUserUseCase,
    val twoFactorRepository: TwoFactorRepository,
    val passkeyAuthenticator: PasskeyApi,
    val authSession: SessionStore,
    toastSink: ToastSink,
) : UexViewModel(toastSink) {

    /** The helpers update it in place, so it is public and mutable. */
    val checkoutState: MutableStateFlow<CheckoutState> = MutableStateFlow(CheckoutState.Loading)
    /**
     * The same flow as checkoutState, read-only, for the UI to collect.
     */
    val uiState: StateFlow<CheckoutState> = checkoutState.asStateFlow()

    /**
     * Kept public and mutable so the helper functions, which receive this view model, can emit
     * actions; the UI collects them through events.
     */
    val effects: MutableSharedFlow<CheckoutAction> = newEventFlow()
    val events: SharedFlow<CheckoutAction> = effects.asSharedFlow()

    /**
     * Set before the load is launched, so later start calls, including every onResume, return at
     * once whatever the load's outcome was.
     */
    var isInitialized = false
    /**
     * Cleared through cancelQuoteRefresh on invalid input, in stopLoading and in onCleared.
     */
    var quoteRefreshJob: Job? = null
    var pairRateJob: Job? = null
    /**
     * Replaced in onCheckoutSuccess and cancelled and nulled in finishCheckout, so at most one
     * checkout outcome runs at a time.
     */
    var checkoutJob: Job? = null
    /**
     * Each of these jobs is cancelled before its replacement is launched: typingJob by
     * scheduleQuoteRefresh, feeJob by onSelectionChanged, resumeJob by onResume, cooldownJob by
     * each email code sent.
     */
    private var typingJob: Job? = null
    private var feeJob: Job? = null
    private var resumeJob: Job? = null
    private var cooldownJob: Job? = null

    /** Identifies the newest quote request; older answers are dropped. */
    var latestQuoteRequestTime = 0L
    /**
     * isQuoteValid counts a quote as current only while this equals the key rebuilt from the
     * present selection.
     */
    var lastQuoteKey: String? = null
    var receiveFeeTexts: List<String> = emptyList()
    /**
     * Kept because setWalletContextCurrency may run before the currencies exist; loadInitialState
     * then prefers this code when choosing the receive currency.
     */
    private var walletCurrencyCode: String? = null

    /**
     * Null while the state is Loading or any non-Content value, which makes most methods below
     * return early before the load has finished.
     */
    private fun content(): CheckoutState.Content? = checkoutState.value as? CheckoutState.Content

    private fun updateContent(transform: CheckoutState.Content.() -> CheckoutState.Content) {
        // MutableStateFlow.update retries its lambda when another writer changes the value in the
        // meantime, so the transform may run more than once and must only build a copy; a
        // non-Content state passes through unchanged.
        checkoutState.update { (it as? CheckoutState.Content)?.transform() ?: it }
    }

    fun start() {
        if (isInitialized) return
        isInitialized = true
        // The start routine is passed as the launch block itself, so it runs in viewModelScope and
        // is cancelled with it.
        viewModelScope.launch(block = BuyCryptoStartCoroutine(this))
    }

    /** Fiat and crypto currencies, recent choices, the pay currency's methods and the user's 2FA setting. */
    suspend fun loadInitialState() {
        // An error shows a toast and returns, and Loading returns silently; either way the state
        // stays Loading and nothing else is loaded.
        val fiats = when (val result = repository.getFiatCurrencies()) {
            is UiState.Success -> result.data
            is UiState.Error -> return effects.emit(CheckoutAction.ShowToast(result.message))
            UiState.Loading -> return
        }
        val cryptos = when (val result = repository.getCryptoCurrencies()) {
            is UiState.Success -> result.data
            is UiState.Error -> return effects.emit(CheckoutAction.ShowToast(result.message))
            UiState.Loading -> return
        }
        // The first stored id that still names an offered fiat wins; for example, with stored ids
        // [7, 3] and only 3 offered, the result is the fiat with id 3.
        val recentPay = preferences.loadIds(RECENT_PAY).firstNotNullOfOrNull { id -> fiats.firstOrNull { it.id == id } }
        // Stored order is kept and ids no longer offered are dropped.
        val recentReceive = preferences.loadIds(RECENT_RECEIVE).mapNotNull { id -> cryptos.firstOrNull { it.id == id } }
        // The code is matched without regard to case, so "btc" finds a crypto whose code is "BTC".
        val wallet = walletCurrencyCode?.let { code -> cryptos.firstOrNull { it.code.equals(code, ignoreCase = true) } }
        // If the user fetch fails, user is null: transaction 2FA then defaults to enabled and the
        // email to an empty string.
        val user = (getUserUseCase.repository.submitAddressDetails(false) as? UiState.Success)?.data
        // The pay currency is the recent one, else the first fiat. The receive currency is the
        // wallet's crypto, else the first recent one, else the first crypto.
        val loaded = CheckoutState.Content(
            payCurrencies = fiats,
            receiveCurrencies = cryptos,
            recentPayCurrency = recentPay,
            recentReceiveCurrencies = recentReceive,
            selectedPayCurrency = recentPay ?: fiats.firstOrNull(),
            selectedReceiveCurrency = wallet ?: recentReceive.firstOrNull() ?: cryptos.firstOrNull(),
            isTransaction2faEnabled = user?.setup?.isTransaction2faEnabled ?: true,
            userEmail = user?.email.orEmpty(),
        )
        // The state is published before the payment methods load, so the helper and the UI already
        // see Content.
        checkoutState.value = loaded
        loaded.selectedPayCurrency?.let { reloadPaymentMethodsForSelectedPayCurrency(it, loaded) }
        schedulePairRateRefreshJob(true, 0, this)
    }

    /** The crypto of the wallet the flow was opened from; it is selected once the currencies are there. */
    fun setWalletContextCurrency(code: String?) {
        // Stored first so that a call before loading still takes effect later in loadInitialState;
        // once loaded, a null or unknown code matches nothing and changes nothing.
        walletCurrencyCode = code
        val crypto = content()?.receiveCurrencies?.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: return
        selectReceiveCurrency(crypto)
    }

    fun selectPayCurrency(currency: Currency) {
        val current = content() ?: return
        // Payment methods are cleared because they belong to the pay currency; the new currency
        // also becomes the recent one.
        val updated = current.copy(selectedPayCurrency = currency, recentPayCurrency = currency, paymentMethods = emptyList())
        checkoutState.value = updated
        setSubmitting(true)
        viewModelScope.launch {
            // Methods are reloaded before onSelectionChanged, so the fee and quote refreshes it
            // starts see the new currency's methods.
            reloadPaymentMethodsForSelectedPayCurrency(currency, updated)
            onSelectionChanged()
        }
    }

    /** Puts [currency] first among the recent cryptos (four kept) and selects it. */
    fun selectReceiveCurrency(currency: Currency) {
        // The chosen crypto moves to the front with its older entry removed, and four are kept:
        // with [A, B, C, D], choosing C gives [C, A, B, D] and choosing E gives [E, A, B, C].
        updateContent {
            copy(
                selectedReceiveCurrency = currency,
                recentReceiveCurrencies = (listOf(currency) + recentReceiveCurrencies.filter { it.id != currency.id }).take(4),
            )
        }
        // Persisted after the update, so the stored ids match the new recent list.
        persistSelections()
        onSelectionChanged()
    }

    fun selectPaymentMethod(method: DepositPaymentMethod) {
        // The chosen method also becomes the recent one, and persistSelections stores its id.
        updateContent { copy(selectedPaymentMethod = method, recentPaymentMethod = method) }
        persistSelections()
        onSelectionChanged()
    }

    fun clearRecentReceiveCurrencies() {
        // Clears both the stored ids and the list on screen.
        preferences.remove(RECENT_RECEIVE)
        updateContent { copy(recentReceiveCurrencies = emptyList()) }
    }

    private fun onSelectionChanged() {
        // The pair-rate refresh is launched without a tracked job and given a 300 ms value; fee
        // and quote work are cancelled and restarted through their own fields.
        viewModelScope.launch { schedulePairRateRefreshJob(false, PAIR_RATE_DEBOUNCE_MS, this@BuyCryptoViewModel) }
        feeJob?.cancel()
        feeJob = viewModelScope.launch { scheduleFeeRefreshJob(this@BuyCryptoViewModel) }
        scheduleQuoteRefresh()
    }

    fun onAmountChanged(value: String) {
        // Falls back to 2 decimals while no pay currency is selected.
        val decimals = content()?.selectedPayCurrency?.let(::decimalsOf) ?: 2
        // A comma becomes a dot and every character other than digits and dots is dropped, so
        // signs and letters never reach the amount.
        val normalized = value.replace(',', '.').filter { it.isDigit() || it == '.' }
        val point = normalized.indexOf('.')
        // Only the first dot survives and the fraction is cut to the currency's decimals: with 2
        // decimals, "1,2.3456" becomes "1.2.3456", then "1." + "23456".take(2) = "1.23".
        val amount = if (point < 0) normalized
        else normalized.substring(0, point + 1) + normalized.substring(point + 1).replace(".", "").take(decimals)
        updateContent { copy(amount = amount) }
        scheduleQuoteRefresh()
    }

    /** Fills in the payment method's upper limit, when it has one. */
    fun onMaxAmountClicked() {
        // Goes through onAmountChanged, so the maximum gets the same cleaning, truncation and
        // quote refresh as typed input.
        content()?.feesLimit?.max?.takeIf { it.isNotBlank() }?.let(::onAmountChanged)
    }

    fun onFeePaymentToggle(enabled: Boolean) {
        // The flag is part of quoteKey, so a toggle makes the held quote stale and restarts fee
        // and quote work.
        updateContent { copy(isFeeInUexc = enabled) }
        onSelectionChanged()
    }

    fun onResume() {
        // start only does work on the first call; the resume routine, however, is restarted on
        // every call after the previous one is cancelled.
        start()
        resumeJob?.cancel()
        resumeJob = viewModelScope.launch { onBuyFormResumed(this@BuyCryptoViewModel) }
    }

    private fun scheduleQuoteRefresh() {
        // Each call cancels the previous call's job before launching a new one, so a burst of
        // keystrokes leaves a single quote-refresh job running.
        typingJob?.cancel()
        typingJob = viewModelScope.launch { scheduleQuoteRefreshJob(this@BuyCryptoViewModel) }
    }

    fun refreshQuote() {
        // Passes fromRotation = true, so errors from this request are not shown to the user.
        viewModelScope.launch { requestQuote(fromRotation = true) }
    }

    /**
     * Quotes the typed amount for the selected pair and payment method. [fromRotation] marks the
     * timed refreshes, whose errors are not shown.
     */
    suspend fun requestQuote(fromRotation: Boolean) {
        val current = content() ?: return
        // A missing currency returns without touching the state, unlike a missing method or a bad
        // amount below.
        val pay = current.selectedPayCurrency ?: return
        val receive = current.selectedReceiveCurrency ?: return
        if (current.selectedPaymentMethod == null || !isValidAmount(current.amount)) {
            // The refresh timer stops and the receive amount and quote are cleared, so no stale
            // quote stays on screen for an amount that cannot be quoted.
            cancelQuoteRefresh()
            updateContent { copy(receiveAmount = "", latestQuoteId = null, quoteUpdatedAtMillis = null, isQuoteLoading = false) }
            return
        }
        val key = quoteKey(current, AMOUNT_MODE_PAY) ?: return
        // nanoTime is monotonic, so the newest request always holds the largest id and an answer
        // carrying an older id can be recognised.
        val requestId = System.nanoTime()
        latestQuoteRequestTime = requestId
        updateContent { copy(isQuoteLoading = true) }
        // The last argument is true only for requests not made by the timer, which are the ones
        // whose errors are shown.
        refreshQuoteContinuation(pay, receive, current, AMOUNT_MODE_PAY, requestId, key, !fromRotation)
    }

    /** Joins what a quote depends on; null while the pair, method or amount is missing. */
    fun quoteKey(content: CheckoutState.Content?, amountMode: Int): String? {
        content ?: return null
        val pay = content.selectedPayCurrency ?: return null
        val receive = content.selectedReceiveCurrency ?: return null
        val method = content.selectedPaymentMethod ?: return null
        // For example, "p1|c9|m2|100|false|0"; toRequestAmount makes "100.00" and "100" give the
        // same key.
        return listOf(pay.id, receive.id, method.id, toRequestAmount(content.amount), content.isFeeInUexc, amountMode).joinToString("|")
    }

    /**
     * "1,500" becomes "1.5" and "100.00" becomes "100", since toPlainString avoids the "1E+2" that
     * stripTrailingZeros would print; unparseable text is returned trimmed.
     */
    fun toRequestAmount(amount: String): String =
        amount.trim().replace(',', '.').toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: amount.trim()

    fun decimalsOf(currency: Currency): Int = currency.decimal

    /** The total to be charged; the server's formatted text wins over the raw amount. */
    fun buildFeeText(decimals: Int, totalAmount: String, formattedTotalAmount: String?, symbol: String): String {
        // A blank server text falls through to local formatting.
        formattedTotalAmount?.takeIf { it.isNotBlank() }?.let { return it }
        // An unparseable total shows a dash instead of a number.
        if (ValueFormat.parseDecimal(totalAmount) == null) return "—"
        return "$symbol${ValueFormat.formatDecimal(decimals, totalAmount, true)}"
    }

    /** "0.5 USD" for a positive fee, null for a missing or zero one. */
    fun formatFee(decimals: Int, amount: String?, code: String): String? {
        val value = ValueFormat.parseDecimal(amount) ?: return null
        // Zero and negative fees give null, so combineFeeTexts leaves them out.
        if (value.signum() <= 0) return null
        // toPlainString keeps the value out of exponent notation before it is formatted.
        return "${ValueFormat.formatDecimal(decimals, value.toPlainString(), true)} $code"
    }

    /**
     * "0.5 USD" with ["0.0001 BTC"] gives "0.5 USD + 0.0001 BTC"; with no pay fee and no receive
     * fees the result is "—".
     */
    fun combineFeeTexts(payFeeText: String?, receiveFees: List<String>): String =
        (listOfNotNull(payFeeText) + receiveFees).joinToString(" + ").ifEmpty { "—" }

    fun cancelQuoteRefresh() {
        quoteRefreshJob?.cancel()
        // Nulling the field lets later code tell that no timer is running.
        quoteRefreshJob = null
    }

    suspend fun runQuoteRefreshTimer(delayMillis: Long) {
        scheduleNextQuoteRefreshJob(delayMillis, this)
    }

    /** The payment method's fees and limits for the typed amount. */
    suspend fun fetchFees() {
        val current = content() ?: return
        val pay = current.selectedPayCurrency ?: return
        val method = current.selectedPaymentMethod ?: return
        // An invalid amount returns without clearing feesLimit, and a failed fetch also keeps the
        // previous value.
        if (!isValidAmount(current.amount)) return
        when (val result = depositSettings.source.fetchStatus(pay.id, method.id, toRequestAmount(current.amount))) {
            is UiState.Success -> updateContent { copy(feesLimit = result.data) }
            else -> Unit
        }
    }

    fun findRecentPaymentMethod(methods: List<DepositPaymentMethod>): DepositPaymentMethod? {
        // Only the first stored id is used; it gives null when that method is not in methods.
        val id = preferences.loadIds(RECENT_METHOD).firstOrNull() ?: return null
        return methods.firstOrNull { it.id == id }
    }

    fun setSubmitting(submitting: Boolean) {
        updateContent { copy(isSubmitting = submitting) }
    }

    fun persistSelections() {
        val current = content() ?: return
        // A null pay currency or method leaves its previously stored id in place, while the recent
        // cryptos are always overwritten, even with an empty list.
        current.selectedPayCurrency?.let { preferences.store(RECENT_PAY, listOf(it.id)) }
        preferences.store(RECENT_RECEIVE, current.recentReceiveCurrencies.map { it.id })
        current.selectedPaymentMethod?.let { preferences.store(RECENT_METHOD, listOf(it.id)) }
    }

    /** The review step: the first failing check is reported, else the confirmation opens. */
    fun reviewOrder() {
        // The snapshot is taken before launching, so the checks see the state as it was at the
        // tap.
        val current = content() ?: return
        viewModelScope.launch {
            when {
                // The order decides which message wins: a blank amount reports empty fields, while
                // a typed "0" passes this check and fails the amount check two lines down.
                current.selectedPayCurrency == null || current.selectedReceiveCurrency == null || current.amount.isBlank() ->
                    emitReviewOrderEmptyFields(this@BuyCryptoViewModel)
                current.selectedPaymentMethod == null -> emitReviewOrderNoPayment(this@BuyCryptoViewModel)
                !isValidAmount(current.amount) -> emitReviewOrderInvalidAmount(this@BuyCryptoViewModel)
                !current.isWithinFeesLimit -> emitReviewOrderAmountRange(this@BuyCryptoViewModel, current)
                // An expired quote is reported and a new one requested at once, so a second tap
                // can pass.
                !isQuoteValid(current) -> {
                    emitReviewOrderQuoteExpired(this@BuyCryptoViewModel)
                    refreshQuote()
                }
                else -> emitReviewOrderSignal(this@BuyCryptoViewModel)
            }
        }
    }

    fun isQuoteValid(content: CheckoutState.Content): Boolean {
        val updatedAt = content.quoteUpdatedAtMillis ?: return false
        // The quote must exist, match the current key and be younger than its TTL: with a 30 s
        // TTL, 29,999 ms passes and 30,000 ms fails, because the comparison is strict.
        return content.latestQuoteId != null && lastQuoteKey == quoteKey(content, AMOUNT_MODE_PAY) &&
            System.currentTimeMillis() - updatedAt < content.quoteTtlSeconds * 1000L
    }

    /**
     * The pay tap of the confirmation: without transaction 2FA the order is placed at once;
     * otherwise the challenge is started and its passkey or code screen opens.
     */
    fun onConfirmPurchase() {
        val current = content() ?: return
        // Ignores taps while an order is being submitted.
        if (current.isSubmitting) return
        viewModelScope.launch {
            if (!current.isTransaction2faEnabled) return@launch submit(current, requires2fa = false, skip2fa = false)
            // With force false an already pending challenge is reused instead of a new one being
            // created.
            prepareBuyChallenge(false)
            // The state is read again because the challenge call wrote its id and methods into it.
            val prepared = content() ?: return@launch
            when {
                // No challenge id means the challenge could not be started; its error, if any, was
                // already shown.
                prepared.pendingTransactionTwoFaChallengeId == null -> Unit
                // A passkey takes precedence whenever it is among the required methods, even
                // alongside others.
                PASSKEY in prepared.pendingTransactionRequiredMethods -> effects.emit(CheckoutAction.NavigateBuyPasskeyMethod)
                prepared.pendingTransactionRequiredMethods.isEmpty() -> submit(prepared, requires2fa = false, skip2fa = false)
                else -> effects.emit(CheckoutAction.NavigateBuyTwoFactor)
            }
        }
    }

    /** Starts the buy challenge unless one is pending and [force] is false; an email method gets its code. */
    suspend fun prepareBuyChallenge(force: Boolean) {
        val current = content() ?: return
        // The pending check runs only when force is false; with force true a new challenge
        // replaces the old one.
        if (!force && current.pendingTransactionTwoFaChallengeId != null) return
        updateContent { copy(isSendingEmailCode = true) }
        when (val started = twoFactorRepository.createChallenge(CHALLENGE_ACTION)) {
            is UiState.Success -> {
                val challenge = started.data
                // A new challenge resets any earlier token, both codes and the sent flag, so input
                // from an older challenge is never reused.
                updateContent {
                    copy(
                        pendingTransactionTwoFaChallengeId = challenge.challengeId,
                        pendingTransactionTwoFaExpiresAt = challenge.expiresAt,
                        pendingTransactionPrimaryMethods = challenge.primaryMethods,
                        pendingTransactionRequiredMethods = challenge.requiredMethods,
                        pendingExchangeTwoFactorToken = null,
                        pendingEmailVerificationCode = "",
                        pendingTotpCode = "",
                        hasSentEmailCode = false,
                        isSendingEmailCode = false,
                    )
                }
                // sendEmailCode sets the sending flag again for its own request.
                if (EMAIL in challenge.requiredMethods) sendEmailCode()
            }
            is UiState.Error -> {
                updateContent { copy(isSendingEmailCode = false) }
                effects.emit(CheckoutAction.ShowToast(started.message))
            }
            UiState.Loading -> updateContent { copy(isSendingEmailCode = false) }
        }
    }

    fun onEmailResendClicked() {
        val current = content() ?: return
        // Resending is blocked while a send is in flight or the cooldown is still counting.
        if (current.isSendingEmailCode || current.emailResendSecondsRemaining > 0) return
        viewModelScope.launch { sendEmailCode() }
    }

    private suspend fun sendEmailCode() {
        // Without a pending challenge no code can be sent, and control passes to
        // resolveConfirmNotRequested.
        val challengeId = content()?.pendingTransactionTwoFaChallengeId ?: return resolveConfirmNotRequested()
        updateContent { copy(isSendingEmailCode = true) }
        when (val sent = twoFactorRepository.sendVerificationCode(challengeId)) {
            is UiState.Success -> {
                // A successful send starts a 60-second resend cooldown.
                updateContent { copy(isSendingEmailCode = false, hasSentEmailCode = true, emailResendSecondsRemaining = RESEND_SECONDS) }
                cooldownJob?.cancel()
                cooldownJob = viewModelScope.launch {
                    // The state is reread on each tick; the loop stops at zero, or when the state
                    // is no longer Content, and the next send cancels it.
                    while ((content()?.emailResendSecondsRemaining ?: 0) > 0) {
                        delay(1000)
                        updateContent { copy(emailResendSecondsRemaining = (emailResendSecondsRemaining - 1).coerceAtLeast(0)) }
                    }
                }
            }
            is UiState.Error -> {
                updateContent { copy(isSendingEmailCode = false) }
                effects.emit(CheckoutAction.ShowToast(sent.message))
            }
            UiState.Loading -> updateContent { copy(isSendingEmailCode = false) }
        }
    }

    fun onEmailCodeChanged(value: String) {
        // Letters and digits only, at most 6, upper-cased: "ab-12 3c9" becomes "AB123C".
        updateContent { copy(pendingEmailVerificationCode = value.filter { it.isLetterOrDigit() }.take(6).uppercase()) }
    }

    fun onTotpCodeChanged(value: String) {
        // Any edit clears the invalid marker left by a failed verification.
        updateContent { copy(pendingTotpCode = value.filter { it.isDigit() }.take(6), isPendingTotpCodeInvalid = false) }
    }

    /** The verify tap of the code screen: the email code and the authenticator [code] are checked, then the order is placed. */
    fun submitTotpCode(code: String) {
        // The code goes into a local copy only; the state's pendingTotpCode is not written here.
        val current = content()?.copy(pendingTotpCode = code) ?: return
        if (current.isSubmitting) return
        viewModelScope.launch {
            val challengeId = current.pendingTransactionTwoFaChallengeId ?: return@launch resolveConfirmNotRequested()
            val required = current.pendingTransactionRequiredMethods
            // Only the required methods are checked, and each needs exactly 6 characters.
            if ((EMAIL in required && current.pendingEmailVerificationCode.length != 6) ||
                (TOTP in required && current.pendingTotpCode.length != 6)
            ) return@launch resolveConfirmMissingCode()
            submit(current, requires2fa = true, skip2fa = false, verificationId = challengeId)
        }
    }

    fun confirmWithPasskey(context: Context) {
        viewModelScope.launch { confirmBuyWithPasskey(this@BuyCryptoViewModel, context) }
    }

    /** The passkey was verified: its token places the order. */
    suspend fun completePasskeyVerification(challengeId: String, result: String) {
        // The token is written to the state first, because prepareDeposit reads it from there on
        // the skip2fa path.
        updateContent { copy(pendingExchangeTwoFactorToken = result) }
        val current = content() ?: return
        submit(current, requires2fa = false, skip2fa = true, verificationId = challengeId)
    }

    private suspend fun submit(current: CheckoutState.Content, requires2fa: Boolean, skip2fa: Boolean, verificationId: String = "") {
        val pay = current.selectedPayCurrency ?: return
        val receive = current.selectedReceiveCurrency ?: return
        val method = current.selectedPaymentMethod ?: return
        // Without a quote id the order is not placed and the quote-expired message is emitted
        // instead.
        val quoteId = current.latestQuoteId ?: return emitReviewOrderQuoteExpired(this)
        setSubmitting(true)
        // The state is reread after setSubmitting so runSubmitBuy gets isSubmitting = true, while
        // selections, quote id and email code still come from the snapshot.
        val latest = content() ?: return
        runSubmitBuy(latest, pay.code, receive.code, requires2fa, skip2fa, current.pendingEmailVerificationCode, verificationId, quoteId, method)
    }

    /**
     * The verification token of the order: the passkey's when [skip2fa], the verified codes' when
     * [requires2fa], else none. A failed verification clears submitting, reports and gives null.
     */
    suspend fun prepareDeposit(
        payCurrency: String,
        receiveCurrency: String,
        requires2fa: Boolean,
        skip2fa: Boolean,
        verificationCode: String,
        verificationId: String,
    ): String? {
        val current = content() ?: return null
        // The passkey path returns the stored token without contacting the 2FA service.
        if (skip2fa) return current.pendingExchangeTwoFactorToken
        if (!requires2fa) return null
        val required = current.pendingTransactionRequiredMethods
        return try {
            twoFactorRepository.verifyTwoFactorToken(
                verificationId,
                verificationCode.takeIf { EMAIL in required },
                current.pendingTotpCode.takeIf { TOTP in required },
            )
        } catch (t: Throwable) {
            // Coroutine cancellation is rethrown so it is not reported as a failed verification.
            if (t is kotlinx.coroutines.CancellationException) throw t
            // The code field is marked invalid only when an authenticator code was part of the
            // check.
            updateContent { copy(isSubmitting = false, isPendingTotpCodeInvalid = TOTP in required) }
            effects.emit(CheckoutAction.ShowToast(t.message ?: "Verification failed."))
            null
        }
    }

    fun stopLoading() {
        // Only the quote timer is stopped; the other jobs keep running.
        cancelQuoteRefresh()
    }

    fun updateCheckoutState(content: CheckoutState.Content) {
        // Replaces the whole state, with no Content check.
        checkoutState.value = content
    }

    /** The checkout has ended: its job is dropped and the sheet closes. */
    fun finishCheckout() {
        checkoutJob?.cancel()
        checkoutJob = null
        // Only an open Content state is changed; a Loading state is left as it is.
        updateContent { copy(isCheckoutOpen = false) }
    }

    /** The provider's page reported success: the deposit is verified at its verify URL. */
    fun onCheckoutSuccess() {
        checkoutJob?.cancel()
        // A previous outcome job is cancelled first, so repeated success callbacks do not run the
        // outcome twice at once.
        checkoutJob = viewModelScope.launch { runCheckoutOutcome { onCheckoutSucceeded() } }
    }

    fun onCheckoutClosed() {
        viewModelScope.launch { onCheckoutClosedTask(this@BuyCryptoViewModel) }
    }

    fun onCheckoutError(message: String) {
        viewModelScope.launch { onCheckoutErrorContinuation(message) }
    }

    /** The checkout page was left; a message, if any, is shown. */
    suspend fun handleCheckoutDismissed(message: String?, isError: Boolean) {
        finishCheckout()
        // The message is shown before CloseCheckout, and CloseCheckout is sent only for errors.
        message?.let { effects.emit(CheckoutAction.ShowToast(it)) }
        if (isError) effects.emit(CheckoutAction.CloseCheckout)
    }

    suspend fun showCheckoutError(message: String, closeCheckout: Boolean) {
        // The toast is always shown; closeCheckout decides whether the sheet also closes.
        effects.emit(CheckoutAction.ShowToast(message))
        if (closeCheckout) {
            finishCheckout()
            effects.emit(CheckoutAction.CloseCheckout)
        }
    }

    suspend fun checkVerification(content: CheckoutState.Content): VerificationStatus {
        // Verification needs the last deposit, a non-blank verify URL and a transaction id; a
        // missing part gives Unavailable instead of Failed.
        val deposit = content.lastDepositResult ?: return VerificationStatus.Unavailable
        val url = deposit.verifyUrl?.takeIf { it.isNotBlank() } ?: return VerificationStatus.Unavailable
        val transactionId = deposit.transactionId ?: return VerificationStatus.Unavailable
        // The deposit's own method id wins, then the selected method's.
        val methodId = deposit.paymentMethodId ?: content.selectedPaymentMethod?.id ?: return VerificationStatus.Unavailable
        // The body sent is an empty JSON object.
        return when (val result = repository.verifyDeposit(url, methodId, transactionId, JsonObject(emptyMap()))) {
            is UiState.Success -> VerificationStatus.Verified
            is UiState.Error -> VerificationStatus.Failed(result.message)
            UiState.Loading -> VerificationStatus.Unavailable
        }
    }

    fun onVerificationPassed(content: CheckoutState.Content) {
        // The live state is preferred over the passed snapshot, so later changes are not
        // overwritten.
        updateCheckoutState((this.content() ?: content).copy(isCheckoutOpen = false, isSubmitting = false))
    }

    fun onVerificationFailed(content: CheckoutState.Content) {
        updateCheckoutState((this.content() ?: content).copy(isCheckoutOpen = false, isSubmitting = false))
    }

    override fun onCleared() {
        // The quote timer is cancelled explicitly; viewModelScope, which holds the other launched
        // jobs, is cancelled by the lifecycle library after onCleared.
        cancelQuoteRefresh()
        super.onCleared()
    }

    companion object {
        /**
         * The three RECENT keys name IdStore entries, and the method strings are looked up in the
         * challenge's required-method list.
         */
        private const val RECENT_PAY = "buy_recent_pay_currency"
        private const val RECENT_RECEIVE = "buy_recent_receive_currencies"
        private const val RECENT_METHOD = "buy_recent_payment_method"
        private const val CHALLENGE_ACTION = "buy"
        private const val EMAIL = "email"
        private const val TOTP = "totp"
        private const val PASSKEY = "passkey"
        /**
         * The only amount mode used in this class; it is part of every quote key.
         */
        private const val AMOUNT_MODE_PAY = 0
        private const val PAIR_RATE_DEBOUNCE_MS = 300L
        private const val RESEND_SECONDS = 60

        /** A positive number, with a comma or a dot as the decimal separator. */
        @JvmStatic
        fun isValidAmount(amount: String): Boolean {
            // A comma is read as a decimal point, so "1,500" means 1.5.
            val value = amount.trim().replace(',', '.').toBigDecimalOrNull() ?: return false
            // Zero, negative and unparseable input are invalid: "0" and "-2" fail, "1,5" passes.
            return value > BigDecimal.ZERO
        }
    }
}
