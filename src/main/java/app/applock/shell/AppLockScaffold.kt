/*
 * Draws the full-screen lock screen inside a panel that is held open: a lock icon, a title, a
 * subtitle, and a row holding an optional logout button and the unlock button. The screen keeps no
 * state of its own and takes everything from the caller. While isBusy is true, the unlock button
 * shows its alternate label and is marked selected. isBusy or isLocked disables both buttons, and
 * clicks go straight to the given callbacks.
 */
package app.applock.shell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import app.ui.components.ActionButton
import app.ui.components.ExpandablePanel
import app.ui.components.OutlinePillButton
import app.ui.components.ThemeDefaults
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import androidx.compose.ui.unit.dp
import com.lordavo.app.R

@Composable
fun AppLockScaffold(
    isBusy: Boolean,
    isLocked: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: (() -> Unit)?,
) {
    // Copies the themed default style so every other setting stays as themed, and overrides only
    // the top radius, minimum height, shadow and scrim.
    val panelSettings = ThemeDefaults.defaultStyle().copy(
        sheetTopRadius = AppDimens.sheetTopRadius,
        minHeight = 25.dp,
        shadowElevation = 0.dp,
        scrimAlpha = 0f,
    )

    // Fixes the panel at expanded with a no-op click handler and no close button, so nothing in
    // this call lets the panel collapse.
    ExpandablePanel(
        expanded = true,
        onClick = {},
        text = null,
        showCloseButton = false,
        fullScreen = true,
        style = panelSettings,
    ) { Column {
        Icon(
            painter = painterResource(id = R.drawable.ic_lock),
            contentDescription = null,
            tint = AppColors.iconTint,
            modifier = Modifier.size(68.dp).align(Alignment.CenterHorizontally),
        )

        Spacer(modifier = Modifier.size(20.dp))

        Text(
            text = stringResource(R.string.msg_applock_title),
            style = TextStyles.headlineLarge,
            color = AppColors.textColor,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.size(20.dp))

        Text(
            text = stringResource(R.string.msg_applock_subtitle),
            style = TextStyles.titleMedium,
            color = AppColors.textColor,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.size(30.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
        ) {
            // The logout button exists only when a handler is passed. When both buttons are
            // present, each takes weight 1f and so gets half the row. With null, the unlock
            // button's weight 1f makes it fill the whole row.
            if (onSecondaryClick != null) {
                OutlinePillButton(
                    text = stringResource(R.string.action_applock_logout),
                    onClick = onSecondaryClick,
                    modifier = Modifier.weight(1f).height(50.dp),
                    enabled = !isBusy && !isLocked,
                    textStyle = TextStyles.titleLarge,
                    height = 50.dp,
                )
            }

            // Shares the same enabled rule as the logout button. For example, isBusy=false with
            // isLocked=true still disables both buttons, while isBusy=true also switches this
            // label to the unlocking string.
            ActionButton(
                text = stringResource(
                    if (isBusy) R.string.action_applock_unlocking else R.string.action_applock_unlock
                ),
                onClick = onPrimaryClick,
                modifier = Modifier.weight(1f),
                enabled = !isBusy && !isLocked,
                isSelected = isBusy,
                style = TextStyles.titleLarge,
                height = 50.dp,
            )
        }
    } }
}
