/*
 * Holds two composable bodies behind one invokable class, chosen by id: id 0 draws a currency
 * picker row with a recent-use badge, and any other id shows the ticket detail destination. The
 * meaning of captured and of both arguments depends on that branch, so each caller must pass the
 * matching types or the casts throw ClassCastException.
 */
package app.deposit.flow

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.ui.components.RemoteImage
import app.ui.components.TextFieldLayout
import app.tickets.ui.TicketDetailScreen
import com.lordavo.app.feature.tickets.viewmodel.TicketDetailViewModel
import com.lordavo.app.navigation.routes.TicketRoute
import currency.Currency
import deposit.state.DepositUiState

internal class NavigationContentLambda(private val id: Int, private val captured: Any) {
    @Composable
    operator fun invoke(first: Any?, second: Any?) {
        when (id) {
            0 -> {
                // For id 0, first is the row's currency and second its selected flag; captured is
                // the deposit UI state.
                val currency = first as Currency
                val isSelected = second as Boolean
                @Suppress("UNCHECKED_CAST")
                val state = captured as MutableState<DepositUiState>
                val context = state.value
                val recentCurrency = context.recentCurrency
                TextFieldLayout(
                    text = currency.code,
                    label = currency.name,
                    selected = isSelected,
                    // Marks the most recently used currency.
                    trailing = if (recentCurrency != null && currency.id == recentCurrency.id) {
                        { DepositTitleText() }
                    } else {
                        // A null trailing slot leaves the row without a badge.
                        null
                    },
                    leading = { RemoteImage(Modifier.size(24.dp), currency.logoUrl) }
                )
            }
            else -> {
                // In this branch first is ignored; second is the destination's back-stack entry
                // and captured the navigation controller.
                val backStackEntry = second as NavBackStackEntry
                val navController = captured as NavHostController
                val navArgs = backStackEntry.toRoute<TicketRoute.Detail>()
                val viewModel = hiltViewModel<TicketDetailViewModel>()
                val onBack: () -> Unit = { navController.popBackStack() }
                // The ticket's action opens its payment detail with the same decoded route
                // arguments.
                val onAction = { navigateTicketPaymentDetail(navController, navArgs) }
                TicketDetailScreen(
                    navArgs.ticketId,
                    viewModel,
                    onBack,
                    onAction
                )
            }
        }
    }
}
