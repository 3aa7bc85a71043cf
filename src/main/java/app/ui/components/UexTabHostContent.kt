/*
 * Draws one form field for SellTwoFactorContent through TextFieldLayout, using the style and
 * shapes fixed at construction.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

internal class UexTabHostContent(
    private val style: FormConfig,
    private val fieldShapes: FormShapes
) {

    @Composable
    operator fun invoke(
        content: SellTwoFactorContent,
        controlsEnabled: Boolean
    ) {
        TextFieldLayout(
            tfm = content.label,
            enabled = controlsEnabled,
            modifier = Modifier
                .heightIn(min = style.minHeight)
                .background(
                    color = if (controlsEnabled) style.selectedBackground else Color.Unspecified,
                    shape = RectangleShape
                ),
            shapes = fieldShapes
        )
    }
}
