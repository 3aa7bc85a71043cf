/*
 * Renders an exchange order confirmation screen from an ExchangeState and forwards every user
 * action through callbacks, holding no state of its own. StatusContent always shows a dismissible
 * message card, then a centered spinner, a centered error message or the order details, depending
 * on the state. OrderDetails formats the receive amount, send amount and fees with ValueFormat. It
 * works out whether the platform token balance covers the UEXC fee and the send amount, and passes
 * the results to Switch_UEXCDialog. It enables confirming only for a submittable order with no
 * submission in flight and, when the email method is pending, a six-character code.
 */
package exchange.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.util.ValueFormat
import app.exchange.state.ExchangeState
import app.ui.components.ActionButton
import app.ui.components.Switch_UEXCDialog
import app.ui.components.MessageCard
import app.ui.components.dropBlankEntries
import app.ui.components.scrollableScreen
import app.ui.components.showClickableLabel
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import app.verification.VerificationCodeSection
import io.sentry.compose.SentryModifier.sentryTag
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Shows a label above a clipped, filled field that holds the value as read-only text; both amount
 * rows use it.
 */
@Composable
fun LabeledValue(label: String, value: String) {
    Column(verticalArrangement = Arrangement.spacedBy(5.dp), horizontalAlignment = Alignment.Start) {
        Text(
            label,
            color = AppColors.textPrimary,
            style = TextStyles.titleSmall,
            modifier = Modifier.padding(top = 3.dp),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppShapes.field)
                .background(AppColors.fieldBackground)
                .padding(horizontal = 20.dp, vertical = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                value,
                color = AppColors.textPrimary,
                style = TextStyles.titleSmall,
            )
        }
    }
}

/**
 * The screen's callbacks pass straight through to child components: onEditingChanged and onRetry
 * go to the fee dialog, onCodeChanged and onVerify to the code section, and onConfirm to the
 * button.
 */
@Composable
fun OrderDetails(
    content: ExchangeState.Content,
    onConfirm: () -> Unit,
    onEditingChanged: (Boolean) -> Unit,
    onRetry: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onVerify: () -> Unit,
) {
    // Nothing is shown until both the quote (receive) and the send asset are present.
    val quote = content.toCurrency ?: return
    val market = content.fromCurrency ?: return

    Column(
        modifier = Modifier.scrollableScreen().fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(AppDimens.sectionSpacing))
        // The receive amount is formatted with the quote asset's decimals and code.
        LabeledValue(
            stringResource(2131951946),
            ValueFormat.formatWithUnit(quote.decimal, 16, content.toAmount, quote.code, false),
        )
        Spacer(Modifier.height(3.dp))
        // A blank send amount becomes the literal "N/A", and the next row shows it unformatted
        // instead of adding the market code.
        val sendAmount = content.fromAmount.ifBlank { "N/A" }
        LabeledValue(
            stringResource(2131951948),
            if (sendAmount == "N/A") "N/A" else
            ValueFormat.formatDecimal(market.decimal, sendAmount, true) + " " + market.code,
        )
        Spacer(Modifier.height(AppDimens.sectionSpacing))

        val rateTitle = stringResource(2131951949)
        val rateText = content.buildRateText()
        val fee = content.exchangeRate
        // Itemized fees are joined with ", ", and each uses the quote's decimals when its code
        // matches the quote code ignoring case, otherwise the market's. With no items, a
        // commission other than "0" or blank is shown in the market asset, otherwise "-". While
        // exchangeRate is null the text is "…".
        val rateUrlText = fee?.let { fees ->
            if (fees.fees.isNotEmpty())
                fees.fees.joinToString(", ") { item ->
                    val asset = if (item.code.equals(quote.code, ignoreCase = true)) quote else market
                    ValueFormat.formatWithUnit(asset.decimal, 16, item.amount, item.code, false)
                }
            else {
                val total = fees.commission
                if (total != "0" && !total.isBlank()) {
                    ValueFormat.formatWithUnit(market.decimal, 16, total, market.code, false)
                } else "-"
            }
        } ?: "…"

        // Slot content for the dialog: the receive amount, formatted with the final flag set to
        // true, as a label whose click does nothing.
        val feeAmount: @Composable () -> Unit = {
            showClickableLabel(
                text = ValueFormat.formatWithUnit(quote.decimal, 16, content.toAmount, quote.code, true),
                hasRightSide = false,
                onClick = {},
            )
        }

        val cryptoCurrency = content.findPlatformTokenCurrency()
        // Falls back to a string resource when no platform token currency is found.
        val tokenSymbol = cryptoCurrency?.symbol ?: stringResource(2131951969)

        // Fee code and amount pairs are copied into an ArrayList and filtered by dropBlankEntries;
        // the list is empty when there is no rate yet.
        val exioFees = dropBlankEntries(ArrayList((fee?.fees ?: emptyList()).map { it.code to it.amount }))

        // Whether the UEXC balance covers both the UEXC fee and the send amount converted to UEXC.
        val uexcFeeCovered: Boolean? = if (content.feeOtherCurrency && fee != null) {
            val uexcAsset = content.findPlatformTokenCurrency()
            val uexcFee = fee.fees.firstOrNull { it.code.equals("UEXC", ignoreCase = true) }?.amount
            val balance = uexcAsset?.balance
            val balanceValue = uexcAsset?.balanceUsd
            // A missing, unparsable or non-positive token balance answers false outright, not
            // null.
            val available = ValueFormat.parseDecimal(balance)?.takeIf { it > BigDecimal.ZERO }
            if (available == null) {
                false
            } else {
                val uexcFeeAmount = ValueFormat.parseDecimal(uexcFee)
                // A fee larger than the balance is enough to answer false without converting the
                // send amount.
                if (uexcFeeAmount != null && uexcFeeAmount > available) {
                    false
                } else {
                    val sendValue = ValueFormat.parseDecimal(content.fromAmount)
                        ?.takeIf { it > BigDecimal.ZERO }
                    // Converts the send amount to UEXC through USD. The UEXC price is balanceUsd
                    // divided by balance to 16 places, and any missing or non-positive input makes
                    // the result null.
                    val sendInUexc: BigDecimal? = run {
                        if (sendValue == null) return@run null
                        val units = ValueFormat.parseDecimal(balance)
                            ?.takeIf { it > BigDecimal.ZERO } ?: return@run null
                        val value = ValueFormat.parseDecimal(balanceValue)
                            ?.takeIf { it > BigDecimal.ZERO } ?: return@run null
                        val uexcPrice = value.divide(units, 16, RoundingMode.HALF_UP)
                        if (uexcPrice <= BigDecimal.ZERO) return@run null
                        // For USD, USDT and USDC the send amount is taken as its own USD value.
                        // For example, 100 USDT with 200 UEXC worth 50 USD gives a price of 0.25
                        // and 400 UEXC.
                        if (market.code.equals("USD", ignoreCase = true)
                            || market.code.equals("USDT", ignoreCase = true)
                            || market.code.equals("USDC", ignoreCase = true)
                        ) {
                            return@run sendValue.divide(uexcPrice, 16, RoundingMode.HALF_UP)
                        }
                        // The quote's USD rate is the price of one unit sent.
                        val feeBase = BigDecimal.ONE
                        // For other assets the price of one unit sent is the rate's positive
                        // rateUsd; failing that, it is the market's balanceUsd divided by its
                        // balance, or null if either is missing.
                        val feeUsd = ValueFormat.parseDecimal(fee.rateUsd)?.takeIf { it > BigDecimal.ZERO }
                        val sendPrice = if (feeBase != null && feeUsd != null) {
                            feeUsd.divide(feeBase, 16, RoundingMode.HALF_UP)
                        } else {
                            val marketUnits = ValueFormat.parseDecimal(market.balance)
                                ?.takeIf { it > BigDecimal.ZERO }
                            val marketValue = ValueFormat.parseDecimal(market.balanceUsd)
                                ?.takeIf { it > BigDecimal.ZERO }
                            if (marketUnits != null && marketValue != null) {
                                marketValue.divide(marketUnits, 16, RoundingMode.HALF_UP)
                            } else null
                        }
                        // For example, 2 units at 30 USD each with a UEXC price of 0.25 gives 60 /
                        // 0.25 = 240 UEXC.
                        sendPrice?.let { sendValue.multiply(it).divide(uexcPrice, 16, RoundingMode.HALF_UP) }
                    }
                    // Whichever is larger, the fee or the converted send amount, must be covered.
                    // For example, a fee of 5 and a send of 240 require 240, so a balance of 200
                    // gives false.
                    val required = listOfNotNull(uexcFeeAmount, sendInUexc).maxOrNull()
                    if (required == null) {
                        // When neither the fee nor the converted amount is known, required is null
                        // and so is the result.
                        if (uexcFeeAmount != null) true else null
                    } else available >= required
                }
            }
        } else null

        // uexcFeeCovered reaches the dialog as addTsv; it is null unless feeOtherCurrency is set
        // and a rate exists. onEditingChanged goes in as onNegativeAction and onRetry as
        // onDismiss.
        Switch_UEXCDialog(
            columns = rateTitle,
            info_dop = rateText,
            name = rateUrlText,
            rightPanel = feeAmount,
            savingsText = tokenSymbol,
            editHint = market.code,
            listDiag = content.feeOtherCurrency,
            isLocal = false,
            onNegativeAction = onEditingChanged,
            onDismiss = onRetry,
            columnForKeyboard = exioFees,
            addTsv = uexcFeeCovered,
        )
        Spacer(Modifier.height(AppDimens.blockSpacing))

        // An email code is asked for here; an authenticator code follows on its own step.
        val codeRequired = "email" in content.pendingTransactionRequiredMethods
        if (codeRequired) {
            // The code section's send button is disabled while isSendingEmailCode is true, and it
            // reports typed characters through onCodeChanged.
            VerificationCodeSection(
                email = content.userEmail,
                code = content.pendingEmailVerificationCode,
                onCodeChange = onCodeChanged,
                codeSent = content.hasSentEmailCode,
                resendSeconds = content.emailResendSecondsRemaining,
                canSendCode = !content.isSendingEmailCode,
                onSendCode = onVerify,
            )
            Spacer(Modifier.height(AppDimens.blockSpacing))
        }

        // Confirming needs a valid order, no request in flight and, when an email code is
        // required, its six characters. An authenticator code, when required, follows on its own
        // step.
        val verifying = content.isSubmitting
        val confirmEnabled = if (content.isSubmittable) {
            val code = content.pendingEmailVerificationCode
            // Only the length of the code is checked here, so any six characters enable the
            // button.
            !verifying && (!codeRequired || code.length == 6)
        } else false

        // The button shows its selected look while the order is submitting, and sentryTag labels
        // it for Sentry.
        ActionButton(
            text = stringResource(2131951945),
            onClick = onConfirm,
            modifier = Modifier.sentryTag("exchange-confirm"),
            enabled = confirmEnabled,
            isSelected = verifying,
            height = 50.dp,
            style = TextStyles.titleLarge,
        )

        Spacer(Modifier.height(30.dp))
    }
}

@Composable
fun StatusContent(
    modifier: Modifier = Modifier,
    state: ExchangeState,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onEditingChanged: (Boolean) -> Unit,
    onRetry: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onVerify: () -> Unit,
) {
    // The caller's modifier is extended to fill the screen with horizontal screen padding.
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = AppDimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The message card sits above every state, including loading and error.
        MessageCard(
            message = stringResource(2131951950),
            onDismiss = onDismiss,
        )

        // Loading shows a centered spinner, Content shows the order details, and Error shows the
        // state's message centered in the theme's error color.
        when (state) {
            is ExchangeState.Loading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            is ExchangeState.Content -> OrderDetails(state, onConfirm, onEditingChanged, onRetry, onCodeChanged, onVerify)
            is ExchangeState.Error -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        text = state.message,
                        modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center,
                        style = TextStyles.headlineSmall,
                    )
                }
            }
        }
    }
}
