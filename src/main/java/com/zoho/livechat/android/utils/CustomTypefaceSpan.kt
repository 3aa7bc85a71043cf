package com.zoho.livechat.android.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws its text in the given typeface (the library's own font).
 */
class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        typeface?.let { textPaint.typeface = it }
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        typeface?.let { textPaint.typeface = it }
    }
}
