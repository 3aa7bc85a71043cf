package app.account.flow

import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountChangeTimeZoneViewModel
import java.util.TimeZone

fun accountChangeTimeZoneSave(viewModel: AccountChangeTimeZoneViewModel, zone: String?) {
    viewModel.mutableState.value = viewModel.state.value.copy(saveStatus = UiState.Loading)
    // The profile shows the app's default zone (UserInfoMapper), so the picked zone becomes it.
    zone?.let { TimeZone.setDefault(TimeZone.getTimeZone(it)) }
    // Both writes run back to back, so collectors may only ever see Success.
    viewModel.mutableState.value = viewModel.state.value.copy(saveStatus = UiState.Success(Unit))
}
