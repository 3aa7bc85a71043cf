/*
 * Retrofit endpoints for one visitor's media, keyed by screen name; the last three calls address a
 * single media by its id. Each suspend call returns the raw Response, so callers must check HTTP
 * status before reading the SalesIQRestResponse body.
 */
package com.zoho.livechat.android.modules.calls.data.remote

import com.zoho.livechat.android.modules.calls.data.model.CheckStatusResponse
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CallApiService {

    /**
     * The RequestBody is sent as given, so callers choose its encoding.
     */
    @POST("visitor/v3/{screen_name}/media")
    suspend fun media(
        @Path("screen_name") screenName: String,
        @Body body: RequestBody
    ): Response<SalesIQRestResponse<MediaResponse>>

    @PUT("visitor/v3/{screen_name}/media/{media_id}")
    suspend fun updateAction(
        @Path("screen_name") screenName: String,
        @Path("media_id") mediaId: String,
        @Body body: RequestBody
    ): Response<SalesIQRestResponse<MediaResponse>>

    /**
     * This is a GET, so it sends no body, and its reply parses as CheckStatusResponse.
     */
    @GET("visitor/v3/{screen_name}/media/{media_id}/status")
    suspend fun status(
        @Path("screen_name") screenName: String,
        @Path("media_id") mediaId: String?
    ): Response<SalesIQRestResponse<CheckStatusResponse>>

    /**
     * This route uses v2 rather than v3, with the media id after stats, and its reply carries no
     * data.
     */
    @POST("visitor/v2/{screen_name}/stats/{media_id}/media/activity")
    suspend fun updateActivity(
        @Path("screen_name") screenName: String,
        @Path("media_id") mediaId: String,
        @Body body: RequestBody
    ): Response<SalesIQRestResponse<Unit>>
}
