/*
 * Runs the settings view model's editor preparation in viewModelScope, passing the route's
 * catalogMethodId, editSettingId and transferType. The work outlives the caller but is cancelled
 * with the view model.
 */
package app.feature.withdrawcash

import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import com.lordavo.app.navigation.routes.WithdrawCashRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun withdrawalMethodEditorCoroutine(
    viewModel: WithdrawalSettingsViewModel,
    route: WithdrawCashRoute.WithdrawalMethodEditor
) {
    val scope: CoroutineScope = viewModel.viewModelScope
    scope.launch {
        viewModel.prepareEditor(route.catalogMethodId, route.editSettingId, route.transferType)
    }
}
