/*
 * Reloads withdraw settings when the create screen comes back with a result. It reads the values
 * another screen left in the given entry's saved state, clears them, and then launches
 * loadSettings with the chosen setting id.
 */
package app.feature.withdrawcash

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import com.lordavo.app.navigation.routes.WithdrawCashRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun withdrawCreateRefreshCoroutine(
    navigator: NavBackStackEntry,
    viewModel: WithdrawCashViewModel,
    currentEntry: State<NavBackStackEntry?>,
) {
    // Returns quietly while there is no current entry or it has no destination.
    val targetEntry = currentEntry.value ?: return
    val destination = targetEntry.destination ?: return
    // Acts only while WithdrawCreate is the current destination; until then, any stored values
    // stay untouched.
    if (destination.hasRoute(WithdrawCashRoute.WithdrawCreate::class)) {
        val handle = navigator.savedStateHandle
        val selectedSettingId = handle.get<Int?>("select_withdraw_setting_id")
        // A missing flag counts as false.
        val refreshMethods: Boolean = handle.get<Boolean>("refresh_withdraw_methods") == true
        if (selectedSettingId != null || refreshMethods) {
            // Both keys are removed before loading, so the same result cannot start a second
            // reload on a later call.
            handle.remove<Int>("select_withdraw_setting_id")
            handle.remove<Boolean>("refresh_withdraw_methods")
            val scope: CoroutineScope = viewModel.viewModelScope
            // For example, id 7 without the flag calls loadSettings(7), and the flag alone calls
            // loadSettings(null).
            val settingId: Int? = selectedSettingId
            scope.launch {
                viewModel.loadSettings(settingId)
            }
        }
    }
}
