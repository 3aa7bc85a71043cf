/*
 * Carries the tab text styles and sizes; UexComponentDefaults.tabStyles builds one from theme
 * defaults.
 */
package app.ui.components

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class UexTabStyles(
    val selectedTextStyle: TextStyle,
    val unselectedTextStyle: TextStyle,
    val edgePadding: Dp,
    val indicatorPaddingHorizontal: Dp,
    val indicatorThickness: Dp,
    val dividerThickness: Dp,
    val tabHeight: Dp,
)
