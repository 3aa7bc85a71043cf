/*
 * Loads holds and a hold's balance history from a remote store and maps them to UI states. Both
 * loads run on the injected dispatcher, unwrap the response envelope and wrap the mapped result in
 * UiState.Success. Any Throwable is turned into UiState.Error with a message from the Json error
 * mapper and a fixed fallback text. Nothing is cached between calls.
 */
package home.repository

import app.account.contract.SessionHandler
import app.analytics.AppAnalytics
import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.earnings.model.BalanceChartPoint
import app.earnings.model.HoldsData
import app.home.mapper.HoldsMapper
import app.network.toUserMessage
import com.lordavo.app.data.home.remote.dto.BalanceHistoryPointDto
import com.lordavo.app.data.home.remote.dto.UexHoldsData
import app.earning.api.AccountStore
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import remote.RemoteLoadApi

/**
 * Repository for holds and balance history.
 */
class HoldsRepositoryImpl(
    private val remote: AccountStore,
    private val mapper: SessionHandler,
    private val errorMapper: Json,
    private val dispatcher: CoroutineDispatcher
) : RemoteLoadApi, AppAnalytics {
    private val historyMutex = Mutex()
    // Sign-out cleanup: holds and balance history are fetched fresh on each call, so nothing kept
    // in memory is left to clear.
    override fun clearGlobalProperties() {}
    /**
     * The envelope is unwrapped as UexHoldsData before HoldsMapper builds the holds model.
     */
    override suspend fun load(): UiState<HoldsData> = withContext(dispatcher) {
        try {
            val response = remote.fetchHolds()
            val dto = ApiEnvelopes.unwrap<UexHoldsData>(response)
            UiState.Success(HoldsMapper.toHolds(dto))
        } catch (error: Throwable) {
            UiState.Error(error.toUserMessage(errorMapper, "Unable to load holds."), error)
        }
    }

    override suspend fun loadWith(holdId: String): UiState<List<BalanceChartPoint>> = withContext(
        dispatcher
    ) {
        try {
            // Fetches the raw history for the given hold id.
            val message = this@HoldsRepositoryImpl.remote.fetchBalanceHistory(holdId)
            val list = ApiEnvelopes.unwrap<List<BalanceHistoryPointDto>>(message)
            // Capacity is set to the input size because every DTO yields exactly one point.
            val arrayList = ArrayList<BalanceChartPoint>(list.size)
            for (dto in list) {
                val num = dto.timestamp
                // Timestamps above 10^12 are taken as milliseconds; anything else is treated as
                // seconds, e.g. 1700000000 becomes 1700000000000 ms, while 1700000000000 is kept
                // unchanged.
                val ms = if (num > 1000000000000L) num
                    else num * 1000L // API may return seconds
                arrayList.add(
                    BalanceChartPoint(
                        dto.value,
                        Date(ms)
                    )
                )
            }
            // Point order follows the API response; nothing here sorts by date.
            UiState.Success(arrayList)
        } catch (error: Throwable) {
            UiState.Error(error.toUserMessage(errorMapper, "Unable to load balance history."), error)
        }
    }
}
