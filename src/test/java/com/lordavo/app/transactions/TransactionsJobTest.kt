package com.lordavo.app.transactions

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.ApiStandInServer
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import java.io.File
import java.math.BigDecimal
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The transactions tab (J15): the list, a status filter, one transaction's detail and its PDF receipt. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class TransactionsJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserFiltersTheListOpensATransactionAndGetsItsPdfReceipt() {
        // This is lateinit because signedInUser runs the setUp lambda that assigns it before the
        // app launches. Its id is needed later for the reference and the PDF file name.
        lateinit var deposit: ApiStandInServer.Transaction
        val screen = signedInUser("tess@uex.test") { user ->
            deposit = api.addTransaction(user, "deposit", 1, BigDecimal("125.5"))
            // The assertions below show currency 1 as USDT and currency 2 as BTC. The pending
            // status keeps this withdrawal out of the Completed filter.
            api.addTransaction(user, "withdraw", 2, BigDecimal("0.02"), status = "pending")
        }
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.home_total_balance)))
        screen.tap(context.getString(R.string.nav_tab_transactions))
        assertTrue(screen.text(), screen.waitFor("125.5 USDT"))
        assertTrue(screen.text(), screen.shows("0.02 BTC"))

        // A status no transaction has leaves the list empty; then the completed ones show.
        screen.tap(context.getString(R.string.transactions_all_status))
        screen.settle()
        screen.tap("Failed")
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.transactions_empty_title)))
        screen.tap("Failed")
        screen.settle()
        screen.tap("Completed")
        assertTrue(screen.text(), screen.waitFor("125.5 USDT"))
        assertFalse(screen.text(), screen.shows("0.02 BTC"))

        screen.tap("125.5 USDT")
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.transaction_detail_reference)))
        assertTrue(screen.text(), screen.waitFor("tx-${deposit.id}"))
        screen.tap(context.getString(R.string.transaction_detail_action))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.preview_title)))
        // The file is named after the reference the detail shows: a deposit with id 7 would be
        // transaction_tx-7.pdf.
        val pdf = File(context.cacheDir, "transaction_tx-${deposit.id}.pdf")
        assertTrue(PdfTextExtractor(PdfReader(pdf.path)).getTextFromPage(1), PdfTextExtractor(PdfReader(pdf.path)).getTextFromPage(1).contains("125.5"))
        // This proves the detail came from the by-id endpoint, not only from the list.
        assertTrue(api.calls.contains("GET transactions/by-id/${deposit.id}"))
    }
}
