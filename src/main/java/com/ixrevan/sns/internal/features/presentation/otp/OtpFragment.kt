/*
 * A SingleActionScreen for the one-time code step; handleClick passes a click to onActionClicked,
 * which by default ends the step with success.
 */
package com.ixrevan.sns.internal.features.presentation.otp

import android.view.View
import com.ixrevan.sns.internal.features.presentation.common.SingleActionScreen

/** The one-time code screen of a step. */
class OtpFragment : SingleActionScreen() {
    companion object {
        @JvmStatic
        fun handleClick(fragment: OtpFragment, view: View) = fragment.onActionClicked(view)
    }
}
