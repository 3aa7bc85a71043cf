/*
 * Adds two withdrawal methods through the manage-methods list, a Wise tag and an international
 * bank wire account, then returns to the amount step and withdraws 100 of the 500 USD to the Wise
 * one. The Wise editor is first given a tag without @ to see it refused. The bank fields are all
 * typed before the country picker opens, so the saved metadata shows whether they outlived the
 * picker. WithdrawSteps.withdrawWithEmailCode drives the emailed-code confirmation and returns the
 * user's single transaction, which must name the Wise method's id.
 */
package com.lordavo.app.withdrawcash

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.CashRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J34 with J17: adding a Wise account and a bank wire account as withdrawal methods, then withdrawing cash to the Wise one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class WithdrawalMethodsJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserAddsAWiseAccountAfterATagWithoutItsAtAndWithdrawsToIt() {
        val saved = api.part<CashRoutes>().savedMethods
        // Setup gives the user 500 in currency USD and sets the profile's transactionTwoFactor
        // flag, and the shared step expects the code screen.
        val screen = signedInUser("mo@uex.test", USD to "500") { user -> api.part<AccountRoutes>().profile(user).transactionTwoFactor = true }
        screen.tap(context.getString(R.string.nav_tab_wallets))
        screen.settle()
        screen.tap(context.getString(R.string.wallets_action_withdraw))
        assertTrue(screen.text(), screen.waitFor("500 USD"))
        screen.tap(context.getString(R.string.withdraw_cash_method))
        screen.settle()
        screen.tap(context.getString(R.string.withdraw_cash_manage_methods))
        screen.settle()
        screen.tap(context.getString(R.string.add_channel))
        // Waiting for "Wise" shows the method types have loaded before one is picked.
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
        // The list's own title: the editor's field shows the tag too until the save ends.
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.channel_picker_title)))
        // single throws on zero or on more than one entry for the user, so this also proves the
        // refused "mo" save added nothing.
        val method = saved.single { it.user == user }
        assertEquals("@mo", method.metadata.optString("wise_tag"))

        // A bank wire account: what was typed stays while its country is picked.
        screen.tap(context.getString(R.string.add_channel))
        assertTrue(screen.text(), screen.waitFor("Bank wire International"))
        screen.tap("Bank wire International")
        screen.settle()
        screen.tap(context.getString(R.string.withdraw_methods_continue))
        screen.settle()
        // Each pair is a field label's resource and its value, typed as the "label=value" string
        // screen.type takes.
        listOf(R.string.editor_account_name to "Mo Reyes", R.string.editor_account_number to "12345678", R.string.editor_bank_name to "Spree Bank",
            R.string.editor_branch_name to "Mitte", R.string.editor_branch_city to "Berlin", R.string.editor_billing_address to "1 Linden St",
            R.string.editor_swift_code to "SPREDEBB").forEach { (label, value) -> screen.type("${context.getString(label)}=$value") }
        screen.settle()
        // The country is chosen only after every text field is filled, which is the order the
        // preserved-input check needs.
        screen.tap(context.getString(R.string.editor_country))
        assertTrue(screen.text(), screen.waitFor("Germany"))
        screen.tap("Germany")
        screen.settle()
        screen.tap(context.getString(R.string.editor_save))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.channel_picker_title)))
        // paymentMethodId 1 picks out the bank wire entry from the user's two saved methods.
        val bank = saved.single { it.user == user && it.paymentMethodId == 1 }.metadata
        // The picker's "Germany" is stored as country 82, the same id KycJobTest expects for
        // Germany.
        assertEquals(listOf(82, "Mo Reyes", "SPREDEBB"), listOf(bank.optInt("country"), bank.optString("account_name"), bank.optString("swift_code")))

        // Back to the amount step, and the new method picked there.
        screen.back()
        screen.settle()
        screen.tap(context.getString(R.string.withdraw_cash_method))
        screen.settle()
        // The row is labelled by the method's name and its tag, joined with a middle dot.
        screen.tap("Wise · @mo")
        screen.settle()
        // 500 minus 100 would leave 400; the step expects 399, one more than the amount taken.
        val withdrawal = WithdrawSteps.withdrawWithEmailCode(screen, api, user, "100", USD, left = "399")
        // The withdrawal's details carry the saved method's id, linking the transaction to the
        // Wise entry just added.
        assertEquals(method.id, withdrawal.details.optInt("withdrawals_setting_id"))
    }

    companion object {
        /**
         * Currency id under which the balances are set and read.
         */
        private const val USD = 4
    }
}
