/*
 * Holds two flags: whether a background host is present and whether content gets IME padding.
 */
package app.ui.components

data class BackgroundHostConfig(
    val isPresent: Boolean = false,
    val applyImePaddingToContent: Boolean = true
)
