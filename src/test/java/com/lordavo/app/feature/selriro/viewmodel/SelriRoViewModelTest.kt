/*
 * Drives SelriRoViewModel through a whole crypto send against a MockWebServer. The server's
 * dispatcher answers each API path with canned JSON and records the last request per path. The
 * view model is built from real repositories on one Retrofit instance, so each user action here
 * becomes HTTP calls the dispatcher sees. The steps must run in order: the currency list arrives
 * before a currency is picked, then the balance loads, then the recipient is checked, then the
 * amount gets its limit quote, then review. At the end the test reads the recorded create and
 * verify requests to check the header token, the body fields and the code that was sent.
 */
package com.lordavo.app.feature.selriro.viewmodel

import V9.CurrencyPreferences
import V9.CurrencyRepositoryImpl
import account.GetUserUseCase
import app.account.repository.AccountRepositoryImpl
import app.core.passkey.PasskeyCredentialManager
import app.currency.api.CurrencyRemoteDataSource
import app.earning.api.AccountStore
import app.network.ApiUrlResolver
import app.selriro.repository.SelriRoRepositoryImpl
import app.session.UserSessionState
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import app.twofa.TwoFactorRepository
import app.wallet.api.WalletApi
import app.wallets.repository.WalletsRepositoryImpl
import app.withdrawal.api.ApiService
import app.withdrawal.ui.WithdrawEffect
import app.withdrawal.ui.WithdrawState
import auth.api.ProfileApi
import com.lordavo.app.session.SessionStore
import currency.usecase.GetCryptoPickerAssetsUseCase
import currency.usecase.GetCurrenciesUseCase
import holders.ProfileHolder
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

/** A crypto send: the limit quote for the amount, then the order behind the emailed second factor. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SelriRoViewModelTest {
    /**
     * Started inside the test only after its dispatcher is set, and shut down in tearDown.
     */
    private val server = MockWebServer()
    /**
     * Keyed by path without the query, so a path hit more than once keeps only its latest request.
     * The assertions at the end read the create and verify requests from here.
     */
    private val requests = mutableMapOf<String, RecordedRequest>()

    @After
    fun tearDown() {
        // Restores the Main dispatcher that the test replaced with Unconfined, so later tests in
        // the same JVM start from the default again.
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun quotedSendIsOrderedWithTheTokenOfTheEmailCode() = runBlocking {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Drops the query string so that both the when below and the requests map match on
                // the bare path.
                val path = request.path!!.substringBefore('?')
                requests[path] = request
                // Any path not listed answers status false with the path in its message, so an
                // unexpected call gets a failed response that names it.
                return MockResponse().setBody(
                    when (path) {
                        "/api/currencies" -> """{"status":true,"data":[
                            {"id":2,"name":"Bitcoin","code":"BTC","symbol":"B","decimal":8,"logo":"btc.png","type":"crypto"}]}"""
                        "/api/balances" -> """{"status":true,"data":[{"currency_id":2,"balance":"1","balanceUsd":"60000"}]}"""
                        "/api/withdrawals/crypto/available-balance/2" -> """{"status":true,"data":{"amount":"1"}}"""
                        "/api/withdrawals/crypto/check-address" -> """{"status":true,"data":{"is_internal":false}}"""
                        "/api/withdrawals/crypto/check-limit" -> """{"status":true,"data":{"amount":"0.1","total_fee":"0.0001",
                            "metadata":{"min_limit":"0.001","max_limit":"5"}}}"""
                        "/api/users" -> """{"status":true,"data":{"id":7,"email":"u@mail.example","transaction_2fa_enabled":true}}"""
                        "/api/2fa/challenge/create" -> """{"status":true,"data":{"challenge_id":"c1","required_methods":["email"]}}"""
                        "/api/2fa/challenge/send" -> """{"status":true,"data":null}"""
                        "/api/2fa/challenge/verify" -> """{"status":true,"data":{"token":"T1"}}"""
                        "/api/withdrawals/crypto/create" -> """{"status":true,"data":{"amount":"0.1"}}"""
                        else -> """{"status":false,"message":"unexpected $path"}"""
                    },
                )
            }
        }
        // Started after the dispatcher is assigned, so every request is answered by the dispatcher
        // above.
        server.start()
        // With an Unconfined Main, work launched on Main runs on the calling thread until its
        // first suspension, so state updates can land while runBlocking waits.
        Dispatchers.setMain(Dispatchers.Unconfined)
        val retrofit = server.retrofit()
        // The repositories also get Unconfined as their IO dispatcher, so network work resumes
        // wherever the response arrives instead of on a separate pool.
        val io = Dispatchers.Unconfined
        val context = RuntimeEnvironment.getApplication()
        // The same instance goes to both the send repository and the view model.
        val twoFactor = TwoFactorRepository(retrofit.create(TwoFaApi::class.java), testJson)
        val currencies = CurrencyRepositoryImpl(retrofit.create(CurrencyRemoteDataSource::class.java), ApiUrlResolver(), testJson, io)
        val wallets = WalletsRepositoryImpl(
            retrofit.create(WalletApi::class.java), retrofit.create(AccountStore::class.java), ApiUrlResolver(), testJson, io,
        )
        // An access token is saved into the session store before the account repository receives
        // it.
        val accounts = AccountRepositoryImpl(retrofit.create(ProfileApi::class.java), SessionStore(context).apply { saveTokens("A1", null) }, UserSessionState(), testJson, io)
        val vm = SelriRoViewModel(
            GetCryptoPickerAssetsUseCase(GetCurrenciesUseCase(currencies), ProfileHolder(wallets)), CurrencyPreferences(context),
            SelriRoRepositoryImpl(retrofit.create(ApiService::class.java), twoFactor, testJson, io), GetUserUseCase(accounts),
            twoFactor, PasskeyCredentialManager(testJson), context, ToastSink(CoroutineScope(io)),
        )

        // Waits for the picker list. single() fails the test unless exactly one crypto came
        // through from the one currency served.
        val btc = await(vm) { it.availableCryptos.isNotEmpty() }.availableCryptos.single()
        vm.selectCurrency(btc)
        // The served available balance for currency 2 is "1". Waiting for it confirms the
        // selection finished before the recipient is entered.
        await(vm) { it.availableBalanceRaw == "1" }
        vm.onRecipientChanged("bc1qrecipient")
        // check-address answers that the address is not internal. The test waits for the recipient
        // to be accepted before typing an amount.
        await(vm) { it.recipientScopeValid }
        vm.onAmountChanged("0.1")
        // 0.1 lies between the served min_limit 0.001 and max_limit 5, and the quote carries a
        // total fee of 0.0001. The wait ends once that quote is in state.
        await(vm) { it.checkLimit != null }
        vm.onReviewOrder()
        // first() takes the next effect within five seconds. The state is then expected to hold
        // c1, the challenge id from the create answer.
        assertEquals(WithdrawEffect.NavigateToConfirm, withTimeout(5_000) { vm.effectFlow.first() })
        assertEquals("c1", (vm.state.value as WithdrawState.Content).pendingTransactionTwoFaChallengeId)
        // Typed in lower case. The verify request is later checked for ABC123, so the code must
        // reach the server upper-cased.
        vm.onEmailCodeChanged("abc123")
        vm.onConfirmAndSend()

        // Waits up to five seconds for the effect that follows confirm.
        assertEquals(WithdrawEffect.NavigateToComplete, withTimeout(5_000) { vm.effectFlow.first() })
        val created = requests.getValue("/api/withdrawals/crypto/create")
        // T1 is the token from the verify answer, and it must travel as a header on the create
        // request.
        assertEquals("T1", created.getHeader("X-Two-Factor-Token"))
        val body = created.body.readUtf8()
        // The body is passed as the assertion message, so a failure shows what was actually sent.
        assertTrue(body, body.contains("\"amount\":\"0.1\"") && body.contains("bc1qrecipient"))
        assertTrue(requests.getValue("/api/2fa/challenge/verify").body.readUtf8().contains("ABC123"))
    }

    /**
     * Collects state until it is Content and passes test, then returns that Content so callers can
     * read its fields. Throws a timeout after five seconds.
     */
    private suspend fun await(vm: SelriRoViewModel, test: (WithdrawState.Content) -> Boolean): WithdrawState.Content =
        withTimeout(5_000) { vm.state.first { it is WithdrawState.Content && test(it) } as WithdrawState.Content }
}
