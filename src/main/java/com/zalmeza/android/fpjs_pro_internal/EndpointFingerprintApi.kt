/*
 * Turns one fingerprint call into HTTP requests. requestFingerprint builds the request once and
 * then loops over send, which opens a new connection for each attempt and closes it whatever the
 * outcome. The same request object is reused for every retry, so the payload is read only once per
 * call.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.ApiError
import com.zalmeza.android.fpjs_pro.Configuration
import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.NetworkError
import com.zalmeza.android.fpjs_pro.UnknownError
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

/**
 * The [FingerprintApi] of a client: builds the request for the configured endpoint from the
 * device payload ([requestFactory], [EndpointRequest] by default), sends it and reads the answer
 * `{requestId, visitorId}`.
 *
 * Errors: no connection or a broken one is a [NetworkError]; a status other than 2xx, or a body
 * without both ids, is an [ApiError]; anything thrown while building the request is an
 * [UnknownError]. Only network errors and 5xx answers are retried, up to retryCount more times.
 */
internal class EndpointFingerprintApi(
    private val configuration: Configuration,
    private val payload: () -> ByteArray,
    private val requestFactory: (EndpointConfig) -> RequestParams = ::EndpointRequest,
) : FingerprintApi {

    override fun requestFingerprint(
        timeout: Long?,
        retryCount: Int?,
        parameters: Map<String, *>?,
        linkedId: String?,
    ): Result2<ZalmeZaProResponse, Error> {
        val request = try {
            // The index range is fixed at 0..0. payload() runs here, once per call rather than
            // once per attempt, and anything it throws also becomes an UnknownError.
            requestFactory(EndpointConfig(configuration.endpointUrl, configuration.apiKey, 0..0, payload()))
        } catch (e: Throwable) {
            return Err(UnknownError(e.toString()))
        }
        // A null or negative retryCount gives no retries. For example, retryCount 2 allows up to
        // three sends.
        var retriesLeft = retryCount ?: 0
        while (true) {
            val result = send(request, timeout, parameters, linkedId)
            // Returns on success, on an error that is not retried, or once the retries are used
            // up.
            if (result !is Err || !isRetried(result.error) || retriesLeft <= 0) {
                return result
            }
            retriesLeft--
        }
    }

    private fun isRetried(error: Error) = error is NetworkError || (error is ApiError && error.status >= 500)

    private fun send(
        request: RequestParams,
        timeout: Long?,
        parameters: Map<String, *>?,
        linkedId: String?,
    ): Result2<ZalmeZaProResponse, Error> {
        val query = buildList {
            linkedId?.let { add("linkedId" to it) }
            // A null parameter value is sent as the text "null".
            parameters?.forEach { (key, value) -> add(key to value.toString()) }
        }.joinToString("") { (key, value) -> "&" + encode(key) + "=" + encode(value) }
        // Each pair starts with '&'. If the url has no '?', the first '&' is dropped and '?' is
        // put in front, so "&linkedId=a+b" becomes "?linkedId=a+b".
        val url = if (query.isEmpty()) request.url else request.url + (if ('?' in request.url) query else "?" + query.drop(1))
        val connection = try {
            URL(url).openConnection() as HttpURLConnection
        } catch (e: IOException) {
            return Err(NetworkError(e.toString()))
        }
        return try {
            timeout?.let {
                // The Long is narrowed with toInt, and the same millisecond value is used for both
                // the connect and the read timeout.
                connection.connectTimeout = it.toInt()
                connection.readTimeout = it.toInt()
            }
            request.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            // Reading responseCode sends the request. An IOException here becomes a NetworkError,
            // which is retried.
            val status = connection.responseCode
            // errorStream can be null, and then the body is empty.
            val body = (if (status in 200..299) connection.inputStream else connection.errorStream)
                ?.use { String(it.readBytes()) }
                .orEmpty()
            if (status !in 200..299) {
                Err(ApiError(status, "HTTP $status: $body"))
            } else {
                // A 2xx body that is not JSON gives null here and ends as an ApiError, which is
                // not retried.
                val answer = runCatching { JSONObject(body) }.getOrNull()
                val requestId = answer?.optString("requestId").orEmpty()
                val visitorId = answer?.optString("visitorId").orEmpty()
                if (requestId.isEmpty() || visitorId.isEmpty()) {
                    Err(ApiError(status, "Unexpected answer: $body"))
                } else {
                    Ok(ZalmeZaProResponse(requestId, visitorId))
                }
            }
        } catch (e: IOException) {
            Err(NetworkError(e.toString()))
        } finally {
            connection.disconnect()
        }
    }

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")
}
