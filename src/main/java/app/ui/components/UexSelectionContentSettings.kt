/*
 * Holds the default sizes, colours and text style for a search pill and the list with dividers
 * beneath it, taken partly from the app theme. Callers can override single fields through the data
 * class copy().
 */
package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

/**
 * By default the pill background and the divider use the same theme colour.
 */
data class SelectionContentSettings(
    val searchPillHeight : Dp = 45.dp,
    val searchPillRadius : Dp = AppDimens.pillRadius,
    val searchPillBackground : Color = AppColors.mutedSurface,
    val searchIconSize : Dp = 24.dp,
    val searchIconColor : Color = AppColors.iconTint,
    val searchPlaceholderColor : Color = AppColors.placeholderText,
    val searchTextStyle : TextStyle = TextStyles.titleMedium,
    val listMaxHeightDefault : Dp = 480.dp,
    val dividerColor : Color = AppColors.mutedSurface,
    val dividerThickness : Dp = 1.dp
)
