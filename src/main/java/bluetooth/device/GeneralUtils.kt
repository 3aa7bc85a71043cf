/*
 * Groups independent helpers: copying arrays with one or two slots inserted or removed, scanning
 * iterables, extracting five-bit fields, filling %s placeholders, pruning a mutable list, and
 * probing the start of a media stream for particular boxes. No method shares state with another,
 * and the three zero constants are simply exposed for callers. The array helpers always allocate a
 * new array and leave their input untouched, while removeIfInRange mutates the list it is given.
 * hasMoovBox only peeks at the ExtractorInput, so its read position is not consumed by the check.
 */
package bluetooth.device

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput
import java.util.logging.Level
import java.util.logging.Logger

object GeneralUtils {


    const val DEFAULT_FLAGS = 0
    const val DEFAULT_OFFSET = 0
    const val DEFAULT_MASK = 0


    /**
     * Inserts two elements into an array at a specified index, returning a new array.
     */
    fun insertTwoElements(original: Array<Any?>, index: Int, element1: Any?, element2: Any?): Array<Any?> {
        // Copies the prefix before index, then the rest shifted right by two, and fills the gap
        // last; e.g. [a, b, c] at index 1 with x and y gives [a, x, y, b, c]. index must be in
        // 0..size or copyInto throws.
        val result = arrayOfNulls<Any?>(original.size + 2)
        original.copyInto(result, destinationOffset = 0, startIndex = 0, endIndex = index)
        original.copyInto(result, index + 2, index, original.size)
        result[index] = element1
        result[index + 1] = element2
        return result
    }

    /**
     * Removes two elements from an array starting at [start], returning a new array.
     */
    fun removeTwoElements(start: Int, array: Array<Any?>): Array<Any?> {
        // start + 2 must not exceed the size; e.g. [a, b, c, d] with start 1 gives [a, d].
        val result = arrayOfNulls<Any?>(array.size - 2)
        array.copyInto(result, destinationOffset = 0, startIndex = 0, endIndex = start)
        array.copyInto(result, start, start + 2, array.size)
        return result
    }

    /**
     * Removes one element from an array at [index], returning a new array.
     */
    fun removeOneElement(index: Int, array: Array<Any?>): Array<Any?> {
        // E.g. [a, b, c] with index 1 gives [a, c]; an empty array fails because the new size
        // would be negative.
        val result = arrayOfNulls<Any?>(array.size - 1)
        array.copyInto(result, destinationOffset = 0, startIndex = 0, endIndex = index)
        array.copyInto(result, index, index + 1, array.size)
        return result
    }

    /**
     * Stops at the first element the predicate accepts, so later elements are never tested; an
     * empty iterable gives false.
     */
    fun anyMatch(iterable: Iterable<Any?>, predicate: (Any?) -> Boolean): Boolean {
        for (element in iterable) {
            if (predicate(element)) {
                return true
            }
        }
        return false
    }

    fun <T> lastElement(iterable: Iterable<T>): T {
        // Lists are indexed directly; other iterables are walked to the end, and an empty one
        // throws NoSuchElementException from the first next() call.
        return when (iterable) {
            is List<T> -> if (iterable.isEmpty()) throw NoSuchElementException()
            else iterable[iterable.size - 1]
            else -> {
                val iterator = iterable.iterator()
                var result = iterator.next()
                while (iterator.hasNext()) {
                    result = iterator.next()
                }
                result
            }
        }
    }


    fun getFiveBitsAt(value: Int, shift: Int): Int {
        // Shifts right, then keeps the low five bits, giving 0..31; e.g. value 108 (binary
        // 1101100) with shift 2 gives 27. The shift is arithmetic, so a negative value brings in
        // ones from the top before masking.
        return (value shr shift) and 0x1F
    }

    /**
     * Same computation as getFiveBitsAt.
     */
    fun getFiveBitsShifted(value: Int, shift: Int): Int {
        return (value shr shift) and 0x1F
    }


    fun lenientFormat(template: String?, vararg args: Any?): String {
        // A null template becomes the text "null", because toString on a nullable receiver does
        // not throw.
        val templateText = template.toString()
        // Convert all arguments to strings safely
        val safeArgs = args.map { arg ->
            when (arg) {
                null -> "null"
                else -> try {
                    arg.toString()
                } catch (e: Exception) {
                    // Builds a class-name@identity-hash label that does not rely on the argument's
                    // own toString, which has just thrown.
                    val id = "${arg.javaClass.name}@${Integer.toHexString(System.identityHashCode(arg))}"
                    Logger.getLogger("com.google.common.base.Strings").log(
                        Level.WARNING,
                        "Exception during lenientFormat for $id",
                        e
                    )
                    "<$id threw ${e.javaClass.name}>"
                }
            }
        }.toTypedArray()


        // The capacity only guesses sixteen characters per argument; the builder grows if more are
        // needed.
        val sb = StringBuilder(templateText.length + 16 * safeArgs.size)
        var templateStart = 0
        var i = 0
        // Each pass replaces the next %s with the next argument; e.g. "a %s b" with 1 and 2 gives
        // "a 1 b", and the leftover 2 is appended below as " [2]".
        while (i < safeArgs.size) {
            val placeholderStart = templateText.indexOf("%s", templateStart)
            if (placeholderStart == -1) break
            sb.append(templateText, templateStart, placeholderStart)
            sb.append(safeArgs[i])
            templateStart = placeholderStart + 2
            i++
        }

        sb.append(templateText, templateStart, templateText.length)
        // Arguments with no placeholder left are listed in brackets rather than dropped, while
        // surplus placeholders stay in the text as a literal %s.
        if (i < safeArgs.size) {
            sb.append(" [")
            sb.append(safeArgs[i])
            for (j in i + 1 until safeArgs.size) {
                sb.append(", ")
                sb.append(safeArgs[j])
            }
            sb.append(']')
        }
        return sb.toString()
    }

    fun <T> removeIfInRange(
        list: MutableList<T>,
        predicate: (T) -> Boolean,
        fromIndex: Int,
        toIndex: Int
    ) {
        // Remove matching elements after toIndex
        for (i in list.size - 1 downTo toIndex + 1) {
            // Walks downward so that each removal does not shift the indices still to be visited.
            if (predicate(list[i])) {
                list.removeAt(i)
            }
        }
        // Remove every element in [fromIndex, toIndex)
        for (i in toIndex - 1 downTo fromIndex) {
            // Removing from the highest index down keeps each lower index valid; when fromIndex is
            // not below toIndex, nothing is removed here.
            list.removeAt(i)
        }
    }


    /**
     * Checks that the input starts with an 'ftyp' box of brand 'heic'; when [isAtomNotFtyp]
     * is set, an 'mpvd' box must also follow.
     */
    fun hasMoovBox(input: ExtractorInput, isAtomNotFtyp: Boolean): Boolean {
        // Sixteen bytes fit a box header that carries a 64-bit extended size.
        val scratch = ParsableByteArray(16)
        var isFirst = true
        while (true) {
            // Each pass peeks a fresh header into position 0 of scratch; peekFully returns false
            // at end of input, so running out before a match gives false.
            scratch.reset(8)
            if (!input.peekFully(scratch.data, 0, 8, true)) {
                return false
            }
            var atomSize = scratch.readUnsignedInt()
            val atomType = scratch.readInt()
            val headerSize = if (atomSize == 1L) {
                // 64-bit extended size follows the header
                if (!input.peekFully(scratch.data, 8, 8, true)) {
                    return false
                }
                atomSize = scratch.readUnsignedLongToLong()
                16
            } else {
                8
            }
            // A size smaller than its own header, zero included, cannot be walked and ends the
            // scan.
            if (atomSize < headerSize) {
                return false
            }
            // Payload length after the header, used to skip to the next box.
            var remainingAtomSize = (atomSize - headerSize).toInt()
            if (isFirst) {
                // 'ftyp' box (0x66747970) with major brand 'heic' (0x68656963)
                if (atomType == 1718909296 && remainingAtomSize >= 8) {
                    scratch.reset(4)
                    // Peeks the brand, which is the first four bytes of the payload.
                    input.peekFully(scratch.data, 0, 4, false)
                    if (scratch.readInt() != 1751476579) {
                        return false
                    }
                    if (!isAtomNotFtyp) {
                        return true
                    }
                    // The brand has already been peeked, so only the rest of the box is skipped.
                    remainingAtomSize -= 4
                    input.advancePeekPosition(remainingAtomSize, false)
                    isFirst = false
                    continue
                }
                // The first box must be ftyp with at least eight payload bytes, or the check
                // fails.
                return false
            }
            // 'mpvd' box (0x6D707664)
            if (atomType == 1836086884) {
                return true
            }
            // Skips the payload so that the next pass peeks the following header.
            if (remainingAtomSize != 0) {
                input.advancePeekPosition(remainingAtomSize, false)
            }
        }
    }


}
