/*
 * Drives the SSN view model against a local MockWebServer through a real account repository, with
 * every dispatcher set to Unconfined so each call starts running on the test's thread. The test
 * checks three things: a submit before confirmation sends nothing, the entered value is kept as
 * nine digits, and a confirmed submit uploads those digits and ends loading.
 */
package com.lordavo.app.feature.account.viewmodel

import account.UpdateSsnUseCase
import app.account.repository.AccountRepositoryImpl
import app.session.UserSessionState
import app.testing.reply
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import auth.api.ProfileApi
import com.lordavo.app.session.SessionStore
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The SSN step: nine digits, confirmed, uploaded to a local server. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AccountSsnViewModelTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        Dispatchers.resetMain()
    }

    @Test
    fun confirmedNineDigitSsnIsSavedAndLeavesTheStep() = runBlocking {
        // Main is replaced before any view model work, so coroutines launched on Main run at once
        // on the test thread; tearDown restores it afterwards.
        Dispatchers.setMain(Dispatchers.Unconfined)
        server.start()
        val context = RuntimeEnvironment.getApplication()
        val accounts = AccountRepositoryImpl(
            server.retrofit().create(ProfileApi::class.java), SessionStore(context), UserSessionState(), testJson, Dispatchers.Unconfined,
        )
        val viewModel = AccountSsnViewModel(UpdateSsnUseCase(accounts), ToastSink(CoroutineScope(Dispatchers.Unconfined)))
        val done = CompletableDeferred<Unit>()

        // The input "123-45-67890" has ten digits with dashes, but the state asserted below holds
        // "123456789", so the separators and the digit after the ninth are dropped.
        viewModel.updateSsn("123-45-67890")
        viewModel.submit { done.complete(Unit) }
        // Without setConfirmed(true), submit makes no request to the server.
        assertEquals(0, server.requestCount)
        viewModel.setConfirmed(true)
        // The reply is queued before the submit that uploads, because the unconfined dispatchers
        // can start the request inside that call.
        server.reply("""{"status":true,"data":null}""")
        viewModel.submit { done.complete(Unit) }

        // Waits up to five seconds for submit's completion callback before reading the state and
        // the request.
        withTimeout(5000) { done.await() }
        assertEquals("123456789", viewModel.state.value.ssn)
        assertEquals(false, viewModel.state.value.isLoading)
        val request = server.takeRequest()
        assertEquals("/api/profile/ssn-code", request.path)
        assertEquals(true, request.body.readUtf8().contains("\"123456789\""))
    }
}
