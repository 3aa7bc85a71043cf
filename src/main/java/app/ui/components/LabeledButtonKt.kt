/*
 * Renders a pill-shaped row that holds a single-line label and a trailing 20 dp icon, both tinted
 * with the theme's primary text colour. The modifier chain clips to rounded corners, adds an
 * optional border, fills with the outline colour, makes the pill clickable and then pads it.
 * Because the padding comes last, the drawn fill and the tap area both cover it.
 */
@file:JvmName("LabeledButtonKt")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

/**
 * A pill with the label and a trailing icon. A null [shape] colour leaves out the border, and only
 * the clip and background are drawn. [elevation] is the vertical padding in dp.
 */
@Composable
@JvmName("LabeledButton")
fun LabeledButton(
    label: String,
    onClick: () -> Unit,
    textStyle: TextStyle = TextStyles.labelMedium,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = true,
    shape: Color? = null,
    elevation: Float = 10f,
    colors: Arrangement.Horizontal? = null,
) {
    val arrangement = Arrangement.spacedBy(4.dp)
    // The argument is a percentage of the shorter side, so a pill 40 dp tall gets 14 dp corners.
    val cornerShape = RoundedCornerShape(35)
    // Clipping comes first so that the background and the click ripple stay inside the rounded
    // corners.
    val clipped = modifier.clip(cornerShape)
    // When enabled is false, clickable ignores taps, but the pill is drawn exactly the same.
    val decorated = (if (shape != null) clipped.border(1.dp, shape, cornerShape) else clipped)
        .background(AppColors.outline, cornerShape)
        .clickable(enabled = enabled, onClick = onClick)
        .padding(vertical = elevation.dp)
    val contentColor = AppColors.primaryText
    Row(decorated, horizontalArrangement = arrangement, verticalAlignment = Alignment.CenterVertically) {
        // With maxLines at 1 the row stays one line tall, and a longer label is cut off rather
        // than wrapped.
        Text(label, color = contentColor, maxLines = 1, style = textStyle)
        Icon(painterResource(2131230911), null, Modifier.size(20.dp), tint = contentColor)
    }
}
