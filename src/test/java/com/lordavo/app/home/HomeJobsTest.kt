package com.lordavo.app.home

import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.standin.ApiStandInServer
import java.math.BigDecimal
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Main graph's tabs from a signed-in start: home with the total balance, and the tab bar. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun homeShowsTheTotalOfTheUsersWalletsAndTheTabBarSwitchesTabs() {
        val user = api.addUser("hana@uex.test", "Uex-pass1")
        user.balances[2] = BigDecimal("0.1")
        user.balances[1] = BigDecimal("250.5")
        user.kycSkip = true
        api.enableEmailCodes(user)
        val screen = Screen.signedIn(api, user)

        // 0.1 BTC at 64,250.00 and 250.5 USDT at 1.00, in dollars.
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.home_total_balance)))
        assertTrue(screen.text(), screen.waitFor("$6,675.5"))

        // The tab bar opens Products, Wallets, and Home again.
        screen.tap(context.getString(R.string.nav_tab_products))
        screen.settle()
        assertTrue(screen.text(), screen.shows(context.getString(R.string.products_section_payments)))
        assertFalse(screen.text(), screen.shows(context.getString(R.string.home_total_balance)))
        screen.tap(context.getString(R.string.nav_tab_wallets))
        screen.settle()
        screen.tap(context.getString(R.string.nav_tab_home))
        assertTrue(screen.text(), screen.waitFor("$6,675.5"))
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
