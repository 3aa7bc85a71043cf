package com.zoho.livechat.android.modules.messages.ui.fragments

import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.constants.SystemUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper
import com.zoho.livechat.android.parser.SmileyParser
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.unEscapeHtml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import titlebar.TitleBar
import java.io.File
import java.io.InputStream

internal class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher, MessagesItemClickListener, EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {
    private var salesIQChat: SalesIQChat? = null
    private var currentConversationId: String? = null
    private var isTriggeredChat = false
    private var chatViewHolder: ChatViewHolder? = null
    lateinit var chatViewModel: ChatViewModel
    private var actionBar: TitleBar? = null
    private var botTriggerWaitingJob: Job? = null
    private var isProgrammaticChange = false
    var wasUserAtBottom = false

    fun setTitle() {
        // Each block is an inline lambda, so its return exits setTitle itself. The checks
        // therefore run in priority order and the first match wins.
        kotlin.run {
            if (chatViewHolder!!.reopenGroup.visibility == View.VISIBLE || !LiveChatUtil.isChatEnabled() || !LiveChatUtil.isReopenEnabled()) {
                if (salesIQChat?.status == 3 || salesIQChat?.status == 4) {
                    // For status 3 or 4, the title is the chat question with smileys added,
                    // prefixed by the visit id when there is one. For example, visitid "12" and
                    // question "Hi" give "#12 | Hi".
                    var title: CharSequence = SmileyParser.getInstance().addSmileySpans(LiveChatUtil.unescapeHtml(salesIQChat?.question))
                    if (salesIQChat?.visitid.isNotNull() && salesIQChat?.visitid != null && salesIQChat?.visitid!!.isNotEmpty()) {
                        title = "#${salesIQChat?.visitid} | $title"
                    }
                    actionBar?.setTitle(title.toString())
                    return
                }
            }
        }
        kotlin.run {
            if (LiveChatUtil.isFormContextStarted() && salesIQChat.isNotNull() && (salesIQChat?.status == 5 || salesIQChat?.status == 1)) {
                // A form context or proactive form context still waiting for visitor details takes
                // priority over the flow waiting message below.
                if (salesIQChat?.visitorid == null || (salesIQChat?.isTriggeredChat == true || (salesIQChat?.chid.equals(DeviceConfig.getPreferences()?.getString("proactive_chid", ""), ignoreCase = true) && LiveChatUtil.isProActiveFormContextStarted()))) {
                    actionBar?.setTitleRes(R.string.livechat_conversation_subtitle_waiting_details)
                    return
                }
            }
        }
        kotlin.run {
            // The waiting message is used only while no attender email is set, and never for the
            // "temp_chid" placeholder or for triggered chats.
            if (salesIQChat.isNotNull() && (salesIQChat?.status == 1 || salesIQChat?.status == 5) && (salesIQChat?.attenderEmail == null || (salesIQChat?.attenderEmail.isNotNull() && salesIQChat?.attenderEmail?.isEmpty() == true)) && salesIQChat?.chid != "temp_chid" && salesIQChat?.isTriggeredChat != true) {
                actionBar?.setTitle(chatViewModel.getStatusMessage(salesIQChat?.chid, GetFlowMessageUseCase.Type.WaitingMessage))
                return
            }
        }
        // The attender name is used only when no online title is configured.
        if (ConversationsHelper.getOnlineTitle().isNullOrEmpty() && salesIQChat != null && salesIQChat?.attenderName != null && salesIQChat?.attenderName!!.isNotEmpty()) {
            val title = SmileyParser.getInstance().addSmileySpans(salesIQChat?.attenderName?.unEscapeHtml())
            actionBar?.setTitle(title)
            return
        }
        // Used when none of the cases above matched.
        setDefaultTitle()
    }
    fun shareFile(stream: InputStream?, file: File?, mimetype: String?, size: Long, fileName: String?, messageTime: Long? = null, isVoiceNote: Boolean = false) {
        lifecycleScope.launch(Dispatchers.IO) {
        }
    }
    fun shareScreenshot() {
        try {
            if (SystemUtil.istakescreenshot && SystemUtil.screenurl.isNotNull()) {
                // The flag is cleared before copying, so a failed copy is logged and not retried
                // on the next call.
                SystemUtil.istakescreenshot = false
                val name = SystemUtil.screenurl.name
                val file = ImageUtils.putImageInSdcard(SystemUtil.screenurl, name)
                shareFile(null, file, "image/jpg", file.length(), name)
                SystemUtil.screenurl = null
            }
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }
    fun updateMessageComposerTextSilently(newText: String) {
        // setText notifies the TextWatcher synchronously, so the flag lets its callbacks tell this
        // change apart from user typing.
        isProgrammaticChange = true
        chatViewHolder!!.msgEditText.setText(newText)
        isProgrammaticChange = false
    }
    internal suspend fun waitForTriggerIfNeeded() {
        val waitingDetails = TriggersHelper.getWaitingChatDetails(currentConversationId)
        if (waitingDetails != null) {
            // At most one timeout job runs at a time. Repeated calls start a new one only after
            // the previous job has ended.
            if (botTriggerWaitingJob == null || botTriggerWaitingJob?.isActive != true) {
                // Falls back when the triggered bot has not answered within the waiting timeout
                botTriggerWaitingJob = lifecycleScope.launch {
                    delay(TriggersHelper.BOT_TRIGGER_WAITING_TIMEOUT)
                    chatViewModel.logDebugInfo(DebugInfoData.BotTriggerWaitingTimedOut(hashMapOf("type" to "bot_trigger_waiting_timed_out", "bot_id" to waitingDetails.attenderId, "bot_name" to waitingDetails.attenderName)))
                    // Without an attender id, an intelligent trigger is reported as
                    // "intelligent_trigger". Any other trigger is reported with a null id.
                    val botId = waitingDetails.attenderId ?: if (waitingDetails.isIntelligentTrigger) "intelligent_trigger" else null
                    UTSUtil.updateBotTriggeredActionsList(botId, UTSUtil.ActionState.Delayed, UTSUtil.getCustomActions(botId))
                    handleBotTriggerTimedOutFallback()
                    TriggersHelper.removeWaitingChatDetails(currentConversationId)
                    // The composer is re-enabled only after the waiting details are cleared.
                    chatViewHolder!!.msgEditText?.isEnabled = true
                    chatViewHolder!!.inputParentLayout.alpha = 1f
                }
            }
            if (salesIQChat == null) {
                // With no chat yet, the adapter is still loaded, with an empty list.
                loadMessagesToAdapter(emptyList())
            }
        } else if (arguments?.getBoolean("is_triggered_chat") == true || arguments?.getString("bot_id") != null) {
            isTriggeredChat = true
            loadTriggeredChat(currentConversationId)
        }
    }
    private fun sendMessage(chat: SalesIQChat?, message: Message) {
        // Nothing is sent unless both chid and visitorid are present.
        if (chat?.chid.isNotNull() && chat?.visitorid.isNotNull()) {
            chatViewModel.sendMessage(chat!!.convID, chat.chid, chat.visitorid, message.content, message.messageType, message.id, message.attachment, message.extras, message.respondedMessage)
        }
    }
}
