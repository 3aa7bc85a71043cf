package com.lordavo.app.exchange

import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.ApiStandInServer
import com.lordavo.standin.ExchangeRoutes
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J22: exchanging dollars at the stand-in's rate, confirmed with the emailed code, then rating the
 * exchange and opening its receipt. The screen is tall, so the home screen's quick exchange shows
 * without scrolling. A second exchange is confirmed with the authenticator's code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ExchangeJobsTest : StandInsTest() {

    @Test
    fun aUserExchangesDollarsAfterAskingForMoreThanTheBalanceAndRatesTheExchange() {
        val screen = signedInUser("ria@uex.test", USD to "500") { user -> api.part<AccountRoutes>().profile(user).transactionTwoFactor = true }
        assertTrue(screen.text(), screen.waitFor("Exchange"))
        screen.tap("Exchange")
        assertTrue(screen.text(), screen.waitFor("Review"))
        screen.settle()

        // More than the balance: the stand-in refuses the quote, so nothing converts.
        screen.type("800")
        screen.settle()
        assertTrue(api.calls.last { it.endsWith("exchanges/v2/rate") }.startsWith("POST"))
        assertEquals(BigDecimal("500"), user.balances[USD])

        // Confirmed with the emailed code all the same, the exchange is refused and the used
        // challenge dropped: Back, a good amount, and Confirm emails a new code.
        screen.tap("Review")
        assertTrue(screen.text(), screen.waitFor("Confirm"))
        screen.settle()
        screen.tap("Confirm")
        screen.settle()
        screen.type(api.lastEmailCode(user.email)!!)
        screen.settle()
        screen.tap("Confirm")
        assertTrue(screen.text(), screen.waitFor("Insufficient balance."))
        val sent = api.outbox.size
        screen.back()
        screen.settle()

        screen.type("800=200")
        screen.settle()
        screen.tap("Review")
        assertTrue(screen.text(), screen.waitFor("Confirm"))
        screen.settle()
        screen.tap("Confirm")
        screen.settle()
        // The second factor: the code emailed for the exchange.
        val code = api.lastEmailCode(user.email)
        assertTrue(screen.text(), code != null && api.outbox.size > sent && api.transactions.none { it.user == user })
        screen.type(code!!)
        screen.settle()
        screen.tap("Confirm")
        assertTrue(screen.text(), screen.waitFor("New balance wallet"))

        val exchange = api.transactions.single { it.user == user && it.type == "exchange" }
        val to = exchange.details.getInt("currency_to_id")
        assertEquals(BigDecimal("300"), user.balances[USD])
        assertEquals(BigDecimal(exchange.details.getString("convert")), user.balances[to])
        assertTrue(screen.text(), screen.shows(exchange.details.getString("convert")))

        // The rating is offered once, after the first exchange.
        assertTrue(screen.text(), screen.waitFor("Rate your experience"))
        screen.tap("5 stars")
        screen.settle()
        screen.tap("Submit")
        screen.settle()
        assertEquals(5, api.part<ExchangeRoutes>().feedback.single { it.user == user }.rating)
        assertFalse(screen.text(), screen.shows("Rate your experience"))

        screen.tap("View transaction receipt")
        assertTrue(screen.text(), screen.waitFor("Preview"))

        // The preview closes (the host draws no PDF) onto the completed exchange; Home leaves the
        // exchange for the home screen.
        screen.settle()
        assertTrue(screen.text(), screen.shows("Exchange Again"))
        screen.tap("Home")
        assertTrue(screen.text(), screen.waitFor("Total balance"))

        // A second exchange, by the user whose only second factor is now the authenticator: Confirm
        // opens its code's step, the rating is not offered again, and Home leaves for the home screen.
        user.twoFactorMethods.remove("email")
        val secret = api.enableAuthenticator(user)
        screen.tap("Exchange")
        assertTrue(screen.text(), screen.waitFor("Review"))
        screen.settle()
        screen.type("100")
        screen.settle()
        screen.tap("Review")
        assertTrue(screen.text(), screen.waitFor("Confirm"))
        screen.settle()
        screen.tap("Confirm")
        assertTrue(screen.text(), screen.waitFor("Verify"))
        screen.settle()
        screen.type(ApiStandInServer.totp(secret, System.currentTimeMillis()))
        screen.settle()
        screen.tap("Verify")
        assertTrue(screen.text(), screen.waitFor("New balance wallet"))
        assertEquals(BigDecimal("200"), user.balances[USD])
        screen.settle()
        assertFalse(screen.text(), screen.shows("Rate your experience"))
        screen.tap("Home")
        assertTrue(screen.text(), screen.waitFor("Total balance"))
    }

    companion object {
        private const val USD = 4
    }
}
