@file:JvmName("SavingsCardKt")

package app.markdown.spans

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

// Drawing objects shared by the margin spans; each span sets what it uses before it draws.
@JvmField val sharedRect = Rect()

@JvmField val sharedRectF = RectF()

@JvmField val sharedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
