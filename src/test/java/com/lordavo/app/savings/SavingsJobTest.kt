package com.lordavo.app.savings

import android.os.Looper
import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.SavingsRoutes
import java.math.BigDecimal
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J23: from the products tab the user opens savings and applies, first without accepting the
 * terms; once the back office approves the application for a currency, the next check of the
 * pending application opens the congratulations with the approved rate, and after it the overview
 * shows the reward paid in the history.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class SavingsJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserAppliesForSavingsFromProductsAndSeesTheCongratulationsOnceApproved() {
        val savings = api.part<SavingsRoutes>()
        val screen = signedInUser("sia@uex.test")

        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.nav_tab_products)))
        screen.tap(context.getString(R.string.nav_tab_products))
        screen.settle()
        screen.tap(context.getString(R.string.products_title_staking_uexc))
        assertTrue(screen.text(), screen.waitFor("Start application"))
        screen.tap("Start application")
        assertTrue(screen.text(), screen.waitFor("Submit Application"))
        screen.settle()

        SavingsSteps.applyAfterConfirmingWithoutTheTerms(screen, savings, user, "Confirm", "I confirm that I have read")

        savings.approve(api, user, mapOf("USDT" to BigDecimal("8.0")))
        user.balances[1] = BigDecimal("5000.00")
        assertEquals(1, savings.payDailyRewards(api, user).size)
        // The pending application is checked again a minute later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.agree_and_continue)))
        assertTrue(screen.text(), screen.shows("USDT: 8"))
        assertEquals("ACTIVE", savings.applications[user.id]?.status)

        // Going on to the overview, the history lists the day's reward (8% a year of 5000 USDT).
        screen.tap(context.getString(R.string.agree_and_continue))
        screen.settle()
        assertTrue(screen.text(), screen.waitFor("USDT 1.09"))
    }
}
