package com.lordavo.app.deposit

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** J16: depositing USD by card from Home, within the card's limits, paid on the checkout page, to its completion and receipt. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class DepositJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserDepositsUsdByCardAfterAnAmountBelowTheMinimum() {
        // Frames come at vsyncs as time passes, not at once: the checkout page's spinner never ends.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val screen = signedInUser("dee@uex.test")
        screen.tap(context.getString(R.string.home_action_deposit))
        assertTrue(screen.text(), screen.waitFor("Card"))
        // It opens without an error: the fees and limits load for the empty amount too.
        screen.settle()
        assertFalse(screen.text(), (screen.passing + screen.lines()).any { "Unable to load fees" in it })

        // 5 USD is below the card's minimum of 20: the server's check refuses it.
        screen.type("${context.getString(R.string.deposit_amount)}=5")
        screen.settle()
        screen.tap(context.getString(R.string.deposit_review))
        assertTrue(screen.text(), screen.waitFor("The amount must be between 20 and 10000."))
        screen.settle()

        screen.type("${context.getString(R.string.deposit_amount)}=100")
        screen.settle()
        screen.tap(context.getString(R.string.deposit_review))
        screen.settle()
        screen.tap(context.getString(R.string.add_wire))
        screen.settle()

        // The checkout page: the payer accepts the charge there, and the page goes on to its success address.
        screen.payCheckout()
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.deposit_complete)))
        assertEquals(0, BigDecimal("100").compareTo(user.balances[USD]))
        val deposit = api.transactions.single { it.user == user }
        assertEquals("deposit" to "completed", deposit.type to deposit.status)
        screen.tap(context.getString(R.string.deposit_open_receipt))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.preview_title)))
        val receipt = context.cacheDir.listFiles()!!.single { it.name.startsWith("transaction_DEP-") }
        assertTrue(PdfTextExtractor(PdfReader(receipt.path)).getTextFromPage(1), PdfTextExtractor(PdfReader(receipt.path)).getTextFromPage(1).contains("100"))

        // The preview closes (the host draws no PDF), back on the complete screen, whose Done leads
        // home, or at home; the transactions list loads with the deposit in it.
        screen.settle()
        if (screen.shows(context.getString(R.string.deposit_done))) screen.tap(context.getString(R.string.deposit_done))
        assertTrue(screen.text(), screen.waitFor("Total balance"))
        screen.tap(context.getString(R.string.nav_tab_transactions))
        assertTrue(screen.text(), screen.waitFor("100 USD"))

        // A second deposit from Home opens with the card and its limits again, and is paid too.
        screen.tap(context.getString(R.string.nav_tab_home))
        assertTrue(screen.text(), screen.waitFor("Total balance"))
        screen.settle()
        screen.tap(context.getString(R.string.home_action_deposit))
        assertTrue(screen.text(), screen.waitFor("Card"))
        screen.settle()
        screen.type("${context.getString(R.string.deposit_amount)}=60")
        screen.settle()
        screen.tap(context.getString(R.string.deposit_review))
        screen.settle()
        screen.tap(context.getString(R.string.add_wire))
        screen.settle()
        screen.payCheckout()
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.deposit_complete)))
        assertEquals(0, BigDecimal("160").compareTo(user.balances[USD]))
    }

    companion object {
        private const val USD = 4
    }
}
