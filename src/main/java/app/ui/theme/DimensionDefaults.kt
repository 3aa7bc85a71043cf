/*
 * Holds shared shapes: rounded corners sized from AppDimens radii, a circle and a shape rounded
 * only at the top.
 */
package app.ui.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object DimensionDefaults {
    val cornerSmall: RoundedCornerShape = RoundedCornerShape(AppDimens.radiusSmall)
    val cornerMedium: RoundedCornerShape = RoundedCornerShape(AppDimens.radiusMedium)
    val cornerLarge: RoundedCornerShape = RoundedCornerShape(AppDimens.radiusLarge)
    val cornerExtraLarge: RoundedCornerShape = RoundedCornerShape(AppDimens.radiusExtraLarge)

    init {
        val spacing = AppDimens.spacing
    }

    val cornerFull: RoundedCornerShape = RoundedCornerShape(AppDimens.radiusFull)

    /**
     * Only the two top corners get 25dp rounding; the bottom corners stay square.
     */
    val paddingDefault: RoundedCornerShape = RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)
    /**
     * CircleShape is itself a RoundedCornerShape at 50%, so it fits this declared type.
     */
    val spacingNone: RoundedCornerShape = CircleShape

    val iconSizeSmall: RoundedCornerShape = RoundedCornerShape(AppDimens.iconRadiusSmall)
    val iconSizeMedium: RoundedCornerShape = RoundedCornerShape(AppDimens.iconRadiusMedium)
    val iconSizeLarge: RoundedCornerShape = RoundedCornerShape(AppDimens.iconRadiusLarge)
}
