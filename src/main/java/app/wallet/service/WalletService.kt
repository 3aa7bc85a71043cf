package app.wallet.service

import Of.j
import app.earnings.model.BalanceChartPoint
import app.wallet.model.CourseRate
import app.wallet.model.WalletBalance
import app.wallet.model.WalletHoldItem
import auth.model.RegistrationData
import auth.model.TwoFactorVerification

/**
 * Every call suspends, so it must run inside a coroutine, and each result comes as
 * app.network.ApiResult.
 */
interface WalletService {
    suspend fun getDisplayText(includeSymbol: Boolean): String
    /**
     * The payload is String?, so a result may hold no string.
     */
    suspend fun fetchWalletStatus(): app.network.ApiResult<String?>
    suspend fun fetchSettings(): app.network.ApiResult<WalletSettings>
    suspend fun fetchWalletDetails(): app.network.ApiResult<WalletDetailsData>
    suspend fun fetchBalances(): app.network.ApiResult<List<WalletBalance>>
    /**
     * Transactions and rate history take the same j parameter type.
     */
    suspend fun fetchTransactions(currency: String, params: j): app.network.ApiResult<WalletTransactionPage>
    suspend fun fetchCourseRate(currency: String): app.network.ApiResult<List<CourseRate>>
    suspend fun loadRateHistory(params: j): app.network.ApiResult<List<BalanceChartPoint>>
    suspend fun fetchHoldItems(currency: String): app.network.ApiResult<List<WalletHoldItem>>
    suspend fun createSwap(verification: TwoFactorVerification): app.network.ApiResult<String?>
    suspend fun estimateFee(registration: RegistrationData): app.network.ApiResult<String?>
    /**
     * cancelOrder and submitOrder take no arguments, so callers never pass which order they act
     * on.
     */
    suspend fun cancelOrder(): app.network.ApiResult<String?>
    suspend fun submitOrder(): app.network.ApiResult<AddressActionResult>
    suspend fun verifyCode(code: String): app.network.ApiResult<String?>
    suspend fun updateAddress(id: String, address: String): app.network.ApiResult<String?>
    suspend fun submitWithdrawal(): app.network.ApiResult<String?>
}
