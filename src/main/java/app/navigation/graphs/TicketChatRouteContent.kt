package app.navigation.graphs

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.tickets.ui.TicketChatScreen
import com.lordavo.app.feature.tickets.viewmodel.TicketChatViewModel
import com.lordavo.app.navigation.routes.TicketRoute

/**
 * Composable route for TicketRoute.Chat(ticketId).
 *
 * The ticketId is decoded from the NavBackStackEntry's arguments and
 * passed to the chat screen together with the ViewModel.
 */
class TicketChatRouteContent(
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Typed route decoded from the entry's arguments.
        val routeItem = navBackStackEntry.toRoute<TicketRoute.Chat>()
        // With no owner given, the ViewModel is scoped to this chat entry and is cleared when the
        // entry is popped.
        val viewModel = hiltViewModel<TicketChatViewModel>()

        // Collection pauses while the lifecycle is below STARTED.
        val state = viewModel.state.collectAsStateWithLifecycle()

        // Re-applied whenever the ticket's closed state changes.
        val isClosed = state.value.isClosed

        // Keyed on isClosed, so other state emissions do not restart the effect.
        LaunchedEffect(isClosed) {
            ExtendNavHostContentEffect(navBackStackEntry, state).run(this)
        }

        TicketChatScreen(
            ticketId = routeItem.ticketId,
            viewModel = viewModel,
            onBack = { navController.popBackStack(TicketRoute.List, false) },
        )
    }
}
