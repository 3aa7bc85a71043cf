// Adapter: L0.i_2 stands for androidx.compose.ui.geometry.Size's members, which Java can't reach
// (mangled names): d = getWidth-impl, b = getHeight-impl of a packed size, getCenter = the centre
// of a packed size as a packed Offset.
@file:JvmName("i_2")

package L0

fun d(size: Long): Float = Float.fromBits((size ushr 32).toInt())

fun b(size: Long): Float = Float.fromBits(size.toInt())

fun getCenter(size: Long): Long =
    ((d(size) / 2f).toRawBits().toLong() shl 32) or ((b(size) / 2f).toRawBits().toLong() and 0xFFFFFFFFL)
