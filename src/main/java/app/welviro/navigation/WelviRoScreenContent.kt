/*
 * Hosts a verification gate screen. It takes the view model from the enclosing gate graph's back
 * stack entry, so screens nested in that graph share one view model. It collects that model's
 * state, wires logout handling and reloads on resume. The four lambdas passed to showWelviRo
 * finish the gate, open personal info, open identity, and force a refresh.
 */
package app.welviro.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.storage.CompletionStore
import app.ui.preview.showWelviRo
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel

@Composable
internal fun WelviRoScreenContent(
    navController: NavController,
    entry: NavBackStackEntry,
) {
    // The view model is scoped to the enclosing verification gate graph.
    val flowEntry = remember(entry) { getGateFlowEntry(navController, entry) }
    val viewModel: WelviRoViewModel = hiltViewModel(flowEntry)
    val state = viewModel.state.collectAsStateWithLifecycle()
    // Set on the first resume so that only later resumes reload the gate data.
    val hasResumed = rememberSaveable { mutableStateOf(false) }
    HandleWelviRoLogout(navController, viewModel)
    // rememberSaveable keeps the flag across configuration changes, so a rotation is not taken for
    // a first resume; later resumes reload without forcing a refresh.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        if (hasResumed.value) {
            viewModel.requestLoad(forceRefresh = false, keepStepOnLoad = false)
        } else {
            hasResumed.value = true
        }
    }
    showWelviRo(
        state.value.account,
        state.value.isLoading,
        viewModel::logout,
        {
            // The complete screen is not shown again: its shown flag is set and its pending flag cleared.
            state.value.account?.userId?.let { id ->
                viewModel.completionStore.prefs.edit().putBoolean("ready_complete_shown_$id", true)
                    .putBoolean(CompletionStore.keyFor(id), false).apply()
            }
            navigateToStep(navController, SecurityFlowType.MAIN, navController.currentDestination?.route)
        },
        {
            // Nothing happens while no account is loaded; with one, needsSsnProof picks the SSN
            // variant of personal info.
            state.value.account?.let { user ->
                navigateToStep(
                    navController,
                    if (user.needsSsnProof) SecurityFlowType.PERSONAL_INFO_SSN else SecurityFlowType.PERSONAL_INFO,
                    navController.currentDestination?.route,
                )
            }
        },
        {
            if (state.value.account != null) {
                navigateToStep(navController, SecurityFlowType.IDENTITY, navController.currentDestination?.route)
            }
        },
        { viewModel.requestLoad(forceRefresh = true, keepStepOnLoad = false) },
    )
}
