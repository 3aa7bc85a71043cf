/*
 * Provides shared empty arrays, plus binary searches over the first size elements of ascending int
 * and long arrays.
 */
package util

object PrimitiveArrays {
    @JvmField
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)
    @JvmField
    val EMPTY_INTS = IntArray(0)
    @JvmField
    val EMPTY_LONGS = LongArray(0)

    /** Java equivalent of java.util.Arrays.binarySearch. */
    @JvmStatic
    fun binarySearchInt(size: Int, key: Int, array: IntArray): Int {
        var lo = 0
        // Only indices below size are searched, and that range must be sorted ascending. With size
        // 0 the loop never runs and the result is -1.
        var hi = size - 1

        // Example: searching for 5 in [1,3,7] with size 3 gives mid 1 (3<5, lo=2), then mid 2
        // (7>5, hi=1). The result is ~2 = -3.
        while (lo <= hi) {
            // Using ushr keeps mid correct even if lo+hi overflows Int.
            val mid = (lo + hi) ushr 1
            val midValue = array[mid]
            if (midValue < key) lo = mid + 1 else if (midValue > key) hi = mid - 1 else return mid
        }
        // lo == hi + 1; lo = "insertion point".
        return lo.inv()
    }

    /** Java equivalent of java.util.Arrays.binarySearch. */
    @JvmStatic
    fun binarySearchLong(key: Long, array: LongArray, size: Int): Int {
        // The parameter order here is key, array, size, unlike the int version's size, key, array.
        var lo = 0
        var hi = size - 1

        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midValue = array[mid]
            if (midValue < key) lo = mid + 1 else if (midValue > key) hi = mid - 1 else return mid
        }
        // lo == hi + 1; lo = "insertion point".
        return lo.inv()
    }
}
