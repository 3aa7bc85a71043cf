package com.lordavo.app.feature.withdrawcash.viewmodel

import app.account.repository.AccountRepositoryImpl
import app.crypto.api.CryptoApiService
import app.di.AndroidContext
import app.filter.EditorState
import app.network.ApiUrlResolver
import app.session.UserSessionState
import app.testing.answer
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import app.twofa.TwoFactorRepository
import app.withdrawal.api.ApiService
import app.withdrawal.repository.WithdrawalRepositoryImpl
import app.withdrawcash.coroutines.deleteMethod
import auth.api.ProfileApi
import com.lordavo.app.session.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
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
import org.robolectric.annotation.Config
import twofa.api.TwoFaApi

/** The application the graph hands to the view model as its context. */
class WithdrawalSettingsTestApp : AndroidContext() {
    // The test builds its own repositories; the app's graph injects only UexApp.
    override fun inject() {}
}

/** The withdrawal settings: the editor's countries, and deleting a saved payout method. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = WithdrawalSettingsTestApp::class)
class WithdrawalSettingsViewModelTest {
    private val server = MockWebServer()
    private val io = Dispatchers.Unconfined
    private val toasts = ToastSink(CoroutineScope(io))

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    private fun viewModel(): WithdrawalSettingsViewModel {
        Dispatchers.setMain(io)
        server.answer(
            mapOf(
                "countries/all" to """{"status":true,"data":[{"id":1,"name":"Spain"},{"id":2,"name":" ","short_name":"FR"}]}""",
                "withdrawals/settings/delete" to """{"status":true,"data":null}""",
                "withdrawals/settings" to """{"status":true,"data":[{"id":6,"user_id":1,
                    "payment_method_data":{"payment_method_id":3,"label":"Wise","data":{"type":"wise","wise_tag":"@me"}}}]}""",
                "withdrawals/payment-methods" to """{"status":true,"data":[{"id":3,"label":"Wise","transfer_types":[]}]}""",
            ),
        )
        val retrofit = server.retrofit()
        val twoFactor = TwoFactorRepository(retrofit.create(TwoFaApi::class.java), testJson)
        val context = RuntimeEnvironment.getApplication() as AndroidContext
        return WithdrawalSettingsViewModel(
            context,
            toasts,
            WithdrawalRepositoryImpl(
                retrofit.create(ApiService::class.java), retrofit.create(CryptoApiService::class.java), twoFactor, testJson, ApiUrlResolver(), io,
            ),
            AccountRepositoryImpl(retrofit.create(ProfileApi::class.java), SessionStore(context), UserSessionState(), testJson, io),
        )
    }

    @Test
    fun countriesFillTheEditorWithTheSelectedCountrysName() = runBlocking {
        val vm = viewModel()
        vm.mutableState.update { it.copy(countryId = 2, countryName = "old") }

        vm.submit()

        val state = withTimeout(5_000) { vm.state.first { it.countries.isNotEmpty() } }
        assertEquals(listOf(1, 2), state.countries.map { it.id })
        assertEquals("FR", state.countryName)
        assertEquals(false, state.isLoadingScreen)
    }

    @Test
    fun deletedMethodIsReportedAndBothListsLoadAgain() = runBlocking {
        val vm = viewModel()
        // The sink does not replay, so the toast is awaited from before the delete.
        val toast = async(start = CoroutineStart.UNDISPATCHED) { toasts.events.first() }

        vm.deleteMethod(5)

        assertEquals("{\"withdrawals_setting_id\":5}", server.takeRequest().body.readUtf8())
        assertEquals("Saved method deleted", withTimeout(5_000) { toast.await() }.message)
        val state: EditorState = vm.state.value
        assertEquals(listOf(6), state.categories.map { it.id })
        assertEquals(listOf("Wise"), state.creditPanel.map { it.name })
        assertEquals(false, state.loading)
    }
}
