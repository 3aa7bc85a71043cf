package app.selriro.nav

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.chart.showAssetPanelWithDefaults
import app.chart.showAssetPanelWithHeader
import app.crypto.CryptoListState
import app.files.ui.FilePreview
import app.selriro.ui.SelriRoReceiptAction
import app.selriro.ui.SelriRoScreen
import app.ui.components.ActionButton
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import app.verification.twofactor.AlraRexNextStep
import app.withdrawal.ui.WithdrawEffect
import app.withdrawal.ui.WithdrawState
import com.lordavo.app.R
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.SelriRoRoute
import java.io.File

/** The send flow's view model, scoped to the flow's graph entry so that every step shares it. */
@Composable
private fun selriRoViewModel(navController: NavController, entry: NavBackStackEntry): SelriRoViewModel {
    val flowEntry = remember(entry) { navController.getBackStackEntry<GraphRoute.SelriRoFlow>() }
    return hiltViewModel(flowEntry)
}

/** Follows the view model's one-time effects: the confirmation, the completed send and its receipt. */
@Composable
fun SelriRoFlowEffects(navController: NavController, viewModel: SelriRoViewModel) {
    LaunchedEffect(viewModel) {
        viewModel.effectFlow.collect { effect ->
            when (effect) {
                WithdrawEffect.NavigateToConfirm -> {
                    navController.navigate(SelriRoRoute.SendConfirm)
                    // The review's Confirm waits for the authenticator's code a challenge asks: its step opens over the review.
                    if ("totp" in (viewModel.state.value as? WithdrawState.Content)?.pendingTransactionRequiredMethods.orEmpty()) navController.navigate(SelriRoRoute.TwoFactorAuth)
                }
                WithdrawEffect.NavigateToComplete -> navController.navigate(SelriRoRoute.Complete) {
                    popUpTo<SelriRoRoute.SendForm> { inclusive = false }
                }
                is WithdrawEffect.OpenReceipt -> navController.navigate(SelriRoRoute.Receipt(effect.filePath))
                is WithdrawEffect.ShowToast -> Unit
            }
        }
    }
}

/** On from the choice of a second factor: the codes screen (a passkey confirms there too). */
fun NavController.navigateToNextStep(step: AlraRexNextStep?) {
    if (step != null) navigate(SelriRoRoute.EmailVerification)
}

@Composable
fun SelriRoSelectCryptoDestination(navController: NavController, entry: NavBackStackEntry) {
    val viewModel = selriRoViewModel(navController, entry)
    val state by viewModel.state.collectAsStateWithLifecycle()
    showAssetPanelWithDefaults(
        title = stringResource(R.string.title_select_crypto),
        state = when (val current = state) {
            WithdrawState.Loading -> CryptoListState.Loading
            is WithdrawState.Failure -> CryptoListState.Failure(current.message)
            is WithdrawState.Content -> CryptoListState.CryptoList(
                available = current.availableCryptos,
                selectedId = current.selectedCrypto?.id,
                recent = current.recentCryptos,
                showBalances = false,
            )
        },
        onCurrencyAction = { crypto ->
            viewModel.selectCurrency(crypto)
            navController.navigate(SelriRoRoute.SelectNetwork)
        },
        onRetry = { navController.popBackStack() },
        onBack = { navController.popBackStack() },
        onAction = null,
    )
}

@Composable
fun SelriRoSelectNetworkDestination(navController: NavController, entry: NavBackStackEntry) {
    val viewModel = selriRoViewModel(navController, entry)
    val content = viewModel.state.collectAsStateWithLifecycle().value as? WithdrawState.Content
    showAssetPanelWithHeader(
        title = stringResource(R.string.send_select_network),
        state = if (content == null) CryptoListState.Loading else CryptoListState.NetworkList(
            available = content.availableNetworks,
            selectedId = content.selectedNetwork?.id,
            recent = listOfNotNull(content.recentNetwork),
        ),
        onCurrencySelect = { network ->
            viewModel.selectNetwork(network)
            navController.navigate(SelriRoRoute.SendForm)
        },
        onRetry = { navController.popBackStack() },
    )
}

@Composable
fun SelriRoSendFormDestination(navController: NavController, entry: NavBackStackEntry) {
    val viewModel = selriRoViewModel(navController, entry)
    val state by viewModel.state.collectAsStateWithLifecycle()
    SelriRoFlowEffects(navController, viewModel)
    SelriRoScreen(
        state = state,
        model = viewModel,
        onRetry = { navController.popBackStack() },
        onConfirm = viewModel::onReviewOrder,
    )
}

/** The send went through: its amount, the receipt and the way back. */
@Composable
fun SelriRoCompleteDestination(navController: NavController, entry: NavBackStackEntry) {
    val viewModel = selriRoViewModel(navController, entry)
    val content = viewModel.state.collectAsStateWithLifecycle().value as? WithdrawState.Content
    val context = LocalContext.current
    SelriRoFlowEffects(navController, viewModel)
    val amount = content?.lastCreateResultAmount ?: content?.amountInput.orEmpty()
    val code = content?.selectedNetwork?.code.orEmpty()
    Column(
        modifier = Modifier.fillMaxSize().padding(AppDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(R.string.send_complete_title), style = TextStyles.titleLarge)
        Text(text = "$amount $code".trim(), style = TextStyles.bodyLarge)
        Text(text = content?.recipientInput.orEmpty(), style = TextStyles.bodyMedium)
        ActionButton(
            text = stringResource(R.string.send_complete_receipt),
            onClick = { SelriRoReceiptAction(viewModel, context, content?.recipientInput.orEmpty(), amount).invoke() },
        )
        ActionButton(
            text = stringResource(R.string.send_complete_done),
            onClick = { navController.popBackStack<GraphRoute.SelriRoFlow>(inclusive = true) },
        )
    }
}

@Composable
fun SelriRoReceiptDestination(navController: NavController, entry: NavBackStackEntry) {
    val receipt = entry.toRoute<SelriRoRoute.Receipt>()
    FilePreview(file = File(receipt.filePath), onBack = { navController.popBackStack() }, modifier = Modifier.fillMaxSize())
}
