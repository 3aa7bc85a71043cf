/*
 * Compose and navigation helpers for the account flow. AccountFlowEventsEffect resolves its
 * dependencies from the Hilt entry point and runs event collection in a launched effect. The
 * remaining functions look up back stack entries and route KYC targets.
 */
package app.account.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import guard.StateHolder
import dagger.hilt.EntryPoints
import di.AccountFlowEntryPoint
import app.navigation.host.navigateToVerifyKyc
import app.toast.ToastSink

@Composable
fun AccountFlowEventsEffect(navController: NavHostController, model: AccountFlowViewModel) {
    val (stateHolder, toastSink) = rememberAccountFlowDeps()
    // Recreated only when one of these inputs changes, so recomposition does not build a new
    // collector.
    val collectEvents = remember(model, stateHolder, toastSink, navController) {
        AccountFlowEventsEffect1(model, stateHolder, navController, toastSink)
    }
    // When any key changes, the running collection is cancelled and a fresh one starts. This keeps
    // a single active collector per view model.
    LaunchedEffect(model, stateHolder, toastSink, collectEvents)
}

@Composable
fun rememberAccountFlowDeps(): Pair<StateHolder, ToastSink> {
    val context = LocalContext.current
    // Resolved once and kept across recompositions; there are no keys, so a changed context is not
    // picked up.
    val stateHolder = remember {
        EntryPoints.get(context.applicationContext, AccountFlowEntryPoint::class.java).stateHolder()
    }
    val toastSink = remember {
        EntryPoints.get(context.applicationContext, AccountFlowEntryPoint::class.java).toastSink()
    }
    return Pair(stateHolder, toastSink)
}

fun canResolveRoute(navController: NavHostController, route: Any): Boolean {
    // getBackStackEntry throws when the route is not on the stack; runCatching turns that into
    // false.
    return runCatching { navController.getBackStackEntry(route) }.isSuccess
}

fun navigateTo(navController: NavHostController, target: KycNavigationTarget) {
    when (target) {
        KycNavigationTarget.Default -> navigateToVerifyKyc(navController)
        is KycNavigationTarget.Tab -> navigateToVerifyKyc(navController, target.tab)
    }
}

// Navigates only from a resumed screen and skips when the route is already current.
internal inline fun <reified T : Any> NavController.navigateIfNotCurrent(route: T) {
    if (currentBackStackEntry?.lifecycle?.currentState != Lifecycle.State.RESUMED) return
    if (currentBackStackEntry?.destination?.hasRoute(T::class) == true) return
    navigate(route) { launchSingleTop = true }
}

fun findAccountFlowEntry(navController: NavController, entry: NavBackStackEntry): NavBackStackEntry {
    // The graph entry is the parent's route. Any view model scoped to it is shared by every screen
    // in the flow.
    val graphRoute = entry.destination.parent?.route
        ?: error("Account flow screens must be nested under GraphRoute.AccountFlow")
    return navController.getBackStackEntry(graphRoute)
}

/**
 * Without a distinct JVM name, this extension and the top-level function would compile to the same
 * static signature.
 */
@JvmName("findAccountFlowEntryOf")
fun NavController.findAccountFlowEntry(entry: NavBackStackEntry): NavBackStackEntry = findAccountFlowEntry(this, entry)
