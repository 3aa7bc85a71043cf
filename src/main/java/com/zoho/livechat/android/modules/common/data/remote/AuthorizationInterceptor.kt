package com.zoho.livechat.android.modules.common.data.remote

import com.zoho.livechat.android.modules.authentication.data.AuthenticationRepository
import com.zoho.livechat.android.modules.common.data.remote.annotations.IgnoreAccessTokenRenewal
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Sends the visitor's token with each request: the JWT access token when the visitor is logged
 * in, else the anonymous token. Requests marked IgnoreAccessTokenRenewal go out unchanged.
 */
internal class AuthorizationInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val ignore = request.tag(Invocation::class.java)?.method()?.isAnnotationPresent(IgnoreAccessTokenRenewal::class.java) == true
        val token = if (ignore || request.header("Authorization") != null) null else AuthenticationRepository.getInstance().currentToken()
        return chain.proceed(
            if (token.isNullOrEmpty()) request else request.newBuilder().header("Authorization", "Bearer $token").build()
        )
    }
}
