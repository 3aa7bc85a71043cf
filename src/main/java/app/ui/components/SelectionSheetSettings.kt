/*
 * Bundles a selection sheet's visual settings into one immutable value that callers build once and
 * pass along whole.
 */
package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.text.TextStyle

/**
 * All fields are required except fullHeightRatio, which defaults to 1.0f; as a data class, copy()
 * can change single settings.
 */
data class SelectionSheetSettings(
    val sheetTopRadius: Dp,
    val scrimAlpha: Float,
    val minHeight: Dp,
    val shadowElevation: Dp,
    val shadowColor: Color,
    val backgroundColor: Color,
    val headerTopPadding: Dp,
    val headerBottomPadding: Dp,
    val closeButtonSize: Dp,
    val closeIconSize: Dp,
    val titleStyle: TextStyle,
    val titleColor: Color,
    val backdropBlurRadius: Dp,
    val innerHorizontalPadding: Dp,
    val fullHeightRatio: Float = 1.0f,
)
