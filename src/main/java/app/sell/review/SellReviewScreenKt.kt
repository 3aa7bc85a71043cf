/*
 * Builds the sell review screen entirely from a PayoutState.Content snapshot: currency selectors,
 * entered and received amounts, the exchange rate with its age in seconds, the payout method, a
 * fee summary and a confirm button. Each tap or edit is passed straight to one of the callback
 * lambdas, so the caller owns every state change and supplies a fresh state to recompose. The only
 * state held locally is a clock value that is refreshed every second and a remembered selector
 * width. prependPrefix attaches the target currency symbol to every amount shown.
 */
@file:JvmName("SellReviewScreenKt")

package app.sell.review

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import app.buycrypto.navigation.PayoutState
import androidx.compose.foundation.layout.widthIn
import app.ui.components.ActionButton
import app.ui.components.ItemList
import app.ui.components.KYCPill
import app.ui.components.MessageCard
import app.ui.components.PaymentSummaryRowItem
import app.ui.components.TabModifiers
import app.ui.components.TextValue
import app.ui.components.SelectionField
import app.ui.components.TitleSubtitle
import app.ui.components.showChoiceButtons
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import io.sentry.compose.SentryModifier.sentryTag
import kotlin.math.max
import kotlinx.coroutines.delay

@Composable
fun SellReviewScreen(modifier: Modifier?, state: PayoutState.Content, onDismiss: () -> Unit, onSelect: (String) -> Unit, onCancel: () -> Unit, onConfirm: () -> Unit, onBack: () -> Unit, onOpen: () -> Unit, onClose: () -> Unit, onChange: (String) -> Unit, onExtra: (() -> Unit)?, onLast: () -> Unit) {
    val toCurrency = state.toCurrency
    // A null or blank symbol becomes an empty string, which makes prependPrefix leave the amounts
    // without a prefix.
    val symbol = toCurrency?.symbol?.takeIf { it.isNotBlank() } ?: ""
    val selectPlaceholder = stringResource(2131953494)
    val fromCurrency = state.fromCurrency
    // A missing or blank code falls back to the placeholder text, so the selector width is sized
    // to fit whichever text will actually be shown.
    val fromLabel = (fromCurrency?.code ?: "").ifBlank { selectPlaceholder }
    val toLabel = (toCurrency?.code ?: "").ifBlank { selectPlaceholder }
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // Both currency selectors share the width of the longer label, at least 111dp
    val selectorWidth = remember(fromLabel, toLabel) {
        val style = TextStyles.labelLarge
        val fromWidth = textMeasurer.measure(fromLabel, style, maxLines = 1).size.width
        val toWidth = textMeasurer.measure(toLabel, style, maxLines = 1).size.width
        // The fixed 70dp allowance is converted to pixels so that it can be added to the measured
        // text widths in one unit. For example, at density 2 a 90px label plus 140px gives 230px,
        // which is 115dp; that is more than 111dp, so 115dp is used.
        val extra = with(density) { (40.dp + 20.dp + 10.dp).roundToPx() }
        val measured = with(density) { (max(fromWidth, toWidth) + extra).toDp() }
        maxOf(111.dp, measured)
    }
    Column(modifier = TabModifiers.fullWidthOrScreen(Modifier).fillMaxSize().padding(horizontal = AppDimens.screenPadding), verticalArrangement = Arrangement.spacedBy(0.dp), horizontalAlignment = Alignment.Start) {
        MessageCard(stringResource(2131952970), onDismiss = onDismiss)
        // Primary name, followed by a distinct secondary name in parentheses
        val assetTitle = state.selectedAsset?.let { asset ->
            val primary = asset.displayName?.takeIf { it.isNotBlank() }
                ?: asset.name.takeIf { it.isNotBlank() }
                ?: asset.id.takeIf { it.isNotBlank() }
            // When the display name, name and id are all blank or missing, the title is an empty
            // string instead of a partial label.
            if (primary == null) {
                ""
            } else {
                // shortName is preferred as the secondary name. name is used only if it differs
                // from the primary name, ignoring case. For example, displayName "Bitcoin", no
                // shortName and name "bitcoin" gives just "Bitcoin".
                val secondary = asset.shortName?.takeIf { it.isNotBlank() }
                    ?: asset.name.takeIf { it.isNotBlank() && !it.equals(primary, ignoreCase = true) }
                if (secondary != null && secondary.isNotBlank()) "$primary ($secondary)" else primary
            }
        } ?: ""
        KYCPill(Modifier.height(36.dp), assetTitle, stringResource(2131952949), onConfirm, startPadding = 5.dp, contentPadding = PaddingValues(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 8.dp), actionLabel = stringResource(2131952951), trailing = {
            Text(state.selectedAsset?.code.orEmpty(), style = TextStyles.labelLarge)
        })
        Text(stringResource(2131952978), modifier = Modifier.padding(start = 20.dp, top = 15.dp, bottom = 8.dp), style = TextStyles.titleSmall)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(5.dp), modifier = Modifier.fillMaxWidth().height(60.dp)) {
            SelectionField(state.amountInput, onSelect, stringResource(2131953462), Modifier.weight(1f).fillMaxHeight(), keyboardType = KeyboardType.Decimal, trailing = {
                IconButton(onClick = onClose) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            })
            // Setting the same minimum and maximum in widthIn pins this selector to the shared
            // width, so both currency columns line up.
            KYCPill(Modifier.widthIn(selectorWidth, selectorWidth).fillMaxHeight(), fromCurrency?.code ?: "", selectPlaceholder, onCancel)
        }
        val balance = state.balance
        // The balance line is left out completely while the balance string is blank.
        if (balance.isNotBlank()) {
            Text(stringResource(2131952917, balance, fromCurrency?.code ?: ""), modifier = Modifier.padding(start = 10.dp, top = 5.dp), color = AppColors.textSecondary, style = TextStyles.titleMedium)
        }
        Text(stringResource(2131952976), modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(top = 15.dp, bottom = 8.dp), style = TextStyles.titleSmall)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(5.dp), modifier = Modifier.fillMaxWidth().height(60.dp)) {
            Text(prependPrefix(state.receiveAmount, symbol), modifier = Modifier.weight(1f).fillMaxHeight().background(AppColors.surfaceVariant, AppShapes.medium).padding(20.dp), style = TextStyles.headlineSmall)
            KYCPill(Modifier.widthIn(selectorWidth, selectorWidth).fillMaxHeight(), toCurrency?.code ?: "", selectPlaceholder, onBack)
        }
        Text(stringResource(2131952957, state.exchangeRate), modifier = Modifier.padding(horizontal = 10.dp).padding(top = 5.dp), color = AppColors.textSecondary, style = TextStyles.titleMedium)
        // The clock is remembered across recompositions, so the value the ticking loop writes
        // survives each redraw it triggers.
        val now = remember { mutableLongStateOf(System.currentTimeMillis()) }
        val rateTimestamp = state.rateTimestamp
        // Ticks the clock so the age of the rate stays current
        LaunchedEffect(rateTimestamp) {
            while (true) {
                now.longValue = System.currentTimeMillis()
                delay(1000L)
            }
        }
        // For example, a timestamp of 10000 and a clock of 12500 give 2500ms, which is 2 seconds
        // after integer division. A timestamp in the future is clamped to 0 rather than shown as
        // negative, and a null timestamp also shows 0.
        val seconds = if (rateTimestamp != null) {
            ((now.longValue - rateTimestamp.toLong()).coerceAtLeast(0L) / 1000L).toInt()
        } else {
            0
        }
        Text(stringResource(2131952975, seconds), modifier = Modifier.padding(horizontal = 10.dp).padding(bottom = 15.dp), color = AppColors.textTertiary, style = TextStyles.bodySmall)
        Text(stringResource(2131952960), modifier = Modifier.padding(horizontal = 20.dp).padding(bottom = 8.dp), style = TextStyles.titleSmall)
        KYCPill(Modifier, state.payoutMethod?.title ?: "", stringResource(2131953500), onOpen, trailing = {
            Text(state.payoutMethod?.title.orEmpty(), style = TextStyles.labelLarge)
        })
        Spacer(Modifier.height(15.dp))
        val showUexcDialog = remember(state.uexcEnabled) { mutableStateOf(false) }
        // While loading, the total row shows a fixed resource string instead of a possibly stale
        // amount. The subtotal and fee rows still show their current values.
        val total = if (state.isLoading) stringResource(2131951937) else prependPrefix(state.total, symbol)
        ItemList(
            listOf(
                PaymentSummaryRowItem(2131952950, TextValue(prependPrefix(state.subtotal, symbol)), copyable = true),
                PaymentSummaryRowItem(2131952965, TextValue(prependPrefix(state.fee, symbol)), copyable = true),
                PaymentSummaryRowItem(2131952972, TextValue(total), copyable = true)
            ),
            isEnabled = false
        )
        if (showUexcDialog.value) {
            showChoiceButtons(state.uexcEnabled, onExtra ?: {}, { showUexcDialog.value = false }, Modifier.fillMaxWidth().padding(bottom = 5.dp))
        }
        TitleSubtitle(title = stringResource(2131952973), subtitle = prependPrefix(state.payoutAmount, symbol))
        Spacer(Modifier.height(30.dp))
        // Parameters are passed by position. The button is enabled only when not loading, and it
        // receives isLoading directly, so loading both disables it and shows its busy state.
        ActionButton(stringResource(2131952963), onLast, Modifier.sentryTag("sell-crypto-review"), !state.isLoading, state.isLoading, true, 50.dp, TextStyles.labelLarge)
        Spacer(Modifier.height(20.dp))
    }
}

fun prependPrefix(value: String, prefix: String): String {
    val trimmed = value.trim()
    return if (!trimmed.isBlank() && trimmed != "\u2014" && !prefix.isBlank()) prefix + trimmed else trimmed
}
