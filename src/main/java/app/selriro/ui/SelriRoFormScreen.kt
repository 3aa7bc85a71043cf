/*
 * Renders the withdrawal confirmation form from a WithdrawState, and only a Content state shows
 * the form body. SelriRoFormScreen binds view model method references to the content's callbacks.
 * Three of those callbacks take the content and return text that is shown directly, and they are
 * called during composition. The email code section and the confirm button's enabled state both
 * depend on the resolved verification requirements.
 */
package app.selriro.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.security.VerificationPolicy
import app.ui.components.ActionButton
import app.ui.components.MessageCard
import app.ui.components.ClipboardCard
import app.ui.components.ItemList
import app.ui.components.IconLabel
import app.ui.components.PaymentSummaryRowItem as KeyValueRow
import app.ui.components.TextValue
import app.ui.components.scrollableScreen as screenDefaults
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import app.verification.VerificationCodeSection
import app.withdrawal.ui.WithdrawState
import com.lordavo.app.R
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import io.sentry.compose.SentryModifier.sentryTag

/**
 * This is the only layer that touches the view model. SelriRoFormContent receives plain functions
 * and state.
 */
@Composable
fun SelriRoFormScreen(
    state: WithdrawState,
    viewModel: SelriRoViewModel,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SelriRoFormContent(
        state = state,
        onBack = onBack,
        onRetry = onRetry,
        onAmountChange = viewModel::storePendingEmailCode,
        onMaxClick = viewModel::onEmailResendClicked,
        onRecipientChange = viewModel::onCountryPickerOpen,
        onCoinChange = viewModel::onNetworkSelectOpen,
        onNetworkChange = viewModel::onPasskeySignInClicked,
        onScan = viewModel::onScanClick,
        modifier = modifier,
    )
}

@Composable
internal fun SelriRoFormContent(
    state: WithdrawState,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onAmountChange: (String) -> Unit,
    onMaxClick: () -> Unit,
    onRecipientChange: (WithdrawState) -> String,
    onCoinChange: (WithdrawState) -> String,
    onNetworkChange: (WithdrawState) -> String,
    onScan: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any state other than Content renders only the header card.
    val content = state as? WithdrawState.Content
    Column(
        modifier = modifier.screenDefaults().fillMaxSize().padding(horizontal = AppDimens.screenHorizontalPadding),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header is always shown, and its action calls onBack.
        MessageCard(message = stringResource(R.string.navigation_withdraw), actionIcon = onBack)
        if (content != null) {
            val spacing = 10.dp
            IconLabel(label = stringResource(R.string.field_destination_address), text = content.recipientInput, enabled = true)
            Spacer(Modifier.height(5.dp))
            // onRecipientChange runs on each recomposition with the current content, and its
            // returned string is displayed. It is called a second time for the second summary row.
            IconLabel(label = stringResource(R.string.currency_hint_enter_amount), text = onRecipientChange(content), enabled = true)
            val sectionSpacing = 20.dp
            Spacer(Modifier.height(sectionSpacing))
            Text(
                text = stringResource(R.string.field_wallet),
                modifier = Modifier.fillMaxWidth().padding(horizontal = spacing),
                style = TextStyles.titleSmall,
            )
            Spacer(Modifier.height(spacing))
            // recipientInput is shown read-only in the clipboard card, and onScan is passed as the
            // card's copy callback.
            ClipboardCard(Modifier, content.recipientInput, false, false, onCopy = onScan)
            Spacer(Modifier.height(sectionSpacing))
            // A missing currency yields an empty code rather than null, and a code of "btc"
            // displays as "BTC".
            val currencyCode = content.currency?.code?.uppercase().orEmpty()
            // Rows take integer resource ids, and only the first two highlight their trailing
            // value. The result of onNetworkChange is passed to the list next to the title string.
            ItemList(
                listOf(
                    KeyValueRow(2131953010, TextValue(value = currencyCode), highlightTrailing = true),
                    KeyValueRow(2131953012, TextValue(value = onRecipientChange(content)), highlightTrailing = true),
                    KeyValueRow(2131953009, TextValue(value = onCoinChange(content)), highlightTrailing = false),
                ),
                Modifier.fillMaxWidth(),
                null,
                stringResource(2131953011),
                onNetworkChange(content),
                false,
            )
            // The resolved requirements drive both whether the email code section appears and
            // which codes the confirm check demands.
            val requirements = VerificationPolicy.resolve(content.enabledVerifications, content.requiredVerifications)
            if (requirements.emailCodeRequired) {
                Spacer(Modifier.height(sectionSpacing))
                // Typed codes go to onAmountChange and send taps go to onMaxClick. Sending is
                // blocked while a code is already being sent.
                VerificationCodeSection(
                    email = content.userEmail,
                    code = content.pendingEmailVerificationCode,
                    onCodeChange = onAmountChange,
                    codeSent = content.hasSentEmailCode,
                    resendSeconds = content.emailResendSecondsRemaining,
                    canSendCode = !content.isSendingEmailCode,
                    onSendCode = onMaxClick,
                )
            }
            Spacer(Modifier.height(30.dp))
            // isVerified skips the form and code checks entirely, but a missing network, loading
            // or submitting still disables confirm.
            val isSubmitting = content.isSubmitting
            val isLoading = content.isLoading
            // Confirm needs a network, no pending work, a valid form and every required verification code.
            val confirmEnabled = content.network != null && !isLoading && !isSubmitting && (
                content.isVerified || (
                    content.isFormValid() && when {
                        // Email-only verification needs exactly six characters, so an entry of
                        // "12345" keeps the button disabled.
                        requirements.emailCodeRequired && !requirements.totpRequired ->
                            content.emailCode.length == 6
                        // When TOTP or MFA is required, the two-factor code must be non-blank. If
                        // an email code is also required, it must still be exactly six characters.
                        requirements.totpRequired || requirements.mfaRequired ->
                            !content.twoFactorCode.isNullOrBlank() &&
                                !(requirements.emailCodeRequired && content.emailCode.length != 6)
                        else -> true
                    }
                )
            )
            // The label comes from the action_retry string and clicks call onRetry only while
            // confirm is enabled. The sentryTag gives the button a fixed name for Sentry.
            ActionButton(
                text = stringResource(R.string.action_retry),
                onClick = onRetry,
                modifier = Modifier.sentryTag("send-crypto-confirm"),
                enabled = confirmEnabled,
                height = 50.dp,
            )
            Spacer(Modifier.height(24.dp))
        }
    }
}
