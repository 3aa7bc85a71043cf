package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.Intent
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import broadcast.LocalBroadcastHelper
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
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
import com.zoho.salesiqembed.ktx.orFalse
import java.util.UUID

/**
 * Chat screen fragment that acts as its own click, touch, text and timer listener and holds the
 * state of the conversation being shown.
 */
class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher, MessagesItemClickListener, EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {
    lateinit var chatViewHolder: ChatViewHolder
    var currentChatId: String? = null
    var currentConversationId: String? = null
    private var departmentId: String? = null
    private var departmentName: String? = null
    var displayedAlertDialog: AlertDialog? = null
    var salesIQChat: SalesIQChat? = null
    private var predictedMessage: String = ""
    private var canShowReOpenLayout = false

    /**
     * Routes a typed message by the state of salesIQChat: no chat yet, or status 2, 7, 6, 1 or 5,
     * 4 or 3. Any other status leaves the message unsent.
     */
    private fun handleSendButtonClickNoForm(msg: String) {
        if (!canShowReOpenLayout) {
            canShowReOpenLayout = true
        }
        predictedMessage = ""
        if (salesIQChat == null) {
            // Reuses the current ids when present. A new chat gets a random conversation id and
            // the "temp_chid" placeholder, which the status 1/5 branch checks to decide between
            // sending directly and starting a conversation.
            val conversationId = currentConversationId ?: UUID.randomUUID().toString()
            val chatId = currentChatId ?: "temp_chid"
            currentConversationId = conversationId
            chatViewModel.setAndRefreshCurrentConversationData(conversationId, chatId)
            val salesIQConversationAttributes = ConversationsHelper.getAttributes(currentConversationId ?: conversationId)
            val chat = SalesIQChat(conversationId, chatId, null, LDChatConfig.getServerTime(), 1, SalesIQChat.Type.Chat)
            chat.deptid = departmentId
            chat.departmentName = departmentName
            chat.setTopSyncCompleted(true)
            val attributes = if (salesIQConversationAttributes != null) SalesIQChat.Extras.Attributes(salesIQConversationAttributes.name, salesIQConversationAttributes.additionalInfo, salesIQConversationAttributes.encodedDisplayPicture, salesIQConversationAttributes.customSecretFields) else null
            chat.extras = if (salesIQConversationAttributes != null) SalesIQChat.Extras(attributes) else null
            chat.question = msg
            chat.lastmsgtime = LDChatConfig.getServerTime()
            // When GDPR consent is not required the chat is stored at once. Otherwise it is kept
            // only in salesIQChat.
            if (!LiveChatUtil.requireChatGDPRConsent()) {
                CursorUtility.syncConversation(chat)
            } else {
                salesIQChat = chat
            }
            showDepartmentListDialog(chat, msg, null)
            refreshChatList()
            handleBottomView()
        } else if (salesIQChat?.status == 2) {
            if (LiveChatUtil.creditCardMaskEnabled() && LiveChatUtil.hasCreditCardNumberOccurence(msg)) {
                // OK sends the masked text and cancel sends the original. Both clear the input
                // first.
                displayedAlertDialog = MobilistenAlertDialog.display(context, null, getString(R.string.livechat_gdpr_creditcardmask), getString(R.string.livechat_gdpr_creditcardmask_ok), { _, _ ->
                    chatViewHolder.msgEditText.setText("")
                    sendMessage(LiveChatUtil.getMaskedMessage(msg))
                }, null, getString(R.string.livechat_gdpr_creditcardmask_cancel), { _, _ ->
                    chatViewHolder.msgEditText.setText("")
                    sendMessage(msg)
                })
            } else {
                validateAndSendMessage(msg)
            }
        } else if (salesIQChat?.status == 7) {
            chatViewHolder.msgEditText.setText("")
            handleProactiveReplyMessage(msg)
            refreshChatList()
            handleBottomView()
        } else if (salesIQChat?.status == 6) {
            chatViewHolder.msgEditText.setText("")
            handleTriggerReplyMessage(msg)
            refreshChatList()
            handleBottomView()
        } else if (salesIQChat?.status == 1 || salesIQChat?.status == 5) {
            // The draft is cleared before the sync so the stored row does not keep it.
            salesIQChat?.draft = ""
            if (!LiveChatUtil.requireChatGDPRConsent()) {
                CursorUtility.syncConversation(salesIQChat)
            }
            val serverTime = LDChatConfig.getServerTime()
            val chid = salesIQChat?.chid
            // A message is built only when a chid exists. Without one, question becomes null.
            val message = if (chid != null) Message.newInstance(salesIQChat?.convID, salesIQChat?.visitorid, chid, Message.Type.Question, Message.Status.Sending, serverTime, "", msg, serverTime, serverTime, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName()) else null
            salesIQChat?.question = message?.content
            // A chat that already has a real id and was not triggered gets the message sent directly
            if (!salesIQChat?.chid.equals("temp_chid", true) && salesIQChat?.isTriggeredChat == false) {
                chatViewHolder.msgEditText.setText("")
                if (message != null) {
                    sendMessage(salesIQChat, message)
                }
                return
            }
            checkGdprAndStartNewConversation(salesIQChat, message, true)
        } else if (salesIQChat?.status == 4 || salesIQChat?.status == 3) {
            // With reopen disabled, a closed chat ignores the message and the input keeps its
            // text.
            if (LiveChatUtil.isReopenEnabled()) {
                setDefaultTitle()
                salesIQChat?.draft = ""
                salesIQChat?.attenderName = ""
                salesIQChat?.attenderEmail = ""
                salesIQChat?.attenderid = ""
                salesIQChat?.attenderImgkey = ""
                chatViewHolder.msgEditText.setText("")
                LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
                // The same timestamp becomes lastmsgtime and the time passed to onReopenClick, so
                // both agree.
                val currentTime = addReopenMessages(msg)
                salesIQChat?.lastmsgtime = currentTime
                // Status is set back to 1 before the sync and the refresh broadcast, so listeners
                // see the reopened chat.
                salesIQChat?.status = 1
                CursorUtility.syncConversation(salesIQChat)
                val i = Intent("receivelivechat")
                i.putExtra("message", "refreshchat")
                i.putExtra("chid", salesIQChat?.chid)
                ZohoLiveChat.getApplicationManager()?.application?.let { LocalBroadcastHelper.getInstance(it).sendBroadcast(i) }

                val chid = salesIQChat?.chid
                if (chid != null) {
                    // The feedback message is removed before reopening.
                    chatViewModel.deleteMessage(chid, Message.Type.Feedback)
                    onReopenClick(chid, msg, currentTime.toString())
                }
            }
        }
    }

    private fun handleTriggerReplyMessage(msg: String, id: Int? = null) {
        // While a form context is running, the form dialog is shown and the message is not sent.
        if (BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat) && (LiveChatUtil.isFormContextStarted() || LiveChatUtil.isProActiveFormContextStarted())) {
            showFormAlertDialog()
            return
        }
        if (!BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat)) {
            showDepartmentListDialog(salesIQChat, msg, null)
        } else {
            // Built once before branching, with status Sent. The empty-form path stores a Sending
            // copy instead.
            val messageInstance = MessagesUtil.getNewMessageInstance(salesIQChat, msg, LDChatConfig.getServerTime(), LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName(), null, Message.Type.Question, Message.Status.Sent, id)
            // Falls back to currentConversationId when the chat has no convID. A null
            // isTriggeredChat counts as false.
            if (BrandHelper.isFormEmpty(salesIQChat?.convID ?: currentConversationId, salesIQChat?.deptid, salesIQChat?.isTriggeredChat.orFalse())) {
                // If either the id or the name is missing, both are replaced by the first valid
                // department, or set to null when there is none.
                if (salesIQChat?.deptid == null || salesIQChat?.departmentName == null) {
                    val department = DepartmentsUtil.getValidChatDepartments(true, null, salesIQChat?.convID).firstOrNull()
                    salesIQChat?.deptid = department?.id
                    salesIQChat?.departmentName = department?.name
                }
                salesIQChat?.question = msg
                salesIQChat?.status = 5
                CursorUtility.syncConversation(salesIQChat)
                // Read after the sync on the previous line, so it reflects the question just
                // stored. This call blocks the calling thread.
                val question = salesIQChat?.chid?.let { chatViewModel.getQuestionBlocking(it) }
                checkGdprAndStartNewConversation(salesIQChat, question, false)
                if (messageInstance != null) {
                    chatViewModel.addMessageBlocking(messageInstance.copy(status = Message.Status.Sending))
                }
            } else {
                salesIQChat?.draft = ""
                salesIQChat?.status = 5
                salesIQChat?.question = msg
                if (CommonUtil.getChannel()?.formType == Form.Type.Conversation) {
                    // Prefers departmentId. If no department is found, the chat keeps its existing
                    // one.
                    val department = DepartmentsUtil.getValidChatDepartments(true, departmentId, salesIQChat?.convID).firstOrNull()
                    if (department != null) {
                        salesIQChat?.deptid = department.id
                        salesIQChat?.departmentName = department.name
                    }
                    CursorUtility.syncConversation(salesIQChat)
                    sendPreChatFormQuestion(messageInstance)
                } else {
                    CursorUtility.syncConversation(salesIQChat)
                    handlePreChatForm(true)
                    if (messageInstance != null) {
                        chatViewModel.addMessageBlocking(messageInstance)
                    }
                }
            }
        }
    }
}
