package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import android.view.View
import com.ixrevan.sns.internal.features.presentation.common.SingleActionScreen

/** The e-KYC preview screen of a step. */
class EkycPreviewFragment : SingleActionScreen() {
    companion object {
        @JvmStatic
        fun handleClick(fragment: EkycPreviewFragment, view: View) = fragment.onActionClicked(view)
    }
}

/** The log tag owner of e-KYC. */
object EkycLogging
