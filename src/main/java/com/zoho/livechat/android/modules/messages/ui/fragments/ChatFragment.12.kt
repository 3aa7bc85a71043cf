package com.zoho.livechat.android.modules.messages.ui.fragments

import android.annotation.SuppressLint
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.api.JoinProActiveChat
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.containsReactions
import com.zoho.salesiqembed.ktx.formattedTime
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher,
    MessagesItemClickListener, EndChatTimerListener,
    View.OnTouchListener, MessagesWidgetListener, QueueTimerListener,
    ChatWaitingTimerListener {

    var messagesAdapter : MessagesAdapter? = null
    var chatLinearLayoutManager: LinearLayoutManager? = null
    var currentConversationId: String? = null
    var salesIQChat: SalesIQChat? = null
    var currentChatId: String? = null
    lateinit var chatViewHolder: ChatViewHolder
    private var wasUserAtBottom = false
    
    companion object

    private fun loadEmptyChatWindow() {
        // Dropping the argument stops loadQuestionIntoInput from refilling the input with the old
        // question.
        arguments?.let {
            it.remove("question")
        }
        salesIQChat = null
        // "temp_chid" keeps the loading view hidden for this empty window.
        currentChatId = "temp_chid"
        currentConversationId = null
        loadMessagesToAdapter(emptyList())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadMessagesToAdapter(messages: List<Message>) {
        val messagesAdapter = this.messagesAdapter
        if (messagesAdapter != null) {
            // The adapter's chat is replaced only by a non-null chat, so a null salesIQChat keeps
            // the adapter's previous one.
            if (messagesAdapter.salesIQChat == null || salesIQChat?.chid != this.messagesAdapter?.salesIQChat?.chid) {
                if (salesIQChat.isNotNull()) {
                    this.messagesAdapter?.salesIQChat = salesIQChat
                }
            }
            var scrollPosition = -1
            if (chatLinearLayoutManager.isNotNull()) {
                scrollPosition = chatLinearLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
            }
            // This is measured before the update. It is true only when the first fully visible
            // item was position 0.
            val isWindowFirstLoaded = scrollPosition == 0
            // null items are shown as loading rows
            val updatedMessages = ArrayList<Message?>(messages)

            if (salesIQChat?.status.isNotNull() && salesIQChat?.status != 1 && salesIQChat?.status != 6 && salesIQChat?.status != 5) {
                // The top loader needs at least one message, more history still on the server, and
                // a largest sequenceId other than 1. For example, ids 1..3 give a largest id of 3,
                // so the loader is added unless everything from the top has been received.
                val showTopLoader = messages.isNotEmpty() && !chatViewModel.messagesSyncDataStateFlow.value.isAllMessagesReceivedFromTop &&
                    messages.sortedByDescending { it.sequenceId }.firstOrNull()?.sequenceId != 1L
                if (showTopLoader) {
                    updatedMessages.add(null)
                }
                if (messages.isEmpty() && chatViewModel.messagesSyncDataStateFlow.value.hasMoreDataAvailableAtBottom) {
                    // With no messages but more data below, a loading row goes at index 0, the
                    // same end as the intro placeholder.
                    updatedMessages.add(0, null)
                }
            } else if (chatViewModel.messagesStateFlow.value?.isEmpty() == true && currentConversationId.isNotNullAndEmpty()) {
                val waitingInfo = TriggersHelper.getWaitingChatDetails(currentConversationId)
                if (waitingInfo != null && (waitingInfo.attenderId.isNotNullAndEmpty() || waitingInfo.isIntelligentTrigger)) {
                    // Placeholder message from the waiting attender, shown at the latest end of the list
                    val waitingChatDetails = TriggersHelper.getWaitingChatDetails(currentConversationId)
                    val time = LDChatConfig.getServerTime()
                    val attenderName = waitingChatDetails?.attenderName
                    val convId = currentConversationId
                    val type = Message.Type.Text
                    val status = Message.Status.Sending
                    // An intelligent trigger may have no attender id, so the sender falls back to
                    // "bot".
                    val sender = waitingChatDetails?.attenderId ?: "bot"
                    val displayName = Message.DisplayName(attenderName, attenderName.containsReactions())
                    val displayTime = time.formattedTime()
                    val showOperatorImage = LiveChatUtil.canShowOperatorImageInChat()
                    val introMessage = Message(convId, null, "temp_chid", type, status, time.toString(),
                        "", null, null, null, time, time, sender, attenderName, displayName,
                        showSenderName = true, showDateHeader = false, showOperatorImage = showOperatorImage,
                        isLastMessageInGroup = true, displayTime = displayTime).copy(
                        isExpanded = !(waitingChatDetails != null && waitingChatDetails.isIntelligentTrigger),
                        isIntroMessage = true)
                    updatedMessages.add(0, introMessage)
                }
            }

            if (chatViewModel.dismissEditReplyLayoutInNextUpdate) {
                // The one-shot flag is cleared before the reset, so only one update dismisses the
                // edit or reply layout.
                chatViewModel.dismissEditReplyLayoutInNextUpdate = false
                chatViewModel.resetMessageActionState()
            }
            // Both the layout state and the at-bottom flag are read before the adapter changes,
            // because the update moves item positions.
            val recyclerViewState = chatViewHolder.chatRecyclerView.layoutManager?.onSaveInstanceState()
            wasUserAtBottom = isUserAtBottom()
            // Later loads use a diff. The first load replaces the data and redraws everything.
            if (isMessagesLoadedOnce()) {
                this.messagesAdapter?.updateDataWithDiffUtil(updatedMessages)
            } else {
                this.messagesAdapter?.updateData(updatedMessages)
                this.messagesAdapter?.notifyDataSetChanged()
            }

            if (wasUserAtBottom) {
                scrollToBottom()
            }

            if (isWindowFirstLoaded) {
                // Puts back the pre-update position, so a first load does not jump after the data
                // swap.
                chatViewHolder.chatRecyclerView.layoutManager?.onRestoreInstanceState(recyclerViewState)
            }
            // The loading view appears only for a real chat id with an empty adapter. The
            // "temp_chid" and start-chat paths always hide it.
            if (currentChatId != "temp_chid" && !isFromStartChatAPI()) {
                if (this.messagesAdapter?.itemCount == 0) {
                    chatViewHolder.messageLoadingView.visibility = View.VISIBLE
                } else {
                    chatViewHolder.messageLoadingView.visibility = View.GONE
                }
            } else {
                chatViewHolder.messageLoadingView.visibility = View.GONE
            }
        }
        // Runs even when no adapter exists yet.
        handleBottomView()
        handleHandOffToOperatorBanner(messages)
    }

    private fun loadQuestionIntoInput(): String? {
        var question: String? = arguments?.getString("question", null)
        // A question passed in arguments takes priority over the visitor's stored question.
        if (question == null) {
            question = ZohoLiveChat.Visitor.getQuestion()
        }
        if (question.isNotNull()) {
            setMessageInputFieldText(chatViewHolder.msgEditText, question)
        }
        if (isFromStartChatAPI()) {
            // On the start-chat API path the send action is detached and the input is disabled and
            // dimmed.
            chatViewHolder.sendLayout.setOnClickListener(null)
            chatViewHolder.sendLayout.setOnTouchListener(null)
            chatViewHolder.sendLayout.setBackgroundResource(0)
            chatViewHolder.sendButton.setAlpha(0.52f)
            chatViewHolder.msgEditText?.run {
                isEnabled = false
                alpha = 0.52f
            }
            chatViewHolder.inputParentLayout?.alpha = 0.38f
        }
        return question
    }

    private suspend fun loadTriggeredChat(acknowledgementKey: String? = null) {
        arguments?.remove("is_from_start_chat")

        withContext(Dispatchers.IO) {
            // Conversation-id lookup comes first. Then the chat is found by key, or by
            // "trigger_temp_chid" when no key is given.
            val tempSalesIQChat = LiveChatUtil.getChatFromConvID(acknowledgementKey) ?: LiveChatUtil.getChat(acknowledgementKey ?: "trigger_temp_chid")
            salesIQChat = tempSalesIQChat
        }
        salesIQChat?.takeIf { it.isNotNull() }?.let {
            messagesAdapter?.salesIQChat = it

            currentConversationId = salesIQChat?.convID
            currentChatId = salesIQChat?.chid

            chatViewModel.setAndRefreshCurrentConversationData(acknowledgementKey, acknowledgementKey ?: "trigger_temp_chid")
            doOnResume()
            // The start-chat callback fires only when a key was given, and the stored
            // acknowledgement id is cleared only if it matches.
            acknowledgementKey?.let {
                ConversationsHelper.invokeStartChatCallback(it, SalesIQResult.success(salesIQChat))
                ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(it)
            }
        }

    }

    private fun makeJoinProactiveRequest(salesIQChat: SalesIQChat?) {
        // Nothing happens without a chat and a department id.
        if (salesIQChat != null && salesIQChat.deptid != null) {
            val questionTime = DeviceConfig.getPreferences()?.getString("proactive_question_time", "")
            val joinProActiveChat =
                JoinProActiveChat(salesIQChat.question, questionTime, salesIQChat.chid, salesIQChat.convID)
            // With a live WMS connection the request starts now. Otherwise a connection is opened
            // and the request is handed to LDChatConfig instead.
            if (LiveChatAdapter.isWmsConnectionLive()) {
                joinProActiveChat.start()
            } else {
                LDChatConfig.connectToWMS()
                joinProActiveChat.also {
                    LDChatConfig.setJoinProActive(it)
                }
            }
        }
    }
}
