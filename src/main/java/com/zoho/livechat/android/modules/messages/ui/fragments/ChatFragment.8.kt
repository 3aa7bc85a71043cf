package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.Context
import android.content.Intent
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView.OnEditorActionListener
import androidx.appcompat.app.AlertDialog
import broadcast.LocalBroadcastHelper
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.QueueTimer
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.orFalse

class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher,
    MessagesItemClickListener, EndChatTimerListener, View.OnTouchListener,
    MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {

    internal lateinit var chatViewHolder: ChatViewHolder

    lateinit var chatViewModel: ChatViewModel

    internal var salesIQChat: SalesIQChat? = null

    internal var displayedAlertDialog: AlertDialog? = null

    private var isTriggeredChat = false

    private var predictedMessage = ""

    internal var queueTimer: QueueTimer? = null

    private var canShowReOpenLayout = false

    internal fun handleQueueTimer(slaQueueTime: Long, delay: Int) {
        // The shadowing value is the remaining time in seconds, so 45 becomes a 45000 ms timer
        // ticking every 1000 ms.
        val slaQueueTime = LiveChatUtil.getTimeRemaining(slaQueueTime, delay)
        // Any running timer is cancelled first so only one timer notifies this fragment.
        if (queueTimer.isNotNull()) {
            queueTimer?.cancel()
        }
        // A negative remaining time ends the queue at once. A timer is still created below,
        // clamped to 0 ms by max.
        if (slaQueueTime < 0) {
            this.onQueueFinish()
        }
        queueTimer = QueueTimer(
            kotlin.math.max(slaQueueTime * 1000, 0),
            1000
        )
        queueTimer?.addListener(this)
        queueTimer?.start()
    }

    internal var currentConversationId: String? = null

    private fun handleReopenButtonClick() {
        canShowReOpenLayout = false
        // Reopening needs the live connection, so it is reconnected here if it has dropped.
        if (!LiveChatAdapter.isWmsConnectionLive()) {
            LDChatConfig.connectToWMS()
        }
        chatViewHolder.reopenGroup.visibility = View.GONE
        setDefaultTitle()
        chatViewHolder.bottomLayout.visibility = View.VISIBLE
        chatViewHolder.inputParentLayout.visibility = View.VISIBLE
        chatViewHolder.inputParentLayout.alpha = 1f
        chatViewHolder.msgEditText.isEnabled = true
        chatViewHolder.msgEditText.addTextChangedListener(this)
        // The listener only hides the keyboard on Done or an Enter key-down. Returning false
        // leaves the default editor handling in place.
        chatViewHolder.msgEditText.setOnEditorActionListener(
            OnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    val inputManager =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    inputManager?.hideSoftInputFromWindow(
                        chatViewHolder.msgEditText.windowToken, 0
                    )
                }
                false
            }
        )
        chatViewHolder.msgEditText.setHint(R.string.livechat_message_input_hint)
        // The send button starts disabled because the input is empty after reopening.
        setSendInputButtonState(false)
        setActionButtonState()
        chatViewHolder.msgEditText.requestFocus()
        LiveChatUtil.showKeyboard(chatViewHolder.msgEditText)
    }

    private fun handleSendButtonClick(enteredTextMessage: String) {
        // Any send allows the reopen layout again, and the reopen button click resets this flag.
        if (!canShowReOpenLayout)
            canShowReOpenLayout = true
        predictedMessage = ""
        // With no conversation yet, the text starts a new chat request.
        if (salesIQChat == null) {
            handleNewChatRequest(enteredTextMessage)
            refreshChatList()
            handleBottomView()
        } else if (salesIQChat?.status == 2) {
            if (LiveChatUtil.creditCardMaskEnabled() &&
                LiveChatUtil.hasCreditCardNumberOccurence(enteredTextMessage)
            ) {
                // Confirming sends the masked message, cancelling sends it as typed
                displayedAlertDialog = MobilistenAlertDialog.display(
                    context,
                    null,
                    getString(R.string.livechat_gdpr_creditcardmask),
                    getString(R.string.livechat_gdpr_creditcardmask_ok),
                    { _, _ ->
                        chatViewHolder.msgEditText.setText("")
                        sendMessage(LiveChatUtil.getMaskedMessage(enteredTextMessage))
                    },
                    null,
                    getString(R.string.livechat_gdpr_creditcardmask_cancel),
                    { _, _ ->
                        chatViewHolder.msgEditText.setText("")
                        sendMessage(enteredTextMessage)
                    }
                )
            } else validateAndSendMessage(enteredTextMessage)
        } else if (salesIQChat?.status == 7) {
            handleProactiveReplyMessage(enteredTextMessage)
            refreshChatList()
            handleBottomView()
        } else if (salesIQChat?.status == 6) {
            chatViewHolder.msgEditText.setText("")
            handleTriggerReplyMessage(enteredTextMessage)
            refreshChatList()
            handleBottomView()
        } else if (salesIQChat?.status == 1 ||
            salesIQChat?.status == 5
        ) {
            // While a form is in progress, the text goes through form validation instead of
            // becoming the question.
            if (LiveChatUtil.isFormContextStarted()) {
                validateAndSendMessage(enteredTextMessage, true)
            } else {
                salesIQChat?.draft = ""
                // The typed text becomes the conversation question and is synced before the
                // message is built.
                salesIQChat?.question = enteredTextMessage
                CursorUtility.syncConversation(salesIQChat)
                chatViewHolder.msgEditText.setText("")

                val curTime = LDChatConfig.getServerTime()
                val message = Message.newInstance(
                    salesIQChat?.convID,
                    salesIQChat?.visitorid,
                    salesIQChat?.chid,
                    Message.Type.Text,
                    Message.Status.Sending,
                    curTime,
                    "", enteredTextMessage,
                    curTime,
                    curTime,
                    LiveChatUtil.getAnnonID(),
                    LiveChatUtil.getVisitorName()
                )
                // A placeholder channel id (compared ignoring case) or a triggered chat has no
                // server conversation yet, so one is started after the GDPR check. Otherwise the
                // message goes to the existing chat.
                if (!"temp_chid".equals(salesIQChat?.chid, true) && salesIQChat?.isTriggeredChat == false)
                    sendMessage(salesIQChat, message)
                else {
                    checkGdprAndStartNewConversation(salesIQChat, message, true)
                }
            }
        } else if (salesIQChat?.status == 4 || salesIQChat?.status == 3) {
            // If reopen is disabled, statuses 3 and 4 do nothing and the typed text stays in the
            // input.
            if (LiveChatUtil.isReopenEnabled()) {
                setDefaultTitle()
                salesIQChat?.draft = ""
                // Attender details are cleared so the reopened chat shows no previous agent.
                salesIQChat?.attenderName = ""
                salesIQChat?.attenderEmail = ""
                salesIQChat?.attenderid = ""
                salesIQChat?.attenderImgkey = ""
                chatViewHolder.msgEditText.setText("")
                // The time returned for the added reopen messages is also the conversation's last
                // message time and the reopen request's time.
                val tempTime = addReopenMessages(enteredTextMessage)
                salesIQChat?.lastmsgtime = tempTime
                // The status is set to 1 and synced before the refresh broadcast is sent.
                salesIQChat?.status = 1
                CursorUtility.syncConversation(salesIQChat)

                val intent = Intent("receivelivechat")
                intent.putExtra("message", "refreshchat")
                intent.putExtra("chid", salesIQChat?.chid)
                val applicationManager = ZohoLiveChat.getApplicationManager()
                // The refresh broadcast is skipped when no application manager or application is
                // available.
                if (null != applicationManager) {
                    val application = applicationManager.application
                    if (null != application) LocalBroadcastHelper.getInstance(
                        application
                    ).sendBroadcast(intent)
                }
                salesIQChat?.chid?.let {
                    // The old feedback message is deleted before the reopen request is sent.
                    chatViewModel.deleteMessage(it, Message.Type.Feedback)
                    onReopenClick(it, enteredTextMessage, "$tempTime")
                }
            }
        }
    }

    private fun handleProactiveReplyMessage(
        messageString: String,
        messageStringResourceId: Int? = null
    ) {
        // If a pre-chat form is already in progress, the form dialog is shown and nothing is sent.
        if (LiveChatUtil.isFormContextStarted() && BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat)) {
            showFormAlertDialog()
            return
        }
        val time = LDChatConfig.getServerTime()
        var isFirstProactiveMessage = false
        val question = salesIQChat?.question
        // An empty question marks the first proactive reply. Its time is stored, and it becomes
        // the question and is sent as a Question type.
        if (question.isNullOrEmpty()) {
            isFirstProactiveMessage = true
        }
        if (isFirstProactiveMessage) {
            DeviceConfig.getPreferences()?.edit()
                ?.putString("proactive_question_time", time.toString())
                ?.apply()
            salesIQChat?.question = messageString
        }
        val messageInstance =
            MessagesUtil.getNewMessageInstance(
                salesIQChat, messageString, time, LiveChatUtil.getAnnonID(),
                LiveChatUtil.getVisitorName(),
                "",
                if (isFirstProactiveMessage) Message.Type.Question else Message.Type.Text,
                Message.Status.Sent,
                messageStringResourceId
            )
        // This branch runs only while the pre-chat form API is enabled and form messages for the
        // department are still missing. Otherwise the chat joins directly after the consent check.
        if (BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat) && !chatViewModel.isAllFormMessagesReceived(
                salesIQChat?.deptid
            )
        ) {
            val convID = salesIQChat?.convID ?: currentConversationId
            val formEmpty = BrandHelper.isFormEmpty(
                convID,
                salesIQChat?.deptid,
                salesIQChat?.isTriggeredChat.orFalse()
            )
            salesIQChat?.draft = ""
            // An empty form moves the chat straight to status 1. Otherwise it stays at 7 until the
            // form is done.
            salesIQChat?.status = if (formEmpty) 1 else 7
            CursorUtility.syncConversation(salesIQChat)
            if (formEmpty) {
                chatViewHolder.msgEditText.setText("")
                messageInstance?.let { chatViewModel.addMessageBlocking(it) }
                // The first valid chat department is used, and the ids are cleared if none exist.
                val department = DepartmentsUtil.getValidChatDepartments(
                    false, null,
                    salesIQChat?.convID
                )
                    .firstOrNull()
                salesIQChat?.deptid = department?.id
                salesIQChat?.departmentName = department?.name
                CursorUtility.syncConversation(salesIQChat)
                makeJoinProactiveRequest(salesIQChat)
            } else if (LiveChatUtil.isProActiveFormContextStarted() && messageString.isNotNull()) {
                // The input is cleared only when the callback reports true.
                validateAndSendMessage(messageString, true) {
                    if (it) chatViewHolder.msgEditText.setText("")
                }
            } else {
                chatViewHolder.msgEditText.setText("")
                val messageToSend = messageInstance?.copy(status = Message.Status.Sent)
                LiveChatUtil.setProActiveFormContextStarted()
                // Only the first reply on a conversation-type form is sent as the pre-chat
                // question. Other replies are stored and the form is started.
                if (isFirstProactiveMessage && CommonUtil.getChannel()?.formType == Form.Type.Conversation) {
                    sendPreChatFormQuestion(messageToSend)
                } else {
                    messageToSend?.let { chatViewModel.addMessageBlocking(it) }
                    handlePreChatForm(false)
                }
            }
        } else {
            chatViewHolder.msgEditText.setText("")
            salesIQChat?.draft = ""
            // Status 1 is set before the join, though this branch does not sync it here.
            salesIQChat?.status = 1
            messageInstance?.let { chatViewModel.addMessageBlocking(it) }
            checkChatConsentAndCallJoinProactive(
                salesIQChat,
                LiveChatUtil.getChatConsentConfig()
            )
        }
    }

    companion object

}
