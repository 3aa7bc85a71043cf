/*
 * Builds a receipt PDF for transaction 7 served by a MockWebServer, then reads the text back from
 * the PDF's first page. ReceiptTestApp replaces the Robolectric application, so the view model can
 * be handed an AndroidContext while the test wires its own repositories. The view model loads the
 * transaction through TransactionRepository, which wraps the withdrawal transactions repository,
 * and puts the written file into its state.
 */
package com.lordavo.app.feature.transactions.viewmodel

import V9.CurrencyRepositoryImpl
import app.currency.api.CurrencyRemoteDataSource
import app.di.AndroidContext
import app.network.ApiUrlResolver
import app.testing.answer
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import app.transactions.TransactionsApi
import app.transactions.data.WithdrawalTransactionsRepository
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import ledger.TransactionRepository
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The application the graph hands to view models as their context. */
class ReceiptTestApp : AndroidContext() {
    // The test builds its own repositories; the app's graph injects only UexApp.
    override fun inject() {}
}

/** The transaction receipt: the transaction's details from a local server, written as a PDF. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = ReceiptTestApp::class)
class TransactionReceiptViewModelTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        Dispatchers.resetMain()
    }

    @Test
    fun receiptPdfHoldsTheTransaction() = runBlocking {
        Dispatchers.setMain(Dispatchers.Unconfined)
        // Only transactions/by-id/7 is answered, matching the id 7 given to the view model below.
        server.answer(
            mapOf(
                "transactions/by-id/7" to """{"status":true,"data":{"id":7,"currency_id":1,"uuid":"tx-7",
                    "transaction_type":{"type":1,"label":"Deposit"},"amount":"12.5","total_fee":"0","total":"12.5",
                    "status":"success","created_at":"2024-01-01","updated_at":"2024-01-01",
                    "currency":{"name":"Tether","code":"USDT","symbol":"T","decimal":2,"logo":"usdt.png"}}}""",
            ),
        )
        val retrofit = server.retrofit()
        val io = Dispatchers.Unconfined
        val repository = WithdrawalTransactionsRepository(
            retrofit.create(TransactionsApi::class.java),
            ApiUrlResolver(),
            CurrencyRepositoryImpl(retrofit.create(CurrencyRemoteDataSource::class.java), ApiUrlResolver(), testJson, io),
            testJson,
            io,
        )
        // 7 is the transaction to load. The cast to AndroidContext holds because the Config
        // annotation makes the application a ReceiptTestApp.
        val viewModel = TransactionReceiptViewModel(
            7,
            TransactionRepository(repository),
            ToastSink(CoroutineScope(io)),
            RuntimeEnvironment.getApplication() as AndroidContext,
        )

        // Stops at either a file or a request to go back, so a failed load ends the wait instead
        // of running into the timeout. In that case file!! fails the test.
        val state = withTimeout(10000) { viewModel.state.first { it.file != null || it.shouldBack } }

        // The expected strings have each label and value run together, as the extracted page text
        // gives them.
        val text = PdfTextExtractor(PdfReader(state.file!!.path)).getTextFromPage(1)
        // Total Amount joins the served total 12.5 with the currency code USDT.
        assertTrue(text, "Transaction IDtx-7" in text && "Transaction TypeDeposit" in text && "Total Amount12.5 USDT" in text)
    }
}
