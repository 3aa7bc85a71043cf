package app.ui.theme

import shapes.ComposeStateKey
import shapes.Pools

/**
 * Each shape is created once, on first access to this object, and shared by every caller.
 */
object DimensionDefaults {
    val cornerSmall: ComposeStateKey = Pools.rounded(AppDimens.radiusSmall)
    val cornerMedium: ComposeStateKey = Pools.rounded(AppDimens.radiusMedium)
    val cornerLarge: ComposeStateKey = Pools.rounded(AppDimens.radiusLarge)
    val cornerExtraLarge: ComposeStateKey = Pools.rounded(AppDimens.radiusExtraLarge)

    init {
        val spacing = AppDimens.spacing
    }

    val cornerFull: ComposeStateKey = Pools.rounded(AppDimens.radiusFull)

    /**
     * Unlike its neighbours, this shape takes literal values instead of AppDimens.
     */
    val paddingDefault: ComposeStateKey = Pools.roundedCorners(25f, 25f, 0.0f, 12)
    val spacingNone: ComposeStateKey = Pools.circle

    val iconSizeSmall: ComposeStateKey = Pools.rounded(AppDimens.iconRadiusSmall)
    val iconSizeMedium: ComposeStateKey = Pools.rounded(AppDimens.iconRadiusMedium)
    val iconSizeLarge: ComposeStateKey = Pools.rounded(AppDimens.iconRadiusLarge)
}
