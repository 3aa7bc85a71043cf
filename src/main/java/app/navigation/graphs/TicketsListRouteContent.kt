/*
 * Composable route for the tickets list: it obtains the list ViewModel from the support-tickets
 * back stack entry and wires the screen's back, create and ticket-click callbacks to NavController
 * actions.
 */
package app.navigation.graphs

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.tickets.ui.TicketsListScreen
import com.lordavo.app.feature.tickets.viewmodel.TicketsListViewModel
import com.lordavo.app.navigation.routes.AccountRoute
import com.lordavo.app.navigation.routes.TicketRoute

class TicketsListRouteContent(
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The list's ViewModel is scoped to the support-tickets entry on the back stack.
        val accountEntry = remember(navBackStackEntry) {
            // getBackStackEntry throws IllegalArgumentException when no SupportTickets entry is on
            // the back stack, so this route needs that entry below it; remember keyed on the entry
            // avoids repeating the lookup on recomposition.
            navController.getBackStackEntry<AccountRoute.SupportTickets>()
        }
        val viewModel = hiltViewModel<TicketsListViewModel>(accountEntry)

        // onBack pops only the top entry, and a ticket click navigates to Detail with the clicked
        // model's id.
        TicketsListScreen(
                model = viewModel,
                onBack = { navController.popBackStack() },
                onCreate = {
                    navController.navigate(TicketRoute.Create)
                },
                onTicketClick = { ticketUiModel ->
                    navController.navigate(TicketRoute.Detail(ticketId = ticketUiModel.id))
                },
            )
    }
}
