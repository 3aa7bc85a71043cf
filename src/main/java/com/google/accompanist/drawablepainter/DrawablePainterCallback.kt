/*
 * Connects a Drawable's callback events to a DrawablePainter. Each invalidation bumps the
 * painter's draw tick and refreshes its intrinsic-size state. Frame scheduling and unscheduling go
 * through a lazily held Handler.
 */
package com.google.accompanist.drawablepainter

import E5.MainHandlerHolder
import L0.SizeUtils
import android.graphics.drawable.Drawable
import android.os.Handler
import io.sentry.config.b_2

class DrawablePainterCallback(val painter: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(drawable: Drawable) {
        // Changing the tick on every call lets observers of it detect an invalidation even when
        // the intrinsic size stays the same.
        painter.drawInvalidateTick.value = painter.drawInvalidateTick.value + 1
        val painterDrawable = painter.drawable
        // Negative intrinsic dimensions give the packed "unspecified" size
        val packedSize = if (painterDrawable.intrinsicWidth >= 0 && painterDrawable.intrinsicHeight >= 0) {
            b_2.h(painterDrawable.intrinsicWidth, painterDrawable.intrinsicHeight)
        } else {
            9205357640488583168L
        }
        painter.drawableIntrinsicSize.value = SizeUtils(packedSize)
    }

    override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, time: Long) {
        ((MainHandlerHolder.mainHandler as Lazy<*>).value as Handler).postAtTime(runnable, time)
    }

    override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {
        ((MainHandlerHolder.mainHandler as Lazy<*>).value as Handler).removeCallbacks(runnable)
    }
}
