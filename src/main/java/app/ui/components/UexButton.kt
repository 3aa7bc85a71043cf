package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.TextStyles
import app.ui.theme.AppColors
import app.ui.theme.AppShapes

/**
 * Componente botón con texto centrado.
 * Deshabilitado se muestra atenuado y no responde al clic.
 *
 * @param text Texto del botón
 * @param onClick Acción al hacer clic
 * @param modifier Modificador opcional
 * @param isEnabled Si el botón está habilitado
 * @param height Altura del botón
 * @param textStyle Estilo de texto
 */
@Composable
fun UexButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    height: Dp = 50.dp,
    textStyle: TextStyle = TextStyles.button,
) {
    // Remembered so the same interaction source survives recomposition instead of being recreated
    // on every pass.
    val interactionSource = remember { MutableInteractionSource() }
    // The caller's modifier is applied first. Clip comes before background so the fill follows
    // UexShapes.button rather than a plain rectangle.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(height)
                .alpha(if (isEnabled) 1f else 0.5f)
                .clip(AppShapes.button)
                .background(AppColors.buttonBackground, RectangleShape)
                .then(
                    if (isEnabled) {
                        // With indication null, presses show no ripple or highlight. The alpha
                        // above is the only visual difference between enabled and disabled.
                        Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onClick,
                        )
                    } else {
                        // When disabled, no click handler or click semantics are attached, so taps
                        // are ignored.
                        Modifier
                    },
                ),
        contentAlignment = Alignment.Center,
    ) {
        // Centred by the Box's contentAlignment.
        Text(
            text = text,
            style = textStyle,
            color = AppColors.buttonContent,
        )
    }
}
