package app.withdrawal.repository

import app.account.contract.SessionHandler
import app.core.util.UiState
import app.network.UrlResolver
import app.state.PaymentMethodType
import app.state.WithdrawalSettingItem
import app.state.WithdrawalSettingMetadata
import com.lordavo.app.data.withdrawal.remote.dto.WithdrawalSettingDto
import crypto.CryptoApiService
import errors.ErrorMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import remote.ApiService
import app.twofa.TwoFactorRepository

/**
 * Every remote call below runs on the injected dispatcher through withContext. The UI state is
 * held separately and reset by clear and refresh.
 */
internal class WithdrawalRepositoryImpl(
    private val settingsApi: ApiService,
    private val transactionsCache: CryptoApiService,
    private val paymentsApi: TwoFactorRepository,
    private val accountsApi: ErrorMapper,
    private val networkStatus: UrlResolver,
    private val scope: CoroutineDispatcher,
) : WithdrawalRepository,
    SessionHandler {

    /**
     * Holds refresh's read of pendingId and the delete or reset that follows as one step, so two
     * concurrent refreshes cannot act on the same id.
     */
    private val mutex = Mutex()
    private val stateFlow: MutableStateFlow<UiState> =
        MutableStateFlow(UiState.Loading)
    /**
     * When set, refresh deletes this item instead of resetting the state. clear drops it.
     */
    private var pendingId: Int? = null
    override val state: StateFlow<UiState> = stateFlow.asStateFlow()

    /**
     * Returns the repository to its starting point: no pending item and the state back at Loading.
     */
    override fun clear() {
        pendingId = null
        stateFlow.value = UiState.Loading
    }

    override suspend fun submitRequest(): AppResult<Unit> = withContext(scope) {
        accountsApi.requestEmailCode()
    }

    override suspend fun findByName(
        code: String,
    ): AppResult<Unit> = withContext(scope) {
        accountsApi.resendEmailCode(code)
    }

    override suspend fun deleteItem(itemId: Int): AppResult<Unit> =
        withContext(scope) {
            paymentsApi.deleteWithdrawalSetting(itemId)
    }

    override suspend fun createRecord(
        currencyDecimal: Int,
        id: Int,
        name: String,
        symbol: String,
        currency: String,
        isFiat: Boolean,
        amount: String?,
        fee: String?,
    ): AppResult<Unit> = withContext(scope) {
        // payoutId comes from the id parameter. toWithDecimal is always sent as null from here.
        paymentsApi.createFiatWithdrawal(
            CreateFiatWithdrawalRequest(
                payoutId = id,
                amount = amount,
                fee = fee,
                currency = currency,
                symbol = symbol,
                name = name,
                currencyDecimal = currencyDecimal,
                isFiat = isFiat,
                toWithDecimal = null
            )
        )
    }

    override suspend fun queryPage(
        fromWithDecimal: Int,
        currencyDecimal: Int,
    ): AppResult<AvailableBalance> = withContext(scope) {
        settingsApi.getAvailableBalance(fromWithDecimal, currencyDecimal)
            .requireData("available balance")
    }

    override suspend fun fetchDetails(id: Int): AppResult<WithdrawalSettingMetadata> =
        withContext(scope) {
            paymentsApi.fetchWithdrawalSettingDetails(id)
        }

    override suspend fun sendFirst(
        id: Int,
        metadata: WithdrawalSettingMetadata
    ): AppResult<WithdrawalSettingMetadata> = withContext(scope) {
        paymentsApi.createWithdrawalSetting(id, metadata)
    }

    override suspend fun listAll(): AppResult<List<WithdrawalSettingItem>> =
        withContext(scope) {
            paymentsApi.listWithdrawalSettings().map { it.toDisplayModel() }
        }

    /**
     * The method's own image wins over the bundled icon file. A blank image is not null, so it
     * skips the fallback, then becomes null and gives an empty iconUrl. Example: img null with a
     * label of ordinal 1 resolves "zelle.svg".
     */
    private fun WithdrawalSettingDto.toDisplayModel(): WithdrawalSettingItem =
        WithdrawalSettingItem(
            id = id,
            type = paymentMethodData.label,
            iconUrl = (paymentMethodData.img ?: paymentIconFile(PaymentMethodType.fromLabel(paymentMethodData.label)))
                ?.ifBlank { null }
                ?.let(networkStatus::resolvePaymentMethodUrl)
                .orEmpty(),
            key = paymentMethodData.paymentMethodId,
            email = paymentMethodData.data?.email,
            phone = paymentMethodData.data?.phone,
            zelleId = paymentMethodData.data?.zelleId,
            wiseTag = paymentMethodData.data?.wiseTag,
            accName = paymentMethodData.data?.accountName,
            accNumber = paymentMethodData.data?.accountNumber,
            iban = paymentMethodData.data?.iban,
            bankAccountType = paymentMethodData.data?.type,
            bankName = paymentMethodData.data?.bankName,
            bankBranchName = paymentMethodData.data?.bankBranchName,
            bankBranchCity = paymentMethodData.data?.bankBranchCity,
            bankBranchAddress = paymentMethodData.data?.bankBranchAddress,
            swiftCode = paymentMethodData.data?.swiftCode,
            country = paymentMethodData.data?.country,
            routingNumber = paymentMethodData.data?.routingNumber,
            accountType = paymentMethodData.data?.accountType,
        )

    // Bundled icon file used when a payment method comes without its own image.
    private fun paymentIconFile(type: PaymentMethodType): String? =
        when (type.ordinal) {
            // Keyed by enum position, so reordering PaymentMethodType changes which file each type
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
            // With a pending id, the item is deleted and the state is left as it was. Without one,
            // the state goes back to Loading.
            if (id != null) {
                deleteItem(id)
            } else {
                stateFlow.value = UiState.Loading
            }
        }
    }

    override suspend fun fetchBlock(id: Int): AppResult<AvailableBalance> {
        return withContext(scope) {
            settingsApi.getAvailableBalance(id)
                .requireData("available balance")
        }
    }

    override suspend fun sendSecond(
        id: Int,
        metadata: WithdrawalSettingMetadata
    ): AppResult<WithdrawalSettingMetadata> = withContext(scope) {
        paymentsApi.updateWithdrawalSetting(id, metadata)
    }

    override suspend fun updateEntry(
        currencyDecimal: Int,
        toId: Int,
        currency: String,
        enabled: Boolean
    ): AppResult<AvailableBalance> =
        withContext(scope) {
            // The currency is sent as payoutId only when enabled is true. Otherwise it is null, so
            // enabled=false never sends the currency.
            settingsApi.checkLimit(
                fromWithDecimal = currencyDecimal,
                toWithDecimal = toId,
                payoutId = enabled.takeIf { it }?.let { currency }
            ).requireData("temporary limit")
        }

    override suspend fun setEnabled(
        enabled: Boolean
    ): AppResult<Unit> {
        return withContext(scope) {
            accountsApi.setEmail2FaEnabled(enabled)
        }
    }
}
