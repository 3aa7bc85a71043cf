/*
 * Lays out the authenticator setup page inside renderPagerItem as one centred column with 16 dp
 * gaps: a header card, the QR image and the key text, then the continue and logout buttons. The QR
 * image and the key each appear only when their string is not blank. The two buttons are enabled
 * by separate flags, so loading and logging out do not block each other.
 */
package twofactorui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.components.LabeledCard
import app.ui.components.QrCode
import app.ui.components.SecondaryButton
import app.ui.components.renderPagerItem
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import com.lordavo.app.R

/**
 * Authenticator setup: the otpauth QR code and its key, a continue button and a logout button.
 * The back control shows only when [showBack] is set.
 */
@Composable
fun TwoFactorQrSetupContent(
    modifier: Modifier?,
    onContinue: () -> Unit,
    onLogout: () -> Unit,
    showBack: Boolean,
    onBack: () -> Unit,
    qrContent: String?,
    secret: String?,
    isLoading: Boolean,
    isLoggingOut: Boolean,
) {
    // A null modifier becomes the empty Modifier before it reaches the pager item.
    renderPagerItem(modifier = modifier ?: Modifier) {
        Column(
            modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = AppDimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // onIconClick is null unless showBack is set. onBack is used nowhere else.
            LabeledCard(
                text = stringResource(R.string.settings_title_two_factor_input),
                secondaryText = stringResource(R.string.screen_security_promt_header),
                onIconClick = if (showBack) onBack else null,
            )
            // Null, empty or whitespace-only content such as " " draws no image. The image is
            // always 200 dp square.
            if (!qrContent.isNullOrBlank()) QrCode(content = qrContent, modifier = Modifier.size(200.dp))
            // A blank key is hidden, so a QR code can show without its text form.
            if (!secret.isNullOrBlank()) Text(text = secret, style = TextStyles.body)
            // Continue needs both conditions. For example, isLoading false with qrContent null
            // still leaves it disabled, so the user can't go on before there is a code to scan.
            ActionButton(
                text = stringResource(R.string.button_continue),
                onClick = onContinue,
                enabled = !isLoading && !qrContent.isNullOrBlank(),
            )
            // Logout depends only on isLoggingOut. It stays usable while the setup loads, and is
            // disabled during a logout so it can't be started twice.
            SecondaryButton(
                text = stringResource(R.string.action_applock_logout),
                onClick = onLogout,
                enabled = !isLoggingOut,
            )
        }
    }
}
