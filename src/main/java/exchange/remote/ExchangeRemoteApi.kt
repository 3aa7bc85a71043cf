package exchange.remote

import app.core.util.UiState
import app.state.WithdrawalSettingItem
import app.verification3.TransactionEmailChallengeStart
import sell.model.AlraRexExecutionResult
import sell.model.AlraRexQuote

/**
 * The sell ("AlraRex") repository: the quote of a sale, the sale itself with its payout, and what
 * the sell form needs beside them. Every call reports a failure as UiState.Error.
 */
interface ExchangeRemoteApi {
    /** The available balance of the currency to sell. */
    suspend fun fetchQuote(
        fromAccountId: Int,
    ): UiState<String?>

    /** The saved payout methods the sale can pay out to. */
    suspend fun fetchBalances(): UiState<List<WithdrawalSettingItem>>

    /** Sells a quote and pays the proceeds out to a saved payout method. */
    suspend fun executeSell(
        quoteId: String,
        feeOtherCurrency: Boolean,
        otp: String,
        withdrawalsSettingId: Int,
        twoFactorCode: String?,
    ): UiState<AlraRexExecutionResult>

    /** Starts the verification challenge of a sale. */
    suspend fun fetchPasskeyOptions(): UiState<TransactionEmailChallengeStart>

    /** A quote of a sale; with a payout method, the fees and limits of paying it out too. */
    suspend fun fetchCommissionRate(
        fromCurrencyId: Int,
        toCurrencyId: Int,
        amount: String,
        isPaidFeeByTheOtherSide: Boolean,
        fiatCurrencyId: Int?,
    ): UiState<AlraRexQuote>
}
