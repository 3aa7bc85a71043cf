package app.selriro.nav

import androidx.lifecycle.viewModelScope
import app.selriro.coroutines.ConfirmScreenVisibleCoroutine
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SelriRoStartLambda(
    private val viewModel: SelriRoViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * LaunchedEffect's own scope goes unused; each new composition of the destination starts
     * another run.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs in the view model's scope so the work outlives this screen's composition.
        viewModel.viewModelScope.launch { ConfirmScreenVisibleCoroutine(viewModel)() }
    }
}
