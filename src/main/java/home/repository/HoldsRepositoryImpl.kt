package home.repository

import Hf.c_2
import app.account.contract.SessionHandler
import app.auth.mapping.ApiEnvelopes
import util.UiState
import app.earnings.model.BalanceChartPoint
import app.earnings.model.HoldsData
import app.home.mapper.HoldsMapper
import network.toUserMessage
import com.lordavo.app.data.home.remote.dto.BalanceHistoryPointDto
import com.lordavo.app.data.home.remote.dto.UexHoldsData
import api.AccountStore
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import Of.b_2
import remote.RemoteLoadApi

/**
 * Repository for holds and balance history.
 */
class HoldsRepositoryImpl(
    private val remote: AccountStore,
    private val mapper: SessionHandler,
    private val errorMapper: b_2,
    private val dispatcher: CoroutineDispatcher
) : RemoteLoadApi {
    private val historyMutex = c_2()
    override suspend fun load(): UiState<HoldsData> = withContext(dispatcher) {
        // Unwrap or mapping failures are returned as UiState.Error, not thrown.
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
        // A failure anywhere, including a single bad entry, discards the whole list and returns
        // UiState.Error.
        try {
            val message = this@HoldsRepositoryImpl.remote.fetchBalanceHistory(holdId)
            val list = ApiEnvelopes.unwrap<List<BalanceHistoryPointDto>>(message)
            // The list is presized to the response size and keeps the API order, one point per
            // DTO.
            val arrayList = ArrayList<BalanceChartPoint>(list.size)
            for (dto in list) {
                val num = dto.timestamp
                // Values above 10^12 are taken as milliseconds. Smaller values are taken as
                // seconds, e.g. 1700000000 becomes 1700000000000 ms.
                val ms = if (num > 1000000000000L) num
                    else num * 1000L // API may return seconds
                arrayList.add(
                    BalanceChartPoint(
                        dto.balance,
                        Date(ms)
                    )
                )
            }
            UiState.Success(arrayList)
        } catch (error: Throwable) {
            UiState.Error(error.toUserMessage(errorMapper, "Unable to load balance history."), error)
        }
    }
}
