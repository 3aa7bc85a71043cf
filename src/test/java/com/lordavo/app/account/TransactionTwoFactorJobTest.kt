package com.lordavo.app.account

import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.ApiStandInServer
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J29: turning the transaction second factor on from the account tab with the emailed code, after a wrong code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class TransactionTwoFactorJobTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserTurnsTheTransactionSecondFactorOnAfterAWrongCode() {
        val user = api.addUser("eve@uex.test", "Uex-pass1")
        user.kycSkip = true
        api.enableEmailCodes(user)
        val screen = Screen.signedIn(api, user)
        screen.tap("Account")
        screen.settle()
        screen.tap("Transaction 2FA")
        assertTrue(screen.text() + "\n" + api.calls, screen.waitFor("please confirm your identity", 30_000))
        screen.settle()

        screen.type("000000")
        screen.settle()
        screen.tap(context.getString(R.string.code_verification_submit))
        screen.settle()
        assertTrue(api.calls.toString(), api.calls.contains("POST 2fa/challenge/verify"))
        assertFalse(api.part<AccountRoutes>().profile(user).transactionTwoFactor)
        assertTrue(screen.text(), screen.shows("please confirm your identity"))

        screen.settle()
        screen.type("000000=${api.lastEmailCode(user.email)}")
        screen.settle()
        screen.tap(context.getString(R.string.code_verification_submit))
        screen.settle()
        assertTrue(api.calls.toString(), api.part<AccountRoutes>().profile(user).transactionTwoFactor)
        assertTrue(screen.text(), screen.waitFor("Log out"))
    }

    companion object {
        private lateinit var standIns: ApiStandInServer.StandIns
        private val api get() = standIns.api

        @BeforeClass @JvmStatic
        fun start() {
            standIns = ApiStandInServer.startAll()
        }

        @AfterClass @JvmStatic
        fun stop() = standIns.stop()
    }
}
