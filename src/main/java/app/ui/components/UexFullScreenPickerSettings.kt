/*
 * Holds the header and row sizing for the full-screen picker, with defaults from the app theme;
 * itemSelectedBackground replaces the selected row's background.
 */
package app.ui.components

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

data class UexFullScreenPickerSettings(
    val titleStyle: TextStyle = TextStyles.title,
    val headerPaddingHorizontal: Dp = AppDimens.horizontalPadding,
    val headerToContentGap: Dp = 16.dp,
    val backButtonPadding: Dp = 0.dp,
    val itemMinHeight: Dp = 45.dp,
    val itemSelectedBackground: Color = AppColors.muted,
)
