/*
 * Renders the KYC verification screen for the main route, turning the route's optional tab
 * argument into the screen's picker state and wiring back and close to navigation helpers.
 */
package verifykyc.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.verifykyc.ui.VerifyKycScreen
import com.lordavo.app.navigation.routes.VerifyKycMainTabArg
import com.lordavo.app.navigation.routes.VerifyKycRoute
import verifykyc.tabs.PickerState

@Composable
fun VerifyKycMainRoute(
    navigator: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    val args = backStackEntry.toRoute<VerifyKycRoute.Main>()
    // A null tab argument stays null; otherwise each argument value maps to the picker state of
    // the same name.
    val initialTab = args.initialTab?.let { s ->
        when (s) {
            VerifyKycMainTabArg.IDENTITY -> PickerState.IDENTITY
            VerifyKycMainTabArg.ADDRESS -> PickerState.ADDRESS
            VerifyKycMainTabArg.TIER2 -> PickerState.TIER2
        }
    }
    // The callbacks are remembered per navigator and arguments, so recompositions reuse the same
    // lambdas until those change.
    VerifyKycScreen(
        onBack = remember(navigator) { { coreBackAction(navigator) } },
        onClose = remember(navigator, args) { {
            verifyKycMainToKycImageUpload(
                navigator,
                args
            )
        } },
        initialTab = initialTab,
    )
}
