/*
 * Draws the payment request list from PaymentRequestListViewModel's state: a tab row, the rows and
 * a create button, with clicks handed to the caller's callbacks. Choosing a tab only writes
 * selectedTab through selectTab. The route's LaunchedEffect then sees the new tab and reloads, so
 * the two depend on each other. showBottomAction and deleteRequest serve the detail sheet.
 */
package paymentscreens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.payment.ui.PaymentRequestDetailBottomAction
import app.paymentrequest.PaymentRequest
import com.lordavo.app.R
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestListViewModel
import kotlinx.coroutines.flow.update
import payment.ui.PaymentRequestTab

/**
 * The payment request list (inbox and outbox), written from its caller PaymentRequestFlowComposable:
 * the compiled list screen exists nowhere. Tabs switch sent/inbox; a row opens the bottom action.
 */
@Composable
internal fun PaymentRequestListRoute(
    viewModel: PaymentRequestListViewModel,
    onClose: () -> Unit,
    onCreateRequest: () -> Unit,
    onRequestClicked: (String) -> Unit,
) {
    // Collects only while the lifecycle is at least started, so a screen in the background stops
    // reading state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on the selected tab, this runs on first composition and again whenever the tab
    // changes, reloading the list with true each time.
    LaunchedEffect(state.selectedTab) { viewModel.reloadList(true) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row {
            TextButton(onClick = onClose) { Text(stringResource(R.string.payment_request_list_back)) }
            Text(stringResource(R.string.payment_request_list_title), Modifier.padding(top = 12.dp))
        }
        // The tab index is the enum ordinal, so the order of PaymentRequestTab entries must match
        // the order the tabs are drawn below: SENT is index 0, INBOX is index 1.
        TabRow(selectedTabIndex = state.selectedTab.ordinal) {
            PaymentRequestTab.entries.forEach { tab ->
                Tab(
                    selected = tab == state.selectedTab,
                    onClick = { viewModel.selectTab(tab) },
                    text = { Text(stringResource(if (tab == PaymentRequestTab.SENT) R.string.payment_request_list_sent else R.string.payment_request_list_inbox)) })
            }
        }
        // weight(1f) gives the scrolling list all the height left between the tab row and the
        // create button, which keeps the button at the bottom.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            // The empty message waits until loading ends, so an empty list that is still loading
            // shows nothing rather than a premature "empty" text.
            if (state.items.isEmpty() && !state.isLoading) {
                Text(stringResource(R.string.payment_request_list_empty), Modifier.padding(vertical = 24.dp))
            }
            state.items.forEach { request ->
                Text(
                    "${request.counterparty.name}  ${request.amount} ${request.currencyCode}  ${request.status.name}",
                    Modifier.fillMaxWidth().clickable { onRequestClicked(request.id) }.padding(vertical = 12.dp))
            }
        }
        Button(onClick = onCreateRequest, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.payment_request_list_create))
        }
    }
}

/** The selected request's detail sheet: the request's actions (pay, cancel, repeat) and its receipt. */
@Composable
internal fun showBottomAction(
    request: PaymentRequest,
    onShare: () -> Unit,
    onNavigateInvoice: (PaymentRequest) -> Unit,
    onNavigateToCreate: (PaymentRequest) -> Unit,
    onDelete: () -> Unit,
) {
    // The invoice callback is wrapped so that it passes this request; the create callback is
    // handed on unchanged.
    PaymentRequestDetailBottomAction(request, onShare, { onNavigateInvoice(request) }, onNavigateToCreate, onDelete)
}

/** Switches between sent and inbox; the list reloads for the new tab. */
internal fun PaymentRequestListViewModel.selectTab(tab: PaymentRequestTab) {
    mutableState.update { it.copy(selectedTab = tab) }
}

/** The sheet has paid or cancelled the request: the selection is dropped and the list reloads. */
internal fun PaymentRequestListViewModel.deleteRequest(requestId: String) {
    // Resets the model's state first, then reloads the list with true.
    resetState()
    reloadList(true)
}
