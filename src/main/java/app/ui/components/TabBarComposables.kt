/*
 * Builds a bottom tab bar with one equal-width tab per ExchangeSource entry; it highlights the
 * entry equal to selected and reports taps through onSelect. TabBar draws the container: shadow,
 * rounded top, layered backgrounds, a top border line and room for the navigation bar. It hands
 * the same colours and metrics to each TabItem. Each TabItem picks selected or unselected tints
 * and can overlay a badge dot on its icon.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

@Composable fun TabBar(
    modifier: Modifier = Modifier,
    selected: ExchangeSource,
    onSelect: (ExchangeSource) -> Unit,
    colors: BottomNavBarColors = BottomNavBarColors(
        Color.Transparent,
        AppColors.surfaceVariant,
        AppColors.primary.copy(alpha = 0.08f),
        AppColors.primary,
        AppColors.inactive,
        AppColors.primary,
        AppColors.inactive,
        AppColors.accent,
        Color.Black.copy(alpha = 0.2f),
        Color.Black.copy(alpha = 0.05f)
    ),
    metrics: BottomNavBarMetrics = DefaultCardDimens
) {
    // Only the top corners are rounded
    val shape = remember(metrics.cornerRadius) { RoundedCornerShape(topStart = metrics.cornerRadius, topEnd = metrics.cornerRadius) }
    // Shadow goes before clip so it falls outside the clipped shape. The overlay colour is painted
    // over the base background. The border line is drawn only along the top edge, at y = 0 across
    // the full width.
    Column(
        modifier.fillMaxWidth()
            .shadow(metrics.elevation, shape, ambientColor = colors.shadowAmbientColor, spotColor = colors.shadowSpotColor)
            .clip(shape)
            .background(colors.backgroundColor)
            .background(colors.overlayColor)
            .drawBehind { drawLine(colors.borderColor, Offset.Zero, Offset(size.width, 0f), metrics.borderStrokeWidth.toPx()) }
    ) {
        Row(Modifier.fillMaxWidth().padding(horizontal = metrics.horizontalPadding).padding(top = metrics.topPadding, bottom = metrics.bottomPadding)) {
            // Tabs follow the enum's declaration order and each takes weight 1f, so four entries
            // would get a quarter of the row each; the badge flag is passed as false, so TabBar
            // shows no badge.
            ExchangeSource.entries.forEach {
                TabItem(it, it == selected, false, onSelect, colors, metrics, Modifier.weight(1f))
            }
        }
        // Takes the height of the system navigation bar, so the tabs sit above it while the bar's
        // background extends beneath it.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

/**
 * enabled decides only whether the badge dot is drawn, not whether the tab responds to clicks.
 */
@Composable fun TabItem(item: ExchangeSource, isSelected: Boolean, enabled: Boolean, onClick: (ExchangeSource) -> Unit, colors: BottomNavBarColors, metrics: BottomNavBarMetrics, modifier: Modifier) {
    val icon = if (isSelected) colors.iconSelectedTint else colors.iconUnselectedTint
    val label = if (isSelected) colors.labelSelectedColor else colors.labelUnselectedColor
    val interactionSource = remember { MutableInteractionSource() }
    // The ripple is unbounded, with its radius from metrics, and is rebuilt only when that radius
    // changes; the interaction source lasts as long as the item stays in composition.
    val indication = remember(metrics.itemRippleRadius) { ripple(bounded = false, radius = metrics.itemRippleRadius) }
    // Padding is applied after clickable, so the vertical padding is part of the tap area; role
    // Tab and the click label let accessibility services announce the tab.
    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClickLabel = stringResource(item.contentDescription),
                role = Role.Tab,
                onClick = { onClick(item) }
            )
            .padding(vertical = metrics.itemVerticalPadding),
        verticalArrangement = Arrangement.spacedBy(metrics.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // TopEnd alignment pins the badge to the icon's top-right corner before the metric offsets
        // shift it.
        Box(contentAlignment = Alignment.TopEnd) {
            Icon(painter = painterResource(item.icon), contentDescription = stringResource(item.contentDescription), modifier = Modifier.size(metrics.iconSize), tint = icon)
            if (enabled) Box(modifier = Modifier.size(metrics.badgeSize).offset(metrics.badgeOffsetX, metrics.badgeOffsetY).clip(CircleShape).background(colors.badgeColor))
        }
        // The label is limited to one line and ends in an ellipsis when the tab's share of the row
        // is too narrow.
        Text(text = stringResource(item.label), color = label, overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyles.labelMedium)
    }
}
