package com.ixrevan.sns.core.presentation.base

import android.nfc.tech.IsoDep
import android.os.Parcelable
import com.ixrevan.sns.internal.core.common.FinishRequest
import com.ixrevan.sns.internal.features.data.model.common.IntroParams
import com.ixrevan.sns.internal.features.data.model.common.RandomIntSource
import java.io.File

/**
 * The host of the flow's screens, as the screens see it: the NFC tags it receives, and the
 * screens it opens on their behalf.
 */
interface AppListener {
    /** Hands each chip tag the device finds to callback, until clear. */
    fun setTagCallback(callback: (IsoDep) -> Unit)

    fun clear()

    /** Reads the chip of another document, replacing the current chip screen. */
    fun startReading(document: RandomIntSource)

    /** Shows instructions; the result comes back under requestKey. */
    fun openInstructions(requestKey: String, introParams: IntroParams, payload: Parcelable?)

    /** Lets the applicant rotate a picked image; the result comes back under requestKey. */
    fun showImageRotation(file: File, documentType: String?, idDocSetType: String?, requestKey: String)

    /** Shows or hides the flow's progress indicator. */
    fun showProgress(show: Boolean)

    /** A screen that runs a step ended it. */
    fun onScreenFinished(screen: BaseFragment, request: FinishRequest)
}
