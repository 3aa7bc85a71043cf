/*
 * Checks TelvaRoViewModel's receive flow against a MockWebServer that serves currencies, balances,
 * a wallet-address endpoint and fee limits as canned JSON. The currencies answer lists two crypto
 * entries that share code BTC, with ids 2 and 3, and one fiat entry, id 4. Picking BTC should
 * therefore list two networks. The test picks the second network, id 3. The balances answer has no
 * address for id 3, so the expected bc1-three can only come from the wallet-address call, whose
 * request body is recorded. It then checks that address, the minimum deposit for id 3, and that id
 * 3 was stored as a recent network.
 */
package com.lordavo.app.feature.telvaro.viewmodel

import V9.CurrencyPreferences
import V9.CurrencyRepositoryImpl
import app.crypto.api.CryptoApiService
import app.crypto.repository.CryptoRepositoryImpl
import app.currency.api.CurrencyRemoteDataSource
import app.earning.api.AccountStore
import app.network.ApiUrlResolver
import app.receive.ReceiveUiState
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import app.wallet.api.WalletApi
import app.wallets.repository.WalletsRepositoryImpl
import currency.usecase.GetCryptoPickerAssetsUseCase
import currency.usecase.GetCurrenciesUseCase
import holders.ProfileHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import receive.GetDepositAddressUseCase

/** Receiving crypto: a crypto's networks, then the address and minimum deposit of the network picked. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class TelvaRoViewModelTest {
    private val server = MockWebServer()
    /**
     * Collects each body posted to the wallet-address endpoint. The test expects exactly one,
     * naming currency 3.
     */
    private val addressBodies = mutableListOf<String>()

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun networkPickedGetsItsAddressAndMinimumDeposit() = runBlocking {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(
                when (val path = request.path!!.substringBefore('?')) {
                    "/api/currencies" -> """{"status":true,"data":[
                        {"id":2,"name":"Bitcoin","code":"BTC","symbol":"B","decimal":8,"logo":"btc.png","type":"crypto"},
                        {"id":3,"name":"Bitcoin","code":"BTC","symbol":"B","decimal":8,"logo":"btc.png","type":"crypto"},
                        {"id":4,"name":"Dollar","code":"USD","symbol":"$","decimal":2,"logo":"usd.png","type":"fiat"}]}"""
                    "/api/balances" -> """{"status":true,"data":[{"currency_id":2,"balance":"1","address":"bc1-two"}]}"""
                    "/api/crypto/wallet-address" -> {
                        // readUtf8 consumes the request body buffer, so the body is read once,
                        // here, and kept.
                        addressBodies += request.body.readUtf8()
                        """{"status":true,"data":{"address":"bc1-three"}}"""
                    }
                    "/api/fee-limits" -> """{"status":true,"data":[{"currency_id":2,"min_limit":"0.1"},{"currency_id":3,"min_limit":"0.0005"}]}"""
                    else -> """{"status":false,"message":"unexpected $path"}"""
                },
            )
        }
        server.start()
        // Unconfined Main lets work launched by the view model run on the test thread until it
        // suspends.
        Dispatchers.setMain(Dispatchers.Unconfined)
        val retrofit = server.retrofit()
        val io = Dispatchers.Unconfined
        val context = RuntimeEnvironment.getApplication()
        // Currencies and wallets feed the picker use case. The address lookup gets its own
        // repository on the same server.
        val currencies = CurrencyRepositoryImpl(retrofit.create(CurrencyRemoteDataSource::class.java), ApiUrlResolver(), testJson, io)
        val wallets = WalletsRepositoryImpl(
            retrofit.create(WalletApi::class.java), retrofit.create(AccountStore::class.java), ApiUrlResolver(), testJson, io,
        )
        val vm = TelvaRoViewModel(
            GetCryptoPickerAssetsUseCase(GetCurrenciesUseCase(currencies), ProfileHolder(wallets)),
            GetDepositAddressUseCase(CryptoRepositoryImpl(retrofit.create(CryptoApiService::class.java), testJson, io)),
            CurrencyPreferences(context), ToastSink(CoroutineScope(io)),
        )

        // The predicate picks BTC, and single fails if the picker shows more than one BTC entry,
        // even though two currencies carry that code.
        val btc = await(vm) { it.availableCryptos.isNotEmpty() }.availableCryptos.single { it.code == "BTC" }
        vm.selectCrypto(btc)
        val networks = await(vm) { it.availableNetworks.isNotEmpty() }.availableNetworks
        // Both currency ids sharing code BTC come back as networks, in the order they were served.
        assertEquals(listOf(2, 3), networks.map { it.id })
        // networks[1] is id 3, the network with no address in the balances answer.
        vm.selectNetwork(networks[1])

        // Waits for both the address load and the fee-limit load started by the selection to
        // finish.
        val content = await(vm) { !it.isLoadingAddress && !it.isLoadingFeeLimits }
        assertEquals("bc1-three", content.receivingAddress)
        // 0.0005 is the min_limit served for currency 3. A value of 0.1 would mean the limit of id
        // 2 had been used.
        assertEquals("0.0005", content.minDepositAmount)
        // The request body names only the picked network's currency id.
        assertEquals("""{"currency_id":3}""", addressBodies.single())
        // A new CurrencyPreferences on the same context reads back what the view model saved, so
        // the recent networks list is persisted and not only held in memory.
        assertEquals(listOf(3), CurrencyPreferences(context).loadIds(TelvaRoViewModel.RECENT_NETWORKS_KEY))
    }

    /**
     * withTimeoutOrNull returns null on timeout, which lets the failure message show the last
     * state seen instead of a bare timeout.
     */
    private suspend fun await(vm: TelvaRoViewModel, ready: (ReceiveUiState.Content) -> Boolean) =
        withTimeoutOrNull(5_000) { vm.state.filterIsInstance<ReceiveUiState.Content>().first(ready) }
            ?: throw AssertionError("state stayed ${vm.state.value}")
}
