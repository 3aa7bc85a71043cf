package app.navigation.graphs

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import app.ticket.TicketChatUiState
import kotlinx.coroutines.CoroutineScope

class ExtendNavHostContentEffect(
    private val navBackStackEntry: NavBackStackEntry,
    private val showSystemBarsState: State<TicketChatUiState>,
) {
    // Lets the nav host draw this entry under the system navigation bars while the ticket is open.
    suspend fun run(coroutineScope: CoroutineScope) {
        // Reads the state once; later changes apply only when run is called again.
        val value = showSystemBarsState.value
        val isClosed = value.isClosed
        // True while the ticket is open, false once closed.
        navBackStackEntry.savedStateHandle["uex.nav.extendNavHostContentUnderSystemNavigationBars"] = !isClosed
    }
}
