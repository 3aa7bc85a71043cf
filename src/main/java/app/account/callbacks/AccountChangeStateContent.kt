/*
 * Hosts the account state screen inside the account flow. When the screen reports it is done, the
 * flow-wide view model from the enclosing entry reloads the profile.
 */
package app.account.callbacks

import account.ui.AccountChangeStateScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel

class AccountChangeStateContent(val navigator: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val parentEntry = remember(entry) { findAccountFlowEntry(navigator, entry) }
        // Taken from the parent entry, so the reload reaches the instance shared by every screen
        // in the flow, not one made for this entry.
        val accountFlowViewModel = hiltViewModel<AccountFlowViewModel>(parentEntry)
        // Saved: the flow reloads the profile, then this screen pops.
        AccountChangeStateScreen(onBack = { navigator.popBackStack() }, onDone = { accountFlowViewModel.refreshHome(true) })
    }
}
