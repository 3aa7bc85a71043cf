package com.lordavo.app.paymentrequest

import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.standin.ApiStandInServer
import com.lordavo.standin.PaymentRequestRoutes
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J25: from the products tab, the payment requests list opens; a request another user sent shows in the inbox. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class PaymentRequestJobTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserOpensPaymentRequestsFromProductsAndSeesTheInbox() {
        val user = api.addUser("pia@uex.test", "Uex-pass1")
        val other = api.addUser("ola@uex.test", "Uex-pass1")
        api.part<PaymentRequestRoutes>().create(api, other, JSONObject().put("amount", "12.5")
            .put("currency_id", api.currencies.first().id).put("email", user.email).put("note", "lunch"))
        user.kycSkip = true
        api.enableEmailCodes(user)
        val screen = Screen.signedIn(api, user)

        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.nav_tab_products)))
        screen.tap(context.getString(R.string.nav_tab_products))
        screen.settle()
        screen.tap(context.getString(R.string.products_action_payment_requests))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.payment_request_list_title)))
        assertTrue(screen.text(), screen.shows(context.getString(R.string.payment_request_list_create)))
        screen.tap(context.getString(R.string.payment_request_list_inbox))
        assertTrue(screen.text(), screen.waitFor("12.5"))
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
