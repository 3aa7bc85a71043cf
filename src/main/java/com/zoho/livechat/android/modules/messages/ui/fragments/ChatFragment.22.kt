package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.Context
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.zoho.livechat.android.api.MissedVisitor
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.utils.ConversationsWaitingTimerUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.ChatWaitingTimer
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import yf.PayloadCipher

class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher, MessagesItemClickListener, EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {
    var currentChatId: String? = null
    var currentConversationId: String? = null
    private var canShowReOpenLayout = false
    private var showConnectWithOperator = false
    private var bannerText: String? = null
    private var acknowledgementText: String? = null
    var waitingTimer: ChatWaitingTimer? = null
    lateinit var chatViewHolder: ChatViewHolder
    var botTriggerWaitingJob: PayloadCipher? = null
    private var recordStarted = false
    private var lastMessage: Message? = null
    var salesIQChat: SalesIQChat? = null

    internal fun handleBottomView() {
        // Swipe handling is attached only for status 2 with a non-bot attender. Passing null
        // detaches it in every other case.
        if (salesIQChat?.status == 2) {
            if (salesIQChat?.isBotAttender != true) {
                messageItemTouchHelper.attachToRecyclerView(chatViewHolder.chatRecyclerView)
            } else {
                messageItemTouchHelper.attachToRecyclerView(null)
            }
        } else {
            messageItemTouchHelper.attachToRecyclerView(null)
        }
        // For status 3 or 4 the method returns early and skips setActionButtonState(). The badge
        // is refreshed first so it still updates.
        if (salesIQChat.isNotNull() && (salesIQChat?.status == 4 || salesIQChat?.status == 3)) {
            hideBottomView(this)
            chatViewModel.isMultipleChatRestrictedAsync()
            handleAdvertiseBadge()
            return
        } else {
            canShowReOpenLayout = true
            chatViewHolder.reopenGroup.visibility = View.GONE
            // While recording, the bottom layouts are left untouched so the recording view is not
            // replaced.
            if (!recordStarted) {
                chatViewHolder.bottomLayout.visibility = View.VISIBLE
                chatViewHolder.recordAudioParentView.visibility = View.GONE
                chatViewHolder.inputParentLayout.visibility = View.VISIBLE
            }
        }
        if (shouldHideInput()) {
            // The keyboard stays open only when the last message is an input card that does not
            // hide the custom message.
            if (this@ChatFragment.lastMessage?.isInputCard != true || this@ChatFragment.lastMessage?.meta?.hideCustomMessage == true) {
                LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
            }
            if (this@ChatFragment.lastMessage?.meta?.hideCustomMessage == true) {
                hideBottomView(this, true)
            }
            chatViewHolder.inputParentLayout.alpha = 0.38f
            // The text and editor listeners are detached while input is hidden. The other branch
            // attaches them again.
            chatViewHolder.msgEditText.removeTextChangedListener(this)
            chatViewHolder.msgEditText.setOnEditorActionListener(null)
            chatViewHolder.msgEditText.isEnabled = false
            setSendInputButtonState(true)
            chatViewModel.getLastOperatorMessage()
        } else {
            val waitingChatDetails = TriggersHelper.getWaitingChatDetails(currentConversationId)
            var enableAlpha = false
            if (waitingChatDetails?.attenderId == null && this@ChatFragment.botTriggerWaitingJob?.isActive() != true) {
                // A null isChatOpeningApiInProgress does not count as in progress. When a chat
                // exists, at least one message must already be loaded.
                if ((!isFromStartChatAPI() || chatViewModel.isChatOpeningApiInProgress == false)
                        && (salesIQChat == null || !(chatViewModel.messagesStateFlow.value as? List<Message>).isNullOrEmpty())) {
                    enableAlpha = true
                } else {
                    val messages = (chatViewModel.messagesStateFlow.value as? List<Message>)
                    val msg = messages?.firstOrNull()
                    // A restart is recognised only from the first message: a form message whose
                    // field is not "department" and whose input card is of type Campaign.
                    val isChatRestart = msg != null && msg.meta?.isFormMessage == true && msg.meta?.fieldName != "department" && msg.meta?.inputCard?.type == Message.Type.Campaign
                    if (isChatRestart) {
                        enableAlpha = true
                    }
                }
            }
            // Status 1 or 2 with a non-empty visitor id enables input even when enableAlpha is
            // false.
            if (enableAlpha || ((salesIQChat?.status == 2 || salesIQChat?.status == 1) && salesIQChat?.visitorid.isNotNullAndEmpty())) {
                chatViewHolder.inputParentLayout.alpha = 1.0f
                chatViewHolder.msgEditText.alpha = 1.0f
                chatViewHolder.msgEditText.isEnabled = true
            } else {
                chatViewHolder.msgEditText?.isEnabled = false
                chatViewHolder.inputParentLayout?.alpha = 0.38f
                chatViewHolder.msgEditText?.alpha = 0.38f
            }

            chatViewHolder.msgEditText.addTextChangedListener(this)
            chatViewHolder.msgEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                    // Returning true consumes Done or Enter key-down, so only the keyboard is
                    // dismissed.
                    if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent?.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
                        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                        imm?.hideSoftInputFromWindow(chatViewHolder.msgEditText.windowToken, 0)
                        return true
                    }
                    return false
                }
            })

            // The saved draft is restored only when no reply or edit is pending, so it never
            // overwrites that text.
            if (salesIQChat != null && salesIQChat?.status != 4
                    && !salesIQChat?.draft.isNullOrEmpty() && chatViewModel.replyMessageUId.value.isNullOrEmpty() && chatViewModel.currentEditMessage.value?.uniqueID.isNullOrEmpty()) {
                setMessageInputFieldText(chatViewHolder.msgEditText, salesIQChat?.draft)
            }
            // In this branch shouldHideInput() was already false, so this passes false only when
            // enableAlpha is true.
            setSendInputButtonState(!(enableAlpha && !shouldHideInput()))
        }
        setActionButtonState()
        handleAdvertiseBadge()
    }

    internal fun handleChat() {
        // The live chat id is updated only while the view is resumed. Without a chat it falls back
        // to currentChatId, then to "temp_chid".
        if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            DeviceConfig.setChatUILive(DeviceConfig.getChatUILive(), if (salesIQChat.isNotNull()) salesIQChat?.chid else currentChatId ?: "temp_chid")
        }
        handleBottomView()
        refreshChatList()
        setActionButtonState()
        setTitle()
        handleAppStatus()
        handleConnectedToBannerVisibility()
    }

    internal fun handleHandOffToOperatorBanner(messages: List<Message>) {
        // The flag is reset on every call. The banner and acknowledgement text keep earlier values
        // unless new non-empty ones arrive.
        showConnectWithOperator = false
        if (salesIQChat?.status == 2) {
            if (salesIQChat?.isBotAttender == true) {
                val msg = messages.firstOrNull()
                // Only the first message is checked. It must be a bot message that is not a typing
                // entry and that allows hand-off.
                if (msg != null && msg.isTyping == null && msg.isBot && msg.meta.isNotNull() && msg.meta?.canHandOff == true) {
                    showConnectWithOperator = true
                    msg.meta?.handOffConfiguration?.run {
                        bannerText = text
                        acknowledgementText = acknowledgement
                    }
                }
            }
        }
        // The banner is shown only while the device is online.
        if (showConnectWithOperator && DeviceConfig.isConnectedToInternet()) {
            chatViewHolder.botChatTransferLayout.visibility = View.VISIBLE
            if (!bannerText.isNullOrEmpty()) {
                chatViewHolder.botChatTransferTextView.text = bannerText
            }
            if (!acknowledgementText.isNullOrEmpty()) {
                chatViewHolder.botChatTransferAcceptTextView.text = acknowledgementText
            }
            chatViewHolder.botChatTransferAcceptLayout.setOnClickListener { onClick(it) }
        } else {
            chatViewHolder.botChatTransferLayout.visibility = View.GONE
        }
    }

    internal fun handleWaitingTimer(startTime: Long, endTime: Long) {
        val secondsRemaining: Int = LiveChatUtil.getTimeRemaining(startTime, LiveChatUtil.getInteger(endTime).toInt())
        // Any running timer is cancelled before a new one replaces it, so only one countdown ever
        // reports to this fragment.
        if (waitingTimer.isNotNull()) {
            waitingTimer?.cancel()
        }
        // When no time is left, no timer starts. A MissedVisitor request goes out only if a chat
        // exists and its status is not 2.
        if (secondsRemaining > 0) {
            // The multiplication is done in Int before widening to Long. For example, 90 seconds
            // gives 90000 ms, and the timer ticks every 1000 ms.
            val milliSecondsRemaining: Long = (secondsRemaining * 1000).toLong()
            waitingTimer = ChatWaitingTimer(salesIQChat?.chid, milliSecondsRemaining, 1000)
            waitingTimer?.addListener(this)
            waitingTimer?.start()
            ConversationsWaitingTimerUtil.addToWaitingTimerQueueIfNeeded(salesIQChat)
        } else if (salesIQChat.isNotNull() && salesIQChat?.status != 2) {
            MissedVisitor(salesIQChat?.visitorid, true).request()
        }
    }

}
