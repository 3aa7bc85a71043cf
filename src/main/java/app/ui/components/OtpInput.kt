/*
 * Renders one-time-code entry as six bordered cells over a single invisible text field that
 * collects the keystrokes. The field and the cells share one interaction source, so the cells know
 * when the field has focus and can highlight the cell at the current text length. Input is
 * filtered before it reaches onValueChange: non-digits are dropped unless alphanumeric is set, and
 * the result is cut to maxLength. For example, pasting "12a3456789" in digit mode reports "123456"
 * at the default length. The caller owns the text and must pass the reported value back in for it
 * to show.
 */
package app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles

@Suppress("UNUSED")
@Composable
fun OtpInput(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int = 6,
    isError: Boolean = false,
    alphanumeric: Boolean = false
) {
    val colors = MaterialTheme.colorScheme
    val interactionSource = remember { MutableInteractionSource() }
    // Focus here reflects the hidden text field, because that field is given this same interaction
    // source.
    val focused by interactionSource.collectIsFocusedAsState()
    // cell that receives the next character; stays on the last cell once the code is full
    val activeIndex = minOf(text.length, 5).coerceAtLeast(0)

    Box(modifier = modifier.fillMaxWidth()) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.otpSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // Each cell shows the character at its index, or nothing once the index passes the end
            // of the text. For text "12", cells 0 and 1 show digits and the other four are empty.
            repeat(6) { i ->
                val ch = text.getOrNull(i)?.toString().orEmpty()
                // For text "123" with focus, only cell 3 is active. An error turns off the active
                // highlight in every cell.
                val active = focused && i == activeIndex && !isError

                // The border color fades over 180 ms between the error, active and plain colors,
                // and error takes priority over active. The per-index label keeps each cell's
                // animation separately named.
                val border by animateColorAsState(
                    targetValue = when {
                        isError -> colors.error
                        active -> AppColors.Primary
                        else -> AppColors.Border
                    },
                    animationSpec = tween(180),
                    label = "otpBorder$i"
                )

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(AppDimens.paddingDefault)
                        .background(AppColors.InputBackground, AppShapes.cornerMedium)
                        .border(width = 1.dp, color = border, shape = AppShapes.cornerMedium),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = ch,
                        color = colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = TextStyles.labelLarge
                    )
                }
            }
        }

        // invisible field over the cells that receives the keyboard input
        BasicTextField(
            value = text,
            onValueChange = remember(maxLength, alphanumeric, onValueChange) {
                { value: String ->
                    onValueChange((if (alphanumeric) value else value.filter { it.isDigit() }).take(maxLength))
                }
            },
            modifier = Modifier.matchParentSize().alpha(0f),
            textStyle = TextStyles.input.copy(color = Color.Transparent),
            keyboardOptions = KeyboardOptions(
                keyboardType = if (alphanumeric) KeyboardType.Text else KeyboardType.Number
            ),
            interactionSource = interactionSource,
            cursorBrush = SolidColor(Color.Transparent)
        )
    }
}
