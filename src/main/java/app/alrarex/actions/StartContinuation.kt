/*
 * Hands the whole coroutine to the view model's runStart, so the launched job lasts exactly as
 * long as that call.
 */
package app.alrarex.actions

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import kotlinx.coroutines.CoroutineScope

/** Coroutine body launched by AlraRexViewModel.start(). */
class StartContinuation(
    val viewModel: AlraRexViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.runStart()
    }
}
