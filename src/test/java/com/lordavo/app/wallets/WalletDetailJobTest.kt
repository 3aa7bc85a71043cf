package com.lordavo.app.wallets

import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.standin.ApiStandInServer
import java.math.BigDecimal
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J12: a wallet's detail, opened from its row on the wallets tab, with its actions and history. */
@RunWith(RobolectricTestRunner::class)
class WalletDetailJobTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aWalletRowOpensItsDetail() {
        val user = api.addUser("oda@uex.test", "Uex-pass1")
        user.kycSkip = true
        api.enableEmailCodes(user)
        user.balances[2] = BigDecimal("0.1")
        user.balances[1] = BigDecimal("250.5")
        api.addTransaction(user, "deposit", 2, BigDecimal("0.05"))
        val screen = Screen.signedIn(api, user)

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
        // The wallet's history from the server, by date, and the actions of a crypto wallet.
        assertTrue(screen.text(), screen.waitFor("Deposit 0.05 BTC · Completed"))
        assertTrue(screen.text(), screen.shows(context.getString(R.string.sell)))
        assertTrue(screen.text(), screen.shows(context.getString(R.string.send_crypto)))
    }

    companion object {
        private lateinit var standIns: ApiStandInServer.StandIns
        private val api get() = standIns.api

        @JvmStatic
        @BeforeClass
        fun startStandIns() {
            standIns = ApiStandInServer.startAll()
        }

        @JvmStatic
        @AfterClass
        fun stopStandIns() {
            standIns.stop()
        }
    }
}
