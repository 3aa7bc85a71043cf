/*
 * Shows the edit form for the city field, reading the current value and the loading and saving
 * flags from its own view model. Saving passes two callbacks into that model, so the outcome is
 * decided there and this screen only reacts: success posts the message to the account flow model
 * and then pops, while failure forwards the error.
 */
package app.account.callbacks

import account.ui.AccountChangeCityContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.feature.account.viewmodel.AccountChangeCityViewModel
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel

@Composable
fun AccountChangeCityScreen(
    navController: NavController,
    backStackEntry: NavBackStackEntry
) {
    val parentEntry = remember(backStackEntry) { findAccountFlowEntry(navController, backStackEntry) }
    val accountFlowViewModel = hiltViewModel<AccountFlowViewModel>(parentEntry)
    val changeViewModel = hiltViewModel<AccountChangeCityViewModel>()
    // Collection pauses while the lifecycle is below STARTED and resumes when the screen is
    // visible again.
    val uiState by changeViewModel.state.collectAsStateWithLifecycle()

    AccountChangeCityContent(
        value = uiState.city,
        isLoading = uiState.isLoading,
        isSaving = uiState.isSaving,
        onValueChange = changeViewModel::setCity,
        onSave = {
            changeViewModel.save(
                onSuccess = { message ->
                    accountFlowViewModel.emitSnackbar(message)
                    navController.popBackStack()
                },
                onError = accountFlowViewModel::emitError
            )
        },
        navigateTo = { navController.popBackStack() }
    )
}
