/*
 * Renders a send form from a withdraw UI state and connects it to SelriRoViewModel. SelriRoScreen
 * starts the form once and launches a resume continuation on each ON_RESUME. It also runs a
 * pending-email poll while the screen stays in composition. From the Content state it derives
 * every display string and enable flag, then hands them to SelriRoReviewContent.
 * SelriRoReviewContent holds no state: it lays out the header, recipient, optional destination
 * tag, amount with a max button, limit hints, fee block and submit button, and sends all input
 * back through the callbacks.
 */
@file:JvmName("SelriRoScreenKt")

package app.selriro.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewModelScope
import app.selriro.coroutines.onSendFormResumeContinuation
import kotlinx.coroutines.launch
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import designsystem.FormInputField
import designsystem.InfoCard
import designsystem.PrimaryButton
import designsystem.ScreenHeader
import designsystem.feeOptions
import designsystem.provieOptional
import designsystem.screenRoot
import app.core.util.ValueFormat
import io.sentry.compose.SentryModifier.sentryTag
import java.math.BigDecimal
import app.withdrawal.ui.WithdrawState as SendCryptoUiState
import app.ui.theme.AppColors
import app.ui.theme.AppDimens as Dimens
import app.ui.theme.TextStyles

@Composable
fun SelriRoScreen(
    state: SendCryptoUiState,
    model: SelriRoViewModel,
    onRetry: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each derived value below falls back to false, null, "N/A" or an empty string when state is
    // not Content, so non-content states still render.
    val content = state as? SendCryptoUiState.Content

    // Keyed on Unit, so onFormStarted runs once when the screen enters composition, not on
    // recomposition; the dispose block does nothing.
    DisposableEffect(Unit) { model.onFormStarted(); onDispose { } }
    // The handler is remembered per model so the same lambda survives recomposition; each resume
    // launches a new coroutine in viewModelScope, which is tied to the view model rather than to
    // this composable.
    LifecycleEventEffect(
        Lifecycle.Event.ON_RESUME,
        onEvent = remember(model) { { model.viewModelScope.launch { onSendFormResumeContinuation(model) } } }
    )
    // The poll is invoked with the effect's CoroutineScope, which Compose cancels when the screen
    // leaves composition.
    LaunchedEffect(Unit) { PendingEmailPollCoroutine(model)(this) }

    // The callbacks are remembered against model so their references stay stable across
    // recompositions; the fee currency callback ignores its String argument and always passes
    // PLATFORM_FEE_CURRENCY_ID.
    SelriRoReviewContent(
        state = state,
        onRetry = onRetry,
        onConfirm = onConfirm,
        onRecipientChanged = remember(model) { model::onRecipientChanged },
        onDestinationTagChanged = remember(model) { model::onDestinationTagChanged },
        onAmountChanged = remember(model) { model::onAmountChanged },
        onMaxAmountTapped = remember(model) { model::onMaxAmountTapped },
        onFeeCurrencyChanged = remember(model) { { _: String -> model.onFeeCurrencySelected(SelriRoViewModel.PLATFORM_FEE_CURRENCY_ID) } },
        showLimits = content?.let { draft ->
            val amount = SelriRoViewModel.parseAmount(draft.amount)
            // The limit hints need a positive parsed amount plus either a quote or a non-blank
            // minAmount; an amount of "0" hides them even when a quote exists.
            val hasRate = draft.quote != null || !draft.minAmount.isNullOrBlank()
            amount != null && amount > BigDecimal.ZERO && hasRate
        } ?: false,
        minLimitText = content?.let { draft ->
            if (!SelriRoViewModel.isQuoteValid(draft)) return@let null
            // The result is null when the quote is invalid or minUsd is missing, blank or
            // unparsable; otherwise minUsd is trimmed, parsed and formatted with two decimals
            // after an "≈ $" prefix.
            val price = draft.quote?.limits?.minUsd ?: return@let null
            price.trim()
                .takeIf { it.isNotEmpty() }
                ?.let { ValueFormat.parseDecimal(it) }
                ?.let { limit ->
                    "≈ $" + ValueFormat.formatDecimal(2, limit.toPlainString(), true)
                }
        },
        fiatEstimate = content?.let { draft ->
            when {
                // The order of checks matters: loading shows an ellipsis before the balance is
                // checked, and a missing balance shows N/A even when a quote is present.
                draft.isQuoteLoading -> "…"
                draft.balance == null -> "N/A"
                else -> {
                    // When the asset is unknown, formatting falls back to 8 decimals.
                    val decimals = draft.asset?.decimal ?: 8
                    val fiatPrice = draft.quote?.limits?.min
                    // The quote minimum is preferred and shown without a currency code; only the
                    // minAmount fallback gets the code appended.
                    if (!fiatPrice.isNullOrEmpty()) {
                        ValueFormat.formatDecimal(decimals, fiatPrice, false)
                    } else {
                        val fallbackFiatPrice = draft.minAmount
                        if (!fallbackFiatPrice.isNullOrEmpty()) {
                            val formatted = ValueFormat.formatDecimal(decimals, fallbackFiatPrice, false)
                            if (draft.currencyCode().isNotEmpty()) {
                                "$formatted ${draft.currencyCode()}"
                            } else {
                                formatted
                            }
                        } else {
                            "N/A"
                        }
                    }
                }
            }
        },
        amountText = content?.let { draft ->
            val parsed = ValueFormat.parseDecimal(draft.balance) ?: return@let "N/A"
            val decimals = draft.asset?.decimal ?: 8
            val formatted = draft.quote?.limits?.max
            if (!formatted.isNullOrEmpty()) {
                ValueFormat.formatDecimal(decimals, formatted, false)
            } else {
                ValueFormat.formatDecimal(decimals, parsed.toPlainString(), false)
            }
        } ?: "N/A",
        balanceText = content?.let { draft ->
            val amount = draft.balance
            val parsed = if (amount != null) ValueFormat.parseDecimal(amount) else null
            // A negative or unparsable balance shows a dash; a valid balance is formatted from its
            // original string, not from the parsed value.
            if (amount != null && parsed != null && parsed >= BigDecimal.ZERO) {
                val available = ValueFormat.formatTrimmedDecimal(amount, false)
                if (draft.currencyCode().isNotEmpty()) "$available ${draft.currencyCode()}" else available
            } else {
                "—"
            }
        }.orEmpty(),
        feeText = content?.let { SelriRoViewModel.feeText(it) }.orEmpty(),
        balanceLabel = content?.let { SelriRoViewModel.balanceLabel(it) }.orEmpty(),
        maxEnabled = content?.let { it.statusCode == -2 } ?: false,
        // The amount must reach the minimum and stay within the balance, capped by the quote's maximum.
        isFeeEnabled = content?.let { draft ->
            val quote = draft.quote
            // Without a valid quote and valid input, no amount comparison is attempted.
            if (quote == null || !SelriRoViewModel.isQuoteValid(draft) || !SelriRoViewModel.isInputValid(draft)) {
                return@let false
            }
            val amount = SelriRoViewModel.parseAmount(draft.amount) ?: return@let false
            val limits = quote.limits
            // An empty quote minimum falls back to draft.minAmount; if neither parses, no lower
            // bound is enforced.
            val minText = limits?.min?.takeIf { it.isNotEmpty() } ?: draft.minAmount
            val minimum = if (!minText.isNullOrEmpty()) ValueFormat.parseDecimal(minText) else null
            if (minimum != null && amount < minimum) return@let false
            // A zero, negative or unparsable balance leaves no upper bound. For example, balance 5
            // with limits.max 3 gives a maximum of 3, so an amount of 4 fails; balance 2 with a
            // max of 3 keeps 2.
            var maximum = ValueFormat.parseDecimal(draft.balance)?.takeIf { it > BigDecimal.ZERO }
            if (maximum != null) {
                val cap = ValueFormat.parseDecimal(limits?.max)
                if (cap != null && maximum >= cap) {
                    maximum = cap
                }
            }
            // An amount equal to the maximum is accepted.
            maximum == null || amount <= maximum
        } ?: false,
        modifier = modifier
    )
}

@Composable
fun SelriRoReviewContent(
    state: SendCryptoUiState,
    onRetry: () -> Unit,
    onConfirm: () -> Unit,
    onRecipientChanged: (String) -> Unit,
    onDestinationTagChanged: (String) -> Unit,
    onAmountChanged: (String) -> Unit,
    onMaxAmountTapped: () -> Unit,
    onFeeCurrencyChanged: (String) -> Unit,
    showLimits: Boolean,
    minLimitText: String?,
    fiatEstimate: String?,
    amountText: String,
    balanceText: String,
    feeText: String,
    balanceLabel: String,
    maxEnabled: Boolean,
    isFeeEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    val content = state as? SendCryptoUiState.Content
    // Used as the currency label in the fee block when currencyCode is blank.
    val fallbackCurrency = stringResource(2131951997)

    Column(
        modifier = modifier
            .screenRoot()
            .fillMaxSize()
            .padding(horizontal = Dimens.screenHorizontalPadding),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // The header's back action calls onRetry.
        ScreenHeader(title = stringResource(2131953013), onBack = onRetry)
        // Without Content, only the header is shown.
        if (content != null) {
            val levels = content.asset?.displayName()
            InfoCard(
                title = stringResource(2131953018, content.currencyCode(), levels ?: ""),
                useTopCorners = true,
                padding = 10.dp
            )
            Text(
                text = stringResource(2131953004),
                modifier = Modifier.fillMaxWidth().padding(10.dp),
                style = TextStyles.label
            )
            FormInputField(
                value = content.recipient,
                onValueChange = onRecipientChanged,
                label = stringResource(2131953002),
                keyboardType = KeyboardType.Ascii
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The destination tag label and field appear only when the content requires a tag.
            if (content.requiresDestinationTag()) {
                Text(text = stringResource(2131952992), style = TextStyles.label)
                FormInputField(
                    value = content.destinationTag,
                    onValueChange = onDestinationTagChanged,
                    label = stringResource(2131952991),
                    keyboardType = KeyboardType.Ascii
                )
            }
            Text(
                text = stringResource(2131953001, content.currencyCode()),
                modifier = Modifier.fillMaxWidth().padding(10.dp),
                style = TextStyles.label
            )
            FormInputField(
                value = content.amount,
                onValueChange = onAmountChanged,
                label = stringResource(2131953462),
                keyboardType = KeyboardType.Decimal,
                trailingContent = {
                    TextButton(onClick = onMaxAmountTapped) {
                        Text(text = stringResource(2131953476), style = TextStyles.button)
                    }
                }
            )
            // Both hints sit under showLimits, and each one is skipped when its text is null.
            if (showLimits) {
                if (minLimitText != null) {
                    Text(
                        text = minLimitText,
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                        style = TextStyles.hint
                    )
                }
                if (fiatEstimate != null) {
                    Text(
                        text = stringResource(2131952999, fiatEstimate, amountText),
                        modifier = Modifier.padding(horizontal = 10.dp).padding(bottom = 5.dp),
                        color = AppColors.textSecondary,
                        style = TextStyles.caption
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))

            // A comma is accepted as the decimal separator here, and unparsable input counts as
            // zero; this parse is separate from SelriRoViewModel.parseAmount.
            val amountDecimal = content.amount.replace(",", ".").trim().toBigDecimalOrNull() ?: BigDecimal.ZERO
            // The limits row of the fee block shows only while the content is active and
            // processing, the amount is positive and no quote has arrived yet.
            val visible = content.isActive && amountDecimal > BigDecimal.ZERO &&
                content.quote == null && content.isProcessing

            provieOptional(
                label = stringResource(2131952981),
                subtitle = null,
                amountContent = { Text(text = balanceText) },
                info = stringResource(2131953496),
                fee = feeText,
                balanceContent = { Text(text = balanceLabel) },
                amount = content.currencyCode().ifBlank { fallbackCurrency },
                buttonEnabled = maxEnabled,
                showLimits = visible,
                onOptionSelected = if (content.amount.isNotBlank()) onFeeCurrencyChanged else null,
                onInfoClick = {},
                options = feeOptions(content.quote?.fees.orEmpty().map { Pair(it.label, it.value) })
            )
            Spacer(modifier = Modifier.height(30.dp))
            val submitText = stringResource(2131953006)
            // The button is enabled only when isFeeEnabled is true and nothing is processing; the
            // icon is visible only while processing.
            PrimaryButton(
                text = submitText,
                onClick = onConfirm,
                modifier = Modifier.sentryTag("send-crypto-review"),
                isEnabled = isFeeEnabled && !content.isProcessing,
                isIconVisible = content.isProcessing,
                isLoading = true,
                maxHeight = 50.dp,
                textStyle = TextStyles.button
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
