package app.selriro.coroutines

import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

/** Looks up the scope address after a 500 ms delay. */
internal suspend fun scheduleScopeAddressContinuation(viewModel: SelriRoViewModel) {
    // Cancelling the coroutine during this wait skips the fetch.
    kotlinx.coroutines.delay(500.milliseconds)
    viewModel.fetchScopeAddress()
}
