package app.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.files.ui.TransactionReceiptScreen
import app.hold.ui.HoldTypeFilterOption
import app.hold.ui.HoldTypeLabels
import app.navigation.actions.NavigateAction
import app.navigation.actions.NavigationAction2
import app.ui.components.TextFieldLayout
import app.ui.preview.showVerificationStart
import app.welviro.navigation.HandleWelviRoLogout
import app.welviro.navigation.getGateFlowEntry
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel

/**
 * One function object whose behaviour is chosen by caseId: 0 shows receipt loading, 1 shows the
 * verification gate, and any other value draws a hold-type option row. element must be a
 * NavHostController for cases 0 and 1 and a Context otherwise, or the cast throws
 * ClassCastException.
 */
class ScreenContent(
    val caseId: Int,
    val element: Any?,
) {

    @Composable
    operator fun invoke(
        scope: Any?,
        value: Any?,
    ) {
        when (caseId) {
            0 -> {
                val entry = value as NavBackStackEntry
                val navController = element as NavHostController
                // onBack captures navController and is rebuilt only when navController changes.
                val onBack = remember(navController) { NavigateAction(navController, 5) }
                TransactionReceiptScreen(entry, onBack)
            }

            1 -> {
                val entry = value as NavBackStackEntry
                val navController = element as NavHostController
                // The flow entry is resolved only when entry changes.
                val flowEntry = remember(entry) { getGateFlowEntry(navController, entry) }
                val viewModel: WelviRoViewModel = hiltViewModel(flowEntry)
                // HandleWelviRoLogout runs on every call, before the callbacks are built.
                HandleWelviRoLogout(navController, viewModel)
                // onLogout is bound to logout() on this viewModel. It is rebuilt when the
                // viewModel changes, so it never calls a replaced instance.
                val onLogout = remember(viewModel) { viewModel::logout }
                val onStartVerification = remember(navController) { NavigationAction2(navController, 5) }
                showVerificationStart(
                    onLogout,
                    onStartVerification,
                )
            }

            else -> {
                val option = scope as HoldTypeFilterOption
                val isSelected = value as Boolean
                TextFieldLayout(
                    HoldTypeLabels.formatTypeLabel(element as Context, option.typeName.orEmpty(), option.type),
                    isSelected,
                )
            }
        }
    }
}
