/*
 * Holds either data or an error. Only a non-null error counts as failure, so success(null) still
 * reports isSuccess true.
 */
package com.zoho.livechat.android.modules.common.ui.result.entities

/**
 * Public result handed to the app's callbacks.
 */
class SalesIQResult<T> private constructor(
    val data: T?,
    val error: SalesIQError?
) {
    val isSuccess: Boolean
        get() = error == null

    companion object {
        @JvmStatic
        fun <T> success(data: T?): SalesIQResult<T> = SalesIQResult(data, null)

        @JvmStatic
        fun <T> failure(error: SalesIQError): SalesIQResult<T> = SalesIQResult(null, error)
    }
}
