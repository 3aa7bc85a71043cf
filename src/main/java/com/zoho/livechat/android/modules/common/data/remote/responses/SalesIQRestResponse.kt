/*
 * Gson model of the server's reply envelope; toError and CommonRemoteDataSource read its error to
 * decide whether a reply failed.
 */
package com.zoho.livechat.android.modules.common.data.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * The envelope every chat server reply comes in.
 */
data class SalesIQRestResponse<T>(
    @SerializedName("data") val data: T?,
    @SerializedName("more_data_available") val moreDataAvailable: Boolean? = null,
    @SerializedName("sync_time") val syncTime: Long? = null,
    @SerializedName("error") val error: ErrorBody? = null
) {
    /**
     * When this is present, getChannel treats even a 2xx reply as failed, and toError copies its
     * code and message.
     */
    data class ErrorBody(
        @SerializedName("code") val code: Int?,
        @SerializedName("message") val message: String?
    )
}
