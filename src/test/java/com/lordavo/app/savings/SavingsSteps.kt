package com.lordavo.app.savings

import com.lordavo.app.start.Screen
import com.lordavo.standin.ApiStandInServer
import com.lordavo.standin.SavingsRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue

/** The step the savings job tests share: the application's terms and its confirm. */
object SavingsSteps {

    /** Confirm without the terms accepted applies for nothing; with them accepted, the application is under review. */
    fun applyAfterConfirmingWithoutTheTerms(screen: Screen, savings: SavingsRoutes, user: ApiStandInServer.User, confirm: String, terms: String) {
        screen.tap(confirm)
        screen.settle()
        assertNull(savings.applications[user.id])
        screen.tap(terms)
        screen.settle()
        screen.tap(confirm)
        assertTrue(screen.text(), screen.waitFor("Your application is under review"))
        assertEquals("PENDING", savings.applications[user.id]?.status)
    }
}
