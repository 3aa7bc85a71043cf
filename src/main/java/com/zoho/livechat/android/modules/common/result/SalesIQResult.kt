package com.zoho.livechat.android.modules.common.result

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError

/**
 * Result of a data-layer call: a success carries data (which may be null), a failure carries an
 * error with an optional server code.
 */
data class SalesIQResult<out T>(
    val data: T? = null,
    val error: Error? = null
) {
    val isSuccess: Boolean
        get() = error == null

    data class Error(
        val message: String?,
        val code: Int? = null,
        val exception: Throwable? = null
    )

    companion object {
        fun <T> success(data: T?): SalesIQResult<T> = SalesIQResult(data = data)

        fun failure(error: Error): SalesIQResult<Nothing> = SalesIQResult(error = error)

        fun failure(exception: Throwable): SalesIQResult<Nothing> =
            SalesIQResult(error = Error(exception.message, null, exception))
    }
}

fun <T> Result<T>.toSalesIQResult(): SalesIQResult<T> =
    fold({ SalesIQResult.success(it) }, { SalesIQResult.failure(it) })

/**
 * Maps a data-layer result to the public result; a failure keeps its code and message.
 */
fun <T> toSalesIQResultModel(result: SalesIQResult<T>): com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult<T> =
    if (result.isSuccess) {
        com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.success(result.data)
    } else {
        com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure(
            SalesIQError.DynamicError(result.error?.code ?: -1, result.error?.message)
        )
    }
