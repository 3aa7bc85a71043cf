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
import app.R
import app.buycrypto.navigation.PayoutState
import app.core.util.ValueFormat
import app.ui.components.ActionButtons
import app.ui.components.Banners
import app.ui.components.CoinTitleRow
import app.ui.components.CryptoListItem
import app.ui.components.ItemList
import app.ui.components.NoticeText
import app.ui.components.scrollableContent
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import app.verification.TwoFactorPolicy
import app.verification.VerificationCodeSection
import io.sentry.compose.SentryModifier.sentryTag

/**
 * Sell review form. It shows the amount and rate, then account, receive amount and fee with a
 * total, an optional email code section and the submit button.
 */
@Composable
fun AlraRexConfirmScreen(
    content: PayoutState.Content,
    onPairChart: () -> Unit,
    onSubmit: () -> Unit,
    onCheckoutExpired: () -> Unit,
    onPendingEmailVerificationCodeChange: (String) -> Unit,
    onSendEmailVerificationCode: () -> Unit,
) {
    // Keyed on Unit, so onCheckoutExpired runs once when this enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        onCheckoutExpired()
    }
    // Decimals default to 8 for crypto and 2 for fiat when nothing is selected.
    val cryptoDecimals = content.selectedCrypto?.decimal ?: 8
    val fiatDecimals = content.selectedReceiveFiat?.decimal ?: 2
    val sellValue = ValueFormat.formatDecimal(cryptoDecimals, content.amount, false)
    val receiveVal = ValueFormat.formatDecimal(fiatDecimals, content.receiveAmount, false)
    val adminFee = ValueFormat.formatDecimal(fiatDecimals, content.totalFeeText, false)
    val networkFee = ValueFormat.formatDecimal(fiatDecimals, content.totalPayoutText, false)
    // A blank symbol becomes empty, so values show with no prefix. Otherwise it is prepended with
    // no space, e.g. "$" + "12.50" = "$12.50".
    val symbol = content.selectedReceiveFiat?.symbol?.takeIf { it.isNotBlank() }.orEmpty()
    val selectedAccount = content.selectedPayoutMethod?.label.orEmpty()
    Column(
        modifier = Modifier
            .scrollableContent()
            .fillMaxWidth()
            .padding(horizontal = AppDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        Banners.ActionButton(
            title = stringResource(R.string.sell_confirm_title),
            onAction = onPairChart
        )
        val network = content.selectedNetwork
        val crypto = content.selectedCrypto
        // Coin header: prefers the network's code and icons, falls back to the crypto's
        val header = if (network == null && crypto == null) {
            null
        } else {
            // A blank network code falls back to the crypto code. If both are blank, no header is
            // drawn.
            val code = network?.code?.takeIf { it.isNotBlank() } ?: crypto?.code.orEmpty()
            if (code.isNotBlank()) {
                // The name is tried from the crypto, then the network, then the code itself.
                val name = crypto?.name?.takeIf { it.isNotBlank() }
                    ?: network?.name?.takeIf { it.isNotBlank() }
                    ?: code
                val title = stringResource(R.string.sell_coin_network_title, name, code)
                // The icon is tried as network logo, then chain icon, then crypto logo. An empty
                // result is passed on as null below.
                val iconUrl = network?.logoUrl?.takeIf { it.isNotBlank() }
                    ?: network?.chainIconUrl?.takeIf { it.isNotBlank() }
                    ?: crypto?.logoUrl.orEmpty()
                title to iconUrl
            } else {
                null
            }
        }
        header?.let { (title, iconUrl) ->
            CoinTitleRow(
                modifier = Modifier.fillMaxWidth(),
                title = title,
                style = TextStyles.titleMedium,
                iconUrl = iconUrl.takeIf { it.isNotBlank() },
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        ItemList(
            items = listOf(
                CryptoListItem.PaymentSummaryRowItem(
                    labelRes = R.string.sell_label_amount,
                    value = CryptoListItem.TextValue("$sellValue ${content.selectedCrypto?.code.orEmpty()}"),
                    emphasize = true
                ),
                CryptoListItem.PaymentSummaryRowItem(labelRes = R.string.sell_label_rate, value = CryptoListItem.TextValue(content.rateText), emphasize = false,)
            ),
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.cardBackground, AppShapes.card)
                .padding(vertical = 15.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        ItemList(
            items = listOf(
                CryptoListItem.PaymentSummaryRowItem(
                    labelRes = R.string.payout_label_account,
                    value = CryptoListItem.TextValue(selectedAccount),
                    emphasize = true,
                ),
                CryptoListItem.PaymentSummaryRowItem(
                    labelRes = R.string.sell_label_currency,
                    value = CryptoListItem.TextValue(symbol + receiveVal),
                    emphasize = true
                ),
                CryptoListItem.PaymentSummaryRowItem(
                    labelRes = R.string.sell_label_fee,
                    value = CryptoListItem.TextValue(symbol + adminFee),
                    emphasize = false
                )
            ),
            modifier = Modifier.fillMaxWidth(),
            totalLabel = stringResource(R.string.sell_label_total),
            totalValue = symbol + networkFee,
        )
        Spacer(modifier = Modifier.height(5.dp))
        NoticeText(text = stringResource(R.string.sell_confirm_note))
        Spacer(modifier = Modifier.height(30.dp))

        // The same decision drives both whether the email section appears and which codes gate the
        // submit button.
        val decision = TwoFactorPolicy.resolve(
            payoutMethods = content.pendingTransactionPrimaryMethods,
            authMethods = content.pendingTransactionRequiredMethods,
        )
        if (decision.requiresEmailCode) {
            VerificationCodeSection.codeVerificationSection(
                emailDestination = content.userEmail,
                pendingEmailVerificationCode = content.pendingEmailVerificationCode,
                onPendingEmailVerificationCodeChange = onPendingEmailVerificationCodeChange,
                hasSentEmailCode = content.hasSentEmailCode,
                emailResendSecondsRemaining = content.emailResendSecondsRemaining,
                isSendingEmailCode = content.isSendingEmailCode,
                onSendEmailVerificationCode = onSendEmailVerificationCode,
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
        val enabled = if (decision.requiresEmailCode && !decision.requiresAuthCode) {
            // Email-only: the code must be exactly 6 characters, so "12345" keeps the button
            // disabled.
            emailCode.length == 6 && !isSubmitting
        } else if (decision.requiresAuthCode) {
            // The auth code only has to be non-blank, and its length is not checked. When email is
            // also required, it must still be 6 characters.
            val authCode = content.pendingAuthCode
            !(authCode.isNullOrBlank() || decision.requiresEmailCode && emailCode.length != 6 || isSubmitting)
        } else {
            // When no code is required, only an in-flight submission blocks the button.
            !isSubmitting
        }

        // isLoading follows isSubmitting, so the spinner shows exactly while the button is
        // disabled for submission.
        ActionButtons.ActionButton(
            text = stringResource(R.string.action_submit),
            onClick = onSubmit,
            modifier = Modifier.sentryTag("sell-crypto-confirm"),
            enabled = enabled,
            isLoading = content.isSubmitting,
            compact = false,
            height = 50,
            textStyle = TextStyles.titleLarge,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
