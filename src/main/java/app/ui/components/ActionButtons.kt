/*
 * Draws a full-width, shape-clipped button row whose background, content colour and clickability
 * depend on two flags, checked in order: selected, then enabled. A selected button shows
 * ProgressBar() before its label and takes no clicks. An enabled one gets a gradient and a click
 * handler without a ripple, and any other button gets the disabled colours.
 */
@file:JvmName("ActionButtons")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles

/**
 * Default spacing between the row's children, used by ActionButton when spacing is not passed.
 */
val gap: Dp = 10.dp

@Composable @JvmName("ActionButton") fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isSelected: Boolean = false,
    hasArrow: Boolean = false,
    height: Dp = AppDimens.buttonHeight,
    style: TextStyle = TextStyles.button,
    horizontalPadding: Dp = 0.dp,
    spacing: Dp = gap
) {
    // Selected wins over enabled: isSelected = true with enabled = false still yields solid
    // accent, and only an enabled, unselected button gets the gradientStart-to-accent sweep.
    val backgroundBrush = when { isSelected -> SolidColor(AppColors.accent); enabled -> Brush.horizontalGradient(listOf(AppColors.gradientStart, AppColors.accent)); else -> SolidColor(AppColors.disabledBackground) }
    // Padding comes before fillMaxWidth so it insets the filled area, and clip precedes background
    // so the brush follows AppShapes.button. Clicks are attached only when enabled and not
    // selected, with indication = null so no ripple is drawn.
    Row(modifier = modifier.padding(horizontal = horizontalPadding).fillMaxWidth().height(height).clip(AppShapes.button).background(backgroundBrush).then(if (enabled && !isSelected) Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick) else Modifier), horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
        if (isSelected) ProgressBar()
        // Selected counts as active here, so a selected button keeps buttonContent even when
        // enabled is false; the arrow below uses the same tint rule.
        Text(text = text, style = style, color = if (enabled || isSelected) AppColors.buttonContent else AppColors.disabledContent)
        if (hasArrow) Icon(painter = painterResource(R.drawable.ic_arrow_left), contentDescription = null, modifier = Modifier.width(25.dp), tint = if (enabled || isSelected) AppColors.buttonContent else AppColors.disabledContent)
    }
}
