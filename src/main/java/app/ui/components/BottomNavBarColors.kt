/*
 * Holds the ten colours a bottom navigation bar is drawn with: the container background, overlay
 * and border, selected and unselected icon and label tints, the badge, and the spot and ambient
 * shadow colours.
 */
package app.ui.components

import androidx.compose.ui.graphics.Color

data class BottomNavBarColors(
    val backgroundColor: Color,
    val overlayColor: Color,
    val borderColor: Color,
    val iconSelectedTint: Color,
    val iconUnselectedTint: Color,
    val labelSelectedColor: Color,
    val labelUnselectedColor: Color,
    val badgeColor: Color,
    val shadowSpotColor: Color,
    val shadowAmbientColor: Color
) {
    /**
     * Overrides the generated toString to list every field in declaration order under the
     * UexBottomNavBarColors label.
     */
    override fun toString(): String =
        "UexBottomNavBarColors(backgroundColor=$backgroundColor, overlayColor=$overlayColor, " +
            "borderColor=$borderColor, iconSelectedTint=$iconSelectedTint, " +
            "iconUnselectedTint=$iconUnselectedTint, labelSelectedColor=$labelSelectedColor, " +
            "labelUnselectedColor=$labelUnselectedColor, badgeColor=$badgeColor, " +
            "shadowSpotColor=$shadowSpotColor, shadowAmbientColor=$shadowAmbientColor)"
}
