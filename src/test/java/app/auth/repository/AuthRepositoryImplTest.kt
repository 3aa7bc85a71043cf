/*
 * Builds AuthRepositoryImpl with its real collaborators, all created from one Retrofit instance
 * aimed at the local server, and a SessionStore over the Robolectric application context. Each
 * test sets the server's answers, calls the repository, then checks both the returned UiState and
 * what the store now holds. Requests are taken from the server in the order they were sent, so a
 * test drains an earlier request before inspecting a later one.
 */
package app.auth.repository

import V9.CurrencyPreferences
import V9.CurrencyRepositoryImpl
import app.account.repository.AccountRepositoryImpl
import app.analytics.AppAnalytics
import app.core.util.TelemetryManager
import app.core.util.UiState
import app.earning.api.AccountStore
import app.network.ApiUrlResolver
import app.notification.usecase.DeletePushTokenUseCase
import app.notification.usecase.RegisterPushTokenUseCase
import app.notifications.remote.NotificationApi
import app.session.UserSessionState
import app.session3.SessionCleanup
import app.testing.reply
import app.testing.retrofit
import app.testing.testJson
import app.wallet.api.WalletApi
import app.wallets.repository.WalletsRepositoryImpl
import auth.api.AuthApi
import auth.api.ProfileApi
import auth.model.AuthSession
import auth.model.StartupDestination
import auth.model.TwoFactorVerification
import app.currency.api.CurrencyRemoteDataSource
import com.lordavo.app.session.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notifications.repository.NotificationsRepositoryImpl
import notifications3.PushRegistrationCoordinator
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Sign-in with and without a second factor, the second-factor code, the startup session check and
 * the errors they return, through the real AuthApi and ProfileApi against a local server.
 */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryImplTest {
    private val server = MockWebServer()
    private lateinit var store: SessionStore
    private lateinit var repository: AuthRepositoryImpl

    @Before
    fun setUp() {
        server.start()
        val context = RuntimeEnvironment.getApplication()
        store = SessionStore(context)
        val retrofit = server.retrofit()
        // Unconfined runs dispatched work without a thread switch up to its first suspension, so
        // the repository's calls start on the thread that runBlocking uses.
        val io = Dispatchers.Unconfined
        val cache = UserSessionState()
        val profileApi = retrofit.create(ProfileApi::class.java)
        val accounts = AccountRepositoryImpl(profileApi, store, cache, testJson, io)
        val notifications = NotificationsRepositoryImpl(retrofit.create(NotificationApi::class.java), testJson, io)
        val wallets = WalletsRepositoryImpl(
            retrofit.create(WalletApi::class.java), retrofit.create(AccountStore::class.java), ApiUrlResolver(), testJson, io,
        )
        val currencies = CurrencyRepositoryImpl(retrofit.create(CurrencyRemoteDataSource::class.java), ApiUrlResolver(), testJson, io)
        // Clearing global properties does nothing in this test.
        val analytics = object : AppAnalytics {
            override fun clearGlobalProperties() = Unit
        }
        val scope = CoroutineScope(io)
        // The same store, scope and dispatcher go to the push coordinator, the cleanup and the
        // telemetry, so the store checks below see every write made along the sign-in path.
        repository = AuthRepositoryImpl(
            retrofit.create(AuthApi::class.java),
            profileApi,
            accounts,
            store,
            PushRegistrationCoordinator(store, RegisterPushTokenUseCase(notifications), DeletePushTokenUseCase(notifications)),
            SessionCleanup(store, accounts, wallets, analytics, currencies, CurrencyPreferences(context)),
            TelemetryManager(scope, cache),
            testJson,
            io,
            scope,
        )
    }

    @After
    fun tearDown() {
        // Shutting the server down after each test frees its port for the next one.
        server.shutdown()
    }

    @Test
    fun signInWithoutSecondFactorStoresTheTokens() = runBlocking {
        // two_factor_enabled false means the tokens in this reply become the session at once.
        server.reply("""{"status":true,"data":{"access_token":"A1","refresh_token":"R1","two_factor_enabled":false}}""")

        // updateAddress is called with the email and password and returns the sign-in result.
        val result = repository.updateAddress("user@mail.example", "secret")

        val session = (result as UiState.Success<AuthSession>).data
        assertEquals(false, session.requiresTwoFactor)
        assertEquals("A1", session.accessToken)
        assertEquals("A1", store.accessToken())
        assertEquals("R1", store.refreshToken())
        val request = server.takeRequest()
        assertEquals("/api/auth/session", request.path)
        // The email is sent in the JSON request body.
        assertTrue(request.body.readUtf8().contains("\"email\":\"user@mail.example\""))
    }

    @Test
    fun signInWithSecondFactorWaitsForTheCodeThenCompletesWithTheSessionToken() = runBlocking {
        server.reply(
            """{"status":true,"data":{"session":"S1","challenge_id":"C1",
                "primary_methods":["Email"," totp "],"required_methods":["email"]}}""",
        )

        val session = (repository.updateAddress("user@mail.example", "secret") as UiState.Success<AuthSession>).data

        assertTrue(session.requiresTwoFactor)
        // Methods are trimmed and lowercased, so "Email" and " totp " become email and totp.
        assertEquals(setOf("email", "totp"), session.primaryMethods)
        assertEquals("S1", store.twoFactorSessionToken())
        assertEquals("C1", store.challengeId())
        assertEquals("user@mail.example", store.pendingEmail())
        // No access token is written until the code is verified.
        assertNull(store.accessToken())
        // Takes the sign-in request off the server so the next takeRequest returns the verify
        // call.
        server.takeRequest()

        // A pending two-factor session verifies the code with the "login" method and that token.
        server.reply("""{"status":true,"data":null}""")
        val verified = repository.createSwap(TwoFactorVerification("123456", "totp"))

        // The verify reply carries null data, yet the call still succeeds with Unit.
        assertEquals(UiState.Success(Unit), verified)
        val verify = server.takeRequest()
        assertEquals("/api/2fa/verify", verify.path)
        assertEquals("Bearer S1", verify.getHeader("Authorization"))
        assertTrue(verify.body.readUtf8().contains("\"method\":\"login\""))
        // After verifying, the two-factor session token becomes the access token and the pending
        // token is cleared.
        assertEquals("S1", store.accessToken())
        assertNull(store.twoFactorSessionToken())
    }

    @Test
    fun failedCallsReturnTheServerMessageAndKeepTheStoredSession() = runBlocking {
        // Tokens are stored first so the check below can show that a failed sign-in leaves them in
        // place.
        store.saveTokens("OLD", "OLDR")
        server.reply("""{"status":false,"message":"Invalid credentials"}""")

        val login = repository.updateAddress("user@mail.example", "wrong")

        // A false status returns the server's message as the error.
        assertEquals("Invalid credentials", (login as UiState.Error).message)
        assertEquals("OLD", store.accessToken())

        // A rejected code keeps the pending session, and the error body's message is shown.
        store.saveTwoFactorSession("S2", "C2", "user@mail.example", null, null)
        // A 422 reply's body message is still read and shown.
        server.reply("""{"message":"The code is invalid."}""", code = 422)
        val verified = repository.createSwap(TwoFactorVerification("000000", "totp"))

        assertEquals("The code is invalid.", (verified as UiState.Error).message)
        // The pending session is kept, so another code can be tried with it.
        assertEquals("S2", store.twoFactorSessionToken())
    }

    @Test
    fun startupCheckKeepsAValidSessionAndDropsARejectedOne() = runBlocking {
        // With nothing stored the check gives Welcome.
        assertEquals(StartupDestination.Welcome, repository.resolveStartupDestination())

        store.saveTokens("A1", "R1")
        server.reply("""{"status":true,"data":{"id":7,"email":"user@mail.example"}}""")
        // With tokens stored, a successful profile reply gives Main.
        assertEquals(StartupDestination.Main, repository.resolveStartupDestination())
        // The check sends the stored access token as a Bearer header.
        assertEquals("Bearer A1", server.takeRequest().getHeader("Authorization"))

        server.reply("""{"message":"Unauthenticated."}""", code = 401)
        // A 401 gives Welcome and clears both stored tokens.
        assertEquals(StartupDestination.Welcome, repository.resolveStartupDestination())
        assertNull(store.accessToken())
        assertNull(store.refreshToken())
    }
}
