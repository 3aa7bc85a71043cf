package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** Parts of a payment summary row. */
object PaymentSummaryRow {

    /** The round marker drawn in [color] before a row's label. */
    @Composable
    @JvmStatic
    @JvmName("DrawableIcon")
    fun DrawableIcon(modifier: Modifier = Modifier, color: Color = AppColors.accent) {
        Box(modifier = modifier.size(8.dp).background(color, CircleShape))
    }
}
