package app.crypto.api

import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.crypto.remote.dto.FeeLimitsDto
import com.lordavo.app.data.crypto.remote.dto.WalletDataDto
import com.lordavo.app.data.crypto.remote.dto.WalletRequestBody
import com.lordavo.app.data.home.remote.dto.BalanceItemDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Receiving crypto: the user's deposit address of a currency, the fee limits of a transaction
 * type, and the balances.
 */
interface CryptoApiService {
    @POST("crypto/wallet-address")
    suspend fun getWalletAddress(@Body body: WalletRequestBody): ApiEnvelope<WalletDataDto>

    @GET("fee-limits")
    suspend fun getFeeLimits(@Query("transactionType") transactionType: String): ApiEnvelope<List<FeeLimitsDto>>

    @GET("balances")
    suspend fun getBalances(): ApiEnvelope<List<BalanceItemDto>>
}
