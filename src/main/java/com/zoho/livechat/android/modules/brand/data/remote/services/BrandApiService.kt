/*
 * Declares the Retrofit endpoints that fetch a visitor app's presence status and its pre-chat
 * form. Each suspends and returns the raw Response wrapping a SalesIQRestResponse, so callers can
 * check the HTTP status before reading the body.
 */
package com.zoho.livechat.android.modules.brand.data.remote.services

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.zoho.livechat.android.modules.brand.data.remote.entities.BrandStatus
import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse

internal interface BrandApiService {
    /**
     * screen_name and app_id are filled into the URL path, and components is sent as a single
     * query value.
     */
    @GET("visitor/v2/{screen_name}/apps/{app_id}/presence")
    suspend fun getStatus(
        @Path("screen_name") screenName: String,
        @Path("app_id") appId: String,
        @Query("components") components: String,
    ): Response<SalesIQRestResponse<BrandStatus>>

    /**
     * The optional query arguments default to null, and Retrofit leaves null query values out of
     * the URL, so callers pass only the filters they need.
     */
    @GET("visitor/v2/{screen_name}/apps/{app_id}/forms/prechat")
    suspend fun getForms(
        @Path("screen_name") screenName: String,
        @Path("app_id") appId: String,
        @Query("avuid") avuid: String,
        @Query("clear_context") clearContext: Boolean,
        @Query("app_status") appStatus: String? = null,
        @Query("visitor_question") visitorQuestion: String? = null,
        @Query("fetchallfields") fetchAllFields: Boolean? = null,
        @Query("version") version: Int? = null,
        @Query("visibility") visibility: String? = null,
        @Query("last_sync_time") lastSyncTime: Long? = null,
    ): Response<SalesIQRestResponse<FormResponse>>
}
