package com.zoho.livechat.android.modules.calls.domain

import com.google.gson.l_2
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.zsiqcore.av.contracts.ZSIQAVContract
import com.zoho.zsiqcore.av.model.ZSIQConfigurations
import kotlinx.coroutines.launch

// Manages call state for the SalesIQ audio/video feature: ending a call asynchronously,
// reading department lists, updating the current call's activity, and pushing configuration
// changes to the active contract. It relies on the following members declared elsewhere
// in this object:
//
// private fun getAppScope(): CoroutineScope
// private val getCallDepartmentsUseCase
// suspend fun end(): SalesIQConversation
// fun getCurrentCallMediaId(): String?
// private fun getUpdateCallActivityUseCase(): UpdateCallActivityUseCase
object ZSIQAVCallHelper {
    private var contract: ZSIQAVContract? = null
    @JvmStatic
    fun endAsync(resultCallback: ((SalesIQConversation?) -> Unit)? = null) {
        // The call still ends when no callback is given; the callback runs inside the app scope,
        // not on the caller's thread.
        getAppScope().launch {
            resultCallback?.invoke(end())
        }
    }
    @JvmStatic
    fun getDepartments(acknowledgementKey: String?, ignoreCustomApiCache: Boolean): List<Channel.Department> {
        val conversationAttributes = ConversationsHelper.getAttributes(acknowledgementKey)
        // Raw departments are replaced only when the attributes list departments and
        // getLatestStatusDepartments returns non-null; otherwise the raw list is returned.
        var departments = getRawDepartments(ignoreCustomApiCache)
        (conversationAttributes?.departments?.takeIf { it.isNotEmpty() })?.let {
            (conversationAttributes.getLatestStatusDepartments(departments))?.also { filteredDepartments ->
                departments = filteredDepartments
            }
        }
        return departments
    }
    /**
     * A null result from the use case yields an empty list, never null.
     */
    @JvmStatic
    @JvmOverloads
    fun getRawDepartments(ignoreCustomApiCache: Boolean = true): List<Channel.Department> =
        getCallDepartmentsUseCase(ignoreCustomApiCache).data ?: emptyList()
    @JvmStatic
    @JvmOverloads
    fun updateCurrentCallActivity(mediaAction: MediaAction, mediaId: String? = null, additionalInfo: l_2? = null) {
        getAppScope().launch {
            (mediaId ?: getCurrentCallMediaId())?.run { getUpdateCallActivityUseCase()(this, mediaAction, additionalInfo) }
        }
    }
    @JvmStatic
    @JvmOverloads
    fun updateConfigurations(
        showCallEndAlertDialog: Boolean?,
        showMissedUIChatButton: Boolean? = null,
        showCallAgainButton: Boolean? = null,
        sound: ZSIQConfigurations.Sound? = null
    ) {
        // Any exception from updateConfiguration is logged rather than thrown, so callers never
        // see a failure. While contract is null, nothing is sent.
        runCatching {
            contract?.updateConfiguration(
                ZSIQConfigurations(
                    showCallEndAlertDialog,
                    showMissedUIChatButton,
                    showCallAgainButton,
                    sound
                )
            )
        }.onFailure { LiveChatUtil.log(it) }
    }
}
