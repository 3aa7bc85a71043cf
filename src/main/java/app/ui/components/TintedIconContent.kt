/*
 * Builds a composable lambda that draws a fixed 20.dp arrow drawable. Tint and alpha are read from
 * State only when the lambda runs, so changes to them recompose the icon where it is placed, not
 * the caller that built it.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R

fun TintedIconContent(
    contentDescription: String,
    tint: State<Color>,
    alpha: State<Float>
): @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_pp__dialog_up_arrow),
        contentDescription = contentDescription,
        modifier = Modifier
            .size(20.dp)
            .alpha(alpha.value),
        tint = tint.value
    )
}
