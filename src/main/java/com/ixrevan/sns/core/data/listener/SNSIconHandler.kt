package com.ixrevan.sns.core.data.listener

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Gives the flow's icons by name; the app may hand its own. A null result shows no icon.
 */
fun interface SNSIconHandler {
    fun onResolveIcon(context: Context, key: String): Drawable?

    enum class SNSResultIcons(val imageName: String) {
        SUCCESS("default/success"),
        FAILURE("default/failure")
    }

    enum class SNSCommonIcons(val imageName: String) {
        ICON_CAMERA("default/camera"),
        GALLERY_SMALL("default/gallery"),
        WARNING_OUTLINE("default/warning")
    }
}
