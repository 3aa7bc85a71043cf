package com.lordavo.app.wallets

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import java.math.BigDecimal
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J12: a wallet's detail, opened from its row on the wallets tab, with its actions and history; its buy opens with its currency. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class WalletDetailJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aWalletRowOpensItsDetail() {
        val screen = signedInUser("oda@uex.test", 2 to "0.1", 1 to "250.5") { user ->
            api.addTransaction(user, "deposit", 2, BigDecimal("0.05"))
        }

        screen.tap(context.getString(R.string.nav_tab_wallets))
        assertTrue(screen.text(), screen.waitFor("0.1 BTC"))
        // A code the user has no wallet of finds none; the code of one finds its row.
        val search = context.getString(R.string.wallets_search)
        screen.type("$search=DOGE")
        screen.settle()
        assertTrue(screen.text(), screen.shows(context.getString(R.string.wallets_none_found)))
        screen.type("DOGE=btc")
        screen.settle()
        screen.tap("Bitcoin")
        screen.settle()
        // The wallet's history from the server, by date, and the actions of a crypto wallet.
        assertTrue(screen.text(), screen.waitFor("0.05 BTC · Completed"))
        assertTrue(screen.text(), screen.shows(context.getString(R.string.sell)))
        assertTrue(screen.text(), screen.shows(context.getString(R.string.send_crypto)))
        // The price and its 24-hour change from the server's chart; the About tab shows the currency's facts.
        assertTrue(screen.text(), screen.waitFor("$64,250") && screen.shows("+1.85%"))
        // A row's sheet opens the transaction's receipt (which can't draw the PDF here, so it goes back).
        screen.tap("0.05 BTC · Completed")
        screen.settle()
        screen.tap(context.getString(R.string.wallet_transaction_status))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.preview_title)))
        screen.settle()
        screen.tap(context.getString(R.string.about))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.highlight)))
        // Buy from the wallet's detail opens with the wallet's currency to receive, not the first one.
        screen.tap(context.getString(R.string.buy))
        assertTrue(screen.text(), screen.waitFor("Card"))
        assertTrue(screen.text(), screen.shows("BTC") && !screen.shows("USDT"))
    }
}
