// Adapter: O0.i_2 stands for androidx.compose.ui.graphics.drawscope.Stroke, whose constructor Java
// can't reach (value-class parameters). a builds a Stroke with the defaults that mask marks: bit 1
// the miter, bit 2 the cap, bit 3 the join, bit 4 the path effect; cap and join are the StrokeCap
// and StrokeJoin values (0 butt/miter, 1 round, 2 square/bevel).
@file:JvmName("i_2")

package O0

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

fun a(width: Float, miter: Float, cap: Int, join: Int, pathEffect: PathEffect?, mask: Int): Stroke = Stroke(
    width = width,
    miter = if (mask and 2 != 0) Stroke.DefaultMiter else miter,
    cap = if (mask and 4 != 0) Stroke.DefaultCap else when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
    join = if (mask and 8 != 0) Stroke.DefaultJoin else when (join) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
    pathEffect = if (mask and 16 != 0) null else pathEffect,
)
