/*
 * Builds the OkHttp client the way the app does and runs it against a MockWebServer standing in
 * for the API. The client has the auth header interceptor, the auth interceptor, the token
 * authenticator and a single AccessTokenRefresher over a real SessionStore. The refresher calls
 * the refresh endpoints through a Retrofit AuthApi built on that same client. The server's
 * dispatcher sends paths ending in /refresh to refreshAnswer and records them, and sends
 * everything else to apiAnswer and counts them. Tests swap those two answers to check bearer
 * header rules, one shared refresh for parallel 401s, the fallback refresh path, session expiry,
 * and which 403 bodies trigger a refresh.
 */
package app.network

import app.session3.SessionExpirationSink
import auth.api.AuthApi
import com.lordavo.app.session.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The client as the app wires it (auth header, auth interceptor, token authenticator, one
 * refresher) against a local server that stands for the API.
 */
@RunWith(RobolectricTestRunner::class)
class AuthNetworkTest {
    private val server = MockWebServer()
    /**
     * Lenient settings that ignore unknown keys, shared by the auth interceptor and the Retrofit
     * converter.
     */
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true; isLenient = true }
    private val store = SessionStore(RuntimeEnvironment.getApplication())
    private val sink = SessionExpirationSink(CoroutineScope(Dispatchers.Unconfined))
    /**
     * Synchronized and atomic because, in the concurrency test, the server records requests while
     * several client threads are calling.
     */
    private val refreshCalls = Collections.synchronizedList(mutableListOf<String>())
    private val apiCalls = AtomicInteger()

    /** Answer of the refresh endpoints by path; the API accepts only "Bearer new". */
    private var refreshAnswer: (String) -> MockResponse = { tokens("new", "R2") }
    /**
     * Only "Bearer new" is accepted. Any call with the starting token "old" gets a 401 and must
     * refresh before it can succeed.
     */
    private var apiAnswer: (RecordedRequest) -> MockResponse = { request ->
        if (request.getHeader("Authorization") == "Bearer new") MockResponse().setBody("""{"status":true,"data":{}}""")
        else MockResponse().setResponseCode(401).setBody("""{"message":"Unauthenticated."}""")
    }

    private lateinit var client: OkHttpClient
    private lateinit var refresher: AccessTokenRefresher

    /**
     * With a null refresh value the refresh_token key is left out of the reply entirely.
     */
    private fun tokens(access: String, refresh: String?) = MockResponse().setBody(
        """{"status":true,"data":{"access_token":"$access"${refresh?.let { ",\"refresh_token\":\"$it\"" } ?: ""}}}""",
    )

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                // Both refresh paths end in /refresh, so both are recorded in refreshCalls.
                return if (path.endsWith("/refresh")) {
                    refreshCalls += path
                    refreshAnswer(path)
                } else {
                    apiCalls.incrementAndGet()
                    apiAnswer(request)
                }
            }
        }
        // The server starts after its dispatcher is set.
        server.start()
        // The refresher reads authApi through a lambda, which breaks the cycle: the refresher is
        // built before the client, and the client before the Retrofit that needs it. The lambda is
        // only read during a refresh, after authApi has been set below.
        lateinit var authApi: AuthApi
        refresher = AccessTokenRefresher(store, { authApi }, sink)
        client = OkHttpClient.Builder()
            .addInterceptor(AuthHeaderInterceptor(store))
            .addInterceptor(AuthInterceptor(store, refresher, json))
            .authenticator(TokenAuthenticator(store, refresher))
            .build()
        authApi = Retrofit.Builder()
            .baseUrl(server.url("/api/"))
            .client(client)
            // Off Android's main looper, which the test thread holds while it waits for a call.
            .callbackExecutor { it.run() }
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(AuthApi::class.java)
        // Each test starts with access token "old" and refresh token "R1".
        store.saveTokens("old", "R1")
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Runs a blocking call with any extra headers and returns the status code; use closes the
     * response.
     */
    private fun get(path: String, vararg headers: Pair<String, String>) = client.newCall(
        Request.Builder().url(server.url(path)).apply { headers.forEach { (k, v) -> header(k, v) } }.build(),
    ).execute().use { it.code }

    @Test
    fun bearerTokenIsSentOnlyWhereAuthIsWanted() {
        // Every API call succeeds here, so no refresh takes part.
        apiAnswer = { MockResponse().setBody("{}") }
        get("/api/users")
        val users = server.takeRequest()
        // API paths get the stored token along with the Accept and version headers.
        assertEquals("Bearer old", users.getHeader("Authorization"))
        assertEquals("application/json", users.getHeader("Accept"))
        assertEquals("v2", users.getHeader("X-API-Version"))

        get("/api/auth/login")
        // The login path is sent without a token.
        assertNull(server.takeRequest().getHeader("Authorization"))

        get("/api/2fa/verify", "Authorization" to "Bearer pending")
        // A token the caller set itself is kept as it is.
        assertEquals("Bearer pending", server.takeRequest().getHeader("Authorization"))

        get("/pdf/receipt")
        // A path outside /api/ gets a PDF Accept header.
        assertEquals("application/pdf,*/*;q=0.8", server.takeRequest().getHeader("Accept"))
    }

    @Test
    fun concurrentCallsThatGet401ShareOneRefresh() {
        // The delay keeps the first refresh in flight while all five 401s arrive.
        refreshAnswer = { Thread.sleep(500); tokens("new", "R2") }
        val pool = Executors.newFixedThreadPool(5)
        // Each result waits at most 10 seconds, so a stuck refresh fails the test instead of
        // hanging it.
        val codes = pool.invokeAll(List(5) { Callable { get("/api/balances") } }).map { it.get(10, TimeUnit.SECONDS) }
        pool.shutdown()

        assertEquals(List(5) { 200 }, codes)
        // All five succeed after a single refresh call, and the store then holds the new pair.
        assertEquals(listOf("/api/auth/refresh"), refreshCalls)
        assertEquals("new", store.accessToken())
        assertEquals("R2", store.refreshToken())
    }

    @Test
    fun refreshFallsBackOn404AndKeepsTheOldRefreshTokenWhenNoneComes() {
        // The primary path answers 404 and the fallback path answers with tokens but no refresh
        // token.
        refreshAnswer = { path -> if (path == "/api/auth/refresh") MockResponse().setResponseCode(404) else tokens("new", null) }

        assertEquals("new", refresher.refreshSession()?.accessToken)
        assertEquals(listOf("/api/auth/refresh", "/api/authentication/refresh"), refreshCalls)
        // Since no refresh token came back, R1 is kept.
        assertEquals("R1", store.refreshToken())

        // Any other failure neither falls back nor ends the session.
        refreshCalls.clear()
        // A 500 tries no fallback path and returns null, leaves the tokens as they were, and emits
        // no expiry.
        refreshAnswer = { MockResponse().setResponseCode(500) }
        assertNull(refresher.refreshSession())
        assertEquals(listOf("/api/auth/refresh"), refreshCalls)
        assertEquals("new", store.accessToken())
        assertTrue(sink.expirations.replayCache.isEmpty())
    }

    @Test
    fun refusedRefreshClearsTheSessionAndReportsItExpired() {
        // The refresh itself is refused with a 401.
        refreshAnswer = { MockResponse().setResponseCode(401).setBody("""{"message":"Unauthenticated."}""") }

        // The caller gets the 401, both tokens are cleared, and exactly one expiry event with a
        // fixed message is emitted.
        assertEquals(401, get("/api/users"))
        assertNull(store.accessToken())
        assertNull(store.refreshToken())
        assertEquals("Session expired. Please sign in again.", sink.expirations.replayCache.single().message)
    }

    @Test
    fun twoFactorAndRegionAnswersAreNotAuthFailures() {
        val bodies = listOf(
            """{"message":"Two-factor token required."}""",
            """{"code":19036}""",
            """{"errors":{"code":"TWO_FACTOR_REQUIRED"}}""",
            """{"errors":{"reason":"REGION_BLOCKED"}}""",
        )
        // Each of the four 403 bodies reaches the caller as a 403 after one API call, with no
        // refresh and no retry.
        for (body in bodies) {
            apiAnswer = { MockResponse().setResponseCode(403).setBody(body) }
            assertEquals(body, 403, get("/api/orders/buy"))
        }
        assertTrue(refreshCalls.isEmpty())
        assertEquals(bodies.size, apiCalls.get())
        assertEquals("old", store.accessToken())

        // A plain 403, or a 2xx body that says the user is unauthenticated, does refresh and retry.
        var first = true
        apiAnswer = { request ->
            when {
                request.getHeader("Authorization") == "Bearer new" -> MockResponse().setBody("""{"status":true,"data":{}}""")
                first -> { first = false; MockResponse().setResponseCode(403).setBody("{}") }
                else -> MockResponse().setBody("""{"status":false,"message":"Unauthenticated."}""")
            }
        }
        // The 403 leads to one refresh and a retry with "Bearer new", which returns 200.
        assertEquals(200, get("/api/orders/buy"))
        assertEquals(1, refreshCalls.size)
        // Resetting to "old" makes the next call receive the unauthenticated 200 body, which also
        // refreshes and retries.
        store.saveTokens("old", "R1")
        assertEquals(200, get("/api/orders/buy"))
        assertEquals(2, refreshCalls.size)
        assertFalse(store.accessToken() == "old")
    }
}
