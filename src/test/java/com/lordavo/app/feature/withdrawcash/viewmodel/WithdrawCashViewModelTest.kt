/*
 * Drives WithdrawCashViewModel through a fiat withdrawal against a MockWebServer that answers each
 * API path with canned JSON and records the last request per path. On start the view model is
 * expected to select USD, the only allowed currency, and load its balance of 100. Entering 10
 * fetches the fee and limits. Review and the visible confirm screen lead to 2FA challenge c1, and
 * confirm verifies the emailed code and creates the withdrawal. The test then checks that the
 * create request carries the verify token T1 as a header and the amount in its body.
 */
package com.lordavo.app.feature.withdrawcash.viewmodel

import account.GetUserUseCase
import app.account.repository.AccountRepositoryImpl
import app.core.passkey.PasskeyCredentialManager
import app.crypto.api.CryptoApiService
import app.filter.WithdrawCashUiState
import app.network.ApiUrlResolver
import app.session.UserSessionState
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import app.twofa.TwoFactorRepository
import app.withdrawal.api.ApiService
import app.withdrawal.repository.WithdrawalRepositoryImpl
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
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import twofa.api.TwoFaApi

/** A cash withdrawal: method, currency and amount, review, then confirm with the emailed code. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class WithdrawCashViewModelTest {
    private val server = MockWebServer()
    /**
     * Keyed by path without the query, so only the latest request per path is kept for the
     * assertions at the end.
     */
    private val requests = mutableMapOf<String, RecordedRequest>()

    @After
    fun tearDown() {
        // Restores the Main dispatcher replaced in the test.
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun reviewedWithdrawalIsSentWithTheTokenOfTheEmailCode() = runBlocking {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Drops the query so the when below and the requests map match on the bare path.
                val path = request.path!!.substringBefore('?')
                requests[path] = request
                return MockResponse().setBody(
                    when (path) {
                        "/api/withdrawals/settings" -> """{"status":true,"data":[{"id":5,"user_id":1,
                            "payment_method_data":{"payment_method_id":3,"label":"My bank","data":{"type":"bank","account_number":"123"}}}]}"""
                        "/api/withdrawals/allowed-currencies" -> """{"status":true,"data":[{"id":1,"code":"USD","name":"Dollar","decimal":2}]}"""
                        "/api/fee-limits" -> """{"status":true,"data":[]}"""
                        "/api/withdrawals/available-balance" -> """{"status":true,"data":{"amount":"100"}}"""
                        "/api/withdrawals/fiat/check-limit" -> """{"status":true,"data":{"total_fee":"0.5","min_limit":"1","max_limit":"1000"}}"""
                        "/api/users" -> """{"status":true,"data":{"id":7,"email":"u@mail.example","transaction_2fa_enabled":true}}"""
                        "/api/2fa/challenge/create" -> """{"status":true,"data":{"challenge_id":"c1","required_methods":["email"]}}"""
                        "/api/2fa/challenge/send" -> """{"status":true,"data":null}"""
                        "/api/2fa/challenge/verify" -> """{"status":true,"data":{"token":"T1"}}"""
                        "/api/withdrawals/fiat/create" -> """{"status":true,"data":{"amount":"10","transaction_id":9}}"""
                        else -> """{"status":false,"message":"unexpected $path"}"""
                    },
                )
            }
        }
        // Started after the dispatcher is assigned, so every request is answered by it.
        server.start()
        // Unconfined Main runs work launched by the view model on the test thread until it
        // suspends.
        Dispatchers.setMain(Dispatchers.Unconfined)
        val retrofit = server.retrofit()
        val io = Dispatchers.Unconfined
        val context = RuntimeEnvironment.getApplication()
        // The same instance goes to both the withdrawal repository and the view model.
        val twoFactor = TwoFactorRepository(retrofit.create(TwoFaApi::class.java), testJson)
        val withdrawals = WithdrawalRepositoryImpl(
            retrofit.create(ApiService::class.java), retrofit.create(CryptoApiService::class.java), twoFactor, testJson, ApiUrlResolver(), io,
        )
        // An access token is saved into the session store before the account repository receives
        // it.
        val accounts = AccountRepositoryImpl(retrofit.create(ProfileApi::class.java), SessionStore(context).apply { saveTokens("A1", null) }, UserSessionState(), testJson, io)
        val vm = WithdrawCashViewModel(ToastSink(CoroutineScope(io)), withdrawals, GetUserUseCase(accounts), twoFactor, PasskeyCredentialManager(testJson))

        // Waits for both the selected currency and its served balance of 100 before an amount is
        // typed.
        await(vm) { it.selectedCurrency?.code == "USD" && it.balanceAmountRaw == "100" }
        vm.onAmountChanged("10")
        // 1000 is the max_limit served by fiat check-limit, so the quote for 10 has arrived.
        await(vm) { it.feesLimit?.maximum == "1000" }
        vm.onReview()
        // Review is followed by onConfirmVisible, and only then is challenge c1 from the create
        // answer awaited in state.
        vm.onConfirmVisible()
        await(vm) { it.pendingTransactionTwoFaChallengeId == "c1" }
        // Typed in lower case. The verify request is later checked for ABC123, so the code must
        // reach the server upper-cased.
        vm.onEmailCodeChanged("abc123")
        vm.onConfirm()

        // 9 is the transaction_id served by fiat/create, so a result here means the create call
        // completed.
        assertEquals(9, await(vm) { it.lastCreateResult != null }.lastCreateResult?.transactionId)
        val created = requests.getValue("/api/withdrawals/fiat/create")
        // T1 is the token from the verify answer, expected as a header on the create request.
        assertEquals("T1", created.getHeader("X-Two-Factor-Token"))
        val body = created.body.readUtf8()
        // Checks for the amount 10 as a JSON string and for 5, the id of the one withdrawal
        // setting served. The body doubles as the failure message.
        assertTrue(body, body.contains("\"amount\":\"10\"") && body.contains("5"))
        assertTrue(requests.getValue("/api/2fa/challenge/verify").body.readUtf8().contains("ABC123"))
    }

    /**
     * Returns the first state that passes test, or throws a timeout after five seconds.
     */
    private suspend fun await(vm: WithdrawCashViewModel, test: (WithdrawCashUiState) -> Boolean): WithdrawCashUiState =
        withTimeout(5_000) { vm.state.first(test) }
}
