// Adapter: O0.e_2 stands for androidx.compose.ui.graphics.drawscope.DrawScope. Java callers can't
// reach the DrawScope members whose JVM names are mangled (value-class parameters or results), so
// these statics call them: F0 = drawLine$default, I = drawCircle$default, C = drawPath$default,
// b = getSize (packed like Size, see L0.i_2), Z0 = toPx of a Dp (a Density member, so it takes any
// Density: a DrawScope, a MeasureScope, a GraphicsLayerScope), and the members that the
// compiled-form draw lambdas reach under plain names: roundToPx, getCenter, drawArc, the draw
// context's size, rotate and restore.
@file:JvmName("e_2")

package O0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

private fun offset(packed: Long) = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

private fun size(packed: Long) = Size(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

/** drawLine with the defaults that [mask] marks: bit 4 the cap, bit 5 the path effect. */
fun F0(draw: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, pathEffect: PathEffect?, mask: Int) {
    val strokeCap = when {
        mask and 16 != 0 -> Stroke.DefaultCap
        cap == 1 -> StrokeCap.Round
        cap == 2 -> StrokeCap.Square
        else -> StrokeCap.Butt
    }
    draw.drawLine(Color(color.toULong()), offset(start), offset(end), strokeWidth, strokeCap, if (mask and 32 != 0) null else pathEffect)
}

/** drawCircle with the defaults that [mask] marks: bit 4 the style (else [style]). */
fun I(draw: DrawScope, color: Long, radius: Float, center: Long, style: DrawStyle?, mask: Int) {
    draw.drawCircle(Color(color.toULong()), radius, offset(center), style = if (mask and 16 != 0 || style == null) Fill else style)
}

/** drawPath with the defaults that [mask] marks: bit 2 the alpha, bit 3 the style. */
fun C(draw: DrawScope, path: Path, color: Long, alpha: Float, style: DrawStyle?, mask: Int) {
    draw.drawPath(
        path,
        Color(color.toULong()),
        alpha = if (mask and 4 != 0) 1f else alpha,
        style = if (mask and 8 != 0 || style == null) Fill else style,
    )
}

/** drawArc with useCenter false and the defaults that [mask] marks: bit 6 the alpha, bit 7 the style. */
fun drawArc(draw: DrawScope, color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, mask: Int) {
    draw.drawArc(
        Color(color.toULong()),
        startAngle,
        sweepAngle,
        useCenter = false,
        topLeft = offset(topLeft),
        size = size(size),
        alpha = if (mask and 64 != 0) 1f else alpha,
        style = if (mask and 128 != 0 || style == null) Fill else style,
    )
}

/** The draw size, width in the upper 32 bits and height in the lower, as Size packs it. */
fun b(draw: DrawScope): Long = pack(draw.size.width, draw.size.height)

/** The centre of the draw area, packed as Offset packs it. */
fun getCenter(draw: DrawScope): Long = pack(draw.center.x, draw.center.y)

/** [dp] in pixels. */
fun Z0(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }

/** [dp] in whole pixels. */
fun roundToPx(density: Density, dp: Float): Int = with(density) { dp.dp.roundToPx() }

/** The draw context's size, packed as Size packs it. */
fun getSize(context: DrawContext): Long = pack(context.size.width, context.size.height)

/** Rotates the context's transform by [degrees] about [pivot] (a packed Offset). */
fun rotate(context: DrawContext, pivot: Long, degrees: Float) {
    context.transform.rotate(degrees, offset(pivot))
}

/** Ends a transform: restores the canvas and gives the context back its [size] (a packed Size). */
fun restore(context: DrawContext, size: Long) {
    context.canvas.restore()
    context.size = size(size)
}
