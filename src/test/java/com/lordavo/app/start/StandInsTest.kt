package com.lordavo.app.start

import com.lordavo.standin.ApiStandInServer
import java.math.BigDecimal
import org.junit.AfterClass
import org.junit.BeforeClass

/** A job test's stand-ins, started once for its class and stopped after it, and its signed-in start. */
abstract class StandInsTest {

    protected val standIns: ApiStandInServer.StandIns get() = running
    protected val api: ApiStandInServer get() = running.api

    /** The user [signedInUser] added. */
    protected lateinit var user: ApiStandInServer.User

    /**
     * Adds a user who passes the verification gate (identity checks waived, sign-in codes by email)
     * with these balances by currency id, lets [setUp] add what else the job needs, and launches the
     * app signed in as them.
     */
    protected fun signedInUser(email: String, vararg balances: Pair<Int, String>, setUp: (ApiStandInServer.User) -> Unit = {}): Screen {
        user = api.addUser(email, "Uex-pass1")
        user.kycSkip = true
        api.enableEmailCodes(user)
        balances.forEach { (currency, amount) -> user.balances[currency] = BigDecimal(amount) }
        setUp(user)
        return Screen.signedIn(api, user)
    }

    companion object {
        private lateinit var running: ApiStandInServer.StandIns

        @JvmStatic
        @BeforeClass
        fun startStandIns() {
            running = ApiStandInServer.startAll()
        }

        @JvmStatic
        @AfterClass
        fun stopStandIns() {
            running.stop()
        }
    }
}
