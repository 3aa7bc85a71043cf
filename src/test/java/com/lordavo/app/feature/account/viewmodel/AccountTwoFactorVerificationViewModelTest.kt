/*
 * Builds a full auth stack over one local server, so the 2FA verification view model runs against
 * real Retrofit calls. The stack includes the account, notification, wallet and currency
 * repositories, push registration and session cleanup. The server answers the verify and enable
 * endpoints. The test enters a spaced code, verifies it, waits for Success, and then checks the
 * two requests in the order they arrived. Every coroutine runs on Dispatchers.Unconfined, so work
 * starts in the calling thread.
 */
package com.lordavo.app.feature.account.viewmodel

import V9.CurrencyPreferences
import V9.CurrencyRepositoryImpl
import accountstate.TwoFactorVerificationResult
import app.account.repository.AccountRepositoryImpl
import app.analytics.AppAnalytics
import app.auth.repository.AuthRepositoryImpl
import app.core.util.TelemetryManager
import app.currency.api.CurrencyRemoteDataSource
import app.earning.api.AccountStore
import app.network.ApiUrlResolver
import app.notification.usecase.DeletePushTokenUseCase
import app.notification.usecase.RegisterPushTokenUseCase
import app.notifications.remote.NotificationApi
import app.session.UserSessionState
import app.session3.SessionCleanup
import app.testing.answer
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import app.wallet.api.WalletApi
import app.wallets.repository.WalletsRepositoryImpl
import auth.ConfirmSignInUseCase
import auth.SendVerificationCodeUseCase
import auth.VerifyCodeUseCase
import auth.api.AuthApi
import auth.api.ProfileApi
import com.lordavo.app.session.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import notifications.repository.NotificationsRepositoryImpl
import notifications3.PushRegistrationCoordinator
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The authenticator code of the account's 2FA setup is verified, then 2FA is turned on, against a local server. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AccountTwoFactorVerificationViewModelTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        Dispatchers.resetMain()
    }

    @Test
    fun verifiedCodeTurnsTwoFactorOn() = runBlocking {
        Dispatchers.setMain(Dispatchers.Unconfined)
        server.start()
        // Only these two endpoints get bodies; the test expects verify and then enabled as the
        // first two requests taken.
        server.answer(mapOf("2fa/verify" to """{"status":true,"data":null}""", "2fa/enabled" to """{"status":true,"data":{"message":"ok"}}"""))
        val context = RuntimeEnvironment.getApplication()
        val retrofit = server.retrofit()
        val io = Dispatchers.Unconfined
        // The stored access token "A1" is the one the verify request carries, as "Bearer A1".
        val store = SessionStore(context).apply { saveTokens("A1", "R1") }
        val cache = UserSessionState()
        val profileApi = retrofit.create(ProfileApi::class.java)
        val accounts = AccountRepositoryImpl(profileApi, store, cache, testJson, io)
        val notifications = NotificationsRepositoryImpl(retrofit.create(NotificationApi::class.java), testJson, io)
        // The wallet, currency and notification repositories are built only to construct
        // SessionCleanup and PushRegistrationCoordinator; the test asserts nothing about them.
        val wallets = WalletsRepositoryImpl(retrofit.create(WalletApi::class.java), retrofit.create(AccountStore::class.java), ApiUrlResolver(), testJson, io)
        val currencies = CurrencyRepositoryImpl(retrofit.create(CurrencyRemoteDataSource::class.java), ApiUrlResolver(), testJson, io)
        // A stub whose one override does nothing, which is enough to build SessionCleanup.
        val analytics = object : AppAnalytics {
            override fun clearGlobalProperties() = Unit
        }
        // One scope is shared by TelemetryManager, the auth repository and the ToastSink.
        val scope = CoroutineScope(io)
        val auth = AuthRepositoryImpl(
            retrofit.create(AuthApi::class.java), profileApi, accounts, store,
            PushRegistrationCoordinator(store, RegisterPushTokenUseCase(notifications), DeletePushTokenUseCase(notifications)),
            SessionCleanup(store, accounts, wallets, analytics, currencies, CurrencyPreferences(context)),
            TelemetryManager(scope, cache), testJson, io, scope,
        )
        val viewModel = AccountTwoFactorVerificationViewModel(
            ConfirmSignInUseCase(auth), SendVerificationCodeUseCase(auth), VerifyCodeUseCase(auth), ToastSink(scope),
        )

        // The space is dropped from "123 456": the verify body carries code "123456" with method
        // "totp".
        viewModel.onCodeChange("123 456")
        viewModel.verifyCode()

        // The first emission of result must be Success within five seconds; otherwise the test
        // fails with a timeout or a mismatch.
        assertEquals(TwoFactorVerificationResult.Success, withTimeout(5000) { viewModel.result.first() })
        val verify = server.takeRequest()
        assertEquals("/api/2fa/verify", verify.path)
        assertEquals("Bearer A1", verify.getHeader("Authorization"))
        assertEquals("""{"method":"totp","code":"123456"}""", verify.body.readUtf8())
        // The enable call is the second request, taken after verify.
        assertEquals("/api/2fa/enabled", server.takeRequest().path)
    }
}
