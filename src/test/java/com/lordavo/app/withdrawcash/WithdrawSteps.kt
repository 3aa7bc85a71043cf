package com.lordavo.app.withdrawcash

import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.standin.ApiStandInServer
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment

/** The step the withdraw-cash job tests share: an amount withdrawn to the method picked, confirmed with the emailed code. */
object WithdrawSteps {

    private val context get() = RuntimeEnvironment.getApplication()

    /** Reviews the amount, confirms it with the code the server emails, sees the result and what is [left] of the currency; returns the withdrawal. */
    fun withdrawWithEmailCode(screen: Screen, api: ApiStandInServer, user: ApiStandInServer.User, amount: String, currency: Int, left: String): ApiStandInServer.Transaction {
        screen.type("${context.getString(R.string.withdraw_cash_amount)}=$amount")
        screen.settle()
        screen.tap(context.getString(R.string.withdraw_cash_review))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.code_verification_subtitle)))
        screen.settle()
        screen.type(api.lastEmailCode(user.email)!!)
        screen.settle()
        screen.tap(context.getString(R.string.code_verification_submit))

        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.withdraw_result_title)))
        assertEquals(0, BigDecimal(left).compareTo(user.balances[currency]))
        return api.transactions.single { it.user == user }
    }
}
