package com.ixrevan.sns.internal.core.data.network

import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.internal.core.domain.TokenRepository
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException
import java.util.Locale

/**
 * Calls the verification backend at baseUrl with the access token in X-Access-Token. A 401
 * asks the token repository for a new token and repeats the request once with it.
 */
internal class SNSApiClient(
    private val baseUrl: String,
    private val tokenRepository: TokenRepository,
    private val locale: Locale
) {
    private val refreshingAuthenticator = Authenticator { _, response ->
        // Only the first refusal of a request is answered; a second means the new token failed too.
        if (response.priorResponse != null) return@Authenticator null
        val expired = response.request.header(ACCESS_TOKEN_HEADER) ?: return@Authenticator null
        val fresh = tokenRepository.refresh(expired) ?: return@Authenticator null
        response.request.newBuilder().header(ACCESS_TOKEN_HEADER, fresh).build()
    }

    val http: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header(ACCESS_TOKEN_HEADER, tokenRepository.token)
                    .header("Accept-Language", locale.toLanguageTag())
                    .build()
            )
        }
        .authenticator(refreshingAuthenticator)
        .build()

    /** The applicant the access token belongs to. */
    fun getApplicant(): JSONObject = get("resources/applicants/-/one")

    private fun get(path: String): JSONObject {
        val request = Request.Builder().url(baseUrl.trimEnd('/') + "/" + path).build()
        http.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                throw IOException("HTTP ${response.code}: $body")
            }
            return JSONObject(body)
        }
    }

    companion object {
        const val ACCESS_TOKEN_HEADER = "X-Access-Token"

        /**
         * The SDK state for an applicant's review: init means steps are missing, completed is
         * decided by the answer (GREEN approves, RED with a FINAL reject type rejects for good).
         */
        fun stateOf(applicant: JSONObject): SNSSDKState {
            val review = applicant.optJSONObject("review") ?: return SNSSDKState.Incomplete
            return when (review.optString("reviewStatus")) {
                "init" -> SNSSDKState.Incomplete
                "completed" -> when {
                    review.optString("reviewAnswer") == "GREEN" -> SNSSDKState.Approved
                    review.optString("reviewRejectType") == "FINAL" -> SNSSDKState.FinallyRejected
                    else -> SNSSDKState.TemporarilyDeclined
                }
                else -> SNSSDKState.Pending
            }
        }
    }
}
