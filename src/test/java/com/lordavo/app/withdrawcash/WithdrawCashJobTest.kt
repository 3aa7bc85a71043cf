package com.lordavo.app.withdrawcash

import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.ApiStandInServer
import com.lordavo.standin.CashRoutes
import java.math.BigDecimal
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Withdrawing cash to a saved withdrawal method, confirmed with the code the server emails. */
@RunWith(RobolectricTestRunner::class)
// A phone's height, so the review button stays on screen below the fee and the total.
@Config(qualifiers = "w411dp-h914dp")
class WithdrawCashJobTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserWithdrawsCashToASavedBankAccountAfterAnAmountAboveTheBalance() {
        val user = api.addUser("wes@uex.test", "Uex-pass1")
        user.balances[USD] = BigDecimal("500")
        user.kycSkip = true
        api.enableEmailCodes(user)
        api.part<AccountRoutes>().profile(user).transactionTwoFactor = true
        api.part<CashRoutes>().savedMethods.add(CashRoutes.SavedMethod(801, user, 1,
            JSONObject().put("type", "domestic").put("account_name", "Wes Hall").put("account_number", "12345678")))
        val screen = Screen.signedIn(api, user)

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

        screen.type("${context.getString(R.string.withdraw_cash_amount)}=100")
        screen.settle()
        screen.tap(context.getString(R.string.withdraw_cash_review))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.code_verification_subtitle)))
        screen.settle()
        screen.type(api.lastEmailCode(user.email)!!)
        screen.settle()
        screen.tap(context.getString(R.string.code_verification_submit))

        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.withdraw_result_title)))
        assertEquals(0, BigDecimal("399").compareTo(user.balances[USD]))
        val withdrawal = api.transactions.single { it.user == user }
        assertEquals("withdrawal" to 0, withdrawal.type to BigDecimal("100").compareTo(withdrawal.amount))
    }

    companion object {
        private const val USD = 4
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
