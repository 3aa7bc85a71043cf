package app.ui.components

import androidx.compose.ui.unit.dp

/**
 * The bottom navigation bar's default metrics.
 */
val DefaultCardDimens = BottomNavBarMetrics(
    horizontalPadding = 20.dp,
    topPadding = 25.dp,
    itemSpacing = 23.dp,
    bottomPadding = 8.dp,
    cornerRadius = 8.dp,
    borderStrokeWidth = 6.dp,
    iconSize = 33.dp,
    elevation = 8.dp,
    badgeSize = 4.dp,
    badgeOffsetX = -4.dp,
    badgeOffsetY = 32.dp,
    itemVerticalPadding = 4.dp,
    itemRippleRadius = 1.dp
)
