package app.account.callbacks

import androidx.navigation.NavHostController
import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountChangeTimeZoneViewModel
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import kotlinx.coroutines.flow.update

class AccountChangeTimeZoneEffect(
    val kind: UiState<Unit>?,
    val effectManager: AccountFlowViewModel,
    val observers: NavHostController,
    val navigator: AccountChangeTimeZoneViewModel,
) {
    operator fun invoke() {
        // Once the new time zone is saved, refresh the flow, go back and clear the save status
        if (kind is UiState.Success) {
            effectManager.refreshHome(true)
            observers.popBackStack()
            // Only saveStatus is reset; the other fields of the current state are kept by copy.
            navigator.mutableState.update { it.copy(saveStatus = null) }
        }
    }
}
