/*
 * Reads sizes, colours and icons from the theme the app set, with null meaning unset or no theme.
 * SNSViewHelper picks the dark or light colours from the view's night mode, and it gets icons
 * through AppInfo.iconHandler.
 */
package com.ixrevan.sns.core.presentation.helper

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.View
import com.ixrevan.sns.core.theme.SNSColorElement
import com.ixrevan.sns.core.theme.SNSMetricElement
import com.ixrevan.sns.core.theme.SNSTheme
import com.ixrevan.sns.internal.core.common.AppInfo

/** The app's theme of the flow and what it sets; null where it sets nothing. */
object ThemeHelper {
    /**
     * This is volatile so a theme set on one thread is seen on others.
     */
    @Volatile
    var theme: SNSTheme? = null

    fun getCurrentTheme(): SNSTheme? = theme

    fun getMetric(theme: SNSTheme, element: SNSMetricElement): Number? = theme.metrics[element]

    /**
     * SNSTheme defaults darkColors to colors, so a theme with only colors returns the same value
     * in both modes.
     */
    fun getColor(theme: SNSTheme, element: SNSColorElement, dark: Boolean): Int? =
        (if (dark) theme.darkColors else theme.colors)[element]

    /**
     * Only the night bits of uiMode count; "undefined" is treated as light.
     */
    fun isDarkTheme(view: View): Boolean =
        view.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun getIconDrawable(context: Context, name: String): Drawable? = AppInfo.iconHandler.onResolveIcon(context, name)
}

/** Colours and icons for views of the flow. */
object SNSViewHelper {
    /**
     * This is null when no theme is set or the element has no colour.
     */
    fun resolveColor(view: View, element: SNSColorElement): Int? =
        ThemeHelper.getCurrentTheme()?.let { ThemeHelper.getColor(it, element, ThemeHelper.isDarkTheme(view)) }

    fun getIcon(context: Context, name: String): Drawable? = ThemeHelper.getIconDrawable(context, name)
}
