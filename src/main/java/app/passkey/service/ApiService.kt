package app.passkey.service

import app.core.util.UiState
import app.state.AccountChangeResult
import app.state.FeesLimit
import app.state.FiatWithdrawalCreateResult
import app.state.WithdrawalSettingItem
import app.state.WithdrawalSettingMetadata
import app.verification3.TransactionEmailChallengeStart
import currency.Currency

/**
 * The withdrawal settings repository: the saved payout methods, the fiat withdrawals to them and
 * the checks before one. Every call suspends and reports a failure as UiState.Error.
 */
interface ApiService {
    /** The available balance of a currency; a missing amount is null. */
    suspend fun fetchBlock(id: Int): UiState<String?>
    /** Starts a withdrawal challenge and sends its email code; emailOnly leaves email the only method. */
    suspend fun setEnabled(emailOnly: Boolean): UiState<TransactionEmailChallengeStart>
    /** The payment methods a payout method can be saved for. */
    suspend fun submitRequest(): UiState<List<AccountChangeResult>>
    /** Deletes a saved payout method. */
    suspend fun fetchDetails(id: Int): UiState<Unit>
    /** Saves a payout method of the payment method id. */
    suspend fun sendFirst(id: Int, request: WithdrawalSettingMetadata): UiState<WithdrawalSettingItem>
    /** Updates the saved payout method id. */
    suspend fun sendSecond(id: Int, request: WithdrawalSettingMetadata): UiState<WithdrawalSettingItem>
    /** The fees and limits of a fiat withdrawal of amount to a saved payout method. */
    suspend fun updateEntry(
        currencyId: Int,
        withdrawalsSettingId: Int,
        amount: String,
        feeOtherCurrency: Boolean
    ): UiState<FeesLimit>
    /** Sends the email code of a started challenge again. */
    suspend fun findByName(name: String): UiState<Unit>
    /**
     * Creates a fiat withdrawal. A non-blank twoFactorToken is sent as it is; without one, a
     * non-blank challengeId is verified with the email and authenticator codes first.
     */
    suspend fun createRecord(
        currencyId: Int,
        withdrawalsSettingId: Int,
        amount: String,
        emailCode: String,
        totpCode: String,
        feeOtherCurrency: Boolean,
        challengeId: String?,
        twoFactorToken: String?
    ): UiState<FiatWithdrawalCreateResult>
    /** The currencies a payment method pays out in; they also become getSession's value. */
    suspend fun loadAllowedCurrencies(paymentMethodId: Int): UiState<List<Currency>>
    /** The saved payout methods, Zelle left out. */
    suspend fun listAll(): UiState<List<WithdrawalSettingItem>>
    /** The available balance of a currency on a network, less the withdrawal fee. */
    suspend fun queryPage(
        page: Int,
        pageSize: Int
    ): UiState<String?>
}
