package com.lordavo.app.navigation.routes

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouteArgumentsTest {
    @get:Rule val rule = createComposeRule()

    private lateinit var nav: NavHostController

    private fun host() = rule.setContent {
        nav = rememberNavController()
        NavHost(nav, startDestination = GraphRoute.Splash) {
            composable<GraphRoute.Splash> {}
            composable<GraphRoute.Main> {}
            composable<VerifyKycRoute.Main> {}
            composable<GraphRoute.VerifyKycFlow> {}
            composable<WalletsRoute.HoldDetail> {}
        }
    }

    private inline fun <reified T : Any> navigateAndRead(route: T): T {
        rule.runOnIdle { nav.navigate(route) }
        return rule.runOnIdle { nav.currentBackStackEntry!!.toRoute<T>() }
    }

    @Test
    fun argumentsAndDefaultsSurviveNavigation() {
        host()
        assertEquals(WalletsRoute.HoldDetail(7, -1, -1), navigateAndRead(WalletsRoute.HoldDetail(currencyId = 7)))
        assertEquals(WalletsRoute.HoldDetail(7, 3, 9), navigateAndRead(WalletsRoute.HoldDetail(7, 3, 9)))
        assertEquals(VerifyKycMainTabArg.ADDRESS, navigateAndRead(VerifyKycRoute.Main(VerifyKycMainTabArg.ADDRESS)).initialTab)
        assertEquals(null, navigateAndRead(VerifyKycRoute.Main()).initialTab)
        assertEquals(
            GraphRoute.VerifyKycFlow(VerifyKycMainTabArg.TIER2, true),
            navigateAndRead(GraphRoute.VerifyKycFlow(VerifyKycMainTabArg.TIER2, returnToWelviRoComplete = true)),
        )
    }

    @Test
    fun theTwoMainRoutesAreDistinctDestinations() {
        host()
        rule.runOnIdle { nav.navigate(VerifyKycRoute.Main()) }
        rule.runOnIdle {
            assertTrue(nav.currentDestination!!.hasRoute<VerifyKycRoute.Main>())
            assertFalse(nav.currentDestination!!.hasRoute<GraphRoute.Main>())
            nav.navigate(GraphRoute.Main)
        }
        rule.runOnIdle { assertTrue(nav.currentDestination!!.hasRoute<GraphRoute.Main>()) }
    }
}
