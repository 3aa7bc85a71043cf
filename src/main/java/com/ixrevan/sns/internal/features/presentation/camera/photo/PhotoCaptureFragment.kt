/*
 * A SingleActionScreen for photo capture; handleClick passes a click to onActionClicked, which by
 * default ends the step with success.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import android.view.View
import com.ixrevan.sns.internal.features.presentation.common.SingleActionScreen

/** The photo capture screen of a step. */
class PhotoCaptureFragment : SingleActionScreen() {
    companion object {
        @JvmStatic
        fun handleClick(fragment: PhotoCaptureFragment, view: View) = fragment.onActionClicked(view)
    }
}
