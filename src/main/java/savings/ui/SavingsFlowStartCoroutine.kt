package savings.ui

import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import kotlinx.coroutines.launch
import syneto.startLoad

// Chamado via LaunchedEffect dentro de savingsFlow; inicia o carregamento uma única vez
internal fun savingsFlowStartCoroutine(
    viewModel: SavingsViewModel
) {
    if (!viewModel.isLoading) {
        // Set before launching, so a repeated call cannot start a second load.
        viewModel.isLoading = true
        viewModel.viewModelScope.launch { viewModel.startLoad() }
    }
}
