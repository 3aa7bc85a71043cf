/*
 * Shows the details of one payment request in a sheet, with action buttons that depend on its
 * direction and status. PaymentRequestDetailSheetContent gets a view model for the request, shows
 * the view model's copy of the request when it has one, and calls onDismiss when the view model
 * reports a completed action. PaymentRequestDetailBottomAction places that sheet content inside an
 * always-expanded panel. PaymentRequestDetailContent holds no state: it builds display strings and
 * flags from the request it is given and passes every button click out through its callbacks.
 */
package app.payment.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.core.util.ValueFormat
import app.ui.components.ActionButton
import app.ui.components.ExpandablePanel
import app.ui.components.IconLabelPanel
import app.ui.components.InfoTextField
import app.ui.components.InitialsAvatar
import app.ui.components.SecondaryButton
import app.ui.components.SplitLabels
import app.ui.components.sheetContent
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.BrushDefaults
import app.ui.theme.TextStyles
import com.lordavo.app.R
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestDetailViewModel
import io.sentry.compose.SentryModifier.sentryTag
import payment.ui.ActionNavigation
import app.paymentrequest.PaymentRequestStatusFilter
import app.paymentrequest.RequestDirection
import app.paymentrequest.PaymentRequest
import payment.ui.statusLabelRes

/**
 * Connects the stateless content to the view model. Accept and cancel go to the view model. Repeat
 * and edit go to the caller's callbacks, using the request currently shown.
 */
@Composable
fun PaymentRequestDetailSheetContent(
    request: PaymentRequest,
    onReferenceChange: (String) -> Unit,
    onRequestChange: (PaymentRequest) -> Unit,
    onDismiss: () -> Unit,
) {
    // One view model per request, keyed by the request id
    val viewModel = hiltViewModel<PaymentRequestDetailViewModel, PaymentRequestDetailViewModel.Factory>(
        key = "payment_request_detail_${request.id}",
    ) { factory -> factory.create(request) }
    // collectAsStateWithLifecycle collects the state only while the lifecycle is at least STARTED,
    // so this screen reads the last value it received.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // While uiState.request is null, the request passed in is shown. Once the view model's state
    // holds a request, that request is shown and also sent to onRepeat and onEdit.
    val shownRequest = uiState.request ?: request

    //region [Effects]
    LaunchedEffect(viewModel) {
        // The effect is keyed on the view model, so this collection runs for as long as that view
        // model instance is in use. It restarts only when a different request id produces a
        // different view model. collect suspends inside the effect's coroutine until the effect
        // leaves composition.
        viewModel.uiStateFlow.collect { navigation ->
            //region [Actions]
            if (navigation is ActionNavigation.ActionCompleted) {
                // Only ActionCompleted closes the sheet. Any other navigation value from the flow
                // is ignored here.
                onDismiss()
            }
            //endregion
        }
    }
    //endregion

    //region [Screen]
    PaymentRequestDetailContent(
        request = shownRequest,
        isActionInProgress = uiState.isActionInProgress,
        onAccept = viewModel::onAccept,
        onCancel = viewModel::onCancel,
        onRepeat = { onRequestChange(shownRequest) },
        onEdit = { onReferenceChange(shownRequest.id) },
    )
    //endregion
}

//region [Bottom Action]
@Composable
fun PaymentRequestDetailBottomAction(
    request: PaymentRequest,
    onOpen: () -> Unit,
    onReferenceChange: (String) -> Unit,
    onRequestChange: (PaymentRequest) -> Unit,
    onDismiss: () -> Unit,
) {
    //region [Screen]
    ExpandablePanel(
        text = stringResource(R.string.payment_request_receipt_send),
        expanded = true,
        onClick = onOpen,
        showCloseButton = true,
    ) {
        // The same callbacks are passed through unchanged. onOpen is used only by the panel's own
        // click, and the panel is always given expanded = true.
        PaymentRequestDetailSheetContent(
            request = request,
            onReferenceChange = onReferenceChange,
            onRequestChange = onRequestChange,
            onDismiss = onDismiss,
        )
    }
    //endregion
}
//endregion

@Composable
fun PaymentRequestDetailContent(
    request: PaymentRequest,
    isActionInProgress: Boolean,
    onAccept: () -> Unit,
    onCancel: () -> Unit,
    onRepeat: () -> Unit,
    onEdit: () -> Unit,
) {
    // The flags below cannot overlap, so at most one button group is shown. For example, INBOX
    // with PENDING sets only isInbox. SENT with SUCCESS sets only isSentFinished. INBOX with
    // SUCCESS sets none of them, so no buttons appear.
    val status = request.status
    val direction = request.direction
    val isPending = status == PaymentRequestStatusFilter.PENDING
    val isInbox = direction == RequestDirection.INBOX && isPending
    val isSentPending = direction == RequestDirection.SENT && isPending
    val isSentFinished = direction == RequestDirection.SENT &&
        status in listOf(
            PaymentRequestStatusFilter.SUCCESS,
            PaymentRequestStatusFilter.CANCELLED,
            PaymentRequestStatusFilter.FAILED,
        )

    //region [Screen]
    val missingValue = stringResource(R.string.format_currency_missing_value)
    val notAvailableValue = stringResource(R.string.not_available)
    // The fee is trimmed first, so a fee made only of spaces shows missingValue instead of a
    // formatted number. A non-empty fee is formatted with the request's decimal precision and
    // currency code. This value, not request.amount, fills the amount-field row below.
    val requestAmount = request.fee.trim().ifEmpty { null }?.let { formattedFee ->
        ValueFormat.formatWithUnit(
            decimalPrecision = request.currencyDecimal,
            truncationDigits = 16,
            amount = formattedFee,
            symbol = request.currencyCode,
            includeAbsHoldValue = false,
        )
    } ?: missingValue
    // Blank notes and blank payment method labels fall back to the "not available" string. The
    // note is shown in the row labelled with the contact field.
    val paymentReason = request.note.ifBlank { notAvailableValue }
    val paymentMethod = request.paymentMethodLabel.ifBlank { notAvailableValue }
    val statusLabel = stringResource(status.statusLabelRes())
    // The when is used as an expression with no else branch, so it compiles only while INBOX and
    // SENT cover every RequestDirection value. The label names the counterparty row below.
    val directionLabel = when (direction) {
        RequestDirection.INBOX -> stringResource(R.string.payment_request_direction_incoming)
        RequestDirection.SENT -> stringResource(R.string.payment_request_direction_outgoing)
    }

    // The sheet is laid out top to bottom: a header card, an edit link, a bordered field list, a
    // total row, an optional reason, and then the action buttons chosen by the flags above.
    Column(
        verticalArrangement = Arrangement.spacedBy(5.dp),
        modifier = Modifier
            .sheetContent()
            .fillMaxWidth()
            .padding(horizontal = AppDimens.screenHorizontalPadding),
    ) {
        // The header card is clipped to the card shape before the gradient is drawn, so the
        // background takes the rounded shape. The padding is applied afterwards, so it sits inside
        // the gradient.
        Row(
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppShapes.card)
                .background(BrushDefaults.cardGradient())
                .padding(20.dp),
        ) {
            InitialsAvatar(
                Modifier.size(60.dp),
                request.displayName,
                true,
                3,
                AppColors.avatarBackground,
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                Text(
                    text = stringResource(R.string.payment_request_transaction_title),
                    color = AppColors.textPrimary,
                    style = TextStyles.caption,
                )
                // This headline amount formats request.amount with includeAbsHoldValue = true,
                // unlike the fee row, which passes false.
                Text(
                    text = ValueFormat.formatWithUnit(
                        decimalPrecision = request.currencyDecimal,
                        truncationDigits = 16,
                        amount = request.amount,
                        symbol = request.currencyCode,
                        includeAbsHoldValue = true,
                    ),
                    color = AppColors.textSecondary,
                    style = TextStyles.body,
                )
                // createdAt is passed to formatUtcToLocal, so the date is shown in the device's
                // local time.
                Text(
                    text = ValueFormat.formatUtcToLocal(request.createdAt),
                    color = AppColors.textSecondary,
                    style = TextStyles.caption.copy(fontSize = 13.sp),
                )
            }
        }

        // In the sheet, onEdit passes the shown request's id to onReferenceChange.
        IconLabelPanel(
            text = stringResource(R.string.payment_request_edit),
            onClick = onEdit,
        )

        // Each detail row falls back to "not available" when its source text is blank. The one
        // exception is the currency code, which is shown as it is.
        Column(
            verticalArrangement = Arrangement.spacedBy(15.dp),
            modifier = Modifier
                .fillMaxWidth()
                .border(BorderStroke(1.dp, AppColors.divider), AppShapes.card)
                .padding(horizontal = 16.dp, vertical = 15.dp),
        ) {
            SplitLabels(
                label = stringResource(R.string.payment_request_transaction_type),
                value = request.transactionTypeLabel.ifBlank { notAvailableValue },
            )
            SplitLabels(
                label = directionLabel,
                value = request.counterparty.name.ifBlank { notAvailableValue },
            )
            SplitLabels(
                label = stringResource(R.string.payment_request_contact_field),
                value = paymentReason,
            )
            SplitLabels(
                label = stringResource(R.string.payment_request_email_field),
                value = request.counterparty.email.ifBlank { notAvailableValue },
            )
            SplitLabels(
                label = stringResource(R.string.payment_request_payment_method_field),
                value = paymentMethod,
            )
            SplitLabels(
                label = stringResource(R.string.payment_request_amount_field),
                value = requestAmount,
            )
            SplitLabels(
                label = stringResource(R.string.payment_request_currency_field),
                value = request.currencyCode,
            )
            SplitLabels(
                label = stringResource(R.string.payment_request_status_field),
                value = statusLabel,
            )
        }
        // The total sits outside the bordered card, on its own clipped background. It formats
        // totalAmount the same way as the headline amount.
        SplitLabels(
            modifier = Modifier
                .clip(AppShapes.field)
                .background(AppColors.divider)
                .padding(15.dp),
            label = stringResource(R.string.payment_request_total_field),
            value = ValueFormat.formatWithUnit(
                decimalPrecision = request.currencyDecimal,
                truncationDigits = 16,
                amount = request.totalAmount,
                symbol = request.currencyCode,
                includeAbsHoldValue = true,
            ),
        )
        // The divider, the label and the text field are all shown only when reason has non-blank
        // text. Otherwise the layout moves straight to the spacer.
        if (request.reason.isNotBlank()) {
            HorizontalDivider(
                modifier = Modifier.padding(top = 11.dp, bottom = 5.dp),
                thickness = 1.dp,
                color = AppColors.divider,
            )
            Text(
                text = stringResource(R.string.payment_request_reason_field),
                modifier = Modifier.padding(horizontal = 20.dp),
                color = AppColors.textSecondary,
                style = TextStyles.label,
            )
            // The reason is shown together with a hint string and a message string for when it is
            // copied.
            InfoTextField(
                request.reason,
                stringResource(R.string.payment_request_reason_hint),
                stringResource(R.string.payment_request_reason_copied),
                modifier = Modifier.padding(horizontal = 20.dp),
            )
        }
        Spacer(modifier = Modifier.height(20.dp))

        // For a pending incoming request, cancel and pay share the row equally through weight(1f).
        // Both buttons are disabled while an action is in progress, and pay is also marked
        // selected during that time.
        if (isInbox) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth(),
            ) {
                SecondaryButton(
                    text = stringResource(R.string.payment_request_action_cancel),
                    onClick = onCancel,
                    modifier = Modifier
                        .weight(1f)
                        .sentryTag("payment-request-cancel"),
                    enabled = !isActionInProgress,
                    height = 50.dp,
                    textStyle = TextStyles.body,
                )

                ActionButton(
                    text = stringResource(R.string.payment_request_action_pay),
                    onClick = onAccept,
                    modifier = Modifier
                        .weight(1f)
                        .sentryTag("payment-request-accept"),
                    enabled = !isActionInProgress,
                    isSelected = isActionInProgress,
                    height = 50.dp,
                    style = TextStyles.body,
                )
            }
        } else if (isSentPending) {
            // For a pending request that was sent, only cancel is offered. It is disabled while an
            // action is in progress.
            SecondaryButton(
                text = stringResource(R.string.payment_request_action_cancel),
                onClick = onCancel,
                modifier = Modifier.sentryTag("payment-request-cancel"),
                enabled = !isActionInProgress,
                height = 50.dp,
                textStyle = TextStyles.body,
            )
        } else if (isSentFinished) {
            // Repeat is not disabled by isActionInProgress. It passes the shown request to
            // onRequestChange.
            ActionButton(
                text = stringResource(R.string.payment_request_action_repeat),
                onClick = onRepeat,
                modifier = Modifier.sentryTag("payment-request-repeat"),
                height = 50.dp,
                style = TextStyles.body,
            )
        }
        // This spacer keeps a fixed gap below the last element, whether or not any button was
        // drawn.
        Spacer(modifier = Modifier.height(40.dp))
    }
    //endregion
}
