package com.lordavo.app.home

import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.standin.ApiStandInServer
import com.lordavo.standin.HomeRoutes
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

    @Test
    fun productsFindsNothingForAnUnknownNameThenListsTheMatchingProduct() {
        val user = api.addUser("pia@uex.test", "Uex-pass1")
        user.kycSkip = true
        api.enableEmailCodes(user)
        val screen = Screen.signedIn(api, user)
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.home_total_balance)))
        screen.tap(context.getString(R.string.nav_tab_products))
        screen.settle()
        val payments = context.getString(R.string.products_action_payment_requests)
        assertTrue(screen.text(), screen.shows(payments))

        screen.type("${context.getString(R.string.trading_search_hint)}=lottery")
        screen.settle()
        assertTrue(screen.text(), screen.shows(context.getString(R.string.category_search_hint)))
        assertFalse(screen.text(), screen.shows(payments))

        screen.type("${context.getString(R.string.trading_search_hint)}=pay")
        screen.settle()
        assertTrue(screen.text(), screen.shows(payments))
        assertFalse(screen.text(), screen.shows(context.getString(R.string.products_title_staking_uexc)))
    }

    @Test
    fun fundsOnHoldListsTheUsersHoldsWithTheTimeLeft() {
        val user = api.addUser("ole@uex.test", "Uex-pass1")
        user.kycSkip = true
        api.enableEmailCodes(user)
        val hour = 3_600_000L
        val holds = api.part<HomeRoutes>()
        holds.hold(api, user, "DEPOSIT", 1, 2, BigDecimal("0.01"), api.clock() + 27 * hour + 60_000)
        holds.hold(api, user, "BONUS", 2, 1, BigDecimal("40"), api.clock() + 2 * hour + 30 * 60_000, reason = "Welcome bonus")
        holds.hold(api, user, "DEPOSIT", 1, 1, BigDecimal("5"), api.clock() - hour)
        val screen = Screen.signedIn(api, user)

        // Two holds are still running: 0.01 BTC (642.50) and 40 USDT.
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.home_funds_on_hold, 2)))
        assertTrue(screen.text(), screen.shows("$682.5"))
        screen.tap(context.getString(R.string.home_funds_on_hold, 2))
        screen.settle()
        assertTrue(screen.text(), screen.shows(context.getString(R.string.holds_sheet_title)))
        assertTrue(screen.text(), screen.shows("1d 3h"))
        assertTrue(screen.text(), screen.shows("2h 30m"))
        assertTrue(screen.text(), screen.shows("Welcome bonus"))
    }

    @Test
    fun walletsListsTheUsersWalletsAndItsSearchFindsNothingForAnUnknownCode() {
        val user = api.addUser("ivo@uex.test", "Uex-pass1")
        user.kycSkip = true
        api.enableEmailCodes(user)
        user.balances[1] = BigDecimal("120")
        user.balances[2] = BigDecimal("0.02")
        val screen = Screen.signedIn(api, user)
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.home_total_balance)))
        screen.tap(context.getString(R.string.nav_tab_wallets))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.wallets_total_balance)))
        // 120 USDT and 0.02 BTC at 64,250.00.
        assertTrue(screen.text(), screen.shows("$1,405"))
        assertTrue(screen.text(), screen.shows("120 USDT"))

        screen.type("${context.getString(R.string.wallets_search)}=DOGE")
        screen.settle()
        assertTrue(screen.text(), screen.shows(context.getString(R.string.wallets_none_found)))
        screen.type("${context.getString(R.string.wallets_search)}=usdt")
        screen.settle()
        assertTrue(screen.text(), screen.shows("120 USDT"))
        screen.tap(context.getString(R.string.wallets_hide_balance))
        screen.settle()
        assertFalse(screen.text(), screen.shows("120 USDT"))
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
