/*
 * Builds a full-screen confirmation layout. A fixed top bar with a back action sits above a
 * scrolling column. The column holds an illustrated header with heading and message, the caller's
 * content and bottom content, an optional gap, and an optional row of dismiss and confirm buttons.
 * A null label hides its button. A label with a null callback shows a button that does nothing.
 * The heading falls back to a string resource when not passed.
 */
package app.chart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.AppTopBar
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

@Composable
fun ConfirmDialog(
    modifier: Modifier = Modifier,
    title: String,
    heading: String = stringResource(2131951993),
    message: String,
    onBack: () -> Unit = {},
    confirmText: String?,
    onConfirm: (() -> Unit)?,
    dismissText: String?,
    onDismiss: (() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
    bottomContent: @Composable ColumnScope.() -> Unit = {},
    spacing: Dp = 10.dp,
) {
    // The top bar sits outside the scrolling column, so it stays in place while the body scrolls.
    Column(modifier = modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        AppTopBar(title = title, onBackClick = onBack)
        // spacedBy puts 10dp between every child, the spacer included, so the default 10dp spacing
        // leaves 10 + 10 + 10 = 30dp between bottomContent and the buttons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Header: illustration next to the heading and the message
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(30.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Color.Unspecified keeps the painter's own colors, and the null
                // contentDescription marks the image as decorative for accessibility.
                Icon(
                    painter = painterResource(2131230958),
                    contentDescription = null,
                    modifier = Modifier.size(70.dp, 65.dp),
                    tint = Color.Unspecified,
                )
                // weight(1f) gives the text the width left after the 70dp icon and the 30dp gap,
                // so long text wraps instead of pushing the icon aside.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Text(text = heading, color = AppColors.textPrimary, style = TextStyles.headlineSmall)
                    Text(text = message, color = AppColors.textPrimary, style = TextStyles.body)
                }
            }
            // Both slots run in this ColumnScope, so their children join the scrolling column and
            // get the same 10dp gaps.
            content()
            bottomContent()
            // A spacing of zero or less adds no spacer.
            if (spacing > 0.dp) {
                Spacer(modifier = Modifier.height(spacing))
            }
            // Button row is shown only when at least one button has a label
            if (confirmText != null || dismissText != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Dismiss comes before confirm. Each has weight 1f, so two buttons split the
                    // row equally and a single one fills it.
                    if (dismissText != null) {
                        SecondaryButton(
                            text = dismissText,
                            onClick = onDismiss ?: {},
                            modifier = Modifier.weight(1f),
                            cornerPercent = 50,
                            textStyle = TextStyles.button,
                        )
                    }
                    if (confirmText != null) {
                        PrimaryButton(
                            text = confirmText,
                            onClick = onConfirm ?: {},
                            modifier = Modifier.weight(1f),
                            cornerRadius = 50.dp,
                            textStyle = TextStyles.button,
                        )
                    }
                }
            }
            // Adds room below the last item when the column is scrolled to the end.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
