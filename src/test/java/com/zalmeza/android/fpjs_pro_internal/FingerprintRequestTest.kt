/*
 * Checks EndpointFingerprintApi against a local test server that records each request and can be
 * set to refuse with a chosen status. Every test except the last builds the API through api() and
 * compares the Ok or Err result with what the server saw. The last test goes through
 * DefaultCardDimens and RequestLambda to see how a failure to build the API is reported.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.ApiError
import com.zalmeza.android.fpjs_pro.Configuration
import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.NetworkError
import com.zalmeza.android.fpjs_pro.UnknownError
import com.zalmeza.standin.FingerprintStandInServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FingerprintRequestTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own started server with
     * empty records and counters.
     */
    private val server = FingerprintStandInServer().start()
    private val signals = "device signals".toByteArray()
    /**
     * A ByteCodec that returns its input unchanged; it serves as both keys, so the cipher frames
     * the signals without transforming them.
     */
    private val noKey = ByteCodec { Ok(it) }

    @After
    fun tearDown() {
        // anUnreachableEndpointIsANetworkError has already stopped the server, so any exception
        // from stopping it again is dropped.
        runCatching { server.stop() }
    }

    // The endpoint request as EndpointRequest builds it, without its hidden runner: the payload in
    // the query, the key in a header.
    private fun api() = EndpointFingerprintApi(Configuration("key-1", endpointUrl = server.url + "fp"), { PayloadCipher(noKey, noKey, false).encode(signals) }) { config ->
        object : RequestParams {
            override val url = config.urlTemplate + "?p=" + QueryEncoder.encode(config.payload)
            override val source = RequestMethod.Default
            override val headers = mapOf("Authorization" to config.key)
            override fun collect(param: CpuTimeProvider) = emptyMap<String, Any>()
        }
    }

    @Test
    fun sendsTheSignalsAndAnswersTheVisitorIdOfTheServer() {
        val response = (api().requestFingerprint(null, null, null, "request-1") as Ok).value

        val seen = server.identifications.single()
        assertEquals(seen.visitorId, response.visitorId)
        assertEquals("key-1" to "request-1", seen.apiKey to seen.linkedId)
        assertArrayEquals(signals, seen.payload)
    }

    @Test
    fun aServerErrorIsRetriedAndThenReportedWithItsStatus() {
        server.refusal = 503

        // A second argument of 2 on a 503 gives one attempt plus two retries, so the server counts
        // 3 requests before the status is reported.
        val error = (api().requestFingerprint(null, 2, null, null) as Err).error

        assertEquals(503, (error as ApiError).status)
        assertEquals(3, server.requests.get())
    }

    @Test
    fun aRefusedRequestIsNotRetried() {
        server.refusal = 403

        // With the same retry count, a 403 stops after the first request.
        val error = (api().requestFingerprint(null, 2, null, null) as Err).error

        assertEquals(403, (error as ApiError).status)
        assertEquals(1, server.requests.get())
    }

    @Test
    fun anUnreachableEndpointIsANetworkError() {
        server.stop()

        assertTrue((api().requestFingerprint(2000, 0, null, null) as Err).error is NetworkError)
    }

    @Test
    fun aClientWhoseApiCannotBeBuiltAnswersAnUnknownError() {
        var error: Error? = null
        val client = DefaultCardDimens(RuntimeEnvironment.getApplication(), Configuration("key-1")) { throw IllegalStateException("no api") }

        // The last callback receives an UnknownError whose description starts with a fixed text
        // and includes the message of the exception thrown while building the API.
        RequestLambda(client, null, null, null, null, { }, { error = it }).invoke()

        val description = (error as UnknownError).description
        assertTrue(description.startsWith("Internal unexpected error occurred.") && "no api" in description)
    }
}
