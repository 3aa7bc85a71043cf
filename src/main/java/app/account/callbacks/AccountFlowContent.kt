/*
 * Picks one of two screens by a fixed variant number. Variant 0 shows the account state screen,
 * wired to the account flow view model. Any other value shows the promotion overlay with two
 * navigation callbacks. Each callback is built inside remember, so it keeps its identity across
 * recompositions.
 */
package app.account.callbacks

import account.ui.AccountChangeStateScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.actions.NavigationActionCallback
import app.selriro.nav.NavigateToAction
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import onboarding.PromotionOverlay

/**
 * Only variant 0 selects the account state screen; every other value, negative ones included,
 * selects the overlay.
 */
class AccountFlowContent(
    val navigator: NavHostController,
    val variant: Int,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (variant) {
            0 -> {
                // The flow entry is looked up again only when the entry changes.
                val flowEntry = remember(entry) { findAccountFlowEntry(navigator, entry) }
                val accountFlowViewModel: AccountFlowViewModel = hiltViewModel(flowEntry)
                // Each callback is remembered on what it captures, so a new one is built only when
                // the navigator or the view model changes.
                val function = remember(navigator) { NavigationActionCallback(navigator, 4) }
                val function1 = remember(accountFlowViewModel) { AccountFlowViewModelAction(accountFlowViewModel, 0) }
                AccountChangeStateScreen(onBack = function, onDone = function1)
            }
            else -> {
                // This branch never reads the entry, so no flow entry or view model is looked up.
                val function = remember(navigator) { NavigationActionCallback(navigator, 5) }
                val function1 = remember(navigator) { NavigateToAction(navigator, 7) }
                PromotionOverlay(function, function1)
            }
        }
    }
}
