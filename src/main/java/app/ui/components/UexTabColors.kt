/*
 * Colour set for tabs: selected and unselected content, the selected indicator, the divider and
 * the container.
 */
package app.ui.components

import androidx.compose.ui.graphics.Color

data class UexTabColors(
    val selectedContentColor: Color,
    val unselectedContentColor: Color,
    val selectedIndicatorColor: Color,
    val dividerColor: Color,
    val containerColor: Color
)
