package app.ui.components

import androidx.compose.ui.unit.Dp

/**
 * Represents the design metrics for the UexBottomNavBar.
 * @param elevation The elevation for the navigation bar component
 * @param cornerRadius The corner radius for the navigation bar
 * @param horizontalPadding The horizontal padding for the navigation bar
 * @param topPadding The top padding for the navigation bar
 * @param bottomPadding The bottom padding for the navigation bar
 * @param itemSpacing The spacing between navigation items
 * @param iconSize The standard size for navigation icons
 * @param badgeSize The size for navigation badges
 * @param badgeOffsetX The X offset for badge positioning
 * @param badgeOffsetY The Y offset for badge positioning
 * @param itemRippleRadius The ripple radius for navigation items
 * @param itemVerticalPadding The vertical padding for navigation items
 * @param borderStrokeWidth The stroke width for the navigation bar border
 */
data class BottomNavBarMetrics(
    val elevation: Dp,
    val cornerRadius: Dp,
    val horizontalPadding: Dp,
    val topPadding: Dp,
    val bottomPadding: Dp,
    val itemSpacing: Dp,
    val iconSize: Dp,
    val badgeSize: Dp,
    val badgeOffsetX: Dp,
    val badgeOffsetY: Dp,
    val itemRippleRadius: Dp,
    val itemVerticalPadding: Dp,
    val borderStrokeWidth: Dp,
)
