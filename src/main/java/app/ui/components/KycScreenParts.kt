package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

/*
 * Screen parts of the KYC main screen (app.verifykyc.ui.VerifyKycScreenKt): its container mode
 * and its header with a subtitle.
 */

/** Whether a screen's container fills the width only or the whole screen. */
typealias ScreenMode = ContainerMode

/** The screen's container: [TabModifiers.fullWidthOrScreen] in the given mode. */
@Composable
fun Modifier.screenPadding(mode: ScreenMode): Modifier = TabModifiers.fullWidthOrScreen(this, mode)

/** The header of a screen: back arrow and title, the subtitle below, and an action icon where [showAction]. */
@Composable
fun ScreenHeader(
    title: String,
    modifier: Modifier,
    subtitle: String,
    onBack: () -> Unit,
    showAction: Boolean,
    actionIconRes: Int,
) {
    Column(modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TopBar(title, Modifier.weight(1f), onBack)
            if (showAction && actionIconRes != 0) Icon(painterResource(actionIconRes), contentDescription = null, tint = AppColors.textPrimary)
        }
        Text(subtitle, color = AppColors.textSecondary, style = TextStyles.bodyLarge)
    }
}
