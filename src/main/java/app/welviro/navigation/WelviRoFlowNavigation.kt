/*
 * Holds the navigation helpers shared by the verification gate screens: finding the gate graph's
 * back stack entry that scopes the view model, moving between gate steps, and leaving the gate on
 * logout. Each step move replaces the screen it starts from, so Back does not return to an earlier
 * step. Going to Main or Auth instead pops up to destination id 0, inclusive.
 */
@file:JvmName("WelviRoFlowNavigation")

package app.welviro.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.auth.geo.postLogoutGeoCheck
import app.ui.components.StatusKind
import com.lordavo.app.feature.welviro.viewmodel.WelviRoAction
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.WelviRoRoute
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.collectLatest

internal fun getGateFlowEntry(navController: NavController, entry: NavBackStackEntry): NavBackStackEntry {
    // A gate screen whose destination has no parent graph, or whose parent has no route, fails
    // here; getBackStackEntry also throws if that graph is not on the back stack.
    val parentRoute = entry.destination.parent?.route
        ?: throw IllegalStateException("Verification gate screens must be nested under GraphRoute.WelviRoFlow")
    return navController.getBackStackEntry(parentRoute)
}

internal fun navigateToStep(navController: NavController, step: SecurityFlowType, currentRoute: String?) {
    when (step) {
        SecurityFlowType.INTRO -> navController.navigate(WelviRoRoute.Intro) {
            // With a null route the return leaves only this builder, so the navigation still
            // happens but nothing is popped; otherwise the given route is popped inclusively and
            // replaced by the target.
            popUpTo(currentRoute ?: return@navigate) { inclusive = true }
        }
        SecurityFlowType.PERSONAL_INFO -> navController.navigate(WelviRoRoute.PersonalInfo) {
            popUpTo(currentRoute ?: return@navigate) { inclusive = true }
        }
        SecurityFlowType.PERSONAL_INFO_SSN -> navController.navigate(WelviRoRoute.PersonalInfoSsn) {
            popUpTo(currentRoute ?: return@navigate) { inclusive = true }
        }
        SecurityFlowType.IDENTITY -> navController.navigate(WelviRoRoute.Identity) {
            popUpTo(currentRoute ?: return@navigate) { inclusive = true }
        }
        SecurityFlowType.ADDRESS -> navController.navigate(WelviRoRoute.Address) {
            popUpTo(currentRoute ?: return@navigate) { inclusive = true }
        }
        SecurityFlowType.TIER2 -> navController.navigate(WelviRoRoute.Tier2) {
            popUpTo(currentRoute ?: return@navigate) { inclusive = true }
        }
        SecurityFlowType.TWO_FACTOR_SETUP -> navController.navigate(WelviRoRoute.TwoFactorSetup) {
            popUpTo(currentRoute ?: return@navigate) { inclusive = true }
        }
        SecurityFlowType.COMPLETE -> navController.navigate(WelviRoRoute.Complete) {
            popUpTo(currentRoute ?: return@navigate) { inclusive = true }
        }
        SecurityFlowType.MAIN -> navController.navigate(GraphRoute.Main) {
            popUpTo(0) { inclusive = true }
        }
    }
}

@Composable
internal fun HandleWelviRoLogout(
    navController: NavController,
    viewModel: WelviRoViewModel,
) {
    val context = LocalContext.current
    // The entry point is looked up from the application context; remember has no keys, so each
    // dependency is fetched once while this composable stays in the composition.
    val sessionHolder = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, WelviRoUiEntryPoint::class.java)
            .sessionHolder()
    }
    val toastSink = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, WelviRoUiEntryPoint::class.java)
            .toastSink()
    }
    // collectLatest cancels a still-running handler when a newer event arrives.
    LaunchedEffect(viewModel, sessionHolder, toastSink) {
        viewModel.events.collectLatest { event ->
            when (event) {
                is WelviRoAction.LoggedOut -> {
                    // The geo check runs before leaving; a non-null message is shown as an error
                    // toast, and the move to Auth happens either way.
                    postLogoutGeoCheck(sessionHolder, event.email)?.let { message ->
                        toastSink.emit(message, StatusKind.ERROR)
                    }
                    navController.navigate(GraphRoute.Auth) {
                        popUpTo(0) { inclusive = true }
                    }
                }
            }
        }
    }
}
