package com.zoho.livechat.android.utils

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

object ResourceUtil {

    /**
     * The colour the context's theme gives attribute, or transparent when the theme has none.
     */
    @JvmStatic
    @ColorInt
    fun getColorAttribute(context: Context?, @AttrRes attribute: Int): Int {
        context ?: return 0
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attribute, value, true)) return 0
        return if (value.resourceId != 0 && value.type !in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            context.getColor(value.resourceId)
        } else {
            value.data
        }
    }

    @JvmStatic
    fun isInDarkTheme(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * "DARK" or "LIGHT", after the theme in use.
     */
    @JvmStatic
    fun getThemeName(context: Context): String = if (isInDarkTheme(context)) "DARK" else "LIGHT"

    /** The theme's accent colour (colorAccent), or 0 without a context. */
    @JvmStatic
    @ColorInt
    fun fetchAccentColor(context: Context?): Int = getColorAttribute(context, androidx.appcompat.R.attr.colorAccent)

    /** A solid shape of color: 1 an oval, anything else a rectangle with rounded corners. */
    @JvmStatic
    fun getBackgroundShape(shape: Int, @ColorInt color: Int): android.graphics.drawable.GradientDrawable =
        android.graphics.drawable.GradientDrawable().apply {
            this.shape = if (shape == 1) android.graphics.drawable.GradientDrawable.OVAL else android.graphics.drawable.GradientDrawable.RECTANGLE
            if (shape != 1) cornerRadius = 8f * android.content.res.Resources.getSystem().displayMetrics.density
            setColor(color)
        }
}
