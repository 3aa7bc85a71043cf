package app.feature.withdrawcash

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import backactions.NavigateBackAction
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import common.DismissSheetAction
import common.SelectionBottomSheet
import confirmui.OptionStateMapper
import detailssheet.WithdrawDetailsSheet
import navactions.SheetNavigateAction
import optionactions.OptionItemAction
import optionactions.OptionSelectedAction
import optionformat.OptionKeyMapper
import sheetactions.HideSheetAction
import sheetactions.NoOpAction
import sheetactions.SheetSelectionAction
import sheetactions.ShowSheetAction
import sheetopeners.OpenSheetAction
import withdrawui.WithdrawCashAmountScreen

/**
 * Composable for the amount step of the withdraw-cash flow, built from the NavHostController held
 * in backStackEntry.
 */
internal class WithdrawCashScreenContent(val backStackEntry: NavHostController) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The view model is scoped to the withdraw-cash flow graph so every step shares it.
        val parentEntry = remember(entry) {
            // getBackStackEntry throws if the WithdrawCashFlow graph is not on the back stack, so
            // this screen must be reached inside that graph.
            backStackEntry.getBackStackEntry<GraphRoute.WithdrawCashFlow>()
        }
        val viewModel = hiltViewModel<WithdrawCashViewModel>(parentEntry)
        val collectAsState = viewModel.uiState.collectAsStateWithLifecycle()
        // Starts as null until the controller's back-stack flow emits, so the effect keyed on it
        // also runs once with null.
        val value = backStackEntry.currentBackStackEntryFlow.collectAsState(null)
        // Saveable so an open sheet stays open across configuration change and process recreation.
        val showDetailsSheet = rememberSaveable { mutableStateOf(false) }
        val showSelectionSheet = rememberSaveable { mutableStateOf(false) }

        // Keyed on Unit, so the effect starts once per entry into composition and is not restarted
        // by recomposition.
        LaunchedEffect(
            Unit,
            remember(backStackEntry, viewModel) { WithdrawCashNavigationEffect(backStackEntry, viewModel) },
        )
        // Restarts whenever the current back-stack entry changes, cancelling the previous run.
        LaunchedEffect(
            value.value,
            remember(value, parentEntry, viewModel) { WithdrawCashEntryEffect(parentEntry, viewModel, value) },
        )
        WithdrawCashEventHandler(backStackEntry, viewModel)

        val state = collectAsState.value
        val onBackTapped = remember(backStackEntry) { NavigateBackAction(backStackEntry, 4) }
        WithdrawCashAmountScreen(
            null,
            state,
            onBackTapped,
            remember(showDetailsSheet) { ShowSheetAction(4, showDetailsSheet) },
            remember(showSelectionSheet) { OpenSheetAction(showSelectionSheet, 1) },
            viewModel::onAmountChanged,
            viewModel::onMaxAmountTapped,
            viewModel::reviewWithdrawal,
            viewModel::onFeePaymentOptionChanged,
            remember { NoOpAction(3) },
        )

        // The sheet is composed only while the flag is true; clearing the flag removes it and its
        // remembered state.
        if (showDetailsSheet.value) {
            WithdrawDetailsSheet(
                collectAsState.value,
                remember(showDetailsSheet) { HideSheetAction(showDetailsSheet, 4) },
                remember(viewModel, showDetailsSheet) { SheetSelectionAction(5, viewModel, showDetailsSheet) },
                remember(showDetailsSheet, backStackEntry) { SheetNavigateAction(backStackEntry, showDetailsSheet) },
                null,
            )
        }

        // Options are read from the latest UI state each time the open sheet recomposes.
        if (showSelectionSheet.value) {
            val options = collectAsState.value.options
            val sheetSubtitle = stringResource(2131953495)
            val sheetTitle = stringResource(2131953292)
            SelectionBottomSheet(
                null,
                true,
                remember(showSelectionSheet) { DismissSheetAction(showSelectionSheet, 4) },
                options,
                remember(viewModel, showSelectionSheet) { OptionSelectedAction(2, viewModel, showSelectionSheet) },
                sheetTitle,
                sheetSubtitle,
                true,
                false,
                false,
                remember { OptionKeyMapper(8) },
                remember(collectAsState) { OptionStateMapper(collectAsState, 2) },
                null,
                remember { OptionItemAction(1) },
                true,
                null,
                null,
                false,
                null,
                null,
                null,
                WithdrawCashFlowSingletons.selectionSheetContent,
            )
        }
    }
}
