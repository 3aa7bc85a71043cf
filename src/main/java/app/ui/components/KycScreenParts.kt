package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import com.lordavo.app.R

/*
 * Screen parts of the KYC main screen (app.verifykyc.ui.VerifyKycScreenKt): its container mode,
 * its header with a subtitle, and the sheet that picks where a document comes from.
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

/** Where a KYC document comes from: the photo library, the files or the camera. Shown while [visible]. */
@Composable
fun DocumentSourceSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    onGallery: () -> Unit,
    onFile: () -> Unit,
    onCamera: () -> Unit,
) {
    if (!visible) return
    ExpandablePanel(onClick = onDismiss, text = stringResource(R.string.kyc_source_title)) {
        Column(Modifier.fillMaxWidth().padding(bottom = AppDimens.sheetBottomPadding)) {
            listOf(R.string.kyc_source_gallery to onGallery, R.string.kyc_source_file to onFile, R.string.kyc_source_camera to onCamera).forEach { (label, onClick) ->
                Text(
                    stringResource(label),
                    Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = AppDimens.screenPadding, vertical = 16.dp),
                    color = AppColors.textPrimary,
                    style = TextStyles.bodyLarge,
                )
            }
        }
    }
}
