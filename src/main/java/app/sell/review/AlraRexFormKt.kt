/*
 * Renders the full-screen sell confirmation form from a PayoutState.Content snapshot and forwards
 * every user action to the caller's callbacks, so the screen holds no state of its own. From top
 * to bottom it shows a top bar, a coin header, an amount and rate card, and a payout card with a
 * total footer. These are followed by a note, an optional email verification section and a submit
 * button. TwoFactorPolicy reads the pending transaction's primary and required methods and decides
 * two things: whether the email section appears, and which codes must be present before submit is
 * enabled.
 */
@file:JvmName("AlraRexFormKt")

package app.sell.review

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import com.lordavo.app.R
import app.buycrypto.navigation.PayoutState
import app.core.util.ValueFormat
import app.ui.components.ActionButton
import app.ui.components.ItemList
import app.ui.components.LabeledTextComposable
import app.ui.components.PaymentSummaryRowItem
import app.ui.components.ScreenTopBar
import app.ui.components.TextValue
import app.ui.components.scrollableScreen
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import app.auth.TwoFactorPolicy
import app.verification.VerificationCodeSection
import io.sentry.compose.SentryModifier.sentryTag

@Composable
fun AlraRexConfirmScreen(
    content: PayoutState.Content,
    onPairChart: () -> Unit,
    onSubmit: () -> Unit,
    onCheckoutExpired: () -> Unit,
    onPendingEmailVerificationCodeChange: (String) -> Unit,
    onSendEmailVerificationCode: () -> Unit,
) {
    // Keyed on Unit, so onCheckoutExpired runs once when the screen enters composition, not on
    // every recomposition, and runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        onCheckoutExpired()
    }
    // When nothing is selected, crypto values are formatted with 8 decimals and fiat values with
    // 2.
    val cryptoDecimals = content.selectedCrypto?.decimal ?: 8
    val fiatDecimals = content.selectedReceiveFiat?.decimal ?: 2
    val sellValue = ValueFormat.formatDecimal(cryptoDecimals, content.amount, false)
    val receiveVal = ValueFormat.formatDecimal(fiatDecimals, content.receiveAmount, false)
    val adminFee = ValueFormat.formatDecimal(fiatDecimals, content.totalFeeText, false)
    // networkFee holds the formatted totalPayoutText and is shown as the footer value next to the
    // total label.
    val networkFee = ValueFormat.formatDecimal(fiatDecimals, content.totalPayoutText, false)
    // A blank or missing symbol becomes empty, so amounts then carry no prefix, e.g. "$" with
    // "12.50" gives "$12.50", while no fiat gives "12.50".
    val symbol = content.selectedReceiveFiat?.symbol?.takeIf { it.isNotBlank() }.orEmpty()
    val selectedAccount = content.selectedPayoutMethod?.label.orEmpty()
    Column(
        modifier = Modifier
            .scrollableScreen()
            .fillMaxWidth()
            .padding(horizontal = AppDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        ScreenTopBar(
            title = stringResource(R.string.sell_confirm_title),
            onBack = onPairChart
        )
        val network = content.selectedNetwork
        val crypto = content.selectedCrypto
        // Coin header: prefers the network's code and icons, falls back to the crypto's
        val header = if (network == null && crypto == null) {
            null
        } else {
            // A blank network code falls through to the crypto code; if both are blank or missing,
            // the header is null and nothing is drawn.
            val code = network?.code?.takeIf { it.isNotBlank() } ?: crypto?.code.orEmpty()
            if (code.isNotBlank()) {
                // The name is taken from the crypto name, then the network name, then the code
                // itself, so the title always gets a name, e.g. only code "USDT" fills both
                // arguments with "USDT".
                val name = crypto?.name?.takeIf { it.isNotBlank() }
                    ?: network?.name?.takeIf { it.isNotBlank() }
                    ?: code
                val title = stringResource(R.string.sell_coin_network_title, name, code)
                // The icon is taken from the network logo, then the chain icon, then the crypto
                // logo, and may still end up empty.
                val iconUrl = network?.logoUrl?.takeIf { it.isNotBlank() }
                    ?: network?.chainIconUrl?.takeIf { it.isNotBlank() }
                    ?: crypto?.logoUrl.orEmpty()
                title to iconUrl
            } else {
                null
            }
        }
        // An empty icon URL is passed as null.
        header?.let { (title, iconUrl) ->
            LabeledTextComposable(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                style = TextStyles.titleMedium,
                iconUrl = iconUrl.takeIf { it.isNotBlank() },
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // The amount row appends the crypto code after a space even when the code is empty.
        ItemList(
            items = listOf(
                PaymentSummaryRowItem(
                    labelResId = R.string.sell_label_amount,
                    value = TextValue("$sellValue ${content.selectedCrypto?.code.orEmpty()}"),
                    showsDividerBelow = true
                ),
                PaymentSummaryRowItem(labelResId = R.string.sell_label_rate, value = TextValue(content.rateText), showsDividerBelow = false,)
            ),
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.cardBackground, AppShapes.card)
                .padding(vertical = 15.dp),
            isEnabled = false
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The currency and fee rows join the symbol directly to the number with no space between
        // them.
        ItemList(
            items = listOf(
                PaymentSummaryRowItem(
                    labelResId = R.string.payout_label_account,
                    value = TextValue(selectedAccount),
                    showsDividerBelow = true,
                ),
                PaymentSummaryRowItem(
                    labelResId = R.string.sell_label_currency,
                    value = TextValue(symbol + receiveVal),
                    showsDividerBelow = true
                ),
                PaymentSummaryRowItem(
                    labelResId = R.string.sell_label_fee,
                    value = TextValue(symbol + adminFee),
                    showsDividerBelow = false
                )
            ),
            modifier = Modifier.fillMaxWidth(),
            footerTitle = stringResource(R.string.sell_label_total),
            footerSubtitle = symbol + networkFee,
            isEnabled = false,
        )
        Spacer(modifier = Modifier.height(5.dp))
        Text(text = stringResource(R.string.sell_confirm_note), color = AppColors.mutedText, style = TextStyles.bodySmall)
        Spacer(modifier = Modifier.height(30.dp))

        // The decision depends only on the pending transaction's method lists, so it is recomputed
        // on every composition from the current content.
        val decision = TwoFactorPolicy.requirementFor(
            content.pendingTransactionPrimaryMethods,
            content.pendingTransactionRequiredMethods,
        )
        // The email section and its 30 dp gap appear only when email is required; otherwise a 16
        // dp spacer keeps the button spaced from the note.
        if (decision.emailRequired) {
            VerificationCodeSection(
                email = content.userEmail,
                code = content.pendingEmailVerificationCode,
                onCodeChange = onPendingEmailVerificationCodeChange,
                codeSent = content.hasSentEmailCode,
                resendSeconds = content.emailResendSecondsRemaining,
                canSendCode = !content.isSendingEmailCode,
                onSendCode = onSendEmailVerificationCode,
                modifier = Modifier.padding(
                    horizontal = 5.dp,
                )
            )
            Spacer(modifier = Modifier.height(30.dp))
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }

        val emailCode = content.pendingEmailVerificationCode
        val isSubmitting = content.isSubmitting
        // Submitting needs every required code entered and no submission in progress
        val enabled = if (decision.emailRequired && !decision.totpRequired) {
            // With email only, the code must be exactly 6 characters, e.g. "12345" keeps the
            // button disabled.
            emailCode.length == 6 && !isSubmitting
        } else if (decision.totpRequired) {
            // When TOTP is required, a non-blank TOTP code is needed, plus a 6-character email
            // code if email is also required.
            val authCode = content.pendingTotpCode
            !(authCode.isNullOrBlank() || decision.emailRequired && emailCode.length != 6 || isSubmitting)
        } else {
            // With no codes required, only a submission already in progress disables the button.
            !isSubmitting
        }

        // isSelected mirrors isSubmitting, and the Sentry tag names this button for Sentry's
        // Compose instrumentation.
        ActionButton(
            text = stringResource(R.string.action_submit),
            onClick = onSubmit,
            modifier = Modifier.sentryTag("sell-crypto-confirm"),
            enabled = enabled,
            isSelected = content.isSubmitting,
            hasArrow = false,
            height = 50.dp,
            style = TextStyles.titleLarge,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
