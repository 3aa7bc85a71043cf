/*
 * Draws the three savings-flow screens, all bound to one SavingsViewModel. savingsFlowViewModel
 * looks up the GraphRoute.SavingsFlow back stack entry and takes the Hilt view model scoped to it,
 * so state set on one screen is still there on the others. Each screen collects the model's state
 * and runs SavingsEventsEffect; only the overview's handler copies ids to the clipboard.
 */
package savings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.savings.ui.DialogLayouts
import app.savings.ui.showApplyButton
import app.savings.ui.showTermsContent
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import com.lordavo.app.navigation.routes.GraphRoute

/*
 * The source form of SavingsOverviewDestination, SavingsApplicationDestination and
 * SavingsCongratulationsDestination (compiled form with minified references): each takes the
 * SavingsViewModel of the SavingsFlow entry, so the three screens share it.
 */

@Composable
private fun savingsFlowViewModel(navController: NavHostController, entry: NavBackStackEntry): SavingsViewModel {
    // Remembered per entry, so the lookup runs once for each destination entry. getBackStackEntry
    // throws if SavingsFlow is not on the back stack, so these screens must sit inside that graph.
    val flowEntry = remember(entry) { navController.getBackStackEntry<GraphRoute.SavingsFlow>() }
    return hiltViewModel(flowEntry)
}

/** The overview (SavingsFlowRoute.SavingsReward): loads the savings once and copies a tapped history id. */
@Composable
fun SavingsOverviewRoute(navController: NavHostController, entry: NavBackStackEntry) {
    val viewModel = savingsFlowViewModel(navController, entry)
    val state by viewModel.state.collectAsStateWithLifecycle()
    val clipboard = LocalClipboardManager.current
    // Keyed on Unit, the start coroutine runs once when the overview enters composition, not on
    // each recomposition. Coming back to the overview after it has left composition runs it again.
    LaunchedEffect(Unit) { savingsFlowStartCoroutine(viewModel) }
    // The handler receives a history id and puts it on the clipboard as plain text.
    SavingsEventsEffect(navController, viewModel) { id -> clipboard.setText(AnnotatedString(id)) }
    DialogLayouts.NavigationMenu(
        state = state,
        onBack = { navController.popBackStack() },
        onStartApplication = viewModel::onStartApplicationClicked,
        onHistoryIdCopy = viewModel::onHistoryIdCopyClicked,
        onPreviousPage = viewModel::goToPreviousHistoryPage,
        onNextPage = viewModel::goToNextHistoryPage,
        onRepeatRequest = viewModel::onRepeatRequestClicked,
    )
}

/** The application (SavingsFlowRoute.SubmitApplication): the rates, the terms and Confirm. */
@Composable
fun SavingsApplicationRoute(navController: NavHostController, entry: NavBackStackEntry) {
    val viewModel = savingsFlowViewModel(navController, entry)
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The handler passed here does nothing, so only the effect's own handling of events applies on
    // this screen.
    SavingsEventsEffect(navController, viewModel) { }
    showApplyButton(
        list = state.rateSummaryItems,
        isEnabled = state.isTermsAccepted,
        showProgress = state.isSubmittingApplication,
        onBackClick = { navController.popBackStack() },
        onTermsChanged = viewModel::onTermsAcceptedChanged,
        onConfirm = viewModel::onSubmitApplicationClicked,
    )
}

/** The congratulations (SavingsFlowRoute.Congratulations), once the application is approved: the rates and the terms. */
@Composable
fun SavingsCongratulationsRoute(navController: NavHostController, entry: NavBackStackEntry) {
    val viewModel = savingsFlowViewModel(navController, entry)
    val state by viewModel.state.collectAsStateWithLifecycle()
    SavingsEventsEffect(navController, viewModel) { }
    // Back pops this screen; the next step is left to onCongratulationsNextClicked.
    showTermsContent(state.currentApyLines, { navController.popBackStack() }, viewModel::onCongratulationsNextClicked)
}
