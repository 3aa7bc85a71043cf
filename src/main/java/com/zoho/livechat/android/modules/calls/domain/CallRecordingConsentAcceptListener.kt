/*
 * Handles the accept button of the call recording consent dialog by storing acceptance in
 * preferences and resuming the waiting caller with true.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.content.DialogInterface

import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CallRecordingConsentAcceptListener(private val continuation: Continuation<Boolean>) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        SalesIQPreferences.putBoolean(preferenceKey = PreferenceKey.CallRecordingConsentAccepted, value = true).apply()
        // Resuming the same continuation twice throws, so only one button click may reach it.
        continuation.resume(true)
    }
}
