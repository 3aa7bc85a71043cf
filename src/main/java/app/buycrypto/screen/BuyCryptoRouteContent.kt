package app.buycrypto.screen

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.buycrypto.form.ReviewScreen
import app.buycrypto.form.showConfirmDialog
import app.checkout.CheckoutState
import app.components.showDetailCard
import com.lordavo.app.R
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.navigation.routes.GraphRoute.BuyCryptoFlow

fun NavGraphBuilder.buyCryptoRoute(navController: NavHostController) {
    composable<BuyCryptoFlow> { backStackEntry ->
        // The view model is shared by the whole buy crypto flow, so it is scoped to the flow's entry.
        val flowEntry = remember(backStackEntry) {
            // getBackStackEntry throws if no BuyCryptoFlow entry is on the back stack. Keying
            // remember on backStackEntry repeats the lookup only when the entry changes.
            navController.getBackStackEntry<BuyCryptoFlow>()
        }
        val viewModel: BuyCryptoViewModel = hiltViewModel(flowEntry)
        val checkoutState by viewModel.checkoutState.collectAsStateWithLifecycle()
        // rememberSaveable keeps the sheet and dialog flags across configuration changes and
        // saved-state restoration, so an open card or dialog reappears.
        val showDetail = rememberSaveable { mutableStateOf(false) }
        val showConfirm = rememberSaveable { mutableStateOf(false) }

        // Runs once each time this destination enters composition. Recompositions do not track
        // again, but leaving and returning does.
        LaunchedEffect(Unit) { viewModel.trackScreenOpened() }
        BuyCryptoEventsEffect(navController, viewModel)

        (checkoutState as? CheckoutState.Content)?.let { content ->
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                // Registered only while the state is Content, so resumes during other states never
                // reach onResume.
                viewModel.onResume()
            }

            ReviewScreen(
                state = content,
                onBack = { navController.navigateUp() },
                onShowDetails = { showDetail.value = true },
                onClose = { navController.popBackStack() },
                onCancel = { viewModel.onCancel(showConfirm) },
                onAmountChanged = viewModel::onAmountChanged,
                onMaxAmountClicked = viewModel::onMaxAmountClicked,
                onFeePaymentToggle = viewModel::onFeePaymentToggle,
                onInfoClicked = {},
                onContinue = viewModel::reviewOrder,
                modifier = null,
            )

            // The card is composed only while the flag is set. Closing it clears the flag rather
            // than toggling isVisible.
            if (showDetail.value) {
                showDetailCard(
                    isVisible = true,
                    onClose = { showDetail.value = false },
                    items = content.options,
                    onAccept = { selected -> viewModel.onDismiss(showDetail, selected) },
                    title = stringResource(R.string.kw_bc_review_show_tnc_btn),
                    isSelected = { content.onTerms(it) },
                    itemKey = { it.toString() },
                    itemLabel = { it.toString() },
                    itemIcon = { null },
                    selectedItem = content.selection,
                )
            }

            if (showConfirm.value) {
                showConfirmDialog(
                content = content,
                onClose = { showConfirm.value = false },
                onConfirm = { viewModel.onConfirm(showConfirm, it) },
                modifier = null,
                )
            }
        }
    }
}
