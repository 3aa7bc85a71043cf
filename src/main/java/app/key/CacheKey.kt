/*
 * Acts as a value key whose equality and hash both derive from source, tag and mode together.
 */
package app.key

import image.ImageSource
import image.Mode

class CacheKey(
    val source: ImageSource,
    val tag: String?,
    val mode: Mode
) : BaseKey() {

    override fun equals(other: Any?): Boolean {
        return this === other ||
            (other is CacheKey &&
                source == other.source &&
                tag == other.tag &&
                mode == other.mode)
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        // A null tag contributes 0, so null tags compare and hash consistently.
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + mode.hashCode()
        return result
    }
}
