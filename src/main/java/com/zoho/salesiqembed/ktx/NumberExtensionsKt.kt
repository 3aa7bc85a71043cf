package com.zoho.salesiqembed.ktx

import android.content.res.Resources
import android.util.TypedValue

/**
 * Uses the system display metrics from Resources.getSystem(), not an app context, and truncates
 * toward zero: 10.5f at density 1.5 gives 15.75, returned as 15.
 */
fun Float.dpToPx(): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    return (this * displayMetrics.density).toInt()
}

/**
 * Same conversion without truncation, so 10.5f at density 1.5 stays 15.75f.
 */
fun Float.dpToPxFloat(): Float {
    val displayMetrics = Resources.getSystem().displayMetrics
    return this * displayMetrics.density
}

/**
 * Extension property to wrap the receiver [Number] as a [Dp] value.
 *
 * @receiver The [Number] representing density-independent pixels.
 * @return The receiver wrapped as [Dp].
 */
val Number.dp: Dp get() = Dp(this)

/**
 * Extension property to wrap the receiver [Number] as an [Sp] value.
 *
 * @receiver The [Number] representing scalable pixels.
 * @return The receiver wrapped as [Sp].
 */
val Number.sp: Sp get() = Sp(this)

/**
 * Converts the receiver value in scalable pixels (`sp`) to pixels (`px`).
 *
 * This extension function applies the appropriate conversion based on the
 * current display metrics, scaling the receiver value to match the system's
 * font size preferences.
 *
 * @receiver The size in scalable pixels (`sp`).
 * @return The equivalent size in pixels (`px`).
 */
fun Float.toSp(): Int {
    // Despite the name, this returns pixels: applyDimension scales by density and the system font
    // scale, then toInt drops the fraction.
    val displayMetrics = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        displayMetrics
    ).toInt()
}

/**
 * Converts the receiver value in scalable pixels (`sp`) to pixels (`px`).
 *
 * This extension function applies the appropriate conversion based on the
 * current display metrics, scaling the receiver value to match the system's
 * font size preferences.
 *
 * @receiver The size in scalable pixels (`sp`).
 * @return The equivalent size in pixels (`px`).
 */
fun Float.toSpFloat(): Float {
    // Float result of the same sp-to-px conversion, left unrounded.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    )
}

/**
 * An Int times the Float density gives a Float before truncation: 3 at density 2.625 gives 7.875,
 * returned as 7.
 */
fun Int.dpToPx(): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    return (this * displayMetrics.density).toInt()
}

fun Int.dpToPxFloat(): Float {
    val displayMetrics = Resources.getSystem().displayMetrics
    return this * displayMetrics.density
}

/**
 * Converts the receiver value in scalable pixels (`sp`) to pixels (`px`).
 *
 * This extension function applies the appropriate conversion based on the
 * current display metrics, scaling the receiver value to match the system's
 * font size preferences.
 *
 * @receiver The size in scalable pixels (`sp`).
 * @return The equivalent size in pixels (`px`).
 */
fun Int.toSp(): Int {
    // Widened to Float first so the font scale applies before truncation to whole pixels.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}

/**
 * Converts the receiver value in scalable pixels (`sp`) to pixels (`px`).
 *
 * This extension function applies the appropriate conversion based on the
 * current display metrics, scaling the receiver value to match the system's
 * font size preferences.
 *
 * @receiver The size in scalable pixels (`sp`).
 * @return The equivalent size in pixels (`px`).
 */
fun Int.toSpFloat(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}
