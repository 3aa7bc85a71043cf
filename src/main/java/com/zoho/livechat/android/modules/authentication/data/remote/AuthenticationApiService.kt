/*
 * Declares the Retrofit endpoints for visitor authentication: fetching an anonymous token, JWT
 * sign-in and logout. Each call suspends, fills its path with the screen name and sends a prebuilt
 * RequestBody as is. Each returns the whole Response, so callers can check the HTTP status before
 * unwrapping the SalesIQRestResponse payload.
 */
package com.zoho.livechat.android.modules.authentication.data.remote

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import okhttp3.RequestBody

import com.zoho.livechat.android.modules.authentication.data.local.entities.AnnonAuthResponse
import com.zoho.livechat.android.modules.authentication.data.local.entities.JWTResponse
import com.zoho.livechat.android.modules.common.data.remote.annotations.IgnoreAccessTokenRenewal
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse

interface AuthenticationApiService {
    /**
     * This call lacks the IgnoreAccessTokenRenewal marker that the two JWT calls carry. Its reply
     * wraps AnnonAuthResponse.
     */
    @PUT("/visitor/v2/{screen_name}/conversations/annonid")
    suspend fun getAnnonAuth(
        @Path("screen_name") screenName: String,
        @Body requestBody: RequestBody,
    ): Response<SalesIQRestResponse<AnnonAuthResponse>>

    /**
     * The IgnoreAccessTokenRenewal marker is readable from this method by other code. The reply
     * wraps JWTResponse.
     */
    @POST("/visitor/v2/{screen_name}/jwtauthentication")
    @IgnoreAccessTokenRenewal
    suspend fun authenticate(
        @Path("screen_name") screenName: String,
        @Body requestBody: RequestBody,
    ): Response<SalesIQRestResponse<JWTResponse>>

    /**
     * Logout is a PUT, not a POST. It keeps the same marker and JWTResponse payload type as
     * authenticate.
     */
    @PUT("/visitor/v2/{screen_name}/jwtauthentication/logout")
    @IgnoreAccessTokenRenewal
    suspend fun logout(
        @Path("screen_name") screenName: String,
        @Body requestBody: RequestBody,
    ): Response<SalesIQRestResponse<JWTResponse>>
}
