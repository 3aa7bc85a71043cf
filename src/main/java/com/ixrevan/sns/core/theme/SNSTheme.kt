package com.ixrevan.sns.core.theme

/** Sizes the app's theme may set. */
enum class SNSMetricElement {
    SCREEN_HORIZONTAL_MARGIN
}

/** Colours the app's theme may set. */
enum class SNSColorElement {
    CONTENT_WEAK,
    CONTENT_CRITICAL
}

/** The app's theme of the flow: sizes, and colours for light and dark mode (ARGB). */
class SNSTheme(
    val metrics: Map<SNSMetricElement, Number> = emptyMap(),
    val colors: Map<SNSColorElement, Int> = emptyMap(),
    val darkColors: Map<SNSColorElement, Int> = colors
)
