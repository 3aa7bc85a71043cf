package com.zoho.livechat.android.modules.common.data.remote.responses

import com.google.gson.Gson
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import retrofit2.Response

/**
 * A chat server reply as the remote data sources hand it on: the data with its paging and timing
 * details, or an error with the HTTP status code.
 */
class SalesIQResponse<T> private constructor(
    val data: T?,
    val code: Int?,
    val moreDataAvailable: Boolean?,
    val syncTime: Long?,
    val headers: Map<String, String>?,
    val requestTime: Long?,
    val error: SalesIQResult.Error?
) {
    val isSuccess: Boolean
        get() = error == null

    fun toSalesIQResult(): SalesIQResult<T> =
        if (error == null) SalesIQResult.success(data) else SalesIQResult.failure(error)

    companion object {
        fun <T> success(
            data: T?,
            code: Int?,
            moreDataAvailable: Boolean? = null,
            syncTime: Long? = null,
            headers: Map<String, String>? = null,
            requestTime: Long? = null
        ) = SalesIQResponse(data, code, moreDataAvailable, syncTime, headers, requestTime, null)

        fun <T> failure(error: SalesIQResult.Error, code: Int?) =
            SalesIQResponse<T>(null, code, null, null, null, null, error.copy(code = error.code ?: code))

        fun <T> failure(exception: Throwable) =
            SalesIQResponse<T>(null, null, null, null, null, null, SalesIQResult.Error(exception.message, null, exception))

        /**
         * A reply that carried nothing at all, not even an error body.
         */
        fun <T> emptyResponse() =
            SalesIQResponse<T>(null, null, null, null, null, null, SalesIQResult.Error("Empty response"))
    }
}

/**
 * The error carried in a reply's body (or error body), if it has one.
 */
fun Response<*>.toError(gson: Gson): SalesIQResult.Error? {
    val errorBody = runCatching { errorBody()?.string() }.getOrNull()
    val envelope = runCatching {
        errorBody?.let { gson.fromJson(it, SalesIQRestResponse::class.java) } ?: (body() as? SalesIQRestResponse<*>)
    }.getOrNull()
    return envelope?.error?.let { SalesIQResult.Error(it.message, it.code) }
}
