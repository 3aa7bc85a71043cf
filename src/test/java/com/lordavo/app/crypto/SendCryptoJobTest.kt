/*
 * Sends ETH from Home to another user's address in two rounds, checking balances, the transaction
 * record and the outbox on the server. In the first round the transaction second factor is on with
 * email codes. A malformed address and an amount over the balance are refused with messages before
 * a valid send is confirmed with the emailed code, and Receipt writes a PDF to the cache. The
 * second round leaves the user with the authenticator alone, so Review opens that code's step and
 * no email goes. A second test checks the largest amount the BTC form offers.
 */
package com.lordavo.app.crypto

import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.ApiStandInServer
import com.lordavo.standin.CryptoRoutes
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Sending crypto (J20): from Home, a crypto and its network, the address and amount, the emailed code, the receipt; then the authenticator's code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class SendCryptoJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserSendsEthToAnotherUserConfirmsWithTheEmailedCodeAndOpensTheReceiptAfterAWrongAddressAndTooMuch() {
        val friend = api.addUser("kai@uex.test", "Uex-pass1")
        // The user starts with 2 under key 3, the balance the checks below read.
        val screen = signedInUser("sol@uex.test", 3 to "2") { user -> api.part<AccountRoutes>().profile(user).transactionTwoFactor = true }
        screen.tap(context.getString(com.lordavo.app.R.string.home_action_send))
        assertTrue(screen.text(), screen.waitFor("Ethereum"))
        screen.tap("Ethereum")
        assertTrue(screen.text(), screen.waitFor(context.getString(com.lordavo.app.R.string.send_select_network)))
        screen.settle()
        screen.tap("Ethereum")
        assertTrue(screen.text(), screen.waitFor("Send ETH on"))

        // An address of the wrong form: the server's check refuses it.
        screen.type("Address=0x12ab")
        assertTrue(screen.text(), screen.waitFor("The address is not valid for this network."))
        screen.type("Address=${CryptoRoutes.addressOf(friend, 3)}")
        // More than the balance: the form shows what can be sent at most (the balance less the fee).
        screen.type("Amount=5")
        // With a balance of 2 the most that can be sent is 1.999, which puts the fee at 0.001;
        // 0.005 is the lowest amount.
        assertTrue(screen.text(), screen.waitFor("Limits: 0.005 to 1.999"))
        screen.type("Amount=0.5")
        screen.settle()
        screen.tap("Review")

        assertTrue(screen.text(), screen.waitFor("Confirm"))
        screen.settle()
        screen.type(api.lastEmailCode(user.email)!!)
        screen.settle()
        screen.tap("Confirm")
        assertTrue(screen.text(), screen.waitFor("Transfer completed"))
        // 2 less the 0.5 sent less the 0.001 fee leaves 1.499; stripTrailingZeros makes the
        // compare ignore BigDecimal scale.
        assertEquals(BigDecimal("1.499"), user.balances[3]!!.stripTrailingZeros())
        assertEquals(BigDecimal("0.5"), friend.balances[3]!!.stripTrailingZeros())
        val sent = api.transactions.single { it.user == user }
        assertEquals("Crypto Transfer", sent.type)
        assertEquals(CryptoRoutes.addressOf(friend, 3), sent.details.getString("recipient"))

        screen.tap("Receipt")
        screen.settle()
        // The receipt is found by walking the whole cache directory, since only the start and end
        // of its file name are fixed.
        assertTrue(context.cacheDir.walk().any { it.name.startsWith("transaction_SEND-") && it.name.endsWith(".pdf") })

        // A second send, by the user whose only second factor is now the authenticator: Review
        // opens its code's step, no email goes, and the code sends.
        user.twoFactorMethods.remove("email")
        val secret = api.enableAuthenticator(user)
        // Outbox size before the second send, which must not grow.
        val emails = api.outbox.size
        assertTrue(screen.text(), screen.waitFor("Done"))
        screen.tap("Done")
        assertTrue(screen.text(), screen.waitFor(context.getString(com.lordavo.app.R.string.home_action_send)))
        screen.tap(context.getString(com.lordavo.app.R.string.home_action_send))
        assertTrue(screen.text(), screen.waitFor("Ethereum"))
        screen.tap("Ethereum")
        assertTrue(screen.text(), screen.waitFor(context.getString(com.lordavo.app.R.string.send_select_network)))
        screen.settle()
        screen.tap("Ethereum")
        assertTrue(screen.text(), screen.waitFor("Send ETH on"))
        screen.type("Address=${CryptoRoutes.addressOf(friend, 3)}")
        screen.type("Amount=0.5")
        screen.settle()
        screen.tap("Review")
        assertTrue(screen.text(), screen.waitFor("Verify"))
        screen.settle()
        screen.type(ApiStandInServer.totp(secret, System.currentTimeMillis()))
        screen.settle()
        screen.tap("Verify")
        assertTrue(screen.text(), screen.waitFor("Transfer completed"))
        // 1.499 less another 0.5 and another 0.001 fee leaves 0.998.
        assertEquals(BigDecimal("0.998"), user.balances[3]!!.stripTrailingZeros())
        assertEquals(emails, api.outbox.size)
    }

    @Test
    fun theFormShowsTheWholeAmountThatCanBeSent() {
        val screen = signedInUser("ivy@uex.test", 2 to "1.205")
        screen.tap(context.getString(com.lordavo.app.R.string.home_action_send))
        assertTrue(screen.text(), screen.waitFor("BTC Bitcoin"))
        screen.tap("BTC Bitcoin")
        assertTrue(screen.text(), screen.waitFor(context.getString(com.lordavo.app.R.string.send_select_network)))
        screen.settle()
        screen.tap("Bitcoin")
        assertTrue(screen.text(), screen.waitFor("Send BTC on"))
        // The balance less the fee, with the zero inside its fraction kept.
        assertTrue(screen.text(), screen.waitFor("1.2049 BTC"))
        screen.settle()
    }
}
