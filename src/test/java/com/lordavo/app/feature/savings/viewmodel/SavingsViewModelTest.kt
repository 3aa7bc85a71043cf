/*
 * Runs one savings refresh over a MockWebServer and checks the state it leaves. The approval
 * status comes from the savings info, the rate labels from the percent config, the fiat currencies
 * from the currency list, and the order history is empty. The repository and the view model get
 * the same GetCurrenciesUseCase. refreshSavings is called once, and the state is read with no
 * wait.
 */
package com.lordavo.app.feature.savings.viewmodel

import V9.CurrencyRepositoryImpl
import app.currency.api.CurrencyRemoteDataSource
import app.network.ApiUrlResolver
import app.savings.SavingsStatus
import app.savings.repository.SavingsRepositoryImpl
import app.testing.answer
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import currency.usecase.GetCurrenciesUseCase
import interest.GetSavingsByProductIdUseCase
import interest.GetSavingsIntroUseCase
import interest.GetSavingsOrderHistoryUseCase
import interest.RefreshSavingsProfileUseCase
import interest.RefreshSavingsPromotionsUseCase
import interest.RefreshSavingsWalletUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import savings2.SavingsApi
import withdrawal.transactions.TransactionsApi

/** The savings screen's refresh: the account status decides the approval state and the rates come from the config. */
@OptIn(ExperimentalCoroutinesApi::class)
class SavingsViewModelTest {
    /**
     * Started as the instance is built, so answers are set in the test body.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun aPendingApplicationIsShownAsPendingWithTheConfiguredRates() = runBlocking {
        Dispatchers.setMain(Dispatchers.Unconfined)
        server.answer(
            mapOf(
                "currencies" to """{"data":[{"id":5,"name":"US Dollar","code":"USD","symbol":"$","decimal":2,"logo":"usd.png","type":"fiat"}]}""",
                "savings/config-percent" to """{"status":true,"data":{"default_metal_rate_percent":2,"default_crypto_rate_percent":3,"default_fiat_rate_percent":5}}""",
                "savings/info" to """{"status":true,"data":{"saving":{"id":1,"user_id":7,"percent_fiat":5,"status":"pending","created_at":"2024-01-01"}}}""",
                "savings/promotion-status" to """{"status":true,"data":{"has_deposit":true,"has_saving":true,"is_read":true,"should_show":false}}""",
            ),
        )
        val retrofit = server.retrofit()
        val io = Dispatchers.Unconfined
        val currencies = GetCurrenciesUseCase(CurrencyRepositoryImpl(retrofit.create(CurrencyRemoteDataSource::class.java), ApiUrlResolver(), testJson, io))
        val savings = SavingsRepositoryImpl(retrofit.create(SavingsApi::class.java), retrofit.create(TransactionsApi::class.java), testJson, currencies, io)
        val viewModel = SavingsViewModel(
            ToastSink(CoroutineScope(io)),
            GetSavingsByProductIdUseCase(savings),
            RefreshSavingsProfileUseCase(savings),
            RefreshSavingsWalletUseCase(savings),
            RefreshSavingsPromotionsUseCase(savings),
            GetSavingsIntroUseCase(savings),
            GetSavingsOrderHistoryUseCase(savings),
            currencies,
        )

        // The state is read right after this call with nothing awaited, so the refresh must have
        // updated it by the time the call returns.
        viewModel.refreshSavings(showFullLoader = true, localeInfo = null, emitApprovalNavigation = false)

        val state = viewModel.state.value
        // The status "pending" in savings/info maps to PENDING.
        assertEquals(SavingsStatus.PENDING, state.approvalState)
        // Each label is a configured percent followed by "% APY": fiat 5, crypto 3, and
        // commodities 2 from default_metal_rate_percent.
        assertEquals(listOf("5% APY", "3% APY", "2% APY"), listOf(state.rateFiat, state.rateCrypto, state.rateCommodities))
        // The only currency offered is USD, of type fiat.
        assertEquals(listOf("USD"), state.currenciesFiat)
        // No order-history route is among the answers, and the history stays empty.
        assertEquals(emptyList<Any>(), state.historyItems)
    }
}
