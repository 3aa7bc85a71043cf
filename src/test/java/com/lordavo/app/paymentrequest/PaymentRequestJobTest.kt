package com.lordavo.app.paymentrequest

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.PaymentRequestRoutes
import java.math.BigDecimal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J25: from the products tab, the payment requests list opens; the user pays a request another user
 * sent (balances move) from its detail sheet, creates one to that user (an amount of zero is refused
 * first), opens its receipt from the sheet and cancels it there; the list then shows it cancelled.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class PaymentRequestJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserPaysARequestThenCreatesOneAndCancelsIt() {
        val other = api.addUser("ola@uex.test", "Uex-pass1")
        val currency = api.currencies.first()
        val routes = api.part<PaymentRequestRoutes>()
        val screen = signedInUser("pia@uex.test", currency.id to "100") { user ->
            routes.create(api, other, JSONObject().put("amount", "12.5")
                .put("currency_id", currency.id).put("email", user.email).put("note", "lunch"))
        }

        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.nav_tab_products)))
        screen.tap(context.getString(R.string.nav_tab_products))
        screen.settle()
        screen.tap(context.getString(R.string.products_action_payment_requests))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.payment_request_list_title)))
        screen.tap(context.getString(R.string.payment_request_list_inbox))
        assertTrue(screen.text(), screen.waitFor("12.5"))
        screen.tap("12.5")
        // The request's detail sheet slides in over the list (its receipt link; "Pay" is in the list's title too).
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.payment_request_edit)))
        // Back closes the sheet and leaves the list; the request opens it again.
        screen.settle()
        screen.back()
        screen.settle()
        assertFalse(screen.text(), screen.shows(context.getString(R.string.payment_request_edit)))
        assertTrue(screen.text(), screen.shows(context.getString(R.string.payment_request_list_title)))
        screen.tap("12.5")
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.payment_request_edit)))
        screen.settle() // a tap while the sheet is still coming in is lost
        screen.tap(context.getString(R.string.payment_request_action_pay))
        screen.settle()
        assertEquals(screen.text(), "completed", routes.requests.single().status)
        assertEquals(0, BigDecimal("87.5").compareTo(user.balances[currency.id]))
        assertEquals(0, BigDecimal("12.5").compareTo(other.balances[currency.id]))

        screen.tap(context.getString(R.string.payment_request_list_create))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.payment_request_create_title)))
        screen.type(context.getString(R.string.payment_request_create_email) + "=nobody@uex.test")
        screen.tap(currency.code)
        screen.type(context.getString(R.string.payment_request_create_amount) + "=0")
        screen.tap(context.getString(R.string.payment_request_create_review))
        screen.settle()
        assertFalse(screen.text(), screen.shows(context.getString(R.string.payment_request_review_send)))
        screen.type(context.getString(R.string.payment_request_create_amount) + "=5")
        screen.tap(context.getString(R.string.payment_request_create_review))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.payment_request_review_send)))
        // A payer the server does not know is refused; Back comes to the form to correct the email.
        screen.tap(context.getString(R.string.payment_request_review_send))
        assertTrue(screen.text(), screen.waitFor("No user with this email."))
        screen.back()
        screen.settle()
        assertFalse(screen.text(), screen.shows(context.getString(R.string.payment_request_review_send)))
        screen.type(context.getString(R.string.payment_request_create_email) + "=" + other.email)
        screen.tap(context.getString(R.string.payment_request_create_review))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.payment_request_review_send)))
        screen.tap(context.getString(R.string.payment_request_review_send))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.payment_request_success_title)))
        val sent = routes.requests.last()
        assertTrue(sent.requester == user && sent.payer == other && sent.status == "pending")
        assertEquals(0, BigDecimal("5").compareTo(sent.sent.amount))

        screen.tap(context.getString(R.string.payment_request_success_done))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.payment_request_list_title)))
        // The inbox's own reload ends first, so that it cannot land over the sent list.
        screen.settle()
        screen.tap(context.getString(R.string.payment_request_list_sent))
        assertTrue(screen.text(), screen.waitFor("PENDING"))
        screen.tap("PENDING")
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.payment_request_action_cancel)))
        screen.settle()
        screen.tap(context.getString(R.string.payment_request_edit))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.preview_title)))
        // The preview can't draw the PDF here: it says so and goes back to the list, where the
        // sheet is still open: its cancel deletes the request.
        screen.settle()
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.payment_request_action_cancel)))
        screen.tap(context.getString(R.string.payment_request_action_cancel))
        assertTrue(screen.text(), screen.waitFor("CANCELLED"))
        screen.settle()
        assertEquals("canceled", sent.status)
        assertEquals("canceled", sent.received.status)
        assertFalse(screen.text(), screen.shows("PENDING"))
        assertFalse(screen.text(), screen.shows(context.getString(R.string.payment_request_action_cancel)))
    }
}
