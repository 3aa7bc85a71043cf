package com.lordavo.app.withdrawcash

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

/** Withdrawing cash to a saved withdrawal method, confirmed with the code the server emails. */
@RunWith(RobolectricTestRunner::class)
// A phone's height, so the review button stays on screen below the fee and the total.
@Config(qualifiers = "w411dp-h914dp")
class WithdrawCashJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserWithdrawsCashToASavedBankAccountAfterAnAmountAboveTheBalance() {
        val screen = signedInUser("wes@uex.test", USD to "500") { user ->
            api.part<AccountRoutes>().profile(user).transactionTwoFactor = true
            api.part<CashRoutes>().savedMethods.add(CashRoutes.SavedMethod(801, user, 1,
                JSONObject().put("type", "domestic").put("account_name", "Wes Hall").put("account_number", "12345678")))
        }

        // Withdraw from the Wallets tab.
        screen.tap(context.getString(R.string.nav_tab_wallets))
        screen.settle()
        screen.tap(context.getString(R.string.wallets_action_withdraw))
        assertTrue(screen.text(), screen.waitFor("500 USD"))
        screen.tap(context.getString(R.string.withdraw_cash_method))
        screen.settle()
        screen.tap("Bank · Wes Hall")
        screen.settle()

        // More than the balance: the review refuses it.
        screen.type("${context.getString(R.string.withdraw_cash_amount)}=1000")
        screen.settle()
        screen.tap(context.getString(R.string.withdraw_cash_review))
        assertTrue(screen.text(), screen.waitFor("Insufficient balance."))
        screen.settle()

        val withdrawal = WithdrawSteps.withdrawWithEmailCode(screen, api, user, "100", USD, left = "399")
        assertEquals("withdrawal" to 0, withdrawal.type to BigDecimal("100").compareTo(withdrawal.amount))
    }

    companion object {
        private const val USD = 4
    }
}
