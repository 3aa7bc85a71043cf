/*
 * Holds a mutable count compared by value: instances are equal and hash alike whenever their
 * counts match, and toString prints DeltaCounter(count=N).
 */
package app.support

class DeltaCounter(@Suppress("UNUSED_PARAMETER") initial: Int) {
    // The constructor argument is not applied; counting always starts at zero.
    var count: Int = 0

    constructor() : this(0)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeltaCounter) {
            return false
        }
        return count == other.count
    }

    override fun hashCode(): Int {
        return Integer.hashCode(count)
    }

    override fun toString(): String {
        return StringBuilder("DeltaCounter(count=").append(count).append(')').toString()
    }
}
