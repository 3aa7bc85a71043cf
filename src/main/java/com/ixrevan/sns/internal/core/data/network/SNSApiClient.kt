package com.ixrevan.sns.internal.core.data.network

import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.internal.core.domain.TokenRepository
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * Calls the verification backend at baseUrl with the access token in X-Access-Token. A 401
 * asks the token repository for a new token and repeats the request once with it.
 */
internal class SNSApiClient(
    val baseUrl: String,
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

    /** The access token in use. */
    val token: String get() = tokenRepository.token

    /** The applicant the access token belongs to. */
    fun getApplicant(): JSONObject = get("resources/applicants/-/one")

    fun get(path: String): JSONObject = execute(Request.Builder().url(url(path)).build())

    /** Posts body as JSON, or an empty body. */
    fun post(path: String, body: JSONObject? = null): JSONObject =
        execute(Request.Builder().url(url(path)).post((body?.toString() ?: "").toRequestBody(JSON)).build())

    /** Posts fields and one file as multipart form data. */
    fun upload(path: String, fields: Map<String, String>, fileField: String, file: File, mimeType: String): JSONObject {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            fields.forEach { (name, value) -> addFormDataPart(name, value) }
            addFormDataPart(fileField, file.name, file.asRequestBody(mimeType.toMediaType()))
        }.build()
        return execute(Request.Builder().url(url(path)).post(body).build())
    }

    private fun url(path: String) = baseUrl.trimEnd('/') + "/" + path

    private fun execute(request: Request): JSONObject {
        http.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                throw IOException("HTTP ${response.code}: $body")
            }
            return if (body.isBlank()) JSONObject() else JSONObject(body)
        }
    }

    companion object {
        const val ACCESS_TOKEN_HEADER = "X-Access-Token"
        private val JSON = "application/json".toMediaType()

        /** The steps the applicant has not submitted yet (status init), in the backend's order. */
        fun pendingSteps(applicant: JSONObject): JSONArray {
            val steps = applicant.optJSONArray("steps") ?: return JSONArray()
            return JSONArray((0 until steps.length()).map { steps.getJSONObject(it) }.filter { it.optString("status", "init") == "init" })
        }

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
