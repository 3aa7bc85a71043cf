/*
 * Immutable set of sizes, colours and a text style for a search bar, compared by value. Equals,
 * hashCode and toString are written out by hand over all twelve properties, including the three
 * that the constructor cannot set. Two instances built from the same nine arguments are therefore
 * equal and hash alike.
 */
package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

/**
 * Search bar settings. A parameter left out takes its default value: height 45 and icon size 30,
 * for example.
 */
class SearchBarSettings(
    height: Dp = 45.dp,
    radius: Dp = AppDimens.cornerRadius,
    backgroundColor: Color = AppColors.fieldBackground,
    borderColor: Color = Color.Transparent,
    activeBorderColor: Color = AppColors.accentBorder,
    iconSize: Dp = 30.dp,
    iconColor: Color = AppColors.secondaryIcon,
    placeholderColor: Color = AppColors.secondaryIcon,
    textStyle: TextStyle = TextStyles.titleMedium.copy(fontWeight = FontWeight.Medium),
) {
    /**
     * Each constructor argument is copied into a read-only property of the same name, so nothing
     * can change after construction.
     */
    val height: Dp = height
    val radius: Dp = radius
    val backgroundColor: Color = backgroundColor
    val borderColor: Color = borderColor
    val activeBorderColor: Color = activeBorderColor
    /**
     * Not a constructor parameter, so horizontalPadding is always 12.
     */
    val horizontalPadding: Dp = 12.dp
    val iconSize: Dp = iconSize
    val iconColor: Color = iconColor
    val placeholderColor: Color = placeholderColor
    /**
     * JvmField exposes textStyle to Java as a plain public field, while the other properties keep
     * getters.
     */
    @JvmField val textStyle: TextStyle = textStyle
    /**
     * The clear-button colours ignore the constructor, so every instance shares them.
     */
    val clearButtonIconColor: Color = AppColors.secondaryIcon
    val clearButtonIconPressedColor: Color = AppColors.pressedIcon

    /**
     * All twelve properties must match. Dp compares its float value and Color its packed value, so
     * two colours built the same way compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchBarSettings) return false
        return height == other.height && radius == other.radius &&
            backgroundColor == other.backgroundColor && borderColor == other.borderColor &&
            activeBorderColor == other.activeBorderColor && horizontalPadding == other.horizontalPadding &&
            iconSize == other.iconSize && iconColor == other.iconColor &&
            placeholderColor == other.placeholderColor && textStyle == other.textStyle &&
            clearButtonIconColor == other.clearButtonIconColor &&
            clearButtonIconPressedColor == other.clearButtonIconPressedColor
    }

    override fun hashCode(): Int {
        // Starts from height, then for each later property, in the same order as equals,
        // multiplies by 31 and adds that property's hash; Int overflow simply wraps around. For
        // example, with hashes 1 and then 2 the running value is 1 * 31 + 2 = 33.
        var hash = height.hashCode()
        for (field in listOf(radius, backgroundColor, borderColor, activeBorderColor, horizontalPadding,
            iconSize, iconColor, placeholderColor, textStyle, clearButtonIconColor)) {
            hash = hash * 31 + field.hashCode()
        }
        // Folding the last colour in here gives the same result as listing it last in the loop.
        return hash * 31 + clearButtonIconPressedColor.hashCode()
    }

    /**
     * Lists all twelve properties in declaration order after a fixed prefix, so debug output shows
     * fixed values and passed values alike.
     */
    override fun toString(): String =
        "NovaSearchBarSettings(height=$height, radius=$radius, backgroundColor=$backgroundColor, " +
            "borderColor=$borderColor, activeBorderColor=$activeBorderColor, " +
            "horizontalPadding=$horizontalPadding, iconSize=$iconSize, iconColor=$iconColor, " +
            "placeholderColor=$placeholderColor, textStyle=$textStyle, " +
            "clearButtonIconColor=$clearButtonIconColor, " +
            "clearButtonIconPressedColor=$clearButtonIconPressedColor)"
}
