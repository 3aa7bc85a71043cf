package com.lordavo.app.withdrawcash

import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.ApiStandInServer
import com.lordavo.standin.CashRoutes
import java.math.BigDecimal
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J34 with J17: adding a Wise account as a withdrawal method, then withdrawing cash to it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class WithdrawalMethodsJobTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserAddsAWiseAccountAfterATagWithoutItsAtAndWithdrawsToIt() {
        val user = api.addUser("mo@uex.test", "Uex-pass1")
        user.balances[USD] = BigDecimal("500")
        user.kycSkip = true
        api.enableEmailCodes(user)
        api.part<AccountRoutes>().profile(user).transactionTwoFactor = true
        val saved = api.part<CashRoutes>().savedMethods
        val screen = Screen.signedIn(api, user)
        screen.tap(context.getString(R.string.nav_tab_wallets))
        screen.settle()
        screen.tap(context.getString(R.string.wallets_action_withdraw))
        assertTrue(screen.text(), screen.waitFor("500 USD"))
        screen.tap(context.getString(R.string.withdraw_cash_method))
        screen.settle()
        screen.tap(context.getString(R.string.withdraw_cash_manage_methods))
        screen.settle()
        screen.tap(context.getString(R.string.add_channel))
        assertTrue(screen.text(), screen.waitFor("Wise"))
        screen.tap("Wise")
        screen.settle()
        screen.tap(context.getString(R.string.withdraw_methods_continue))
        screen.settle()

        // A tag without its @ is refused.
        screen.type("${context.getString(R.string.editor_wise_tag)}=mo")
        screen.tap(context.getString(R.string.editor_save))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.withdraw_method_wise_tag_invalid)))
        screen.type("${context.getString(R.string.editor_wise_tag)}=@mo")
        screen.tap(context.getString(R.string.editor_save))
        assertTrue(screen.text(), screen.waitFor("@mo"))
        val method = saved.single { it.user == user }
        assertEquals("@mo", method.metadata.optString("wise_tag"))

        // Back to the amount step, and the new method picked there.
        screen.back()
        screen.settle()
        screen.tap(context.getString(R.string.withdraw_cash_method))
        screen.settle()
        screen.tap("Wise · @mo")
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
        assertEquals(method.id, withdrawal.details.optInt("withdrawals_setting_id"))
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
