/*
 * Loads the ticket priority options from the repository's config into the create-ticket state.
 * isLoadingPriorities is raised before the request and lowered on success or error, and an error
 * is also reported as an error status.
 */
package app.tickets.coroutines

import app.ui.components.StatusKind
import app.core.util.UiState
import com.lordavo.app.feature.tickets.viewmodel.CreateTicketViewModel
import kotlinx.coroutines.flow.update

internal class LoadPrioritiesCoroutine(
    private val viewModel: CreateTicketViewModel,
) {
    suspend fun run() {
        viewModel.mutableState.update { it.copy(isLoadingPriorities = true) }
        when (val result = viewModel.ticketRepository.fetchConfig()) {
            is UiState.Success -> {
                val priorities = result.data.values.toList()
                // An existing selection is kept; otherwise the first option is preselected. For
                // example, values ["Low", "High"] with nothing chosen select "Low", and an empty
                // config leaves the selection empty.
                viewModel.mutableState.update {
                    it.copy(
                        isLoadingPriorities = false,
                        priorityOptions = priorities,
                        selectedPriority = it.selectedPriority.ifEmpty { priorities.firstOrNull().orEmpty() },
                    )
                }
            }

            UiState.Loading -> Unit

            is UiState.Error -> {
                viewModel.mutableState.update { it.copy(isLoadingPriorities = false) }
                viewModel.report(result.message, StatusKind.ERROR)
            }
        }
    }
}
