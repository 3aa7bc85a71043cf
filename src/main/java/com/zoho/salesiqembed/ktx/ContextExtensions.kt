package com.zoho.salesiqembed.ktx

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.appcompat.view.ContextThemeWrapper
import com.zoho.salesiqembed.ZohoSalesIQ
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.zoho.livechat.android.utils.ResourceUtil

@ColorInt
fun Context.getColorAttribute(@AttrRes attribute: Int): Int = ResourceUtil.getColorAttribute(this, attribute)

/**
 * This context in the library's theme for the current day or night mode, so the library's
 * attributes resolve.
 */
fun Context.asSalesIQContext(): Context = ContextThemeWrapper(this, ZohoSalesIQ.getStyleForCurrentThemeMode())

/**
 * One short vibration of durationMs; nothing when the device cannot vibrate.
 */
fun Context.vibrateOneShot(durationMs: Long) {
    runCatching {
        (getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)
            ?.takeIf { it.hasVibrator() }
            ?.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}

/** A copy of drawable drawableId tinted color. */
fun Context.changeDrawableColor(@androidx.annotation.DrawableRes drawableId: Int, @androidx.annotation.ColorInt color: Int): android.graphics.drawable.Drawable? =
    androidx.core.content.ContextCompat.getDrawable(this, drawableId)?.mutate()?.apply { setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP) }

/** The colour the theme gives attribute, at alphaPercent (0 to 100) opacity. */
fun Context.getColorAttribute(@androidx.annotation.AttrRes attribute: Int, alphaPercent: Float): Int {
    val color = getColorAttribute(attribute)
    return androidx.core.graphics.ColorUtils.setAlphaComponent(color, (255 * alphaPercent / 100f).toInt().coerceIn(0, 255))
}
