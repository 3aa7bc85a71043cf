package com.lordavo.app.savings

import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.standin.ApiStandInServer
import com.lordavo.standin.SavingsRoutes
import java.math.BigDecimal
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J23: the savings promotion the server offers a user holding funds shows over Home; accepted with
 * its terms, it applies for savings and opens the savings overview.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class SavingsPromotionJobTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theSavingsPromotionAcceptedWithItsTermsOpensSavings() {
        val user = api.addUser("spa@uex.test", "Uex-pass1")
        user.balances[4] = BigDecimal("500")
        user.kycSkip = true
        api.enableEmailCodes(user)
        val savings = api.part<SavingsRoutes>()
        savings.promotionOffered.add(user)
        val screen = Screen.signedIn(api, user)

        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.qt_manage_your_assets)))
        screen.settle()
        // Confirm without the terms accepted applies for nothing.
        screen.tap(context.getString(R.string.overview_confirm))
        screen.settle()
        assertNull(savings.applications[user.id])
        screen.tap(context.getString(R.string.terms_privacy_policy))
        screen.settle()
        screen.tap(context.getString(R.string.overview_confirm))
        assertTrue(screen.text(), screen.waitFor("Your application is under review"))
        assertEquals("PENDING", savings.applications[user.id]?.status)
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
        fun stopStandIns() = standIns.stop()
    }
}
