package app.deposit.flow

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import com.lordavo.app.navigation.routes.TicketRoute

/** Opens the chat of the ticket whose detail shows, from a resumed entry not already on the chat. */
internal fun navigateTicketPaymentDetail(navController: NavHostController, detail: TicketRoute.Detail) {
    val entry = navController.currentBackStackEntry ?: return
    if (entry.lifecycle.currentState == Lifecycle.State.RESUMED && !entry.destination.hasRoute(TicketRoute.Chat::class)) {
        navController.navigate(TicketRoute.Chat(detail.ticketId))
    }
}
