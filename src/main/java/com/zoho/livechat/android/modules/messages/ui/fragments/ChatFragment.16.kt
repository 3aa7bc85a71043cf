package com.zoho.livechat.android.modules.messages.ui.fragments

import android.net.Uri
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.fromJsonSafe
import com.zoho.salesiqembed.ktx.getMarkdowns
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.orFalse
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.toLongOrZero
import i.ActionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream

class ChatFragment : BaseFragment(), View.OnClickListener, MessagesItemClickListener,
    TextWatcher, EndChatTimerListener, View.OnTouchListener,
    MessagesWidgetListener, QueueTimerListener,
    ChatWaitingTimerListener {

    constructor() : super()

    companion object {}

    private var salesIQChat: SalesIQChat? = null
    private var actionBar: ActionBar? = null
    private var departmentId: String? = null
    private var lastMessage: Message? = null
    private var currentConversationId: String? = null

    /**
     * Runs off the main thread, and only the dialogs are switched to Main. Any failure, including
     * while opening the stream, is only logged. The opened stream is passed on to
     * shareConfirmation and is not closed here.
     */
    private suspend fun sendFileWithUri(selectedImage: Uri?) {
        val mimeType = MobilistenUtil.File.getMimeType(selectedImage)
        val fileName = ImageUtils.getFileNameFromUri(selectedImage)
        var stream: InputStream? = null
        try {
            // Files under the upload limit are offered for sharing, larger ones show the size-exceeded dialog
            if (selectedImage?.size().toIntOrZero() < 51200000L) {
                stream = getStream(selectedImage)
                withContext(Dispatchers.Main) { shareConfirmation(fileName, mimeType, stream, selectedImage?.size().toLongOrZero()) }
            } else {
                withContext(Dispatchers.Main) {
                    // Dismissing the size-exceeded dialog reopens the file picker so another file
                    // can be chosen.
                    showFileUploadSizeExceededDialog(false) { dialog, _ ->
                        dialog?.dismiss()
                        openFilePicker()
                    }
                }
            }
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
    }

    /**
     * Before the answer is sent as plain text, it is stored as the visitor's name, email or phone,
     * depending on the input card type of the last message. Other card types, or no last message,
     * only send the text.
     */
    private fun sendFormMessage(message: String) {

        lastMessage?.let {
            it.meta?.inputCard?.type?.let { type ->
                when (type) {
                    Message.Type.VisitorName -> SalesIQPreferences.putString(PreferenceKey.VisitorName, message).apply()
                    Message.Type.VisitorEmail -> ZohoLiveChat.Visitor.setEmail(message)
                    Message.Type.VisitorPhone -> ZohoLiveChat.Visitor.setContactNumber(message)
                    else -> {}
                }
            }

        }
        refreshChatList()
        sendContextMessage(message, Message.Type.Text)
    }

    /**
     * A null message sends nothing. The message is added to the local list before it is sent, and
     * the chat's lastmsgtime is set to the same server time as the message.
     */
    private fun sendMessage(message: String, respondedMessage: Message.RespondedMessage? = null) {
        if (message.isNotNull()) {
            // The view does not jump to the bottom while a message is being edited.
            if (chatViewModel.currentEditMessage.value == null)
                scrollToBottom()
            val serverTime = LDChatConfig.getServerTime()
            val meta = respondedMessage?.let {
                // Any replied-to message is wrapped under "card_data" to form the meta.
                gson.fromJsonSafe(JsonObject().apply {
                    add("card_data", gson.toJsonTree(respondedMessage))
                }, Message.Meta::class.java)
            }
            val messageInstance = MessagesUtil.getNewMessageInstance(salesIQChat, message, serverTime, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName())?.copy(
                meta = meta,
                respondedMessage = respondedMessage,
                markdowns = message.getMarkdowns()
            )
            messageInstance?.let { messsage ->
                chatViewModel.addMessageAsync(messsage, isUserAtBottom())
            }

            salesIQChat?.lastmsgtime = serverTime
            messageInstance?.let {
                sendMessage(salesIQChat, it)
            }
        }
    }

    private fun sendPreChatFormQuestion(messageInstance: Message?) {
        if (messageInstance != null && messageInstance.content != null) {
            // A copy marked as Sending is passed on, and the caller's instance is unchanged. A
            // null message or null content is only logged.
            chatViewModel.sendPreChatFormQuestionAsync(salesIQChat, messageInstance.copy(status = Message.Status.Sending))
        } else {
            LiveChatUtil.log("Form message or question content is null")
        }
    }

    private fun setChatConsentAcceptedAndSyncConversation() {
        // The consent flag is saved only when preferences are available. Syncing is skipped when
        // there is no chat.
        DeviceConfig.getPreferences()?.edit()?.let {
            it.putBoolean("chat_gdpr_consent", true)
            it.apply()
        }
        salesIQChat?.let { CursorUtility.syncConversation(it) }
    }


    private fun setDefaultTitle() {
        // The chat's own IDs take precedence over the fragment's fallback fields.
        val convId = salesIQChat?.convID ?: currentConversationId
        val deptId = salesIQChat?.deptid ?: departmentId
        convId.let {
            // A missing chat status counts as -1, so only the app status can make it online.
            if (BrandHelper.getChatAppStatus(convId, deptId, salesIQChat?.isTriggeredChat.orFalse()) == AppStatus.Online || ((salesIQChat?.status ?: -1) == 2)) {
                if (ConversationsHelper.getOnlineTitle().isNullOrEmpty()) {
                    actionBar?.setTitle(R.string.siq_chat_us_now_status_online)
                } else {
                    actionBar?.title = ConversationsHelper.getOnlineTitle()
                }
            } else {
                if (ConversationsHelper.getOfflineTitle().isNullOrEmpty()) {
                    actionBar?.setTitle(R.string.siq_chat_us_now_status_offline)
                } else
                    actionBar?.title = ConversationsHelper.getOfflineTitle()
            }
        }
    }

    private fun setMessageInputFieldText(messageEditText: EditText, message: String) {
        messageEditText.setText(message)
        // Places the cursor after the inserted text.
        messageEditText.setSelection(messageEditText.length())
        setSendInputButtonState(false)
    }
}
