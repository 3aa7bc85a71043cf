package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import android.text.TextWatcher
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.isGreaterThan
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.orFalse
import com.zoho.salesiqembed.ktx.orZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatFragment : BaseFragment(), MessagesItemClickListener, View.OnClickListener,
    EndChatTimerListener, ChatWaitingTimerListener, View.OnTouchListener, QueueTimerListener,
    MessagesWidgetListener, TextWatcher {

    lateinit var chatViewModel: ChatViewModel
    /**
     * Each is computed once, on first access.
     */
    private lateinit var isFileSharingEnabledDelegate: kotlin.Lazy<Boolean>
    private lateinit var isVoiceMessageEnabledDelegate: kotlin.Lazy<Boolean>

    internal lateinit var chatViewHolder : ChatViewHolder
    internal var salesIQChat: SalesIQChat? = null
    private lateinit var messagesScrollListener : MessagesScrollListener

    private var isLastItemCompletelyVisible = false
    private var isScrollToBottomFabHidden: Boolean = false
    private var shouldScrollToBottom: Boolean = false

    internal var messagesAdapter: MessagesAdapter? = null
    internal var chatLinearLayoutManager: LinearLayoutManager? = null
    private var currentSuggestionsLayout: View? = null

    private var isInitialMessageSyncCallMade: Boolean = false

    companion object

    class MessageScrollData(
        val message: Message,
        val offset: Int
    )
    
    private fun onChatConsentAccepted(fragment : ChatFragment, enteredTextMessage : String, dialog : DialogInterface, which : Int) {
        fragment.currentSuggestionsLayout?.hide()
        fragment.setChatConsentAcceptedAndSyncConversation()
        /**
         * The plain send is used when the pre-chat form API is off or every form message for the
         * department has arrived.
         */
        if (!BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat) || fragment.chatViewModel.isAllFormMessagesReceived(fragment.salesIQChat?.deptid)) {
            fragment.handleSendButtonClickNoForm(enteredTextMessage)
        } else {
            fragment.handleSendButtonClick(enteredTextMessage)
        }
    }

    private suspend fun initializeRecyclerView(convID : String, chatId : String) {
        // The layout is reversed, so adapter position 0 is drawn at the bottom.
        chatLinearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, true).apply { u1(true) }
        messagesAdapter = MessagesAdapter(emptyList(), salesIQChat, chatLinearLayoutManager!!.t, this, { isSwipeGestureEnabled ->
            chatViewHolder.chatRecyclerView.post {
                // Swipe is attached only for status 2 with no bot attender. In every other case
                // the helper is detached, so swipe stays off.
                if (isSwipeGestureEnabled && (salesIQChat?.status == 2 && salesIQChat?.isBotAttender != true)) {
                    messageItemTouchHelper.attachToRecyclerView(chatViewHolder.chatRecyclerView)
                } else {
                    messageItemTouchHelper.attachToRecyclerView(null)
                }
            }
        }) {
            // Once the user reaches the bottom, the pending scroll request is no longer needed.
            if (isUserAtBottom()) {
                shouldScrollToBottom = false
            }
        }.apply {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    // In a reversed list, an insert at position 0 is a new bottom item. The list
                    // follows it only if the user was already at the bottom.
                    if (wasUserAtBottom && positionStart == 0) {
                        scrollToFullBottomWithOffset()
                    }
                }
            })
        }
        // Read before the first layout, so this can be 0. No height is below 0, so the first
        // layout never counts as shrinking.
        var previousHeight = chatViewHolder.chatRecyclerView.measuredHeight
        chatViewHolder.chatRecyclerView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val chatRecyclerViewHeight = chatViewHolder.chatRecyclerView.measuredHeight
            LiveChatUtil.log("ChatRecyclerView: previous height: $previousHeight, current height: $chatRecyclerViewHeight, shouldScrollToBottom: $shouldScrollToBottom, isLastItemCompletelyVisible: $isLastItemCompletelyVisible")
            // Scrolls only when the list gets shorter, as when the keyboard opens, and the user is
            // at the bottom or a scroll is pending. For example, 1800 to 1100 scrolls, while 1100
            // back to 1800 does not.
            if ((shouldScrollToBottom || isLastItemCompletelyVisible) && chatRecyclerViewHeight < previousHeight) {
                LiveChatUtil.log("ChatRecyclerView: scrolling to bottom")
                scrollToBottom()
            }
            // Each layout compares against the height from the previous layout, not the first one.
            previousHeight = chatRecyclerViewHeight
        }

        chatViewHolder.chatRecyclerView.post {
            // Posted so the width is read after layout. Before layout, measuredWidth is 0.
            MessagesAdapter.setChatWindowWidth(chatViewHolder.chatRecyclerView.measuredWidth)
        }
        messagesAdapter?.setWidgetListener(this)
        chatViewHolder.chatRecyclerView.setLayoutManager(chatLinearLayoutManager)
        chatViewHolder.chatRecyclerView.setAdapter(messagesAdapter)
        chatViewHolder.chatRecyclerView.j(messagesScrollListener)
        // The chat is looked up off the main thread. The adapter above was built with the value
        // held before this reassignment.
        withContext(Dispatchers.IO) {
            salesIQChat = if (convID.isNotNull()) {
                LiveChatUtil.getChatFromConvID(convID)
            } else {
                LiveChatUtil.getChat(chatId)
            }
            // A sync runs with a visitor id, or for status 7, which also marks the request as a
            // partial sync.
            if (salesIQChat?.visitorid.isNotNull() || salesIQChat?.status == 7) {
                chatViewModel.syncMessagesTranscript(
                    salesIQChat?.convID,
                    salesIQChat?.visitorid,
                    salesIQChat!!.chid,
                    salesIQChat?.rchatid,
                    isMessagesPartialSyncRequestMade = salesIQChat?.status == 7,
                    isBottomSyncForPartialSyncedMessages = true,
                    messageSyncType = SyncMessagesTranscriptUseCase.MessageSyncType.Bottom
                )
                isInitialMessageSyncCallMade = true
            }
            if (chatViewModel.isActionEnabled(MessageAction.Reply)) {
                withContext(Dispatchers.Main) {
                    // Local messages fill the list only while it is still empty, so they never
                    // replace items already shown.
                    if (!isMessagesLoadedOnce()) {
                        val localMessages = chatViewModel.getLocalMessages()
                        if (localMessages.isNotEmpty()) {
                            messagesAdapter?.setInitialChatMessages(localMessages)
                            if (!isLastItemCompletelyVisible) {
                                scrollToBottom()
                            }
                        }
                    }
                }
            }
        }
        // Skipped when no chat was found for either id.
        salesIQChat?.let {
            chatViewModel.setAndRefreshCurrentConversationData(it.convID, it.chid)
        }
        chatViewHolder.scrollToEndFabButton.setOnClickListener {
            // Tapping the FAB when already at the bottom only hides it.
            if (isUserAtBottom()) {
                it.hide()
            } else {
                chatViewHolder.chatRecyclerView.s0()
                // A saved position is restored first. Only when none is saved does the list scroll
                // smoothly to the bottom.
                messageScrollDataHelper.pop()?.let {
                    LiveChatUtil.log("ChatRecyclerView: Scrolling to specific message id: ${it.message.id} with offset: ${it.offset}")
                    scrollToMessage(it.message, offset = it.offset)
                } ?: run {
                    LiveChatUtil.log("ChatRecyclerView: Scrolling to bottom from fab")
                    doSmoothLandingScroll(chatViewHolder.chatRecyclerView, offset = null, onScrollCompleted = null)
                }
            }
        }
    }

    fun invalidateScrollToBottomFab() {
        LiveChatUtil.log("ChatRecyclerView: ${messagesAdapter?.itemCount} ${isUserAtBottom()}")
        if (messagesAdapter?.itemCount.isGreaterThan(0) && !isUserAtBottom()) {
            LiveChatUtil.log("ChatRecyclerView: Show FAB")
            // The flag makes show run once per hide, not on every call.
            if (isScrollToBottomFabHidden) {
                LiveChatUtil.log("ChatRecyclerView: FAB Shown")
                isScrollToBottomFabHidden = false
                chatViewHolder.scrollToEndFabButton.show()
            }
        } else {
            LiveChatUtil.log("ChatRecyclerView: Hide FAB")
            isScrollToBottomFabHidden = true
            chatViewHolder.scrollToEndFabButton.hide()
        }
    }

    private fun isCallActionEnabled(): Boolean {
        // All three must hold: no call in progress, internet available and a live connection.
        return !ZSIQAVCallHelper.isCallInProgress() && DeviceConfig.isConnectedToInternet() && LiveChatAdapter.isWmsConnectionLive()
    }

    private fun isFileSharingEnabled(): Boolean {
        return isFileSharingEnabledDelegate.value
    }

    private fun isFromStartChatAPI(): Boolean {
        return arguments?.getBoolean("is_from_start_chat") ?: false
    }

    private fun isKeyboardVisible(): Boolean {
        // Returns false when there is no root view or no insets yet.
        return rootView?.let { ViewCompat.getRootWindowInsets(it)?.isVisible(WindowInsetsCompat.Type.ime()) }.orFalse()
    }

    private fun isMessageInputEmpty(): Boolean {
        // Every character up to space is stripped, so input made only of spaces, tabs or newlines
        // counts as empty.
        return chatViewHolder.msgEditText.text.toString().trim { it <= ' ' }.isEmpty()
    }

    private fun isMessagesLoadedOnce(): Boolean {
        return messagesAdapter?.itemCount.orZero() > 0
    }

    private fun isVoiceMessageEnabled(): Boolean {
        return isVoiceMessageEnabledDelegate.value
    }
}
