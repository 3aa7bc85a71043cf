package app.earning.api

import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.home.remote.dto.BalanceHistoryPointDto
import com.lordavo.app.data.home.remote.dto.UexHoldsData
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Funds on hold and the balance history of one hold.
 */
interface AccountStore {
    @GET("holds")
    suspend fun fetchHolds(): ApiEnvelope<UexHoldsData>

    /** The same holds, as the wallets list reads them. */
    @GET("holds")
    suspend fun fetch(): ApiEnvelope<UexHoldsData>

    @GET("holds/{id}/balance-history")
    suspend fun fetchBalanceHistory(@Path("id") holdId: String): ApiEnvelope<List<BalanceHistoryPointDto>>
}
