package com.zoho.salesiq.mobilisten.calls.core.contracts

import android.app.Application
import com.zoho.livechat.android.modules.common.ui.result.entities.CallError
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

/**
 * Internal, so only code in this module can implement or call it. Both arguments of
 * onCallStatusChanged are nullable, unlike the state callback in MobilistenApi.
 */
internal interface MobilistenContract {

    /**
     *  This method will be called BEFORE invoking any APIs from [MobilistenApi].
     */
    fun setApiInterface(application: Application, mobilistenApi: MobilistenApi)

    /**
     * This API will be called internally to update the value of CallState.
     */
    fun onCallStatusChanged(callState: CallState?, callAction: CallAction?)

    /**
     * This API will be called internally to update the value of CallError.
     */
    fun onCallError(error: CallError)

    /**
     * This API will be called internally to inform the queue postion changes
     */
    fun onQueuePositionChanged(conversationId: String, position: Int)

    /**
     * This API will be called internally to inform that the call view is opened in a activity
     */
    fun onCallViewOpened()

    /**
     * This API will be called internally to inform that the call view is closed in a activity
     */
    fun onCallViewClosed()
}
