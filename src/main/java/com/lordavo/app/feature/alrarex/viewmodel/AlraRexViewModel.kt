/*
 * Keeps the sell form in one PayoutState. The state is Loading until the first load of currencies,
 * payout methods and the user's email turns it into Content, and later changes go through
 * updateContent. A selection, amount or fee change restarts the quote job. A successful quote
 * fills the receive amount, fees and limits and schedules its own refresh after its time to live.
 * reviewOrder checks the form and sends NavigateConfirm. onSubmit then verifies the challenge by
 * passkey or by codes, and reportSuccess sells on a fresh quote and sends NavigateComplete.
 */
package com.lordavo.app.feature.alrarex.viewmodel

import account.GetUserUseCase
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.account.contract.IdStore
import app.alrarex.actions.EmailResendCooldownContinuation
import app.alrarex.actions.ErrorFlagUpdater
import app.alrarex.actions.NameTieBreakComparator
import app.alrarex.actions.ScheduleNextQuoteRefreshContinuation
import app.alrarex.actions.ScheduleQuoteRefreshContinuation
import app.alrarex.actions.SortComparator
import app.alrarex.actions.StartContinuation
import app.alrarex.actions.confirmSellWithPasskey
import app.alrarex.actions.onSellConfirmVisible as onSellConfirmVisibleTask
import app.alrarex.actions.onSellFormResumed
import app.alrarex.actions.refreshPayoutMethodsList
import app.buycrypto.navigation.NavigationEvent
import app.buycrypto.navigation.PayoutState
import app.core.passkey.PasskeyApi
import app.core.util.UiState
import app.core.util.ValueFormat
import app.state.WithdrawalSettingItem
import app.toast.ToastSink
import app.twofa.TwoFactorRepository
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import currency.Currency
import currency.usecase.GetCurrenciesUseCase
import exchange.remote.ExchangeRemoteApi
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The sell flow: a crypto is sold for a fiat currency and paid out to a saved payout method. The
 * quote refreshes while the form is open; the sale runs behind the transaction's second factor
 * (email code, authenticator code or passkey).
 */
class AlraRexViewModel(
    val repository: ExchangeRemoteApi,
    private val getCurrenciesUseCase: GetCurrenciesUseCase,
    val preferences: IdStore,
    private val getUserUseCase: GetUserUseCase,
    val twoFactorRepository: TwoFactorRepository,
    val passkeyManager: PasskeyApi,
    toastSink: ToastSink,
) : UexStatefulViewModel<PayoutState>(toastSink, PayoutState.Loading) {

    val uiState: StateFlow<PayoutState> = state

    /** Confirm, complete and second-factor navigation, each delivered once. */
    private val navigationEventChannel = Channel<NavigationEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector, and events sent while nobody collects
     * wait in the buffer.
     */
    val navigationEvents: Flow<NavigationEvent> = navigationEventChannel.receiveAsFlow()

    /** Set once the first load has been launched, so the flow starts once per view model. */
    var started = false
    var currenciesJob: Job? = null
    /**
     * One slot is shared by the debounced and the timed quote refresh, so at most one of them is
     * pending at a time.
     */
    var quoteRefreshJob: Job? = null
    private var resumeJob: Job? = null
    private var cooldownJob: Job? = null
    private var allCurrencies: List<Currency> = emptyList()
    /**
     * A crypto code requested through setCurrency before the cryptos were loaded. loadInitialState
     * applies it afterwards, and setCurrency clears it once a match is found.
     */
    private var walletCurrencyCode: String? = null

    fun start() {
        if (started) return
        // The flag is set before launching, so a call from onResume while the first load is still
        // in flight returns at once.
        started = true
        viewModelScope.launch(block = StartContinuation(this))
    }

    suspend fun runStart() {
        loadInitialState()
    }

    fun currentContent(): PayoutState.Content? = state.value as? PayoutState.Content

    /** Applies [transform] to the content; a state that is still loading is left as it is. */
    fun updateContent(transform: PayoutState.Content.() -> PayoutState.Content) {
        // While the state is Loading the transform is skipped, so edits made before the first load
        // are lost rather than queued.
        updateState { (it as? PayoutState.Content)?.transform() ?: it }
    }

    fun setLoading(loading: Boolean) {
        // Turning loading on replaces the whole state, which drops the loaded lists and
        // selections. Turning it off only swaps Loading for an empty Content and keeps existing
        // content.
        if (loading) setState(PayoutState.Loading) else if (currentContent() == null) setState(PayoutState.Content())
    }

    fun showNetworkError(preferredId: Int?) {
        reportError("No internet connection. Please try again.")
    }

    /** Currencies, recent choices and payout methods; the crypto of the wallet context comes first. */
    suspend fun loadInitialState() {
        loadAllCurrencies()
        // The order matters. loadAllCurrencies creates the Content that the later updateContent
        // calls need.
        refreshPayoutMethodsList(null)
        ensureUserEmailLoaded()
        // This covers a failed currency load, so the form does not stay in Loading.
        if (currentContent() == null) setState(PayoutState.Content())
        // Runs last because setCurrency can only match a crypto once the cryptos are in the
        // content.
        walletCurrencyCode?.let { setCurrency(it) }
    }

    suspend fun loadAllCurrencies() {
        // On Error the message is reported and the state is left untouched; on Loading nothing
        // happens.
        val currencies = when (val result = getCurrenciesUseCase.getOnce()) {
            is UiState.Success -> result.data
            is UiState.Error -> {
                reportError(result.message)
                return
            }
            UiState.Loading -> return
        }
        allCurrencies = currencies
        val cryptos = currencies
            .filter { !it.type.equals("fiat", ignoreCase = true) }
            .distinctBy { it.code.uppercase() }
            .sortedWith(NameTieBreakComparator(SortComparator(0)))
        val fiats = currencies.filter { it.type.equals("fiat", ignoreCase = true) }
        val recentCryptoIds = preferences.loadIds(RECENT_CRYPTOS)
        // Stored order is kept, and ids no longer among the cryptos are dropped. The recent fiat
        // is the first stored id that still exists.
        val recentCryptos = recentCryptoIds.mapNotNull { id -> cryptos.firstOrNull { it.id == id } }
        val recentFiat = preferences.loadIds(RECENT_FIATS).firstNotNullOfOrNull { id -> fiats.firstOrNull { it.id == id } }
        val base = currentContent() ?: PayoutState.Content()
        setState(
            base.copy(
                cryptos = cryptos,
                receiveFiats = fiats,
                recentCryptos = recentCryptos,
                recentReceiveFiat = recentFiat,
                selectedReceiveFiat = base.selectedReceiveFiat ?: recentFiat ?: fiats.firstOrNull(),
            ),
        )
    }

    suspend fun ensureUserEmailLoaded() {
        if (currentContent()?.userEmail?.isNotBlank() == true) return
        // When this request doesn't succeed, the email is taken from the first account snapshot.
        // If neither source has one, the content is left as it is.
        val email = when (val result = getUserUseCase.repository.submitAddressDetails(false)) {
            is UiState.Success -> result.data.email
            else -> getUserUseCase.repository.observeAccountHomeSnapshot().firstOrNull()?.email
        } ?: return
        updateContent { copy(userEmail = email) }
    }

    /** Selects the crypto with [code] once the currencies are loaded (the wallet the flow was opened from). */
    fun setCurrency(code: String?) {
        walletCurrencyCode = code
        // A null code clears any pending wallet code.
        if (code == null) return
        val crypto = currentContent()?.cryptos?.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: return
        // A code with no match, or cryptos not yet loaded, stays pending here until
        // loadInitialState retries.
        walletCurrencyCode = null
        selectCrypto(crypto)
    }

    fun networksForCrypto(code: String): List<Currency> =
        allCurrencies.filter { it.code.equals(code, ignoreCase = true) && !it.type.equals("fiat", ignoreCase = true) }

    /** Puts [crypto] first in the recent list (three kept besides it) and selects it with its first network; the amount stays for the same crypto. */
    fun selectCrypto(crypto: Currency) {
        val current = currentContent() ?: return
        // With recents [A, B, C, D], selecting C gives [C, A, B, D] and selecting E gives [E, A,
        // B, C]; at most four are stored.
        val recent = listOf(crypto) + current.recentCryptos.filter { it.id != crypto.id }.take(3)
        preferences.store(RECENT_CRYPTOS, recent.map { it.id })
        // Takes the first currency in allCurrencies with the same code, falling back to the crypto
        // itself when none is found.
        val network = networksForCrypto(crypto.code).firstOrNull() ?: crypto
        updateContent {
            // The old balance is cleared so a previous network's figure is never shown for the new
            // one.
            copy(recentCryptos = recent, selectedCrypto = crypto, selectedNetwork = network, amount = if (crypto.id == selectedCrypto?.id) amount else "", availableBalanceRaw = null, availableBalanceText = "")
        }
        loadAvailableBalance(network)
        scheduleQuoteRefresh()
    }

    fun selectNetwork(network: Currency) {
        updateContent { copy(selectedNetwork = network, recentNetwork = network) }
        loadAvailableBalance(network)
        scheduleQuoteRefresh()
    }

    /** Selects the receive fiat with [id] among the loaded ones. */
    fun selectCurrency(id: Int) {
        val fiat = currentContent()?.receiveFiats?.firstOrNull { it.id == id } ?: return
        preferences.store(RECENT_FIATS, listOf(fiat.id))
        updateContent { copy(selectedReceiveFiat = fiat, recentReceiveFiat = fiat) }
        scheduleQuoteRefresh()
    }

    fun setPayoutMethodSelected(method: WithdrawalSettingItem) {
        updateContent { copy(selectedPayoutMethod = method) }
        scheduleQuoteRefresh()
    }

    private fun loadAvailableBalance(network: Currency) {
        updateContent { copy(isAvailableBalanceLoading = true) }
        viewModelScope.launch {
            val balance = (repository.fetchQuote(network.id) as? UiState.Success)?.data
            updateContent {
                // The answer is applied only if the network is still the selected one
                // (selectedNetwork, else selectedCrypto). A stale answer just ends the loading
                // flag, and a failed request leaves the balance null and the text empty.
                if ((selectedNetwork ?: selectedCrypto)?.id != network.id) copy(isAvailableBalanceLoading = false)
                else copy(
                    availableBalanceRaw = balance,
                    availableBalanceText = balance?.let { "${ValueFormat.formatDecimal(network.decimal, it, true)} ${network.code}" }.orEmpty(),
                    isAvailableBalanceLoading = false,
                )
            }
        }
    }

    fun onAmountChanged(value: String) {
        // Editing the amount also clears the invalid mark on the authenticator code.
        updateContent { copy(amount = value, isPendingTotpCodeInvalid = false) }
        scheduleQuoteRefresh()
    }

    /** Fills in the whole available balance, formatted to the network's decimals, and turns the UEXC fee off. */
    fun onMaxAmountClicked() {
        val content = currentContent() ?: return
        // A missing or blank balance leaves the amount unchanged.
        val max = content.availableBalanceRaw?.trim()?.takeIf { it.isNotEmpty() } ?: return
        // With neither a network nor a crypto selected, eight decimals are used.
        val decimals = (content.selectedNetwork ?: content.selectedCrypto)?.decimal ?: 8
        updateContent { copy(amount = ValueFormat.formatDecimal(decimals, max, false)) }
        setFeeIncluded(false)
    }

    /** Whether the fee is paid in UEXC; the quote is asked again with it. */
    fun setFeeIncluded(included: Boolean) {
        updateContent { copy(isFeeInUexc = included) }
        scheduleQuoteRefresh()
    }

    /** The form's fee switch: "true" pays the fee in UEXC. */
    fun onFeePaymentToggle(value: String) = setFeeIncluded(value.toBoolean())

    /** The first load, once per view model (the form's wallet-context loader calls it). */
    suspend fun loadInitialData() = loadInitialState()

    fun clearRecentCryptos() {
        preferences.remove(RECENT_CRYPTOS)
        updateContent { copy(recentCryptos = emptyList()) }
    }

    fun onResume() {
        start()
        resumeJob?.cancel()
        // The previous resume task is cancelled first, so only one runs at a time.
        resumeJob = viewModelScope.launch { onSellFormResumed() }
    }

    /** Debounces quote requests while the amount is typed. */
    fun scheduleQuoteRefresh() {
        // Each call cancels the pending quote job before launching a new one, so a burst of
        // keystrokes leaves only the last job alive.
        quoteRefreshJob?.cancel()
        quoteRefreshJob = viewModelScope.launch(block = ScheduleQuoteRefreshContinuation(this))
    }

    fun scheduleNextQuoteRefresh(delayMillis: Long) {
        quoteRefreshJob?.cancel()
        // Uses the same slot, so a user edit cancels a pending timed refresh, and a new timed
        // refresh cancels a pending edit refresh.
        quoteRefreshJob = viewModelScope.launch(block = ScheduleNextQuoteRefreshContinuation(delayMillis, this))
    }

    fun refreshQuote() {
        // Runs outside quoteRefreshJob and passes true, so this refresh isn't cancelled by later
        // scheduling and a failure of it is not reported.
        viewModelScope.launch { fetchQuote(true) }
    }

    /**
     * Quotes the sale of the typed amount. The payout method adds its fees and limits; the quote is
     * refreshed again when its time to live has passed. [fromRotation] marks the timed refreshes,
     * whose errors are not shown.
     */
    suspend fun fetchQuote(fromRotation: Boolean) {
        val current = currentContent() ?: return
        val crypto = current.selectedNetwork ?: current.selectedCrypto ?: return
        val fiat = current.selectedReceiveFiat ?: return
        if (!isValidAmount(current.amount)) {
            // Dropping the quote id and timestamp makes hasValidQuote false until a valid amount
            // is quoted again.
            updateContent { copy(receiveAmount = "0", latestQuoteId = null, quoteUpdatedAtMillis = null, isQuoteLoading = false) }
            return
        }
        // The request always uses a dot, so "0,5" is sent as "0.5".
        val amount = current.amount.trim().replace(',', '.')
        updateContent { copy(isQuoteLoading = true) }
        when (val result = repository.fetchCommissionRate(crypto.id, fiat.id, amount, current.isFeeInUexc, current.selectedPayoutMethod?.id)) {
            is UiState.Success -> {
                val latest = currentContent() ?: return
                // A quote for another selection or amount than the current one is dropped.
                if (latest.amount != current.amount || (latest.selectedNetwork ?: latest.selectedCrypto)?.id != crypto.id ||
                    latest.selectedReceiveFiat?.id != fiat.id
                ) return
                val quote = result.data
                val limit = quote.withdrawalLimit
                // The payout is the converted amount minus the fee, with a missing fee counted as
                // zero. For example, a convert of "100.00" and a totalFee of "2.50" give 97.50 in
                // the fiat's decimals. An unreadable convert shows "—".
                updateContent {
                    copy(
                        receiveAmount = ValueFormat.formatDecimal(fiat.decimal, quote.rate.convert, false),
                        rateText = "1 ${crypto.code} = ${ValueFormat.formatDecimal(fiat.decimal, quote.rate.rate, false)} ${fiat.code}",
                        serviceFeeText = quote.rate.commission.takeIf { it.isNotBlank() }?.let { "$it ${crypto.code}" } ?: "—",
                        totalFeeText = limit?.totalFee ?: "—",
                        // What the receive account gets: the converted amount less the payout method's fee.
                        totalPayoutText = ValueFormat.parseDecimal(quote.rate.convert)?.let { convert ->
                            ValueFormat.formatDecimal(fiat.decimal, (convert - (ValueFormat.parseDecimal(limit?.totalFee) ?: BigDecimal.ZERO)).toPlainString(), false)
                        } ?: "—",
                        withdrawalMinLimit = limit?.minimum,
                        withdrawalMaxLimit = limit?.maximum,
                        latestQuoteId = quote.quoteId,
                        quoteTtlSeconds = quote.ttlSeconds,
                        quoteUpdatedAtMillis = System.currentTimeMillis(),
                        isQuoteLoading = false,
                    )
                }
                // A ttl of 30 seconds refreshes after 30000 ms; a ttl of zero or less still waits
                // 1000 ms.
                scheduleNextQuoteRefresh(quote.ttlSeconds.coerceAtLeast(1) * 1000L)
            }
            is UiState.Error -> {
                updateContent { copy(isQuoteLoading = false) }
                // A failed timed refresh stays silent and leaves the last quote on screen.
                if (!fromRotation) reportError(result.message)
            }
            UiState.Loading -> Unit
        }
    }

    fun hasValidQuote(content: PayoutState.Content): Boolean {
        val updatedAt = content.quoteUpdatedAtMillis ?: return false
        // With a 30-second ttl, a quote taken 29 s ago is valid and one taken 30 s ago is not.
        return content.latestQuoteId != null && System.currentTimeMillis() - updatedAt < content.quoteTtlSeconds * 1000L
    }

    /** The received amount must lie within the payout method's limits; the message names the bound. */
    fun checkLimits(content: PayoutState.Content): Boolean {
        // A receive amount that can't be read passes. Each bound is checked only when it can be
        // read, the minimum first.
        val received = ValueFormat.parseDecimal(content.receiveAmount) ?: return true
        val code = content.selectedReceiveFiat?.code.orEmpty()
        // For example, a minimum of "10" with 9.5 received reports "Minimum payout is 10 EUR." and
        // returns false.
        ValueFormat.parseDecimal(content.withdrawalMinLimit)?.let { min ->
            if (received < min) {
                reportError("Minimum payout is ${content.withdrawalMinLimit} $code.")
                return false
            }
        }
        ValueFormat.parseDecimal(content.withdrawalMaxLimit)?.let { max ->
            if (received > max) {
                reportError("Maximum payout is ${content.withdrawalMaxLimit} $code.")
                return false
            }
        }
        return true
    }

    /** The review step: the form is checked in order, and the first failure is reported. */
    fun reviewOrder() {
        val content = currentContent() ?: return
        // Only the first failing branch acts. An expired quote triggers a refresh without
        // navigating, so the review has to be asked again after the quote arrives.
        when {
            content.selectedCrypto == null || content.selectedReceiveFiat == null || content.amount.isBlank() ->
                reportError("Fill all required fields.")
            content.selectedPayoutMethod == null -> reportError("Choose payment method")
            !isValidAmount(content.amount) -> reportError("Enter a valid amount.")
            exceedsBalance(content) -> reportError("Insufficient balance.")
            !hasValidQuote(content) -> refreshQuote()
            // checkLimits reports its own failures, so a false here ends silently. trySend doesn't
            // suspend and fails without effect when the buffer is full.
            checkLimits(content) -> navigationEventChannel.trySend(NavigationEvent.NavigateConfirm)
        }
    }

    fun onSellConfirmVisible() {
        viewModelScope.launch { onSellConfirmVisibleTask() }
    }

    /** Starts the sale's verification challenge unless one is pending and unexpired. */
    suspend fun prepareSellChallenge() {
        val current = currentContent() ?: return
        val expiresAt = current.pendingTransactionTwoFaExpiresAt
        // expiresAt is compared in seconds against milliseconds. A challenge with no expiry counts
        // as still valid.
        if (current.pendingTransactionTwoFaChallengeId != null && (expiresAt == null || expiresAt * 1000 > System.currentTimeMillis())) return
        requestSellEmailChallenge()
    }

    suspend fun renewSellChallengeSilently() {
        // The id is cleared first, so a failed renewal leaves no pending challenge and the next
        // prepareSellChallenge asks again.
        updateContent { copy(pendingTransactionTwoFaChallengeId = null) }
        requestSellEmailChallenge()
    }

    /** Creates the challenge; when an email code is one of its methods the server sends it. */
    suspend fun requestSellEmailChallenge() {
        updateContent { copy(isSendingEmailCode = true) }
        when (val result = repository.fetchPasskeyOptions()) {
            is UiState.Success -> {
                val challenge = result.data
                // The email code counts as sent when "email" is in either the required or the
                // primary set, and only then does the resend cooldown start.
                val emailSent = EMAIL in challenge.requiredMethods || EMAIL in challenge.primaryMethods
                updateContent {
                    copy(
                        pendingTransactionTwoFaChallengeId = challenge.challengeId,
                        pendingTransactionTwoFaExpiresAt = challenge.expiresAt,
                        pendingTransactionPrimaryMethods = challenge.primaryMethods,
                        pendingTransactionRequiredMethods = challenge.requiredMethods,
                        pendingEmailVerificationCode = "",
                        pendingTotpCode = "",
                        hasSentEmailCode = emailSent,
                        isSendingEmailCode = false,
                    )
                }
                if (emailSent) startEmailResendCooldown()
            }
            is UiState.Error -> {
                updateContent { copy(isSendingEmailCode = false) }
                reportError(result.message)
            }
            UiState.Loading -> updateContent { copy(isSendingEmailCode = false) }
        }
    }

    fun onEmailResendClicked() {
        viewModelScope.launch { resendEmailCode() }
    }

    suspend fun resendEmailCode() {
        val current = currentContent() ?: return
        // Resending is blocked while a send is running or the cooldown hasn't reached zero.
        if (current.isSendingEmailCode || current.emailResendSecondsRemaining > 0) return
        // Without a challenge, a new one is created instead of resending.
        val challengeId = current.pendingTransactionTwoFaChallengeId ?: return requestSellEmailChallenge()
        updateContent { copy(isSendingEmailCode = true) }
        when (val result = twoFactorRepository.sendVerificationCode(challengeId)) {
            is UiState.Success -> {
                updateContent { copy(isSendingEmailCode = false, hasSentEmailCode = true) }
                startEmailResendCooldown()
            }
            is UiState.Error -> {
                updateContent { copy(isSendingEmailCode = false) }
                reportError(result.message)
            }
            UiState.Loading -> updateContent { copy(isSendingEmailCode = false) }
        }
    }

    fun startEmailResendCooldown() {
        cooldownJob?.cancel()
        // resendEmailCode refuses until this counter is back at zero.
        updateContent { copy(emailResendSecondsRemaining = 60) }
        cooldownJob = viewModelScope.launch(block = EmailResendCooldownContinuation(this))
    }

    fun onEmailCodeChanged(value: String) {
        // Letters and digits only, up to six. For example, "ab-12 3c4" becomes "ab123c".
        updateContent { copy(pendingEmailVerificationCode = value.filter { it.isLetterOrDigit() }.take(6)) }
    }

    fun onTotpCodeChanged(value: String) {
        updateContent { copy(pendingTotpCode = value.filter { it.isDigit() }.take(6), isPendingTotpCodeInvalid = false) }
    }

    /**
     * The pay button of the confirmation: a passkey challenge runs the passkey; an authenticator code
     * that is still missing opens its screen; otherwise the codes are verified and the sale runs.
     */
    suspend fun onSubmit(context: Context) {
        val content = currentContent() ?: return
        when {
            // The passkey takes precedence over any authenticator code the challenge also
            // requires.
            PASSKEY in content.pendingTransactionRequiredMethods -> confirmSellWithPasskey(context)
            // send suspends when the buffer is full instead of dropping the event.
            TOTP in content.pendingTransactionRequiredMethods && content.pendingTotpCode.isBlank() ->
                navigationEventChannel.send(NavigationEvent.NavigateSellTwoFactor)
            else -> submitTotpCode(content.pendingTotpCode)
        }
    }

    /** Verifies the challenge's email code and the authenticator [code], then sells with the verification token. */
    fun submitTotpCode(code: String) {
        val content = currentContent() ?: return
        if (content.isSubmitting) return
        val challengeId = content.pendingTransactionTwoFaChallengeId
        val required = content.pendingTransactionRequiredMethods
        // With no challenge or no required method, the sale runs without a token and with an empty
        // challenge id.
        if (challengeId == null || required.isEmpty()) {
            viewModelScope.launch { reportSuccess("", null) }
            return
        }
        val emailCode = content.pendingEmailVerificationCode.trim()
        val totpCode = code.trim()
        // The lengths are checked after trimming, the email code first.
        if (EMAIL in required && emailCode.length != 6) {
            reportError("Please enter the 6-character verification code.")
            return
        }
        if (TOTP in required && totpCode.length != 6) {
            reportError("Enter the 6-digit authenticator code.")
            return
        }
        // Set before launching, so a second tap is stopped by the isSubmitting check above.
        updateContent { copy(isSubmitting = true) }
        viewModelScope.launch {
            val error = Ref.ObjectRef<Throwable?>()
            val token = try {
                // Empty codes are sent as null.
                twoFactorRepository.verifyTwoFactorToken(challengeId, emailCode.ifEmpty { null }, totpCode.ifEmpty { null })
            } catch (t: Throwable) {
                // Cancellation is rethrown so that clearing the scope stops the coroutine instead
                // of being reported as a failed verification.
                if (t is kotlinx.coroutines.CancellationException) throw t
                error.element = t
                null
            }
            // token is null both when the call threw (error then holds the throwable) and when it
            // returned null (error stays null).
            if (token == null) {
                updateContent(ErrorFlagUpdater(error, true))
                reportError(error.element?.message ?: "Verification failed.")
                return@launch
            }
            reportSuccess(challengeId, token)
        }
    }

    /** The second factor has passed: places the sale on a fresh quote and pays it out. */
    suspend fun reportSuccess(challengeId: String, token: String?) {
        val content = currentContent() ?: return
        // Without a payout method nothing is sold.
        val method = content.selectedPayoutMethod ?: return
        updateContent { copy(isSubmitting = true) }
        // An expired quote is fetched again here. With no id afterwards, the submission ends.
        val quoteId = ensureFreshQuoteIdForSell(content) ?: run {
            updateContent { copy(isSubmitting = false) }
            return
        }
        // The token is null when no second factor was verified.
        when (val result = repository.executeSell(quoteId, content.isFeeInUexc, "", method.id, token)) {
            is UiState.Success -> {
                updateContent {
                    copy(
                        isSubmitting = false,
                        lastExchangeResult = result.data.exchange,
                        pendingTransactionTwoFaChallengeId = null,
                        pendingTransactionRequiredMethods = emptySet(),
                        pendingEmailVerificationCode = "",
                        pendingTotpCode = "",
                    )
                }
                // Stops the timed refresh so no quote is requested after the sale.
                quoteRefreshJob?.cancel()
                navigationEventChannel.send(NavigationEvent.NavigateComplete)
            }
            is UiState.Error -> {
                // Without a throwable from the result, its message is wrapped in an
                // IllegalStateException. The second argument is true only when a token was used.
                val error = Ref.ObjectRef<Throwable?>().apply { element = result.throwable ?: IllegalStateException(result.message) }
                updateContent(ErrorFlagUpdater(error, token != null))
                reportError(result.message)
            }
            UiState.Loading -> updateContent { copy(isSubmitting = false) }
        }
    }

    /** The quote id to sell on; an expired quote is fetched again first. */
    suspend fun ensureFreshQuoteIdForSell(content: PayoutState.Content?): String? {
        // The given content may be an older snapshot; null falls back to the current one.
        val current = content ?: currentContent() ?: return null
        if (hasValidQuote(current)) return current.latestQuoteId
        // Passes false so a failure of this refetch is reported. The id returned is whatever the
        // content holds afterwards.
        fetchQuote(false)
        return currentContent()?.latestQuoteId
    }

    override fun onCleared() {
        // Stops any pending quote refresh before the scope is cleared.
        quoteRefreshJob?.cancel()
        super.onCleared()
    }

    companion object {
        /**
         * Keys under which IdStore keeps the recent crypto ids and the recent fiat id.
         */
        private const val RECENT_CRYPTOS = "sell_recent_crypto_currencies"
        private const val RECENT_FIATS = "sell_recent_fiat_currencies"
        /**
         * Method names matched against the challenge's required and primary method sets.
         */
        private const val EMAIL = "email"
        private const val TOTP = "totp"
        private const val PASSKEY = "passkey"

        /** A positive number, with a comma or a dot as the decimal separator. */
        @JvmStatic
        fun isValidAmount(amount: String): Boolean {
            // "0,5" is valid, while "0", "-1", "", "abc" and "1,000.5" (read as "1.000.5") are
            // not.
            val value = amount.trim().replace(',', '.').toBigDecimalOrNull() ?: return false
            return value > BigDecimal.ZERO
        }

        /** True when a balance is known and the amount is above it. */
        @JvmStatic
        fun exceedsBalance(content: PayoutState.Content): Boolean {
            // An unknown balance or an unreadable amount counts as not exceeding, so the review
            // can go on.
            val balance = ValueFormat.parseDecimal(content.availableBalanceRaw) ?: return false
            val amount = content.amount.trim().replace(',', '.').toBigDecimalOrNull() ?: return false
            return amount > balance
        }
    }
}
