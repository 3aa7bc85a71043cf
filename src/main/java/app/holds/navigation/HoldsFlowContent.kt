/*
 * Composable content for a holds destination. It gets the Hilt-provided HoldsViewModel, collects
 * its state with lifecycle awareness and starts one load on first composition. It then shows the
 * voucher selection sheet with that state and a callback that pops the back stack.
 */
package app.holds.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.holds.ui.showVoucherSelectionSheet
import com.lordavo.app.feature.holds.viewmodel.HoldsViewModel

class HoldsFlowContent(private val navigator: NavController) {

    @Composable
    fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        val holdsStateFlow = hiltViewModel<HoldsViewModel>()

        val holdsState by holdsStateFlow.state.collectAsStateWithLifecycle()

        // Keyed on Unit, so load(true) runs once when this enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            holdsStateFlow.load(true)
        }

        showVoucherSelectionSheet(
            holdsState,
            { navigator.popBackStack() }
        )
    }
}
