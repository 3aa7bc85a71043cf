package app.markdown.style

/**
 * Sizes, in pixels, that the markdown spans draw their margins and marks with.
 */
class MarginStyle(
    /** Leading margin of block quotes and list items. */
    @JvmField val size: Int,
    /** Width of the quote bar; 0 means a quarter of [size]. */
    @JvmField val indent: Int,
    /** Stroke width of outlined bullets; 0 keeps the text paint's. */
    @JvmField val strokeWidth: Int,
    /** Largest bullet diameter; 0 means no limit. */
    @JvmField val maxSize: Int,
    /** Leading margin of code blocks. */
    @JvmField val leadingMargin: Int,
    /** Height of a horizontal rule; negative keeps the text paint's stroke width. */
    @JvmField val lineWidth: Int,
)
