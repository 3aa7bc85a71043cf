package app.ui.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * The app's shapes, built on the AppDimens radii. Several names stand for the same shape; screens
 * read them under the name they were written with. A capitalised alias's JVM getter is named
 * getCap…, so that it does not clash with the lower-case one's.
 */
object AppShapes {
    val small = RoundedCornerShape(AppDimens.radiusSmall)
    val badge = small
    @get:JvmName("getCapBadge")
    val Badge = small
    val icon = small
    val iconShape = small
    val thumbnail = small
    val medium = RoundedCornerShape(AppDimens.radiusMedium)
    val cornerMedium = medium
    val field = medium
    @get:JvmName("getCapField")
    val Field = medium
    val inputField = medium
    val amountField = medium
    val button = medium
    val iconButton = medium
    val item = medium
    val rounded = medium
    val large = RoundedCornerShape(AppDimens.radiusLarge)
    val cornerLarge = large
    val card = large
    @get:JvmName("getCapCard")
    val Card = large
    val banner = large
    val cornerExtraLarge = RoundedCornerShape(AppDimens.radiusExtraLarge)
    val bottomBar = RoundedCornerShape(topStart = AppDimens.radiusExtraLarge, topEnd = AppDimens.radiusExtraLarge)
    val pill = RoundedCornerShape(AppDimens.radiusFull)
    val chip = pill
    val round = CircleShape
}
