/*
 * The selfie preview screen, whose single action is handled by SingleActionScreen.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie

import android.view.View
import com.ixrevan.sns.internal.features.presentation.common.SingleActionScreen

/** The selfie preview screen of a step. */
class SelfiePreviewFragment : SingleActionScreen() {
    companion object {
        /**
         * Static for Java callers; it forwards the click to onActionClicked.
         */
        @JvmStatic
        fun handleClick(fragment: SelfiePreviewFragment, view: View) = fragment.onActionClicked(view)
    }
}
