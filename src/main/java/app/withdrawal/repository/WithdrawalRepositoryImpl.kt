package app.withdrawal.repository

import app.account.contract.SessionHandler
import app.core.util.UiState
import app.crypto.api.CryptoApiService
import app.network.UrlResolver
import app.passkey.service.ApiService as WithdrawalSettings
import app.state.AccountChangeResult
import app.state.AccountType
import app.state.FeesLimit
import app.state.FiatWithdrawalCreateResult
import app.state.WithdrawalSettingItem
import app.state.WithdrawalSettingMetadata
import app.verification3.TransactionEmailChallengeStart
import app.withdrawal.api.ApiService
import com.lordavo.app.data.withdrawal.remote.dto.WithdrawalSettingDto
import currency.Currency
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import app.twofa.TwoFactorRepository

/**
 * Every remote call below runs on the injected dispatcher through withContext. The UI state is
 * held separately and reset by close and refresh.
 */
internal class WithdrawalRepositoryImpl(
    internal val settingsApi: ApiService,
    private val transactionsCache: CryptoApiService,
    internal val paymentsApi: TwoFactorRepository,
    internal val accountsApi: Json,
    internal val networkStatus: UrlResolver,
    private val scope: CoroutineDispatcher,
) : WithdrawalSettings,
    SessionHandler {

    /**
     * Holds refresh's read of pendingId and the reload or reset that follows as one step, so two
     * concurrent refreshes cannot act on the same id.
     */
    private val mutex = Mutex()
    internal val stateFlow: MutableStateFlow<UiState<List<Currency>>> =
        MutableStateFlow(UiState.Loading)
    /**
     * The payment method whose currencies were asked for last. When set, refresh loads them again
     * instead of resetting the state. close drops it.
     */
    internal var pendingId: Int? = null
    private val state: StateFlow<UiState<List<Currency>>> = stateFlow.asStateFlow()

    override fun getSession(): StateFlow<UiState<List<Currency>>> = state

    /**
     * Returns the repository to its starting point: no pending item and the state back at Loading.
     */
    override fun close() {
        pendingId = null
        stateFlow.value = UiState.Loading
    }

    override suspend fun setEnabled(emailOnly: Boolean): UiState<TransactionEmailChallengeStart> =
        withContext(scope) { requestWithdrawalEmailCode(emailOnly) }

    override suspend fun findByName(name: String): UiState<Unit> =
        withContext(scope) { resendWithdrawalEmailCode(name) }

    override suspend fun loadAllowedCurrencies(paymentMethodId: Int): UiState<List<Currency>> =
        withContext(scope) { allowedCurrencies(paymentMethodId) }

    override suspend fun createRecord(
        currencyId: Int,
        withdrawalsSettingId: Int,
        amount: String,
        emailCode: String,
        totpCode: String,
        feeOtherCurrency: Boolean,
        challengeId: String?,
        twoFactorToken: String?,
    ): UiState<FiatWithdrawalCreateResult> = withContext(scope) {
        CreateFiatWithdrawalAction(
            challengeId, twoFactorToken, this@WithdrawalRepositoryImpl, emailCode, totpCode,
            currencyId, withdrawalsSettingId, amount, feeOtherCurrency
        )()
    }

    override suspend fun queryPage(page: Int, pageSize: Int): UiState<String?> =
        withContext(scope) { fetchWithdrawalAvailableBalance(page, pageSize) }

    override suspend fun fetchDetails(id: Int): UiState<Unit> =
        withContext(scope) { deleteSetting(id) }

    override suspend fun sendFirst(
        id: Int,
        request: WithdrawalSettingMetadata
    ): UiState<WithdrawalSettingItem> = withContext(scope) { createSetting(id, request) }

    override suspend fun listAll(): UiState<List<WithdrawalSettingItem>> =
        withContext(scope) { settings() }

    override suspend fun submitRequest(): UiState<List<AccountChangeResult>> =
        withContext(scope) { fiatPaymentMethods() }

    /**
     * The method's own image wins over the bundled icon file. A blank image is not null, so it
     * skips the fallback, then becomes null and gives an empty logoUrl. Example: img null with a
     * label of ordinal 1 resolves "zelle.svg".
     */
    internal fun WithdrawalSettingDto.toDisplayModel(): WithdrawalSettingItem =
        WithdrawalSettingItem(
            id = id,
            paymentMethodId = paymentMethodData.paymentMethodId,
            label = paymentMethodData.label,
            logoUrl = (paymentMethodData.img ?: paymentIconFile(AccountType.fromValue(paymentMethodData.label)))
                ?.ifBlank { null }
                ?.let(networkStatus::resolvePaymentMethodUrl)
                .orEmpty(),
            email = paymentMethodData.data?.email,
            phone = paymentMethodData.data?.phone,
            zelleId = paymentMethodData.data?.zelleId,
            wiseTag = paymentMethodData.data?.wiseTag,
            accountName = paymentMethodData.data?.accountName,
            accountNumber = paymentMethodData.data?.accountNumber,
            iban = paymentMethodData.data?.iban,
            transferType = paymentMethodData.data?.type,
            bankName = paymentMethodData.data?.bankName,
            branchName = paymentMethodData.data?.bankBranchName,
            branchCity = paymentMethodData.data?.bankBranchCity,
            billingAddress = paymentMethodData.data?.bankBranchAddress,
            swiftCode = paymentMethodData.data?.swiftCode,
            country = paymentMethodData.data?.country,
            routingNumber = paymentMethodData.data?.routingNumber,
            accountType = paymentMethodData.data?.accountType,
        )

    /** The bundled icon file of a payment method type. */
    internal fun AccountType.paymentIconFor(): String? = paymentIconFile(this)

    // Bundled icon file used when a payment method comes without its own image.
    private fun paymentIconFile(type: AccountType): String? =
        when (type.ordinal) {
            // Keyed by enum position, so reordering AccountType changes which file each type
            // gets. Position 3 and any position past 5 get null, which becomes an empty iconUrl.
            0 -> "paypal.svg"
            1 -> "zelle.svg"
            2 -> "wise.svg"
            4 -> "wire.svg"
            5 -> "bank.svg"
            else -> null
        }

    override suspend fun refresh(
        force: Boolean,
    ) {
        mutex.withLock {
            val id = pendingId
            // With a pending id, its currencies are loaded again and the state follows the
            // result. Without one, the state goes back to Loading.
            if (id != null) {
                loadAllowedCurrencies(id)
            } else {
                stateFlow.value = UiState.Loading
            }
        }
    }

    override suspend fun fetchBlock(id: Int): UiState<String?> =
        withContext(scope) { availableBalance(id) }

    override suspend fun sendSecond(
        id: Int,
        request: WithdrawalSettingMetadata
    ): UiState<WithdrawalSettingItem> = withContext(scope) { updateWithdrawalSetting(id, request) }

    override suspend fun updateEntry(
        currencyId: Int,
        withdrawalsSettingId: Int,
        amount: String,
        feeOtherCurrency: Boolean
    ): UiState<FeesLimit> =
        withContext(scope) {
            CheckLimitAction(this@WithdrawalRepositoryImpl, currencyId, withdrawalsSettingId, amount, feeOtherCurrency)()
        }
}
