package com.lordavo.app.buycrypto

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.ApiStandInServer
import com.lordavo.standin.TradeRoutes
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** J18: buying crypto by card from Home, behind the email and authenticator codes, paid on the checkout page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class BuyCryptoJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserBuysUsdtByCardAfterAnAmountBelowTheMinimum() {
        // Frames come at vsyncs as time passes, not at once: the checkout page's spinner never ends.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        lateinit var secret: String
        // Quotes outlast the test's steps, which run slower than a user on a busy machine.
        api.part<TradeRoutes>().quoteTtlSeconds = 600
        val screen = signedInUser("bea@uex.test") { user ->
            secret = api.enableAuthenticator(user)
            api.part<AccountRoutes>().profile(user).transactionTwoFactor = true
        }
        screen.tap(context.getString(R.string.home_action_buy))
        assertTrue(screen.text(), screen.waitFor("Card"))

        // 5 USD is below the card's minimum of 20: the limits show and the order can't be reviewed.
        screen.type("Amount=5")
        screen.settle()
        assertTrue(screen.text(), screen.shows("Limits: 20 USD"))
        screen.tap("Review order")
        screen.settle()
        assertTrue(screen.text(), screen.shows("Limits: 20 USD") && screen.shows("{: 5}"))

        screen.type("5=100")
        screen.settle()
        assertTrue(screen.text(), screen.shows("99 USDT") || screen.shows("99.00 USDT"))
        screen.tap("Review order")
        screen.settle()
        // Back returns to the form; the confirmation doesn't open again.
        screen.back()
        screen.settle()
        assertTrue(screen.text(), screen.shows("Review order") && !screen.shows("Quote expires in"))
        screen.tap("Review order")
        screen.settle()
        screen.tap(context.getString(R.string.buycrypto_buy))
        screen.settle()
        screen.type("6-character=" + api.lastEmailCode(user.email))
        screen.type("Send=" + ApiStandInServer.totp(secret, api.clock()))
        screen.settle()
        screen.tap("Verify & Confirm")
        screen.settle()

        // The checkout page: the payer accepts the charge there, and the page goes on to its success address.
        screen.payCheckout()
        screen.settle()

        assertEquals(BigDecimal("99.00"), user.balances[1])
        val buy = api.transactions.single { it.user == user }
        assertEquals("buy" to "completed", buy.type to buy.status)

        // The confirmation's button opens the buy's receipt (which can't draw the PDF here, so it goes back).
        screen.tap(context.getString(R.string.how_it_work))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.preview_title)))
        screen.settle()
    }
}
