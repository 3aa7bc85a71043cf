package com.lordavo.app.home

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.HomeRoutes
import java.math.BigDecimal
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Main graph's tabs from a signed-in start: home with the total balance, and the tab bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class HomeJobsTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun homeProductsAndWalletsShowTheUsersMoneyAndTheTabBarSwitchesBetweenThem() {
        val hour = 3_600_000L
        val screen = signedInUser("hana@uex.test", 2 to "0.1", 1 to "250.5") { user ->
            val holds = api.part<HomeRoutes>()
            holds.hold(api, user, "DEPOSIT", 1, 2, BigDecimal("0.01"), api.clock() + 27 * hour + 60_000)
            holds.hold(api, user, "BONUS", 2, 1, BigDecimal("40"), api.clock() + 2 * hour + 30 * 60_000, reason = "Welcome bonus")
            holds.hold(api, user, "DEPOSIT", 1, 1, BigDecimal("5"), api.clock() - hour)
        }

        // J09, home: 0.1 BTC at 64,250.00 and 250.5 USDT at 1.00, in dollars; two holds still
        // run (0.01 BTC and 40 USDT), the third is released.
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.home_total_balance)))
        assertTrue(screen.text(), screen.waitFor("$6,675.5"))
        assertTrue(screen.text(), screen.shows(context.getString(R.string.home_funds_on_hold, 2)))
        assertTrue(screen.text(), screen.shows("$682.5"))
        // The quick exchange offers two different currencies: from USD to the last of the list, ETH.
        assertTrue(screen.text(), screen.shows(context.getString(R.string.home_quick_exchange)))
        assertTrue(screen.text(), screen.shows("0 USD") && screen.shows("0 ETH"))

        // J10, products: a name the catalogue lacks finds nothing, then a part of one finds it.
        screen.tap(context.getString(R.string.nav_tab_products))
        screen.settle()
        val payments = context.getString(R.string.products_action_payment_requests)
        assertTrue(screen.text(), screen.shows(payments))
        assertFalse(screen.text(), screen.shows(context.getString(R.string.home_total_balance)))
        val search = context.getString(R.string.trading_search_hint)
        screen.type("$search=lottery")
        screen.settle()
        assertTrue(screen.text(), screen.shows(context.getString(R.string.category_search_hint)))
        assertFalse(screen.text(), screen.shows(payments))
        screen.type("lottery=pay")
        screen.settle()
        assertTrue(screen.text(), screen.shows(payments))
        assertFalse(screen.text(), screen.shows(context.getString(R.string.products_title_staking_uexc)))
        // Back from the payment requests comes to the products again.
        screen.tap(payments)
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.payment_request_list_title)))
        screen.back()
        screen.settle()
        assertTrue(screen.text(), screen.shows(payments) && !screen.shows(context.getString(R.string.payment_request_list_title)))

        // J11, wallets: the total, a search for a code the user has no wallet of, then one found;
        // hiding the balance hides the amounts.
        screen.tap(context.getString(R.string.nav_tab_wallets))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.wallets_total_balance)))
        assertTrue(screen.text(), screen.shows("$6,675.5"))
        val walletSearch = context.getString(R.string.wallets_search)
        screen.type("$walletSearch=DOGE")
        screen.settle()
        assertTrue(screen.text(), screen.shows(context.getString(R.string.wallets_none_found)))
        screen.type("$walletSearch=usdt")
        screen.settle()
        assertTrue(screen.text(), screen.shows("250.5 USDT"))
        screen.tap(context.getString(R.string.wallets_hide_balance))
        screen.settle()
        assertFalse(screen.text(), screen.shows("250.5 USDT"))
    }
}
