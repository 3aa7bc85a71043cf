/*
 * Renders the buy-crypto confirmation form from a checkout content snapshot and sends user actions
 * back through callbacks. A remembered clock state, refreshed each second by
 * tickerUpdateCoroutine, drives a countdown to the quote's expiry, while a separate delay calls
 * onTimerExpired once the quote lapses. The screen shows the receive amount and rate, an expiry
 * banner, a payment summary with the charged total, and an email code section when the two-factor
 * policy asks for one. The buy button is enabled only once the required codes are filled in and no
 * submission is running.
 */
package app.buycrypto.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.checkout.CheckoutState
import app.core.util.ValueFormat
import app.auth.TwoFactorPolicy
import app.ui.components.ActionButton
import app.ui.components.ItemList
import app.ui.components.LabeledTextComposable
import app.ui.components.PaymentSummaryRowItem
import app.ui.components.ScreenTopBar
import app.ui.components.SectionTitle
import app.ui.components.TextValue
import app.ui.components.scrollableScreen
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import app.verification.VerificationCodeSection
import io.sentry.compose.SentryModifier.sentryTag
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun BuyCryptoFormScreen(
    content: CheckoutState.Content,
    onBack: () -> Unit,
    onSubmit: () -> Unit,
    onConfirm: () -> Unit,
    onTimerExpired: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onResendCode: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Holds the current time in milliseconds; reading it below during composition makes the screen
    // recompose on each tick, so the remaining time is recomputed every second.
    val clockState = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Keyed on Unit, so onConfirm runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { onConfirm() }

    val payCurrencyCode = content.selectedPayCurrency?.code
        ?.takeIf { it.isNotBlank() }
    val tokenAmountText = content.amount.trim()
    // The currency code is prefixed with no space, so code "USD" and amount " 12.5 " give
    // "USD12.5"; a blank amount, the dash placeholder, or a missing or blank code leaves the
    // trimmed amount as it is.
    val tokenAmountDisplay = if (tokenAmountText.isNotBlank() && tokenAmountText != "—" && !payCurrencyCode.isNullOrBlank()) {
        "$payCurrencyCode$tokenAmountText"
    } else {
        tokenAmountText
    }

    // Expiry is the quote timestamp plus the TTL in milliseconds, floored at zero: updatedAt
    // 1_000_000 with a 30 s TTL and a clock of 1_012_500 gives 17_500 ms. Without a timestamp this
    // is null and no countdown is shown.
    val remainingMillis = content.quoteUpdatedAtMillis?.let { updatedAt ->
        (updatedAt + content.quoteTtlSeconds * 1000L - clockState.longValue).coerceAtLeast(0L)
    }
    // Integer division drops partial seconds, so 17_500 ms becomes 17 and 999 ms becomes 0.
    val remainingSeconds = remainingMillis?.let { (it / 1000L).toInt() }
    // Keeps the clock ticking and reports when the current quote runs out
    LaunchedEffect(content.quoteUpdatedAtMillis) {
        // The ticker is a child of this effect, so it keeps running after an early return below
        // and is cancelled and restarted whenever the quote timestamp changes.
        launch { tickerUpdateCoroutine(clockState) }
        val updatedAt = content.quoteUpdatedAtMillis ?: return@LaunchedEffect
        // The delay is measured against the real clock rather than the ticked state, so it lands
        // on the exact expiry; an already-expired quote calls onTimerExpired at once. A new
        // timestamp cancels this wait before it fires.
        delay((updatedAt + content.quoteTtlSeconds * 1000L - System.currentTimeMillis()).coerceAtLeast(0L))
        onTimerExpired()
    }
    val formattedTime = remainingSeconds?.let { ValueFormat.formatMinutesAsClock(it) }

    Column(
        modifier = modifier
            .scrollableScreen()
            .fillMaxWidth()
            .padding(horizontal = AppDimens.paddingDefault),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        ScreenTopBar(
            title = stringResource(R.string.buycrypto_title),
            onBack = onBack
        )
        // A blank currency name falls back to the code, and a blank logo URL is passed as null.
        content.selectedReceiveCurrency?.let { currency ->
            LabeledTextComposable(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(
                    R.string.buycrypto_currency_label,
                    currency.name.ifBlank { currency.code },
                    currency.code
                ),
                style = TextStyles.bodyLarge,
                iconUrl = currency.logoUrl.takeIf { it.isNotBlank() }
            )
        }
        // Read-only summary: with no click handler and isEnabled false, the rows are not
        // interactive.
        ItemList(
            items = listOf(
                PaymentSummaryRowItem(
                    labelResId = R.string.deposit_receive,
                    showsDividerBelow = true,
                    value = TextValue(
                        "${content.receiveAmount.trim()} ${content.selectedReceiveCurrency?.code.orEmpty()}".trim()
                    )
                ),
                PaymentSummaryRowItem(
                    labelResId = R.string.deposit_rate,
                    showsDividerBelow = false,
                    value = TextValue(content.rateText)
                )
            ),
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.cardBackground, AppShapes.card)
                .padding(vertical = 15.dp),
            onClick = null,
            isEnabled = false
        )
        // The expiry banner appears only while a quote timestamp exists.
        formattedTime?.let { time ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.bannerBackground, AppShapes.banner)
                    .border(1.dp, AppColors.bannerBorder, AppShapes.banner)
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.buycrypto_timer_expires, time),
                    color = AppColors.bannerText,
                    textAlign = TextAlign.Center,
                    style = TextStyles.labelSmall
                )
            }
        }
        // The charged total appears both in the last row and as the footer subtitle.
        ItemList(
            items = listOf(
                PaymentSummaryRowItem(
                    labelResId = R.string.deposit_select_payment_method,
                    showsDividerBelow = true,
                    value = TextValue(content.selectedPaymentMethod?.name.orEmpty())
                ),
                PaymentSummaryRowItem(
                    labelResId = R.string.fees_processing,
                    showsDividerBelow = true,
                    value = TextValue(tokenAmountDisplay)
                ),
                PaymentSummaryRowItem(
                    labelResId = R.string.deposit_total_sell_label,
                    showsDividerBelow = false,
                    value = TextValue(content.totalChargedText)
                )
            ),
            modifier = Modifier.fillMaxWidth(),
            onClick = null,
            footerTitle = stringResource(R.string.total_to_pay_in_cash),
            footerSubtitle = content.totalChargedText,
            isEnabled = false
        )
        SectionTitle(text = stringResource(R.string.buycrypto_section_title))
        // Its emailRequired and totpRequired flags decide both whether the email code section is
        // shown and how the buy button is gated below.
        val verification = TwoFactorPolicy.requirementFor(
            content.pendingTransactionPrimaryMethods,
            content.pendingTransactionRequiredMethods
        )
        if (verification.emailRequired) {
            Spacer(modifier = Modifier.height(8.dp))
            // The negated sending flag is passed positionally, so that argument is false while an
            // email code is being sent.
            VerificationCodeSection(
                content.userEmail,
                content.pendingEmailVerificationCode,
                onCodeChanged,
                content.hasSentEmailCode,
                content.emailResendSecondsRemaining,
                !content.isSendingEmailCode,
                onResendCode,
                modifier = Modifier.padding(horizontal = 5.dp)
            )
            Spacer(modifier = Modifier.height(30.dp))
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Verification codes are complete at six characters
        val isSubmitEnabled = when {
            // Email only: the email code must be six characters long. TOTP, with or without email:
            // the TOTP code must be non-blank, and if email is also required its code must be six
            // characters. Neither: only an ongoing submission disables the button. Every case
            // requires that nothing is being submitted.
            verification.emailRequired && !verification.totpRequired ->
                content.pendingEmailVerificationCode.length == 6 && !content.isSubmitting
            verification.totpRequired ->
                !content.pendingTotpCode.isNullOrBlank() &&
                    !(verification.emailRequired && content.pendingEmailVerificationCode.length != 6) &&
                    !content.isSubmitting
            else -> !content.isSubmitting
        }
        // The selected state mirrors isSubmitting, so the button both disables and shows as
        // selected while a submission runs.
        ActionButton(
            text = stringResource(R.string.buycrypto_buy),
            onClick = { onSubmit() },
            modifier = Modifier.sentryTag("buy-crypto-confirm"),
            enabled = isSubmitEnabled,
            isSelected = content.isSubmitting,
            hasArrow = false,
            height = 50.dp
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
