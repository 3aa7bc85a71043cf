package com.lordavo.app.sell

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.CashRoutes
import java.math.BigDecimal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J19: selling crypto from a wallet to a saved receive account, confirmed with the emailed code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class SellCryptoJobTest : StandInsTest() {

    /**
     * The application context supplies the app's own strings, so taps and checks match whatever
     * the resources say.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserSellsEtherToTheirWiseAccount() {
        val screen = signedInUser("sel@uex.test", ETH to "0.5") { user ->
            api.part<AccountRoutes>().profile(user).transactionTwoFactor = true
            api.part<CashRoutes>().savedMethods.add(CashRoutes.SavedMethod(901, user, 2, JSONObject().put("wise_tag", "@sel")))
        }
        screen.tap(context.getString(R.string.nav_tab_wallets))
        assertTrue(screen.text(), screen.waitFor("Ethereum"))
        screen.tap("Ethereum")
        screen.settle()
        screen.tap(context.getString(R.string.sell))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.sell_review)))
        // The wallet's currency comes with the tap: Ether is already chosen.
        assertTrue(screen.text(), screen.waitFor("Ethereum (ETH)"))
        screen.tap(context.getString(R.string.select_receive_account))
        screen.settle()
        screen.tap("Wise · @sel")
        screen.settle()

        // More than the wallet holds: the form refuses it.
        screen.type("${context.getString(R.string.amount_label)}=1")
        screen.settle()
        screen.tap(context.getString(R.string.sell_review))
        // 1 is more than the 0.5 held, so review stays on the form and shows this error.
        assertTrue(screen.text(), screen.waitFor("Insufficient balance."))
        screen.settle()

        screen.type("${context.getString(R.string.amount_label)}=0.2")
        screen.settle()
        screen.tap(context.getString(R.string.sell_review))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.sell_confirm_title)))
        screen.settle()
        // Back returns to the form, where the amount can be changed; the confirmation doesn't open again.
        screen.back()
        screen.settle()
        assertTrue(screen.text(), screen.shows(context.getString(R.string.sell_review)) && !screen.shows(context.getString(R.string.sell_confirm_title)))
        // Screen renders a Compose field as {label: value}, so this match proves the form kept 0.2
        // after Back.
        assertTrue(screen.text(), screen.shows(": 0.2}"))
        screen.type("${context.getString(R.string.amount_label)}=0.1")
        screen.settle()
        screen.tap(context.getString(R.string.sell_review))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.sell_confirm_title)))
        screen.settle()
        val user = api.users.single { it.email == "sel@uex.test" }
        // The !! fails the test when no code was emailed for this sale.
        screen.type(api.lastEmailCode(user.email)!!)
        screen.settle()
        screen.tap(context.getString(R.string.action_submit))

        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.checkout_you_will_receive)))
        // compareTo ignores scale, so 0.4 also matches 0.40. The expected value is the 0.5 held
        // minus the 0.1 sold; the refused 1 and the abandoned 0.2 took nothing.
        assertEquals(0, BigDecimal("0.4").compareTo(user.balances[ETH]))
        val sale = api.transactions.single { it.user == user && it.type == "sell" }
        assertEquals(0, BigDecimal("0.1").compareTo(sale.amount))
        // The withdrawal must point at saved account 901, the one picked by its Wise tag.
        assertEquals(901, api.transactions.single { it.user == user && it.type == "withdrawal" }.details.optInt("withdrawals_setting_id"))

        // Back leaves the completed sale.
        assertTrue(screen.text(), screen.shows(context.getString(R.string.dialog_step_confirm)))
        screen.back()
        screen.settle()
        assertTrue(screen.text(), !screen.shows(context.getString(R.string.dialog_step_confirm)))

        // The saved account's method is gone from the catalogue: the server fails to list the accounts, and the form says so.
        screen.back()
        screen.settle()
        // Saving 902 just before Sell opens puts it into the next listing of saved accounts.
        api.part<CashRoutes>().savedMethods.add(CashRoutes.SavedMethod(902, user, 9, JSONObject()))
        screen.tap(context.getString(R.string.sell))
        // The form reports the failure by its exception's name.
        assertTrue(screen.text(), screen.waitFor("NoSuchElementException"))
    }

    @Test
    fun sellAgainReplacesTheCompletedSale() {
        val screen = signedInUser("again@uex.test", ETH to "0.5") { user ->
            api.part<CashRoutes>().savedMethods.add(CashRoutes.SavedMethod(901, user, 2, JSONObject().put("wise_tag", "@again")))
        }
        screen.tap(context.getString(R.string.nav_tab_wallets))
        assertTrue(screen.text(), screen.waitFor("Ethereum"))
        screen.tap("Ethereum")
        screen.settle()
        screen.tap(context.getString(R.string.sell))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.sell_review)))
        screen.tap(context.getString(R.string.select_receive_account))
        screen.settle()
        screen.tap("Wise · @again")
        screen.settle()
        screen.type("${context.getString(R.string.amount_label)}=0.1")
        screen.settle()
        screen.tap(context.getString(R.string.sell_review))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.sell_confirm_title)))
        screen.settle()
        screen.type(api.lastEmailCode("again@uex.test")!!)
        screen.settle()
        screen.tap(context.getString(R.string.action_submit))
        // The completed-sale step must show before Sell again is tried.
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.dialog_step_confirm)))

        // Sell again opens a new sale; Back from it leaves the flow instead of returning to the completed one.
        screen.tap(context.getString(R.string.action_edit))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.sell_review)))
        screen.back()
        screen.settle()
        // After the single Back, neither the completed sale nor a sell form remains.
        assertTrue(screen.text(), !screen.shows(context.getString(R.string.dialog_step_confirm)) && !screen.shows(context.getString(R.string.sell_review)))
    }

    private companion object {
        /**
         * Key of Ether in the user's balances and in the pairs given to signedInUser.
         */
        const val ETH = 3
    }
}
