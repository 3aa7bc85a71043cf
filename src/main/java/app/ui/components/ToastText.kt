/*
 * Draws a toast label as a Material 3 Text with the caller's colour and style.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
fun ToastText(label: String, textColor: Color, textStyle: TextStyle) {
    Text(
        text = label,
        color = textColor,
        style = textStyle
    )
}
