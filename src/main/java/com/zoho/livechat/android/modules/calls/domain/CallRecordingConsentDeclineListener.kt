/*
 * Handles the decline button of the call recording consent dialog by resuming the waiting caller
 * with false, storing nothing.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.content.DialogInterface

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CallRecordingConsentDeclineListener(private val continuation: Continuation<Boolean>) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        continuation.resume(false)
    }
}
