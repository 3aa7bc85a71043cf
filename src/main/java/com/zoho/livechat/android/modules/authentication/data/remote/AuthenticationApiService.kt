package com.zoho.livechat.android.modules.authentication.data.remote

import Dg.D_2

import Gg.a_2
import Gg.o_2
import Gg.p_2
import Gg.s_2

import Rf.G_2

import com.zoho.livechat.android.modules.authentication.data.local.entities.AnnonAuthResponse
import com.zoho.livechat.android.modules.authentication.data.local.entities.JWTResponse
import com.zoho.livechat.android.modules.common.data.remote.annotations.IgnoreAccessTokenRenewal
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse

/**
 * Each call fills the {screen_name} path placeholder from screenName.
 */
interface AuthenticationApiService {
    @p_2("/visitor/v2/{screen_name}/conversations/annonid")
    suspend fun getAnnonAuth(
        @s_2("screen_name") screenName: String,
        @a_2 requestBody: G_2,
    ): D_2<SalesIQRestResponse<AnnonAuthResponse>>

    /**
     * Returns a JWTResponse with accessToken and both expiries. It is marked
     * IgnoreAccessTokenRenewal, as logout is, while getAnnonAuth is not.
     */
    @o_2("/visitor/v2/{screen_name}/jwtauthentication")
    @IgnoreAccessTokenRenewal
    suspend fun authenticate(
        @s_2("screen_name") screenName: String,
        @a_2 requestBody: G_2,
    ): D_2<SalesIQRestResponse<JWTResponse>>

    /**
     * Logout is typed to return the same JWTResponse body as authenticate.
     */
    @p_2("/visitor/v2/{screen_name}/jwtauthentication/logout")
    @IgnoreAccessTokenRenewal
    suspend fun logout(
        @s_2("screen_name") screenName: String,
        @a_2 requestBody: G_2,
    ): D_2<SalesIQRestResponse<JWTResponse>>
}
