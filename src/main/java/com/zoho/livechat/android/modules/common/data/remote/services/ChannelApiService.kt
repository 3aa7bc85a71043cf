/*
 * Retrofit endpoints for the channel lookup and file downloads; CommonRemoteDataSource builds it
 * from DataModule's Retrofit.
 */
package com.zoho.livechat.android.modules.common.data.remote.services

import com.zoho.livechat.android.modules.common.data.remote.entities.ChannelResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Methods return Response, so Retrofit hands back non-2xx replies for the caller to inspect
 * instead of throwing.
 */
internal interface ChannelApiService {
    /**
     * The channel of the app identified by its app key and access key.
     */
    @POST("visitor/v2/channels")
    suspend fun getChannel(@Body requestBody: RequestBody): Response<SalesIQRestResponse<ChannelResponse>>

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>
}
