package com.lordavo.app.holds

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.HomeRoutes
import java.math.BigDecimal
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J13: the funds on hold, opened from home, with each hold's kind, reason and countdown. */
@RunWith(RobolectricTestRunner::class)
class FundsOnHoldJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun fundsOnHoldListsTheUsersHoldsWithTheirCountdown() {
        val hour = 3_600_000L
        val screen = signedInUser("ivo@uex.test", 2 to "0.1") { user ->
            val holds = api.part<HomeRoutes>()
            holds.hold(api, user, "DEPOSIT", 1, 2, BigDecimal("0.01"), api.clock() + 27 * hour + 60_000)
            holds.hold(api, user, "BONUS", 2, 1, BigDecimal("40"), api.clock() + 2 * hour + 30 * 60_000, reason = "Welcome bonus")
        }

        // Two holds run (a deposit of BTC, a bonus of USDT); the third was released an hour ago.
        val onHold = context.getString(R.string.home_funds_on_hold, 2)
        assertTrue(screen.text(), screen.waitFor(onHold))
        screen.tap(onHold)
        assertTrue(screen.text(), screen.waitFor("Deposit Held until the release date 1d 3h left"))
        screen.settle()
        assertTrue(screen.text(), screen.shows("Bonus Welcome bonus 2h 2"))
        assertTrue(screen.text(), screen.shows(context.resources.getQuantityString(R.plurals.holds_shown_count, 2, 2)))
        // A card opens to its steps: deposited, holding, released.
        screen.tap("Deposit")
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.holds_step_released)))

        // The wallets tab opens the same holds as a sheet over its list.
        screen.tap("Close")
        screen.settle()
        screen.tap(context.getString(R.string.nav_tab_wallets))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.wallets_total_balance)))
        screen.tap(onHold)
        assertTrue(screen.text(), screen.waitFor("Deposit Held until the release date 1d 3h left"))
        assertTrue(screen.text(), screen.shows("0.1 BTC"))
    }
}
