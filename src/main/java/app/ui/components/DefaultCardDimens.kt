package app.ui.components

/**
 * The values are plain Floats with no Dp unit attached.
 */
val DefaultCardDimens = CardDimens(
    horizontalPadding = 20f,
    topPadding = 25f,
    itemSpacing = 23f,
    bottomPadding = 8f,
    cornerRadius = 8f,
    borderStrokeWidth = 6f,
    iconSize = 33f,
    elevation = 8f,
    badgeSize = 4f,
    badgeOffsetX = -4f,
    badgeOffsetY = 32f,
    itemVerticalPadding = 4f,
    itemRippleRadius = 1F
)
