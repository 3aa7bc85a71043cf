/*
 * Renders a deposit-receiving screen from a ReceiveUiState as one vertically scrolling column: a
 * top bar, a QR code or spinner, instructions, the address card, network-specific deposit details
 * with notice banners, and a copy button. Only the Content variant supplies data. Any other state
 * is drawn as if the address were still loading, with no details block. Both copy paths report to
 * onCopy with the address label, but only the bottom button also writes the address to the system
 * clipboard.
 */
@file:JvmName("DetailsScreen")

package app.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.core.util.ValueFormat
import app.receive.ReceiveUiState
import app.ui.components.ActionButton
import app.ui.components.ClipboardCard
import app.ui.components.LabeledValue
import app.ui.components.NoticeBanner
import app.ui.components.ProgressBar
import app.ui.components.QrCode
import app.ui.components.ScreenTopBar
import app.ui.components.asteriskLabel
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import java.util.Locale

@Composable
fun DetailsContent(modifier: Modifier.Companion?, state: ReceiveUiState, onRetry: () -> Unit, onCopy: (String, String) -> Unit) {
    val clipboard = LocalClipboardManager.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = AppDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top bar's back action invokes onRetry, not a separate navigation callback.
        ScreenTopBar(title = stringResource(2131952841), onBack = onRetry)
        val content = state as? ReceiveUiState.Content
        val address = content?.receivingAddress
        // Defaults to true when the state is not Content, so non-content states fall into the
        // spinner branch below.
        val isLoadingAddress = content?.isLoadingAddress ?: true
        val addressLabel = stringResource(2131952830)
        // The QR code needs a finished load and a non-blank address. A loaded but blank or null
        // address still shows the spinner.
        if (!isLoadingAddress && address != null && address.isNotBlank()) {
            Box(
                modifier = Modifier
                    .size(150.dp)
                    .clip(RoundedCornerShape(AppDimens.cornerRadius))
                    .background(AppColors.qrBackground),
                contentAlignment = Alignment.Center
            ) {
                QrCode(address, Modifier.fillMaxSize().padding(AppDimens.qrPadding))
            }
        } else {
            Box(
                modifier = Modifier.size(150.dp),
                contentAlignment = Alignment.Center
            ) {
                ProgressBar(size = 48.dp)
            }
        }
        val depositInstructions = stringResource(2131952838)
        Text(
            text = depositInstructions,
            modifier = Modifier.padding(bottom = 10.dp),
            color = AppColors.textPrimary,
            style = TextStyles.bodyLarge
        )
        // A zero-size spacer still counts as a child, so it adds one extra 10.dp gap from the
        // column's spacedBy arrangement.
        Spacer(modifier = Modifier.size(0.dp))
        val privacyLabel = stringResource(2131952837)
        Text(
            text = privacyLabel,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
            color = AppColors.textPrimary,
            style = TextStyles.titleSmall
        )
        // Keyed on the label and onCopy so the same lambda instance is reused across
        // recompositions until either changes.
        val onAddressCopied: (String) -> Unit = remember(addressLabel, onCopy) {
            { copied -> onCopy(addressLabel, copied) }
        }
        // The address is passed even when null or still loading. The card's onCopy reports
        // whatever string the card hands back, paired with the address label.
        ClipboardCard(text = address, highlighted = true, compact = true, onCopy = onAddressCopied)
        val selectedNetwork = content?.selectedNetwork
        // Three outcomes drive the details block below. Non-content gives null, Content without a
        // network gives "", and a selected network gives its display name in upper case under
        // Locale.ROOT. Only the last case passes the check at the details block.
        val networkName = if (content != null) {
            selectedNetwork?.displayName()?.uppercase(Locale.ROOT) ?: ""
        } else {
            null
        }
        var networkCode: String? = null
        if (selectedNetwork != null) {
            networkCode = selectedNetwork.code
        }
        // Deposit details are only shown once a network is known.
        if (content != null && networkName != null && networkName.isNotBlank()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                val minDepositLabel = stringResource(2131952834)
                // Shows an ellipsis while fee limits load. Otherwise it formats the minimum
                // deposit using the network's decimal count, falling back to 8 when that is null.
                // A null or empty amount shows a dash.
                val valueText = if (content.isLoadingFeeLimits) {
                    "…"
                } else {
                    content.minDepositAmount
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { ValueFormat.formatDecimal(content.selectedNetwork?.decimal ?: 8, it, false) }
                        ?: "—"
                }
                LabeledValue(label = minDepositLabel, value = valueText)
                Divider(thickness = 1.dp, color = AppColors.divider)
                LabeledValue(label = stringResource(2131952835), value = networkName)
            }
            NoticeBanner(text = stringResource(2131952831), emphasized = false)
            // The emphasized banner formats the network code into its string, so it is skipped
            // when the code is null or blank.
            if (networkCode != null && networkCode.isNotBlank()) {
                NoticeBanner(text = stringResource(2131952832, networkCode), emphasized = true)
            }
        }
        asteriskLabel(stringResource(2131952836), modifier = Modifier.padding(horizontal = 10.dp))
        Spacer(modifier = Modifier.size(0.dp))
        val buttonLabel = stringResource(2131951964)
        // Re-created only when the address, clipboard, onCopy or label changes, so the button
        // always copies the current address.
        val onCopyAddress: () -> Unit = remember(address, clipboard, onCopy, addressLabel) {
            {
                // With a null address the click does nothing: nothing is written to the clipboard
                // and onCopy is not called.
                if (address != null) {
                    clipboard.setText(AnnotatedString(address))
                    onCopy(addressLabel, address)
                }
            }
        }
        ActionButton(text = buttonLabel, onClick = onCopyAddress, height = 50.dp, style = TextStyles.labelLarge)
        // Fixed bottom space so the button is not flush with the end of the scrolled content.
        Spacer(modifier = Modifier.size(10.dp))
    }
}
