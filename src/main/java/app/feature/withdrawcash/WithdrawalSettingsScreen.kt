/*
 * Renders the withdrawal-method editor dialog for one route inside the withdraw-cash flow, driving
 * the settings view model that the whole flow shares. It decodes the route arguments from the
 * current back stack entry and passes them to the view model once for each distinct set of
 * arguments. After that, each field edit is forwarded to the matching view model handler. System
 * back and cancel both go through backFromEditorScreen, and save goes through saveAndNavigate. The
 * country field opens the country picker, which writes its choice into this same view model.
 */
package app.feature.withdrawcash

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.channels.picker.PaymentMethodDialog
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.WithdrawCashRoute

class WithdrawalSettingsScreen(
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        val backStackEntry = navBackStackEntry
        val navController = navController
        // The settings view model is scoped to the withdraw-cash flow graph entry
        val parentEntry =
            remember(
                backStackEntry,
            ) {
                // getBackStackEntry throws if WithdrawCashFlow is not on the back stack, so this
                // screen must only be reached inside that graph.
                navController.getBackStackEntry<GraphRoute.WithdrawCashFlow>()
            }

        val viewModel: WithdrawalSettingsViewModel =
            hiltViewModel(
                parentEntry,
            )
        val stateValue = viewModel.state.collectAsStateWithLifecycle()

        val targetParams =
            remember(
                backStackEntry,
            ) {
                // Decodes the serializable route arguments once per back stack entry rather than
                // on every recomposition.
                backStackEntry.toRoute<WithdrawCashRoute.WithdrawalMethodEditor>()
            }

        // Keyed on the three arguments, so the effect runs again only when one of them changes.
        // The route is stored before any selection handler runs.
        LaunchedEffect(
            targetParams.catalogMethodId,
            targetParams.editSettingId,
            targetParams.transferType,
        ) {

            viewModel.rememberEditorRoute(targetParams)
            // An existing setting id takes precedence over a catalog method. For example,
            // editSettingId = 5 and catalogMethodId = 2 selects only setting 5. The transfer type
            // is applied on its own whenever it is non-null.
            if (targetParams.editSettingId != null) {
                viewModel.onEditorSettingChanged(targetParams.editSettingId)
            } else
                if (targetParams.catalogMethodId != null) {
                    viewModel.onEditorMethodChanged(targetParams.catalogMethodId)
                }
            targetParams.transferType?.let { viewModel.onEditorTransferTypeChanged(it) }
        }
        // Intercepts the system back press so that it follows the same view model path as cancel,
        // instead of a plain pop.
        BackHandler {
            viewModel.backFromEditorScreen(navController)
        }

        // Passes the whole state, and each callback is a method reference into the shared view
        // model. Save also receives the parent entry and the route arguments.
        PaymentMethodDialog(
            state = stateValue.value,
            onEmailChange = viewModel::onEditorEmailChanged,
            onZelleChange = viewModel::onEditorZelleChanged,
            onWiseChange = viewModel::onEditorWiseChanged,
            onNameChange = viewModel::onEditorAccountNameChanged,
            onAccountChange = viewModel::onEditorAccountNumberChanged,
            onIbanChange = viewModel::onEditorIbanChanged,
            onBankChange = viewModel::onEditorBankNameChanged,
            onBranchNameChange = viewModel::onEditorBranchNameChanged,
            onBranchCityChange = viewModel::onEditorBranchCityChanged,
            onBillingChange = viewModel::onEditorBillingChanged,
            onSwiftChange = viewModel::onEditorSwiftChanged,
            onCancel = {
                viewModel.backFromEditorScreen(navController)
            },
            onSave = {
                viewModel.saveAndNavigate(parentEntry, targetParams, navController)
            },
            onCountryPickerClick = {
                navController.navigate(WithdrawCashRoute.SelectCountry)
            },
        )
    }
}
