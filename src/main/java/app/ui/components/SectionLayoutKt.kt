/*
 * Wraps content in a full-width column with a 1 dp border and background in the given shape,
 * optionally clickable as a button, with content padding applied inside the decoration.
 */
@file:JvmName("SectionLayoutKt")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
@JvmName("SectionLayout")
fun SectionLayout(
    modifier: Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    contentPadding: PaddingValues,
    borderColor: Color? = AppColors.outlineVariant,
    backgroundColor: Color? = AppColors.surfaceVariant,
    shape: Shape,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Clipping comes first so the border, background and any click ripple stay within the shape; a
    // null color falls back to the same theme color as the default.
    val decorated =
        modifier
            .fillMaxWidth()
            .clip(shape)
            .border(1.dp, borderColor ?: AppColors.outlineVariant, shape)
            .background(backgroundColor ?: AppColors.surfaceVariant, shape)
    // Clickable is added before padding, so the whole decorated area, padding included, responds
    // to taps; with no onClick the column has no click handling.
    val clickableModifier = if (onClick != null) {
        decorated.clickable(role = Role.Button, onClick = onClick)
    } else {
        decorated
    }
    val paddedModifier = clickableModifier.padding(contentPadding)
    Column(
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        modifier = paddedModifier,
    ) { content() }
}
