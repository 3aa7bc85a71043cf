/*
 * Calls the chat server for the app's channel and downloads files. Each call becomes a
 * SalesIQResponse, and no exception escapes to the caller. HTTP failures, error envelopes and
 * thrown exceptions all become failures. The service is rebuilt from DataModule's Retrofit on
 * every access, so a changed service URL takes effect on the next call.
 */
package com.zoho.livechat.android.modules.common.data.remote

import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.entities.ChannelResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toError
import com.zoho.livechat.android.modules.common.data.remote.services.ChannelApiService
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.salesiqembed.ktx.buildRequestBody
import java.io.File

internal class CommonRemoteDataSource private constructor() {

    /**
     * A getter rather than a stored value, so it always uses the Retrofit instance for the current
     * base URL.
     */
    private val apiService: ChannelApiService
        get() = DataModule.getRetrofitInstance().create(ChannelApiService::class.java)

    suspend fun getChannel(appKey: String, accessKey: String): SalesIQResponse<ChannelResponse?> = try {
        // Sends a body with the app_key and access_key properties; the block's last expression,
        // `this`, is the filled object.
        val response = apiService.getChannel(buildRequestBody {
            addProperty("app_key", appKey)
            addProperty("access_key", accessKey)
            this
        })
        val body = response.body()
        // Success needs both a 2xx status and no error in the envelope. A 2xx reply with an empty
        // body still succeeds, with null data.
        if (response.isSuccessful && body?.error == null) {
            SalesIQResponse.success(body?.data, response.code())
        } else {
            // The server's own error from the body or error body comes first; otherwise the HTTP
            // message and status are used, e.g. a bare 500 gives Error(message, 500).
            SalesIQResponse.failure(
                response.toError(DataModule.getGson()) ?: SalesIQResult.Error(response.message(), response.code()),
                response.code()
            )
        }
    } catch (exception: Throwable) {
        // Network and parsing exceptions land here as a failure with no code.
        SalesIQResponse.failure(exception)
    }

    /**
     * Writes the file at url to filePath.
     */
    suspend fun downloadFile(url: String, filePath: String): SalesIQResponse<File> = try {
        val response = apiService.downloadFile(url)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val file = File(filePath)
            // Creates any missing parent directories so that opening the output stream does not
            // fail.
            file.parentFile?.mkdirs()
            try {
                body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            } catch (exception: Throwable) {
                // Removes a partly written file before rethrowing. Otherwise
                // CommonRepository.getFile would later take the non-empty partial file as already
                // downloaded.
                file.delete()
                throw exception
            }
            SalesIQResponse.success(file, response.code())
        } else {
            // A non-2xx status or a missing body reports the HTTP status, e.g. a 404 gives code
            // 404.
            SalesIQResponse.failure(SalesIQResult.Error(response.message(), response.code()), response.code())
        }
    } catch (exception: Throwable) {
        SalesIQResponse.failure(exception)
    }

    companion object {
        /**
         * The default lazy is synchronized, so only one instance is ever created.
         */
        private val lazyInstance by lazy { CommonRemoteDataSource() }

        @JvmStatic
        fun getInstance(): CommonRemoteDataSource = lazyInstance
    }
}
