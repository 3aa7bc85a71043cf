package com.zoho.livechat.android.modules.calls.domain

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.zsiqcore.av.contracts.ZSIQAVContract
import dialog.AlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.text.DecimalFormat
import java.util.UUID
import kotlin.coroutines.resume

internal object ZSIQAVCallHelper {
    private var REPLY_MESSAGES: List<String> = getDEFAULT_REPLY_MESSAGES()

    private var contract: ZSIQAVContract? = null

    fun getReplyMessages(): List<String> {
        return REPLY_MESSAGES
    }

    @JvmStatic
    fun updateCurrentCallActivity(action: MediaAction) {
        updateCurrentCallActivity(action, null, null)
    }

    @JvmStatic
    fun updateConfigurations() {
        updateConfigurations(null, null, null, null)
    }

    @JvmStatic
    fun updateQueueCount(position: Int) {
        // The position is zero-padded to at least two digits: 5 becomes "05" and 123 stays "123".
        contract?.updateUserData(
            queuePosition = DecimalFormat("00").format(position).toString()
        )
    }

    @JvmStatic
    fun updateReplyMessages(replyMessages: List<String>) {
        // An empty list restores the defaults rather than clearing the replies.
        val replyMessageList = if (replyMessages.isEmpty()) {
            getDEFAULT_REPLY_MESSAGES()
        } else {
            // The list is copied, so later changes to the caller's list do not reach the stored
            // replies.
            ArrayList<String>().also { it.addAll(replyMessages) }
        }
        REPLY_MESSAGES = replyMessageList
        contract?.updateReplyMessages(replyMessageList)
    }

    @JvmStatic
    fun updateUserData(
        conversationId: String? = null,
        mediaId: String? = null,
        name: String? = null,
        profileImage: Any? = null,
        placeholderImage: Int? = null,
        location: String? = null,
        isDirectCall: Boolean? = null
    ) {
        contract?.updateUserData(mediaId, name, location, conversationId, profileImage, isDirectCall = isDirectCall)
    }

    /**
     * Returns true when the channel is unknown, recording is off, or consent was already stored.
     * Otherwise it waits for the dialog, and "Not now" cancels the waiting coroutine instead of
     * returning false.
     */
    private suspend fun validateCallRecordingConsent(context: Context?): Boolean {
        val channel = CommonUtil.getChannel()
        if (channel != null && channel.isAudioCallRecordingEnabled) {
            if (!SalesIQPreferences.getBoolean(PreferenceKey.CallRecordingConsentAccepted)) {
                val alertDialog = AlertDialogBuilder(
                    context ?: MobilistenInitProvider.application(),
                    ZohoSalesIQ.getStyleForCurrentThemeMode()
                )
                // The consent dialog is shown on the main thread and the user's choice is awaited
                return MobilistenCoroutine.dispatchInMain {
                    // The dialog buttons resume or cancel this continuation, so the caller stays
                    // suspended until the user chooses one.
                    suspendCancellableCoroutine { continuation ->
                        if (channel.audioCallRecordingOptIn == true) {
                            // Opt-in channels ask for permission to record, while the other branch
                            // only informs the user and asks for acknowledgement. In both
                            // branches, only the positive button persists consent.
                            alertDialog
                                .setMessage(application.getString(R.string.siq_livechat_call_recording_opt_in))
                                .setTitle(application.getString(R.string.siq_livechat_call_recording_opt))
                                .setPositiveButton(
                                    application.getString(R.string.siq_livechat_call_record)
                                ) { dialog: DialogInterface?, what: Int ->
                                    SalesIQPreferences.putBoolean(PreferenceKey.CallRecordingConsentAccepted, true)
                                    continuation.resume(value = true)
                                }.setNegativeButton(
                                    application.getString(R.string.siq_livechat_call_not_now)
                                ) { dialog: DialogInterface?, what: Int ->
                                    continuation.cancel()
                                }
                        } else {
                            alertDialog
                                .setMessage(application.getString(R.string.siq_livechat_call_recording_opt_out))
                                .setTitle(application.getString(R.string.siq_call_recording))
                                .setPositiveButton(
                                    application.getString(R.string.siq_ok)
                                ) { dialog: DialogInterface?, what: Int ->
                                    SalesIQPreferences.putBoolean(PreferenceKey.CallRecordingConsentAccepted, true)
                                    continuation.resume(value = true)
                                }.setNegativeButton(
                                    application.getString(R.string.siq_livechat_call_not_now)
                                ) { dialog: DialogInterface?, what: Int ->
                                    continuation.cancel()
                                }
                        }

                        // The builder may not have produced a dialog, so the show call and the
                        // accessibility label are applied only when it exists.
                        if (alertDialog.alertDialog != null) {
                            alertDialog.show()?.zsIQAlertDialogBuilderResId = R.drawable.call_end

                            if (alertDialog.dialogPositiveTextView != null) {
                                alertDialog.dialogPositiveTextView.contentDescription =
                                    application.getString(R.string.siq_chat_callrecord_call)
                            }
                        }
                    }
                }
            }
            return true
        }
        return true
    }

    fun ConstraintLayout.addCallStatusBar(
        context: Context,
        isDarkTheme: Boolean,
        topViewId: Int,
        bottomViewId: Int
    ) {
        // If building the bar throws, nothing is added and the layout is left unchanged.
        kotlin.runCatching { getCallStatusBar(context, isDarkTheme) }.getOrNull()?.apply {
            // The id must be assigned before the constraint set is cloned so that the connections
            // below refer to this view.
            id = View.generateViewId()
            this@addCallStatusBar.addView(this)
            ConstraintSet().also {
                // The clone is taken after addView so the new child is part of the set being
                // edited.
                it.clone(this@addCallStatusBar)
                it.connect(id, ConstraintSet.TOP, topViewId, ConstraintSet.BOTTOM)
                it.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                it.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // The bottom view is re-anchored below the bar, which places the bar between the
                // top and bottom views.
                it.connect(bottomViewId, ConstraintSet.TOP, id, ConstraintSet.BOTTOM)
                it.applyTo(this@addCallStatusBar)
            }
        }
    }

    fun buildNewChatWithDefaultValues(
        oldAcknowledgementKey: String?,
        newAcknowledgementKey: String?,
        departmentId: String?
    ): Pair<SalesIQChat?, Message> {
        val currentTime = LDChatConfig.getServerTime()
        val acknowledgementKey =
            newAcknowledgementKey ?: UUID.randomUUID().toString()
        var chat: SalesIQChat? = null
        // A matching department is preferred; otherwise the conversation's or the channel's first department is used
        val department = departmentId?.takeIf { it.isNotEmpty() }?.let { id ->
            getRawDepartments().firstOrNull { it.id == id }
        } ?: (ConversationsHelper.getRawAttributes(oldAcknowledgementKey)?.departments?.ifEmpty { null }
            ?: getRawDepartments()).firstOrNull()

        // If no department with an id is found, no chat is built and the pair carries a null chat.
        // The message is still created with null chat fields.
        if (department?.id != null) {
            chat = SalesIQChat(
                acknowledgementKey,
                acknowledgementKey,
                null,
                currentTime,
                1,
                SalesIQChat.Type.Call
            )

            chat.deptid = department.id
            chat.departmentName = department.name
            chat.question = application.getString(
                R.string.siq_call_question, LiveChatUtil.getVisitorName()
            )
            chat.lastmsgtime = currentTime

            // Attributes are looked up with the new key, while the department fallback above used
            // the old one.
            chat.extras =
                ConversationsHelper.getRawAttributes(acknowledgementKey)?.let { attributes ->
                    SalesIQChat.Extras(
                        SalesIQChat.Extras.Attributes(
                            attributes.name,
                            attributes.additionalInfo,
                            attributes.encodedDisplayPicture,
                            attributes.customSecretFields
                        )
                    )
                }

        }

        val message: Message = MessagesUtil.getNewMessageInstance(
            chat,
            chat?.question,
            chat?.time, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName(),
            messageType = Message.Type.Question
        )

        return (Pair(chat, message))
    }

    fun connectSocket() {
        contract?.connectSocket()
    }

    /**
     * The lookup runs on the IO dispatcher, so this is safe to call from the main thread.
     */
    suspend fun getCall(id: String) =
        withContext(Dispatchers.IO) { ZSIQCallManager.getCall(id) }

    suspend fun getCalls() = withContext(Dispatchers.IO) { ZSIQCallManager.getCalls() }

    /**
     * The conversation's display picture is tried first. If it is absent or fails to load, the
     * operator picture is used only when allowed and a user id is given. The brand picture is the
     * final fallback.
     */
    suspend fun getDp(userId: String?): Any {
        LiveChatUtil.getChatWithAnyId(getCurrentCallConversationId())?.let {
            ConversationsHelper.getAttributes(it.convID).getDisplayPicture(it)
        }?.let {
            return MobilistenImageUtil.getGlideImageAsBitmap(
                MobilistenInitProvider.application(),
                it
            ).data ?: kotlin.run {
                (if (getCanShowOperatorImage() && userId != null)
                    MobilistenImageUtil.getUserDp(userId) else null) ?:
                MobilistenImageUtil.getBrandDp()
            }
        } ?: run {
            return (if (getCanShowOperatorImage() && userId != null)
                MobilistenImageUtil.getUserDp(userId) else null) ?:
            MobilistenImageUtil.getBrandDp()
        }
    }

    /**
     * When operator images are hidden or the user id is null, this falls back to the cached brand
     * picture.
     */
    fun getDpFromCache(userId: String?): File? = if(getCanShowOperatorImage())
        (userId?.run {
            MobilistenImageUtil.getUserImageFromCache(userId)
        }) ?: MobilistenImageUtil.getBrandDpFromCache()
    else
        MobilistenImageUtil.getBrandDpFromCache()

    fun getCanShowOperatorName() = SalesIQPreferences.getBoolean(PreferenceKey.CallsOperatorNameVisibility, true)

    /**
     * Both the channel setting and the local preference must allow the image. A missing channel
     * means false, and an unset preference counts as true.
     */
    fun getCanShowOperatorImage(): Boolean {
        return (CommonUtil.getChannel()?.chat?.showOperatorImage == true) && SalesIQPreferences.getBoolean(
            PreferenceKey.CallsOperatorImageVisibility,
            true
        )
    }
}
