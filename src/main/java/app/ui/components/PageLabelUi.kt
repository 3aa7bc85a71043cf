/*
 * Renders a text label that can be swapped for a row of round placeholder dots. showLabel picks
 * between the text and the dots, and showPlaceholders draws the dots. By default the dot count and
 * size come from the PagerState's pageCount and itemWidth. Sizes and spacing are plain floats that
 * become dp only when drawn.
 */
@file:JvmName("PageLabelUi")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

//----------------------------------------------------------------------------------------------
// Row of round placeholder blocks; always shows at least one
@Composable
fun showPlaceholders(
    modifier: Modifier = Modifier,
    state: PagerState,
    count: Int = state.pageCount,
    itemSize: Float = state.itemWidth,
    spacing: Float = 3f
) {
    // A zero or negative count is raised to one, so a state with no pages still draws one dot;
    // e.g. count = 0 gives slots = 1, while count = 4 gives 4.
    val slots = if (count < 1) 1 else count
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every dot has the same size, is clipped to a circle and uses the shimmer colour at 45%
        // alpha.
        repeat(slots) {
            Box(
                Modifier
                    .size(itemSize.dp)
                    .clip(CircleShape)
                    .background(AppColors.shimmerColor.copy(alpha = 0.45f))
            )
        }
    }
}

//----------------------------------------------------------------------------------------------
// Shows placeholders instead of the text while enabled, unless the text is blank or "--"
@Composable
@JvmName("showLabel")
fun showLabel(
    text: String,
    enabled: Boolean,
    state: PagerState,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyles.titleLarge,
    color: Color = AppColors.activeColor,
    textAlign: TextAlign? = null,
    spacing: Float = 3f
) {
    if (enabled && !text.isBlank() && text != "--"){
        // Only modifier, state and spacing are passed on, so the dot count and size fall back to
        // the state defaults, and textStyle, color and textAlign have no effect here.
        showPlaceholders(modifier, state, spacing = spacing)
    } else{
        // This branch runs when disabled, and also when the text is blank or exactly "--" even
        // while enabled.
        Text(
            text = text,
            modifier = modifier,
            color = color,
            textAlign = textAlign,
            style = textStyle
        )
    }
}
//----------------------------------------------------------------------------------------------
