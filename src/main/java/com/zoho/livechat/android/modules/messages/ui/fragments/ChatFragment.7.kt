package com.zoho.livechat.android.modules.messages.ui.fragments

import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isGreaterThan
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.orFalse
import java.util.UUID
import kotlinx.coroutines.launch

class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher, MessagesItemClickListener, EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {

    lateinit var chatViewModel: ChatViewModel

    lateinit var chatViewHolder: ChatViewHolder
    internal var salesIQChat: SalesIQChat? = null
    internal var currentChatId: String? = null
    internal var currentConversationId: String? = null
    private var departmentId: String? = null
    private var departmentName: String? = null

    private fun handleMessageComposerMaximumLength(message: Message?) {
        val messageEditText = chatViewHolder.msgEditText ?: return
        messageEditText.apply {
            filters = if (message?.meta?.isFormMessage == true) {
                // A maximum length of zero, a negative one or none means no limit, so the filter
                // is set to Int.MAX_VALUE instead.
                val maximumLength = message.meta?.inputCard?.maximumLength?.takeIf { it.isGreaterThan(0) } ?: Int.MAX_VALUE
                arrayOf(InputFilter.LengthFilter(maximumLength))
            } else {
                // Assigning filters replaces the whole array, so this removes any limit left over
                // from an earlier form message.
                arrayOf(InputFilter.LengthFilter(Int.MAX_VALUE))
            }
        }
    }

    private fun handleMessageComposerPlaceholderText(message: Message?) {
        val messageEditText = chatViewHolder.msgEditText ?: return
        messageEditText.apply {
            hint = if (message?.meta?.isFormMessage == true) {
                // A form message sent under the visitor's own id means the visitor has already
                // answered, so the hint says a reply is awaited.
                if (message.sender == LiveChatUtil.getAnnonID()) {
                    getString(R.string.siq_chat_input_waiting_for_response_hint)
                } else if (message.meta?.inputCard?.type == Message.Type.Campaign) {
                    getString(R.string.livechat_bot_input_hint)
                } else if (message.meta?.fieldName == "department") {
                    getString(R.string.livechat_messages_department)
                } else {
                    // An empty or missing placeholder falls back to the default input hint.
                    message.meta?.inputCard?.placeholder?.takeIf { it.isNotNullAndEmpty() }
                        ?: getString(R.string.livechat_message_input_hint)
                }
            } else if (!shouldHideInput()) {
                getString(R.string.livechat_message_input_hint)
            } else {
                // When input is hidden, the hint is cleared rather than left from an earlier
                // message.
                null
            }
        }
    }

    private fun handleMessageComposerVisibility(isFirstTimeDataLoad: Boolean, message: Message?) {
    }

    private fun handleNewChatRequest(message: String?, messageStringResourceId: Int? = null) {
        LiveChatUtil.log("handleNewChatRequest " + Log.getStackTraceString(Throwable()))
        // An existing conversation id is reused; a new random one is made only when none is set.
        // The chat id falls back to the fixed "temp_chid".
        val conversationId = currentConversationId ?: UUID.randomUUID().toString()
        val chatId = currentChatId ?: "temp_chid"
        // Stored before the refresh, so the form and department checks below all use this same id.
        currentConversationId = conversationId
        chatViewModel.setAndRefreshCurrentConversationData(conversationId, chatId)
        val attributes = ConversationsHelper.getAttributes(currentConversationId ?: conversationId)
        val chat = SalesIQChat(
            conversationId,
            chatId,
            null,
            LDChatConfig.getServerTime(),
            1,
            SalesIQChat.Type.Chat
        )
        chat.deptid = departmentId
        chat.departmentName = departmentName
        chat.topSyncCompleted = true
        chat.extras = if (attributes != null) {
            SalesIQChat.Extras(
                SalesIQChat.Extras.Attributes(
                    attributes.name, attributes.additionalInfo,
                    attributes.encodedDisplayPicture, attributes.customSecretFields
                )
            )
        } else {
            null
        }
        chat.question = message
        val formMessage = chatViewModel.currentFormMessage
        val form = chatViewModel.getCurrentForm(chat.deptid)
        val attenderName =
            if (formMessage != null) {
                // Trimming every char <= ' ' treats names made only of spaces or control
                // characters as empty. A form message's name wins over the form's name.
                formMessage.displayName?.takeIf { it.trim { char -> char <= ' ' }.isNotEmpty() } ?: getString(R.string.livechat_messages_prechatform_introduction_name)
            } else if (form != null) {
                form.displayName?.takeIf { it.trim { char -> char <= ' ' }.isNotEmpty() } ?: getString(R.string.livechat_messages_prechatform_introduction_name)
            } else {
                null
            }
        chat.lastmsgtime = LDChatConfig.getServerTime()
        salesIQChat = chat
        // var because the pre-chat form branch swaps in a copy marked Sent.
        var messageInstance = Message.newInstance(
            chat.convID, chat.visitorid, chat.chid,
            Message.Type.Question, Message.Status.Sending, chat.time, "",
            message, chat.time, chat.time, LiveChatUtil.getAnnonID(),
            LiveChatUtil.getVisitorName(), messageStringResourceId
        )
        val channel = CommonUtil.getChannel()
        // Conversation-type forms take the first valid department, sync the chat and clear the
        // input before the question is sent as a form answer.
        if (channel?.formType == Form.Type.Conversation) {
            val availableChatDepartment =
                DepartmentsUtil.getValidChatDepartments(chat.isTriggeredChat, departmentId, chat.convID).firstOrNull()
            if (availableChatDepartment != null) {
                chat.deptid = availableChatDepartment.id
                chat.departmentName = availableChatDepartment.name
            }
            CursorUtility.syncConversation(chat)
            setMessageInputFieldText(chatViewHolder.msgEditText, "")
            sendPreChatFormQuestion(messageInstance)
        } else if (!BrandHelper.isFormEmpty(chat.convID ?: currentConversationId, chat.deptid, chat.isTriggeredChat.orFalse()) && !chatViewModel.isAllFormMessagesReceived(chat.deptid)) {
            CursorUtility.syncConversation(chat)
            messageInstance = messageInstance.copy(status = Message.Status.Sent)
            chatViewModel.addMessageBlocking(messageInstance)
            handlePreChatForm(true)
        } else {
            chatViewModel.addMessageAsync(messageInstance, isUserAtBottom())
            val availableChatDepartment =
                DepartmentsUtil.getValidChatDepartments(false, null, chat.convID).firstOrNull()
            // Overwrites any department chosen earlier, even with null when no valid department
            // exists.
            chat.deptid = availableChatDepartment?.id
            chat.departmentName = availableChatDepartment?.name
            if (BrandHelper.isFormEmpty(chat.convID ?: currentConversationId, chat.deptid, chat.isTriggeredChat.orFalse())) {
                chat.attenderName = attenderName
            }
            chat.lastmsgtime = LDChatConfig.getServerTime()
            CursorUtility.syncConversation(chat)
            // Re-read after the sync so salesIQChat holds the stored record rather than the local
            // object.
            salesIQChat = LiveChatUtil.getChat(chatId)
            checkGdprAndStartNewConversation(chat, chatViewModel.getQuestionBlocking(chat.chid), false)
        }
    }

    /**
     * Requires salesIQChat to be set; the !! calls below throw otherwise.
     */
    fun handlePreChatForm(trigger: Boolean) {
        chatViewHolder.msgEditText.setText("")
        val formMessage = chatViewModel.currentFormMessage
        // One unit past the current server time, so the form message sorts after a question
        // created in the same instant.
        val time = LDChatConfig.getServerTime() + 1
        val originalMeta = formMessage?.meta?.let { context?.let { context -> Form.Message.getMessageMeta(it, context, salesIQChat?.convID) } }
        val meta = originalMeta?.copy(isFormMessage = true)
        val messageInstance = Message.newInstance(
            salesIQChat!!.convID, salesIQChat?.visitorid, salesIQChat!!.chid,
            Message.Type.Text, Message.Status.Sent, time, "", formMessage?.text,
            time, time, null, null, meta, formMessage?.stringResourceId
        )
        val questionMsg: Message? = null
        // && binds tighter than ||, so trigger only selects which completeness check applies.
        if (trigger && chatViewModel.isAllFormMessagesReceivedForTrigger(salesIQChat?.deptid) || !trigger && chatViewModel.isAllFormMessagesReceived(salesIQChat?.deptid)) {
            startNewConversation(salesIQChat!!, if (formMessage != null) messageInstance else questionMsg, formMessage != null)
        } else {
            if (formMessage != null) {
                // Status 7 keeps the form context from being marked as started again
                if (salesIQChat == null || salesIQChat?.status != 7) {
                    LiveChatUtil.setFormContextStarted()
                }
                salesIQChat?.let {
                    chatViewModel.addFormMessageAsync(it, formMessage, isUserAtBottom()) {
                        chatViewModel.loadDraftIntoConversationAsync()
                        // A missing set, or one that is not a HashSet, starts a new empty set. A
                        // form message without an input card type adds a null entry.
                        val ongoingConversationContextRequestedMessages = (SalesIQPreferences.getStringSet(PreferenceKey.OngoingConversationContextRequestedMessages, null) as? HashSet<String?>) ?: HashSet()
                        ongoingConversationContextRequestedMessages.add(formMessage.meta?.inputCard?.type?.let { type -> Form.Message.Meta.InputCard.Type.getValue(type) })
                        SalesIQPreferences.putStringSet(PreferenceKey.OngoingConversationContextRequestedMessages, ongoingConversationContextRequestedMessages).apply()
                    }
                }
            } else {
                LiveChatUtil.setFormContextStarted()
                salesIQChat?.let { chatViewModel.addInlineFormMessageAsync(it) }
            }
            val channel = CommonUtil.getChannel()
            // The start-chat callback reports a failure that waits for user input only for form
            // types other than Conversation.
            if (channel?.formType != Form.Type.Conversation) {
                lifecycleScope.launch {
                    currentConversationId?.let {
                        ConversationsHelper.invokeStartChatCallback(it, SalesIQResult.failure(SalesIQError.WaitingForUserInputToStartChatAsPreChatFormEnabled))
                    }
                }
            }
        }
        // Runs on both paths; it does nothing when the fragment has no arguments.
        arguments?.remove("is_from_start_chat")
    }

    companion object
}
