/*
 * Declares the contract that the calls data layer fulfils for starting a call, reporting its
 * progress and actions to the server, checking status and listing departments.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.entities.CallStatus
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import com.zoho.zsiqcore.av.model.enumTypes.CallAction

internal interface BaseCallsRepository {
    suspend fun initiateCall(conversationId: String, attenderName: String?, zsiqavStartCallListener : ZSIQAVStartCallListener?): SalesIQResult<Unit>
    suspend fun updateConnectedState(mediaId : String): SalesIQResult<Unit>
    /**
     * addInfo is optional extra data sent with the activity; the MediaAction is what toIntegerData
     * turns into a numeric code.
     */
    suspend fun updateActivity(mediaId : String, mediaAction : MediaAction, addInfo : JsonObject?): SalesIQResult<Unit>
    /**
     * Only updateAction returns the server's MediaResponse, and toRTCPEntity can turn that
     * response into RTCP data.
     */
    suspend fun updateAction(conversationId: String?, mediaId: String, callAction: CallAction): SalesIQResult<MediaResponse>
    /**
     * Unlike updateConnectedState and updateActivity, this method accepts a null mediaId.
     */
    suspend fun checkStatus(mediaId: String?): SalesIQResult<CallStatus>
    /**
     * Not a suspend function, so it runs on the caller's thread. ignoreCustomApiCache defaults to
     * false.
     */
    fun getDepartments(ignoreCustomApiCache: Boolean = false): SalesIQResult<List<Channel.Department>>
}
