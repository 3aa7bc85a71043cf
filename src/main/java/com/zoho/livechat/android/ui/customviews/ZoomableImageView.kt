package com.zoho.livechat.android.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image of the screenshot preview.
 */
class ZoomableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    /** Whether the image keeps its size; the preview shows it whole, so it does. */
    var isZoomRestricted: Boolean = true
        private set

    fun restrictZoom(restrict: Boolean) {
        isZoomRestricted = restrict
    }
}
