// Adapter: L0.d_2 stands for androidx.compose.ui.geometry.Offset, whose members Java can't reach
// (mangled names): d = getX-impl, e = getY-impl of a packed offset; an instance boxes one offset
// in its field a, and a(offset) gives the packed value of a boxed offset (an Offset that Compose
// hands to a Java callback, or an instance of this class).
package L0

import androidx.compose.ui.geometry.Offset

class d_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun d(offset: Long): Float = Float.fromBits((offset ushr 32).toInt())

        @JvmStatic
        fun e(offset: Long): Float = Float.fromBits(offset.toInt())

        @JvmStatic
        fun a(offset: Any): Long = when (offset) {
            is d_2 -> offset.a
            else -> (offset as Offset).let { (it.x.toRawBits().toLong() shl 32) or (it.y.toRawBits().toLong() and 0xFFFFFFFFL) }
        }
    }
}
