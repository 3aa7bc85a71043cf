/*
 * Draws one clickable text chip that shows a themed string resource inside a 1 dp outlined, filled
 * small shape, and passes each tap to onAction. The caller's modifier comes first in the chain, so
 * its size and placement apply outside the border.
 */
@file:JvmName("ChartEmptyMessageKt")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles

@Composable
fun ChartEmptyMessage(modifier: Modifier = Modifier, onAction: () -> Unit) {
    // The incoming modifier is the base of the chip's modifier chain.
    val chipModifier = modifier
    // Remembered so the same interaction source survives recomposition. With indication set to
    // null, a tap gives no visual press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val text = stringResource(2131953497)
    val style = TextStyles.bodySmall
    val textColor = AppColors.linkText
    val borderColor = AppColors.outline
    val shape = AppShapes.small
    // Padding comes last, inside the clickable, so the 10 dp above and below the text also accepts
    // taps. No horizontal padding is added.
    Text(
        text,
        chipModifier
            .border(1.dp, borderColor, shape)
            .background(AppColors.chipBackground, shape)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onAction)
            .padding(vertical = 10.dp),
        color = textColor,
        style = style,
    )
}
