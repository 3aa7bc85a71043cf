package com.ixrevan.sns.internal.features.presentation.preview.photo

import android.view.View
import com.ixrevan.sns.core.presentation.base.BaseScreen

/** Handles the clicks of a photo preview: onClick hears which view was clicked. */
class PhotoPreviewHandler(private val onClick: (View) -> Unit) : BaseScreen {
    companion object {
        @JvmStatic
        fun handleClick(handler: PhotoPreviewHandler, view: View) = handler.onClick(view)
    }
}
