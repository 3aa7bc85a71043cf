/*
 * Retrofit endpoints for a visitor's triggers, all on the same triggers path under the screen
 * name. POST starts a trigger, GET lists the triggers the server holds, and PUT acknowledges one.
 * Each is a suspend call returning the raw Retrofit Response, so callers check HTTP success and
 * the body themselves.
 */
package com.zoho.livechat.android.modules.triggers.data.remote.services

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.TriggerAcknowledgementResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.TriggerResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.VTSTriggerResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.payloads.TriggerAcknowledgePayload
import com.zoho.livechat.android.modules.triggers.data.remote.entities.payloads.TriggerInitiationPayload
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface TriggersApiService {
    /**
     * The visitor is named by the avuid path segment; the body carries the action and the
     * visitor's details.
     */
    @POST("visitor/v2/{screen_name}/visitors/{avuid}/triggers")
    suspend fun initiateTrigger(
        @Path("screen_name") screenName: String,
        @Path("avuid") avuid: String,
        @Body payload: TriggerInitiationPayload
    ): Response<SalesIQRestResponse<TriggerResponse>>

    /**
     * Same path, but keyed by uvid instead of avuid, and sent with no body.
     */
    @GET("visitor/v2/{screen_name}/visitors/{uvid}/triggers")
    suspend fun initiateVTSTrigger(
        @Path("screen_name") screenName: String,
        @Path("uvid") uvid: String
    ): Response<SalesIQRestResponse<VTSTriggerResponse>>

    @PUT("visitor/v2/{screen_name}/visitors/{avuid}/triggers")
    suspend fun updateTrigger(
        @Path("screen_name") screenName: String,
        @Path("avuid") avuid: String,
        @Body payload: TriggerAcknowledgePayload
    ): Response<SalesIQRestResponse<TriggerAcknowledgementResponse>>
}
