/*
 * On disposal, cancels the view model's running sendJob and clears the field so no stale job
 * remains.
 */
package app.tickets.ui

import androidx.compose.runtime.DisposableEffectResult
import com.lordavo.app.feature.tickets.viewmodel.TicketChatViewModel

internal class TicketChatDisposable(
    private val vm: TicketChatViewModel
) : DisposableEffectResult {
    override fun dispose() {
        vm.sendJob?.cancel()
        vm.sendJob = null
    }
}
