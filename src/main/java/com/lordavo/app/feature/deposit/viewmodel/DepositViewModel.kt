/*
 * Drives a deposit screen: the user picks a fiat currency and a payment method, the server checks
 * the amount and looks up fees, and then the deposit is created, paid through a hosted checkout if
 * needed, and confirmed. Construction calls load, which fetches currencies and then the methods
 * for one currency. reconcileSelections keeps the currency, the method and the wire transfer type
 * consistent with each other. Changes to the amount or the selection trigger a debounced fee
 * request, and a remembered request key skips repeats. The flow runs reviewOrder, then
 * confirmAndDeposit, then either the checkout callbacks or an immediate verifyAndFinalize, with
 * one-off navigation and errors sent through effects.
 */
package com.lordavo.app.feature.deposit.viewmodel

import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.core.util.UiState
import app.core.util.ValueFormat
import currency.Currency
import currency.usecase.GetCurrenciesUseCase
import app.deposit2.CheckDepositAvailabilityUseCase
import app.deposit2.DepositAccountWrapper
import app.deposit2.DepositFeesWrapper
import app.deposit2.DepositHistoryWrapper
import app.deposit2.DepositLimitsWrapper
import app.deposit2.DepositReceiptWrapper
import app.deposit2.DepositRequestWrapper
import app.deposit2.DepositSettingsWrapper
import app.deposit2.DepositStatusWrapper
import app.deposit2.DepositTermsWrapper
import account.AccountStatus
import account.DepositCreateResult
import account.DepositInstructionDetails
import account.DepositMetadataEntry
import account.DepositPaymentMethod
import deposit.state.DepositEffect
import deposit.state.DepositUiState
import deposit.state.WireTransferType
import app.ui.components.StatusKind
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.lordavo.app.session.SessionStore
import app.account.contract.IdStore
import app.toast.ToastSink
import app.zelle.ZelleUtils

class DepositViewModel(
    toastSink: ToastSink,
    private val getCurrenciesUseCase: GetCurrenciesUseCase,
    private val depositTermsWrapper: DepositTermsWrapper,
    private val depositFeesWrapper: DepositFeesWrapper,
    private val depositStatusWrapper: DepositStatusWrapper,
    private val depositSettingsWrapper: DepositSettingsWrapper,
    private val depositHistoryWrapper: DepositHistoryWrapper,
    private val depositReceiptWrapper: DepositReceiptWrapper,
    private val depositRequestWrapper: DepositRequestWrapper,
    private val depositAccountWrapper: DepositAccountWrapper,
    private val depositLimitsWrapper: DepositLimitsWrapper,
    private val checkDepositAvailabilityUseCase: CheckDepositAvailabilityUseCase,
    private val idStore: IdStore,
    private val sessionStore: SessionStore,
) : UexStatefulViewModel<DepositUiState>(toastSink, DepositUiState()) {

    /**
     * With replay 0, effects emitted while nothing collects are not kept for a later collector.
     * The buffer of 5 lets tryEmit succeed without suspending while a collector is slow.
     */
    internal val _effects = MutableSharedFlow<DepositEffect>(replay = 0, extraBufferCapacity = 5)
    val effects: SharedFlow<DepositEffect> = _effects.asSharedFlow()

    /** Emits when the checkout is left without paying, so the flow returns to the create step. */
    val returnToCreate = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The session whose access token the checkout page is opened with. */
    val authState: SessionStore get() = sessionStore

    /** Loads the fiat currencies and the payment methods once, then selects the recent or first ones. */
    private fun load() {
        // The guard makes load a one-shot even if it is called again. The flag is set before the
        // coroutine starts, so a second call made while the first is still loading also returns.
        if (isLoaded) return
        isLoaded = true
        viewModelScope.launch {
            // Only currencies whose type is "fiat" (in any letter case) are kept. On an error the
            // list stays empty, refreshCurrencyState then returns early, and the loading flag is
            // still cleared below.
            when (val result = getCurrenciesUseCase.getOnce()) {
                is UiState.Success -> currencies = result.data.filter { it.type.equals("fiat", ignoreCase = true) }
                is UiState.Error -> reportError(result.message)
                else -> Unit
            }
            updateState { it.copy(allCurrencies = currencies) }
            // Prefers the most recently stored currency. If there is none, refreshCurrencyState
            // falls back to USD and then to the first currency.
            refreshCurrencyState(findRecentCurrency(currencies)?.id)
            updateState { it.copy(isLoading = false) }
        }
    }

    fun loadPaymentMethods() {
        // Reloads the methods for the current currency. With no currency selected, a null id makes
        // refreshCurrencyState pick USD or the first currency.
        viewModelScope.launch { refreshCurrencyState(mutableState.value.selectedCurrency?.id) }
    }

    fun onAmountChanged(value: String) {
        // Keeps only digits and dots, so "1,2a.5" becomes "12.5". Several dots such as "1..2"
        // survive here and are rejected later by parseWholeAmount.
        updateState { it.copy(amount = value.filter { c -> c.isDigit() || c == '.' }) }
        scheduleFeeRefresh()
    }

    /**
     * Keeps the current method as the preferred one. reconcileSelections may still switch it if
     * that method cannot fund the new currency.
     */
    fun onCurrencySelected(currency: Currency) = reconcileSelections(currency.id, mutableState.value.selectedPaymentMethod.id)

    /**
     * Keeps the current currency as the preferred one. It is replaced if the new method does not
     * accept it.
     */
    fun onPaymentMethodSelected(method: DepositPaymentMethod) = reconcileSelections(mutableState.value.selectedCurrency?.id, method.id)

    fun onWireTransferTypeSelected(type: WireTransferType) {
        // The rows are rebuilt at once because the metadata shown depends on the selected type's
        // alias. The fee refresh follows because the type is part of the fee request key.
        updateState { it.copy(selectedWireTransferType = type) }
        updateDetailsAndFees()
        scheduleFeeRefresh()
    }

    fun onCopyValue(message: String) = report(message, StatusKind.SUCCESS)

    fun showToast(message: String, type: StatusKind) = report(message, type)

    /** Checks the amount with the server, then goes on to the confirm step. */
    fun reviewOrder() {
        // The state is read before the coroutine starts, so the method id sent for validation is
        // the one selected at the moment of the tap.
        val ui = mutableState.value
        val currency = ui.selectedCurrency ?: return
        // A decimal, zero or negative amount stops here with an error, before any request is made.
        val amount = parseWholeAmount() ?: return reportError("Enter a whole amount.")
        viewModelScope.launch {
            updateState { it.copy(isSubmitting = true) }
            // isSubmitting brackets the call so the UI can block a second submit while validation
            // is in flight.
            val result = depositRequestWrapper.source.validate(ui.selectedPaymentMethod.id, currency.id, amount)
            updateState { it.copy(isSubmitting = false) }
            when {
                result is UiState.Error -> reportError(result.message)
                // A successful call can still reject the amount. The server's message is shown if
                // present, otherwise a generic one.
                result is UiState.Success && !result.data.isValid -> reportError(result.data.message ?: "Deposit validation failed.")
                result is UiState.Success -> {
                    // The currency is remembered only after a passing validation, so
                    // findRecentCurrency offers it first on the next load.
                    idStore.store("deposit_recent_currency", listOf(currency.id))
                    _effects.tryEmit(DepositEffect.NavigateToConfirm)
                }
            }
        }
    }

    /** Creates the deposit; a redirect opens the checkout, a manual one is confirmed at once. */
    fun confirmAndDeposit() {
        val ui = mutableState.value
        val currency = ui.selectedCurrency ?: return
        // Unlike reviewOrder, an invalid amount here returns silently, since reviewOrder has
        // already checked it.
        val amount = parseWholeAmount() ?: return
        viewModelScope.launch {
            updateState { it.copy(isSubmitting = true) }
            val result = depositReceiptWrapper.source.sendReceipt(currency.id, amount, ui.selectedPaymentMethod.id, buildPaymentMetadata())
            // A failed create keeps the previous lastCreateResult rather than clearing it. The
            // checkout callbacks and the detail rows read that stored value.
            updateState { it.copy(isSubmitting = false, lastCreateResult = (result as? UiState.Success)?.data ?: it.lastCreateResult) }
            when (result) {
                is UiState.Success -> handleCreateResult(result.data)
                is UiState.Error -> reportError(result.message)
                else -> Unit
            }
        }
    }

    /** The checkout page reached its success address: the payment is verified and the deposit confirmed. */
    fun onCheckoutSucceeded() {
        // Without a stored create result there is nothing to verify, so the callback does nothing.
        val result = mutableState.value.lastCreateResult ?: return
        // The checkout is marked closed before verification starts, so the web view can be
        // dismissed while the network calls run.
        updateState { it.copy(isCheckoutOpen = false) }
        viewModelScope.launch { verifyAndFinalize(result) }
    }

    fun onCheckoutClosed() {
        updateState { it.copy(isCheckoutOpen = false) }
        // The buffer of 1 lets this tryEmit succeed without suspending.
        returnToCreate.tryEmit(Unit)
    }

    fun onCheckoutError(message: String) {
        updateState { it.copy(isCheckoutOpen = false) }
        reportError(message)
        // Both a toast and an effect are produced, so the screen can react to a checkout failure
        // separately from the message.
        _effects.tryEmit(DepositEffect.WebViewError(message))
    }

    private var isLoaded = false

    private var scheduledFeeRefresh: Job? = null

    private var lastFeeRequestKey: String? = null

    private var currencies: List<Currency> = emptyList()
    private var metadataOverride: Map<String, String> = emptyMap()
    private var lastWalletUrl: String? = null

    /**
     * The init block sits after the fields so that isLoaded, currencies and the others already
     * hold their initial values when load runs. If it were placed above them, their initializers
     * would run afterwards and overwrite what load had set.
     */
    init {
        load()
    }

    private suspend fun refreshCurrencyState(currencyId: Int?) {
        // The requested id wins, then USD, then the first currency. An empty list ends the refresh
        // without touching the methods.
        val target = currencies.firstOrNull { it.id == currencyId }
            ?: currencies.firstOrNull { it.code.equals("USD", ignoreCase = true) }
            ?: currencies.firstOrNull()
            ?: return

        // The payment methods that can fund the currency replace the list before reselecting.
        when (val statusResult = depositStatusWrapper.source.loadDetail(target.id)) {
            is UiState.Success -> {
                val methods = statusResult.data
                updateState { it.copy(allPaymentMethods = methods) }
                // Passing only the currency id leaves the method argument at its default, the
                // current selection. That selection is kept if it is still in the new list.
                reconcileSelections(target.id)
            }
            is UiState.Error -> reportError(statusResult.message)
            else -> Unit
        }
    }

    private suspend fun handleCreateResult(result: DepositCreateResult) {
        // The type is lowercased, so "Redirect" and "redirect" match alike. A null type falls to
        // the unsupported branch.
        when (result.type?.lowercase()) {
            "no_redirect", "redirect" -> {
                // The URL sources are tried in order: the server's redirect URL, then a hosted
                // checkout address built from a non-blank session id, then a separate
                // checkout-session request. A non-null but blank redirectUrl is taken as is and
                // ends in the error branch below.
                val checkoutUrl =
                    result.redirectUrl
                        ?: result.checkoutSessionId?.takeIf { it.isNotBlank() }?.let { "https://checkout.stripe.com/c/pay/$it" }
                        ?: fetchCheckoutSession()
                        ?: run {
                            reportError("Checkout failed to open")
                            return
                        }
                if (checkoutUrl.isNotBlank()) {
                    // The open flag is set before the effect is emitted, so the state already
                    // shows the checkout when a collector reacts to OpenCheckout.
                    mutableState.update { it.copy(isCheckoutOpen = true) }
                    _effects.tryEmit(DepositEffect.OpenCheckout(checkoutUrl))
                } else {
                    reportError("Checkout failed to open")
                }
            }
            "manual" -> verifyAndFinalize(result)
            else -> reportError("Unsupported deposit response type")
        }
    }

    private fun parseWholeAmount(): Int? {
        // For example, "12" and "12.0" give 12, while "12.5", "0", "-3" and "" give null. The 1e-9
        // tolerance only absorbs floating point noise around a whole number.
        val parsed = mutableState.value.amount.trim().toDoubleOrNull() ?: return null
        val rounded = parsed.roundToInt()
        if (abs(parsed - rounded.toDouble()) > 1e-9) {
            return null
        }
        if (rounded <= 0) {
            return null
        }
        return rounded
    }

    /**
     * For a USD wire transfer, the selected type's code is stored under both keys. Otherwise, or
     * when no type is chosen, the map is empty.
     */
    private fun buildPaymentMetadata(): Map<String, String> = buildMap {
        val state = mutableState.value
        if (state.isUsdWireTransfer) {
            state.selectedWireTransferType?.code?.let { type ->
                put("wire_transfer_type", type)
                put("type", type)
            }
        }
    }

    private suspend fun fetchCheckoutSession(): String? {
        val ui = mutableState.value
        val currency = ui.selectedCurrency ?: return null
        val method = ui.selectedPaymentMethod
        // A blank amount returns null before any request. The trimmed text is sent as typed, not
        // as the parsed whole number.
        val amountText = ui.amount.trim().ifBlank { return null }
        val wireTransferType = ui.selectedWireTransferType?.code
        val response = depositHistoryWrapper.source.requestPayment(
            currency.id,
            method.id,
            amountText,
            wireTransferType,
        )
        // A success yields the checkout URL string that handleCreateResult opens. An error is
        // reported here, so the caller's own error only adds a generic message.
        return when (response) {
            is UiState.Success -> response.data
            is UiState.Error -> {
                reportError(response.message)
                null
            }
            else -> null
        }
    }

    internal fun currenciesFor(paymentMethod: DepositPaymentMethod): List<Currency> {
        // Null ids are dropped first. A method with no remaining ids is treated as accepting every
        // loaded currency.
        val ids = paymentMethod.currencyIds.filterNotNull()
        if (ids.isEmpty()) {
            return currencies
        }
        return currencies.filter { ids.contains(it.id) }
    }

    /**
     * Both defaults read the current state, so a call with no arguments re-resolves the present
     * selection against freshly loaded lists.
     */
    fun reconcileSelections(
        previousCurrencyId: Int? = mutableState.value.selectedCurrency?.id,
        previousPaymentMethodId: Int? = mutableState.value.selectedPaymentMethod.id,
    ) {
        if (currencies.isEmpty()) {
            return
        }
        // The EMPTY placeholder counts as no choice and falls back to the recently stored method.
        // A missing method id also falls back.
        val baseMethodId = previousPaymentMethodId?.takeUnless { it == DepositPaymentMethod.EMPTY.id }
            ?: findRecentPaymentMethod(mutableState.value.allPaymentMethods)?.id
        val baseCurrencyId = previousCurrencyId ?: findRecentCurrency(currencies)?.id

        val methods = mutableState.value.allPaymentMethods
        // The preferred method only narrows the currencies. For example, if method A accepts [1]
        // and the preferred currency is 2, currency 2 is not offered, and USD (if it is id 1) or
        // else currency 1 is chosen.
        val preferredMethod = methods.firstOrNull { it.id == baseMethodId } ?: methods.firstOrNull()

        val methodCurrencies = preferredMethod?.let { currenciesFor(it) } ?: currencies
        val selectedCurrency = methodCurrencies.firstOrNull { it.id == baseCurrencyId }
            ?: methodCurrencies.firstOrNull { it.code.equals("USD", ignoreCase = true) }
            ?: methodCurrencies.firstOrNull()
        val selectedCurrencyId = selectedCurrency?.id

        // Methods that accept the chosen currency; an empty id list accepts any currency.
        val filteredMethods = if (selectedCurrencyId == null) {
            methods
        } else {
            // The empty check reads the raw currencyIds, so a list holding only nulls is not
            // treated as accepting everything here, though currenciesFor treats it so.
            methods.filter { it.currencyIds.isEmpty() || it.currencyIds.contains(selectedCurrencyId) }
        }
        // The preferred method is kept only if it accepts the chosen currency. Otherwise the first
        // accepting method is chosen, and if none accepts it, EMPTY is used below.
        val selectedMethod = filteredMethods.firstOrNull { it.id == baseMethodId }
            ?: preferredMethod?.takeIf { preferred -> filteredMethods.any { it.id == preferred.id } }
            ?: filteredMethods.firstOrNull()

        updateState {
            it.copy(
                selectedPaymentMethod = selectedMethod ?: DepositPaymentMethod.EMPTY,
                availableCurrencies = methodCurrencies,
                availablePaymentMethods = filteredMethods,
                selectedCurrency = selectedCurrency,
            )
        }

        // The wire type work runs after the state update above and re-reads the state, so it sees
        // the newly chosen method and currency.
        viewModelScope.launch {
            val ui = mutableState.value
            if (!ui.isUsdWireTransfer) {
                // Non-wire selections clear any wire types left over from an earlier USD wire
                // choice, so they neither show nor enter the fee key.
                mutableState.update { it.copy(wireTransferTypes = emptyList(), selectedWireTransferType = null) }
                updateDetailsAndFees()
                scheduleFeeRefresh()
                return@launch
            }

            val currencyId = ui.selectedCurrency?.id
            // Types are taken from the method's options for this currency whose alias equals a
            // WireTransferType code. Options with unknown aliases are skipped, and duplicates
            // collapse.
            val detectedTypes = ui.selectedPaymentMethod.currencyOptions
                .asSequence()
                .filter { option -> option.currencyId == currencyId }
                .mapNotNull { option -> WireTransferType.entries.firstOrNull { it.code == option.alias } }
                .distinct()
                .toList()

            if (detectedTypes.isEmpty()) {
                mutableState.update { it.copy(wireTransferTypes = emptyList(), selectedWireTransferType = null) }
                updateDetailsAndFees()
                reportError("Unable to load transfer types.")
                return@launch
            }

            mutableState.update {
                val preferred = it.selectedWireTransferType
                // The user's earlier type survives a reselection only if the new method still
                // offers it. Otherwise the first detected type is used.
                val resolved = if (preferred != null && detectedTypes.contains(preferred)) {
                    preferred
                } else {
                    detectedTypes.first()
                }
                it.copy(
                    wireTransferTypes = detectedTypes,
                    selectedWireTransferType = resolved,
                )
            }

            updateDetailsAndFees()
            scheduleFeeRefresh()
        }
    }

    private suspend fun refreshFees(force: Boolean) {
        val ui = mutableState.value
        val currency = ui.selectedCurrency ?: return
        val method = ui.selectedPaymentMethod
        // Without a real method type there is nothing to price, so no request is made.
        if (method.type == AccountStatus.UNDEFINED) {
            return
        }
        val amountText = ui.amount.trim()
        // A USD wire transfer is priced per type, so the request waits until a type is selected.
        val requiresWireType = ui.isUsdWireTransfer && ui.selectedWireTransferType == null
        if (requiresWireType) {
            return
        }
        val feeKey = buildRequestKey(ui) ?: return
        // Skips a request for the same currency, method, amount and wire type as the last one. A
        // force of true bypasses this check.
        if (!force && feeKey == lastFeeRequestKey) {
            return
        }

        // The key is recorded before the call, so a debounced refresh that fires during the
        // request with the same input is skipped.
        lastFeeRequestKey = feeKey
        val response = depositSettingsWrapper.source.fetchStatus(
            currency.id,
            method.id,
            amountText,
        )
        when (response) {
            is UiState.Success -> {
                val limit = response.data
                // The comparison uses the amount as it stands when the response arrives, which may
                // differ from the text that was sent.
                val clamped = clampToMax(currency.decimal, mutableState.value.amount, limit.max)
                if (clamped != mutableState.value.amount) {
                    // After clamping, the key is cleared and a new refresh is scheduled, so fees
                    // are fetched for the clamped amount instead of being shown for the over-limit
                    // one.
                    lastFeeRequestKey = null
                    mutableState.update { it.copy(amount = clamped, feesLimit = null) }
                    scheduleFeeRefresh()
                } else {
                    lastFeeRequestKey = feeKey
                    mutableState.update {
                        it.copy(feesLimit = limit)
                    }
                }
            }
            is UiState.Error -> {
                // Clearing the key on error lets the next refresh retry the same input rather than
                // skipping it.
                lastFeeRequestKey = null
                mutableState.update { it.copy(feesLimit = null) }
                reportError(response.message)
            }
            else -> Unit
        }
    }

    private fun findRecentCurrency(currencies: List<Currency>): Currency? {
        // Stored ids are tried in their stored order, and ids that match no loaded currency are
        // skipped.
        return idStore.loadIds("deposit_recent_currency")
            .firstNotNullOfOrNull { id -> currencies.firstOrNull { it.id == id } }
    }

    private fun findRecentPaymentMethod(paymentMethods: List<DepositPaymentMethod>): DepositPaymentMethod? {
        return idStore.loadIds("deposit_recent_payment_methods")
            .firstNotNullOfOrNull { id -> paymentMethods.firstOrNull { it.id == id } }
    }

    // Debounces fee requests while the user is still editing.
    private fun scheduleFeeRefresh() {
        // Each call cancels the pending request. For example, typing "1", "12" and "125" within
        // 400 ms of each other leads to a single request, for "125".
        scheduledFeeRefresh?.cancel()
        scheduledFeeRefresh = viewModelScope.launch {
            delay(400L)
            refreshFees(force = false)
        }
    }

    private fun updateDetailsAndFees() {
        val state = mutableState.value
        val currency = state.selectedCurrency
        val method = state.selectedPaymentMethod

        val textLines = mutableListOf<DepositMetadataEntry>()

        // Instruction details from the last created deposit take priority. Their fields appear in
        // FIELD_LABELS order, and blank values are dropped.
        state.lastCreateResult?.instructions?.details?.let { details ->
            FIELD_LABELS.forEach { (prop, key) ->
                val value = prop.get(details)
                if (!value.isNullOrBlank()) {
                    textLines.add(DepositMetadataEntry(key, value))
                }
            }
        }

        if (textLines.isNotEmpty()) {
            mutableState.update { it.copy(wireTransferRows = textLines) }
        } else {
            val alias = state.selectedWireTransferType?.code
            val options = method.currencyOptions.filter { it.currencyId == currency?.id }
            // The option matching the selected wire type's alias is preferred. Failing that, an
            // option with no alias is used for non-wire methods or untyped options.
            val option = options.firstOrNull { it.alias == alias } ?: options.firstOrNull { it.alias == null }
            val meta = option?.metadata?.filterIsInstance<DepositMetadataEntry>()
            if (meta != null && meta.isNotEmpty()) {
                meta.forEach { entry ->
                    if (method.type == AccountStatus.ZELLE && entry.key == "email") {
                        return@forEach
                    }
                    // Only keys that have a label are shown.
                    if (entry.key in METADATA_LABELS && entry.value.isNotBlank()) {
                        textLines.add(DepositMetadataEntry(entry.key, entry.value))
                    }
                }
                if (textLines.isNotEmpty()) {
                    mutableState.update { it.copy(wireTransferRows = textLines) }
                    return
                }
            }
            // Clears stale rows when neither source has anything to show.
            mutableState.update { it.copy(wireTransferRows = emptyList()) }
        }
    }

    private suspend fun verifyAndFinalize(result: DepositCreateResult) {
        val ui = mutableState.value
        val method = ui.selectedPaymentMethod
        // These checks repeat the create-time requirements because the state may have changed
        // while the checkout was open. Any failure stops confirmation silently.
        if (method.type == AccountStatus.UNDEFINED) {
            return
        }
        val currency = ui.selectedCurrency ?: return
        val amountNumber = parseWholeAmount() ?: return

        val depositId = result.transactionId
        val checkoutSessionId = result.checkoutSessionId
        val paymentIntentId = result.paymentIntentId
        // The payment is verified only when the result names a deposit and a payment reference.
        if (depositId != null && !(paymentIntentId.isNullOrBlank() && checkoutSessionId.isNullOrBlank())) {
            val payload = buildMap<String, String> {
                paymentIntentId?.takeIf { it.isNotBlank() }?.let { put("payment_intent_id", it) }
                checkoutSessionId?.takeIf { it.isNotBlank() }?.let { put("checkout_session_id", it) }
                put("status", "success")
            }
            // The payload becomes a JSON object of strings with "status" always set to "success",
            // plus each reference that is present.
            val status = JsonObject(payload.mapValues { JsonPrimitive(it.value) })
            val response = depositAccountWrapper.source.verify(method.id, depositId, status)
            // A failed verification is only logged, and confirmation below still runs.
            if (response is UiState.Error) {
                SentryLogcatAdapter.e("DepositVM", "Verify failed: ${response.message}")
            }
        }

        // A non-empty override takes precedence over metadata rebuilt from the current wire
        // selection.
        val finalMetadata = metadataOverride.ifEmpty { buildPaymentMetadata() }

        // The transaction id is passed even when it is null. In that case verification above was
        // skipped.
        val finalResponse = depositLimitsWrapper.source.updateItem(
            method.id,
            currency.id,
            amountNumber,
            finalMetadata,
            result.transactionId,
        )
        // Only a successful confirmation leads to the completion screen. A failure is shown both
        // as a toast and as a web view error effect.
        when (finalResponse) {
            is UiState.Success -> _effects.tryEmit(DepositEffect.NavigateToComplete)
            is UiState.Error -> {
                reportError(finalResponse.message)
                _effects.tryEmit(DepositEffect.WebViewError(finalResponse.message))
            }
            else -> Unit
        }
    }

    companion object {
        private fun isZelleOrWalletMethod(method: DepositPaymentMethod): Boolean {
            val type = method.type
            return ZelleUtils.isZelleTransaction(method) ||
                type == AccountStatus.GOOGLE_PAY ||
                type == AccountStatus.APPLE_PAY
        }

        private fun clampToMax(decimal: Int, current: String, max: String?): String {
            // If either value does not parse, the amount is left unchanged.
            val currentDecimal = ValueFormat.parseDecimal(current) ?: return current
            val maxDecimal = ValueFormat.parseDecimal(max) ?: return current
            if (currentDecimal <= maxDecimal) {
                return current
            }
            // For example, with a current value of 1500 and a maximum of "1000.00", the maximum is
            // stripped to "1000" and formatted with the currency's decimal count.
            return ValueFormat.formatDecimal(
                decimal,
                maxDecimal.stripTrailingZeros().toPlainString(),
                false,
            )
        }

        /**
         * For example, currency 3, method 7 and a blank amount give "3-7-0-". A wire type code is
         * appended only for USD wire transfers, and a method id of -1 yields no key, which stops
         * refreshFees.
         */
        private fun buildRequestKey(state: DepositUiState): String? {
            val currencyId = state.selectedCurrency?.id ?: return null
            val methodId = state.selectedPaymentMethod.id.takeIf { it != -1 } ?: return null
            val amountText = state.amount.trim().ifBlank { "0" }
            val wireType = if (state.isUsdWireTransfer) state.selectedWireTransferType?.code.orEmpty() else ""
            return buildString {
                append(currencyId)
                append('-')
                append(methodId)
                append('-')
                append(amountText)
                append('-')
                append(wireType)
            }
        }

        /**
         * Pairs each instruction field with the key its row is shown under. The list order is the
         * order the rows are displayed in.
         */
        private val FIELD_LABELS = listOf(
            DepositInstructionDetails::routingNumber to "routing_number",
            DepositInstructionDetails::bankName to "bank_name",
            DepositInstructionDetails::bankAddress to "bank_address",
            DepositInstructionDetails::recipientName to "recipient_name",
            DepositInstructionDetails::accountNumber to "account_number",
            DepositInstructionDetails::accountKind to "account_kind",
            DepositInstructionDetails::recipientAddress to "recipient_address",
            DepositInstructionDetails::swiftBicCode to "swift_bic_code",
            DepositInstructionDetails::abaRoutingNumber to "aba_routing_number",
            DepositInstructionDetails::beneficiaryName to "beneficiary_name",
            DepositInstructionDetails::ibanAccountNumber to "iban_account_number",
            DepositInstructionDetails::beneficiaryAddress to "beneficiary_address",
            DepositInstructionDetails::email to "email",
        )

        /**
         * In the shown code only the keys of this map are read. They decide which metadata entries
         * become rows.
         */
        private val METADATA_LABELS = mapOf(
            "routing_number" to 2131952040,
            "bank_name" to 2131952031,
            "bank_address" to 2131952029,
            "recipient_name" to 2131952039,
            "account_number" to 2131952028,
            "account_kind" to 2131952027,
            "recipient_address" to 2131952038,
            "swift_bic_code" to 2131952041,
            "aba_routing_number" to 2131952026,
            "beneficiary_name" to 2131952033,
            "iban_account_number" to 2131952036,
            "beneficiary_address" to 2131952032,
            "bank_country" to 2131952030,
            "swift_code" to 2131952042,
            "institution_number" to 2131952037,
            "transit_number" to 2131952043,
            "bsb_code" to 2131952034,
            "email" to 2131952035,
        )
    }
}
