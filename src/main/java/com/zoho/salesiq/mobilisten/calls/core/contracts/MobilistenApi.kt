package com.zoho.salesiq.mobilisten.calls.core.contracts

import android.view.ViewGroup
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.salesiq.core.modules.conversations.models.SalesIQConversationAttributes
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

interface MobilistenApi {

    /**
     * All three call properties are nullable, so callers must handle the case where no value is
     * known.
     */
    fun getCurrentCallId(): String?

    fun isIncomingCall(): Boolean?

    val currentState: CallState?

    fun getStatusBarView(isDarkMode: Boolean): ViewGroup

    /**
     * Keep the function you add and pass that same instance to removeOnCallStateChangeCallback; a
     * new lambda with the same body is a separate object.
     */
    fun addOnCallStateChangeCallback(statusChangeListener: (CallState, CallAction?) -> Unit)

    fun removeOnCallStateChangeCallback(statusChangeListener: (CallState, CallAction?) -> Unit)

    fun enterFloatingMode()

    fun enterFullScreen()

    /**
     * isEnabled -> This method will be used to validate if the module is enable or not
     */
    fun isEnabled(): Boolean

    /**
     * This is a sync method.
     * setVisibility -> This method receives the component name & will be used to change the visibility of that partcular component
     */
    fun setVisibility(componentName: String, visibility: Boolean)

    /**
     * This is a sync method.
     * setTitle -> This method will be used to change the title of the online & offline scenario
     */
    fun setTitle(online: String?, offline: String?)

    /**
     * This is a sync method.
     * setReplayMessages -> This method will be used to change the replay message that needs to be shown
     */
    fun setReplayMessages(messages: List<String>)

    suspend fun get(id: String): SalesIQResult<SalesIQConversation>

    suspend fun end(): SalesIQResult<SalesIQConversation>

    suspend fun getList(): SalesIQResult<List<SalesIQConversation>>

    /**
     * Not suspending; the outcome arrives through completion, which may be omitted.
     * displayActiveCall has no default, so it must be passed by name whenever id is left out.
     */
    fun start(
        id: String? = null,
        displayActiveCall: Boolean,
        conversationAttributes: SalesIQConversationAttributes? = null,
        completion: ((SalesIQResult<SalesIQConversation>) -> Unit)? = null
    )
}
