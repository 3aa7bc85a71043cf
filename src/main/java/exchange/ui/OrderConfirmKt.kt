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
import app.security.resolveVerification
import app.ui.components.ActionButton
import app.ui.components.ActionButtonRow
import app.ui.components.MessageCard
import app.ui.components.dropBlankEntries
import app.ui.components.fullWidthOrScreen
import app.ui.components.showClickableLabel
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import app.verification.codeVerificationSection
import io.sentry.compose.SentryModifier.sentryTag
import java.math.BigDecimal
import java.math.RoundingMode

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

@Composable
fun OrderDetails(
    content: ExchangeState.Content,
    onConfirm: () -> Unit,
    onEditingChanged: (Boolean) -> Unit,
    onRetry: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onVerify: () -> Unit,
) {
    // Nothing is shown until both the quote and the send asset are present.
    val quote = content.quote ?: return
    val market = content.sendAsset ?: return

    Column(
        modifier = Modifier.fullWidthOrScreen().fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(AppDimens.sectionSpacing))
        LabeledValue(
            stringResource(2131951946),
            ValueFormat.formatWithUnit(quote.decimals, 16, content.receiveAmount, quote.symbol, false),
        )
        Spacer(Modifier.height(3.dp))
        // A blank send amount is shown as "N/A" and is never passed to the decimal formatter.
        val sendAmount = content.sendAmount.ifBlank { "N/A" }
        LabeledValue(
            stringResource(2131951948),
            if (sendAmount == "N/A") "N/A" else
            ValueFormat.formatDecimal(market.decimals, sendAmount, trim = true) + " " + market.symbol,
        )
        Spacer(Modifier.height(AppDimens.sectionSpacing))

        val rateTitle = stringResource(2131951949)
        val rateText = content.buildRateText()
        val fee = content.fee
        // The fee text shows the fee items when there are any. Otherwise it shows the total in the
        // send asset, or "-" when the total is blank or exactly the string "0". It shows "…" while
        // the fee is still null.
        val rateUrlText = fee?.let { fees ->
            if (fees.items.isNotEmpty())
                fees.items.joinToString(", ") { item ->
                    val asset = if (item.currency.equals(quote.symbol, ignoreCase = true)) quote else market
                    ValueFormat.formatWithUnit(asset.decimals, 16, item.amount, item.currency, false)
                }
            else {
                val total = fees.feeAmount
                // Only the literal "0" is treated as zero here. A value such as "0.00" is still
                // formatted.
                if (total != "0" && !total.isBlank()) {
                    ValueFormat.formatWithUnit(market.decimals, 16, total, market.symbol, false)
                } else "-"
            }
        } ?: "…"

        val feeAmount: @Composable () -> Unit = {
            showClickableLabel(
                label = ValueFormat.formatWithUnit(quote.decimals, 16, content.receiveAmount, quote.symbol, true),
            )
        }

        val cryptoCurrency = content.findUexcCurrency()
        val tokenSymbol = cryptoCurrency?.symbol ?: stringResource(2131951969)

        val exioFees = (fee?.items ?: emptyList()).map { it.currency to it.amount }.dropBlankEntries()

        // Whether the UEXC balance covers both the UEXC fee and the send amount converted to UEXC.
        val uexcFeeCovered: Boolean? = if (content.payFeeWithUexc && fee != null) {
            val uexcAsset = content.findUexcCurrency()
            val uexcFee = fee.items.firstOrNull { it.currency.equals("UEXC", ignoreCase = true) }?.amount
            val balance = uexcAsset?.balance
            val balanceValue = uexcAsset?.balanceValue
            val available = ValueFormat.parseDecimal(balance)?.takeIf { it > BigDecimal.ZERO }
            // A missing, unparsable, zero or negative UEXC balance counts as not covered.
            if (available == null) {
                false
            } else {
                val uexcFeeAmount = ValueFormat.parseDecimal(uexcFee)
                // A fee larger than the balance decides the result without converting the send
                // amount.
                if (uexcFeeAmount != null && uexcFeeAmount > available) {
                    false
                } else {
                    // A blank, unparsable or non-positive input skips the conversion, leaving only
                    // the fee to check.
                    val sendValue = ValueFormat.parseDecimal(content.inputAmount)
                        ?.takeIf { it > BigDecimal.ZERO }
                    val sendInUexc: BigDecimal? = run {
                        if (sendValue == null) return@run null
                        val units = ValueFormat.parseDecimal(balance)
                            ?.takeIf { it > BigDecimal.ZERO } ?: return@run null
                        val value = ValueFormat.parseDecimal(balanceValue)
                            ?.takeIf { it > BigDecimal.ZERO } ?: return@run null
                        // Price of one UEXC is the balance's total value over its unit count, at
                        // 16 decimals with HALF_UP rounding. With 200 UEXC worth 50, the price is
                        // 0.25.
                        val uexcPrice = value.divide(units, 16, RoundingMode.HALF_UP)
                        if (uexcPrice <= BigDecimal.ZERO) return@run null
                        // USD, USDT and USDC are taken as one unit of value each, so the send
                        // amount is divided straight by the UEXC price. Sending 100 USDT at 0.25
                        // gives 400 UEXC.
                        if (market.symbol.equals("USD", ignoreCase = true)
                            || market.symbol.equals("USDT", ignoreCase = true)
                            || market.symbol.equals("USDC", ignoreCase = true)
                        ) {
                            return@run sendValue.divide(uexcPrice, 16, RoundingMode.HALF_UP)
                        }
                        val feeBase = ValueFormat.parseDecimal(fee.baseAmount)?.takeIf { it > BigDecimal.ZERO }
                        val feeUsd = ValueFormat.parseDecimal(fee.usdAmount)?.takeIf { it > BigDecimal.ZERO }
                        // The sent asset's price comes from the fee's USD amount over its base
                        // amount. With 30 over 0.01 the price is 3000, and sending 0.02 then needs
                        // 60 / 0.25 = 240 UEXC. If either figure is missing, the price falls back
                        // to the send asset's balance value per unit. If that is also missing, the
                        // conversion is null.
                        val sendPrice = if (feeBase != null && feeUsd != null) {
                            feeUsd.divide(feeBase, 16, RoundingMode.HALF_UP)
                        } else {
                            val marketUnits = ValueFormat.parseDecimal(market.balance)
                                ?.takeIf { it > BigDecimal.ZERO }
                            val marketValue = ValueFormat.parseDecimal(market.balanceValue)
                                ?.takeIf { it > BigDecimal.ZERO }
                            if (marketUnits != null && marketValue != null) {
                                marketValue.divide(marketUnits, 16, RoundingMode.HALF_UP)
                            } else null
                        }
                        sendPrice?.let { sendValue.multiply(it).divide(uexcPrice, 16, RoundingMode.HALF_UP) }
                    }
                    // What is required is the larger of the UEXC fee and the converted send
                    // amount, not their sum. With a fee of 10 and a send of 240 UEXC, 240 is
                    // required.
                    val required = listOfNotNull(uexcFeeAmount, sendInUexc).maxOrNull()
                    if (required == null) {
                        // Reached only when neither amount could be worked out, so the result is
                        // null, meaning unknown.
                        if (uexcFeeAmount != null) true else null
                    } else available >= required
                }
            }
        } else null

        ActionButtonRow(
            rateTitle = rateTitle,
            rate = rateText,
            rateUrl = rateUrlText,
            feeAmount = feeAmount,
            tokenSymbol = tokenSymbol,
            chainName = market.symbol,
            hasOnChainFee = content.payFeeWithUexc,
            feePayWith = content.editing,
            onFeePayWithChanged = onEditingChanged,
            onFeePayWithOpenPicker = onRetry,
            exioFees = exioFees,
            hasUexcFee = uexcFeeCovered,
        )
        Spacer(Modifier.height(AppDimens.blockSpacing))

        val verification = resolveVerification(content.allowedVerifications, content.requiredVerifications)
        if (verification.codeRequired) {
            codeVerificationSection(
                sent = content.codeSent,
                code = content.verificationCode,
                onCodeChange = onCodeChanged,
                resendCountdown = content.resendCountdown,
                codeError = content.codeError,
                verifying = content.verifying,
                onVerify = onVerify,
            )
            Spacer(Modifier.height(AppDimens.blockSpacing))
        }

        // Confirming needs a valid order and, depending on the required checks,
        // a six-character code and/or a verification token.
        val verifying = content.verifying
        // While the fee payment choice is being edited, confirming stays disabled even for a valid
        // order.
        val confirmEnabled = if (content.isValid() && !content.editing) {
            val token = content.verificationToken
            val code = content.verificationCode
            // When only a code is required, confirming still needs a non-blank token and no
            // verification in progress.
            if (verification.codeRequired && !verification.tokenRequired) {
                code.length == 6 && !verifying && token != null && !token.isBlank()
            } else {
                // With no token required, this branch is reached only when no code is required
                // either, so a valid order suffices. With a token required, the token must be
                // non-blank, no verification may be running, and a six-character code is needed
                // when one is required.
                !verification.tokenRequired ||
                    !verifying && token != null && !token.isBlank() &&
                    (!verification.codeRequired || code.length == 6)
            }
        } else false

        // The button shows loading both while the order is submitting and while a code is being
        // verified.
        ActionButton(
            label = stringResource(2131951945),
            onClick = onConfirm,
            modifier = Modifier.sentryTag("exchange-confirm"),
            enabled = confirmEnabled,
            isLoading = content.submitting || verifying,
            minHeight = 50.dp,
            textStyle = TextStyles.titleLarge,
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
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = AppDimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MessageCard(
            message = stringResource(2131951950),
            onClose = onDismiss,
        )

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
