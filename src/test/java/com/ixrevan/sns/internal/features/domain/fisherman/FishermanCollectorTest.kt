/*
 * Tests a fingerprint collector against a local server whose answers each test sets: a simulated
 * visitor, a refusal status, an expired token, a missing key or an unknown region. collect builds
 * a token repository and the collector pointed at that server, then runs one collection inside
 * runTest. Each test then checks what reached the server and what the "sns" logger recorded. The
 * log handler is attached in setUp and detached in tearDown, so messages land only in the current
 * test's list.
 */
package com.ixrevan.sns.internal.features.domain.fisherman

import com.ixrevan.sns.internal.core.domain.TokenRepository
import com.zalmeza.standin.FingerprintStandInServer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FishermanCollectorTest {
    /**
     * Started when the instance is built; JUnit builds one instance per test, so each test gets
     * its own server, which tearDown stops.
     */
    private val server = FingerprintStandInServer().start()
    /**
     * A thread-safe list, because records may be published from threads other than the test's.
     */
    private val log = CopyOnWriteArrayList<String>()
    private val sns = Logger.getLogger("sns")
    private val handler = object : Handler() {
        override fun publish(record: LogRecord) {
            // Appends the exception's toString after a space, so tests can match an exception
            // class name inside a log line.
            log += record.message + (record.thrown?.let { " $it" } ?: "")
        }

        override fun flush() = Unit
        override fun close() = Unit
    }
    /**
     * Counts calls of the refresh function given to TokenRepository; each of those calls also
     * issues a fresh token.
     */
    private var refreshes = 0

    @Before
    fun setUp() {
        sns.level = Level.ALL
        sns.addHandler(handler)
    }

    @After
    fun tearDown() {
        sns.removeHandler(handler)
        server.stop()
    }

    /**
     * The default token is issued anew on each call; anExpiredTokenIsRenewedOnce passes an expired
     * one instead.
     */
    private fun collect(token: String = server.issueToken()) = runTest {
        val tokens = TokenRepository(token) { refreshes++; server.issueToken() }
        FishermanCollector(RuntimeEnvironment.getApplication(), "app", tokens, FishermanSettings(server.url)).collectFingerprint("kyc")
    }

    @Test
    fun receivesTheVisitorIdAndSendsTheFingerprintRequest() {
        server.simulation = FingerprintStandInServer.simulation("visitor-7", "request-7")

        collect()

        val request = server.fingerprintRequests.single()
        assertEquals("request-7", request.getString("fpRequestId"))
        assertEquals("visitor-7", request.getJSONObject("fpSimulation").getJSONObject("conf").getString("visitorId"))
        assertTrue(log.any { "FP collected, visitorId: visitor-7" in it })
    }

    @Test
    fun theRealClientTakesTheDeviceSignalsIntoTheLibraryUpToItsHiddenRequestRunner() {
        // Without a simulation the info hands out the real client, pointed at the stand-in's
        // fingerprint endpoint. The library frames the device payload, then building the endpoint
        // request needs its hidden runner: each of the three tries fails and is reported.
        collect()

        assertTrue(server.identifications.isEmpty())
        assertEquals(3, server.errorReports.size)
        assertTrue(server.errorReports.all { "FishermanStateException" in it.getString("message") })
        assertTrue(log.any { "FP collection failed" in it })
    }

    @Test
    fun reportsAnErrorWhenTheServerRefusesAfterThreeTries() {
        server.refusal = 503

        collect()

        assertTrue(log.any { "FP collection failed" in it && "FishermanInitializationException" in it })
        // Three tries leave two waits between them, so the retry message appears exactly twice.
        assertEquals(2, log.count { "Retrying in 2000ms" in it })
    }

    @Test
    fun anExpiredTokenIsRenewedOnce() {
        server.simulation = FingerprintStandInServer.simulation("visitor-8", "request-8")
        val expired = server.issueToken().also { server.expire(it) }

        collect(expired)

        assertEquals(1, refreshes)
        assertEquals("request-8", server.fingerprintRequests.single().getString("fpRequestId"))
    }

    @Test
    fun aDisabledFingerprintIsNeitherRetriedNorReported() {
        server.fpKey = null

        collect()

        // One info request and no error report show that the disabled case stops before any retry.
        assertEquals(1, server.infoRequests.get())
        assertTrue(log.any { "Fisherman is disabled" in it })
        assertTrue(server.errorReports.isEmpty())
    }

    @Test
    fun anUnsupportedRegionFailsEachTryAndIsReported() {
        server.region = "MOON"

        collect()

        // The info is fetched once and cached; each of the three tries reports its failure.
        assertEquals(1, server.infoRequests.get())
        assertEquals(3, server.errorReports.size)
        assertTrue(server.errorReports.all { "Not supported region MOON" in it.getString("message") && it.getString("type") == "fishermanError" })
    }
}
