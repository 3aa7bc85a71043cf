package app.account.flow

import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountChangeTimeZoneViewModel

fun accountChangeTimeZoneSave(viewModel: AccountChangeTimeZoneViewModel) {
    viewModel.state.value = viewModel.state.value.copy(saveStatus = UiState.Loading)
    // Both writes run back to back, so collectors may only ever see Success.
    viewModel.state.value = viewModel.state.value.copy(saveStatus = UiState.Success(Unit))
}
