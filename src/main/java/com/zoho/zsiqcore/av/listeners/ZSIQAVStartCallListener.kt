package com.zoho.zsiqcore.av.listeners

import com.zoho.zsiqcore.av.model.ZSIQAVRtcpData

/**
 * A listener interface for handling the success or failure of starting a call.
 */
interface ZSIQAVStartCallListener{

    suspend fun onSuccess(rtcpData: ZSIQAVRtcpData)

    suspend fun onFailure(error: Any, log: String? = null)


    /**
     * The body is empty, so implementers may leave this out and waiting updates are ignored.
     */
    suspend fun updateCallWaitingState(stateName: Int, count: String, showQueueCount: Boolean = true) {
        //Optional implementation
    }

}
