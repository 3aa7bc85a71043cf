package com.zoho.livechat.android.modules.messages.ui.fragments

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.api.PredictMessageStatus
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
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
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.orFalse
import com.zoho.salesiqembed.ktx.orZero
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher, MessagesItemClickListener,
    EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {

    internal class MessageScrollData(val message: Message, val offset: Int)

    // Remembers the most recent reply scroll positions, keeping at most maximumThresholdLimit entries.
    internal class MessageScrollDataHelper {

        private val maximumThresholdLimit: Int
            get() = 3

        private val lastScrolledReplyMessages by lazy {
            mutableListOf<MessageScrollData>()
        }

        fun add(messageScrollData: MessageScrollData) {
            if (lastScrolledReplyMessages.size >= maximumThresholdLimit) {
                lastScrolledReplyMessages.removeAt(0)
            }
            lastScrolledReplyMessages.add(messageScrollData)
        }

        fun clear() = lastScrolledReplyMessages.clear()
        fun pop(): MessageScrollData? = if (lastScrolledReplyMessages.isNotEmpty()) {
            lastScrolledReplyMessages.removeAt(lastScrolledReplyMessages.size - 1)
        } else {
            null
        }
    }

    /**
     * Polls every 3000 ms on the main looper. While there is no chat it only reschedules itself.
     */
    inner class PredictHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            if (salesIQChat == null) {
                sendEmptyMessageDelayed(0, 3000)
                return
            }
            val text: String = chatViewHolder.msgEditText.text.toString().trim()
            // A request goes out only when the trimmed text differs, ignoring case, from the last
            // text sent, no message is being edited, and the text differs from the stored draft.
            // predictedMessage changes only when a request is sent.
            if (!predictedMessage.equals(text, ignoreCase = true)) {
                if (chatViewModel.currentEditMessage.value == null
                    && (text != salesIQChat?.draft?.trim())
                ) {
                    val predictMessageStatus = PredictMessageStatus(
                        salesIQChat?.visitorid, text, LiveChatUtil.getSID(), salesIQChat?.chid
                    )
                    predictMessageStatus.request()
                    predictedMessage = text
                }
            }
            sendEmptyMessageDelayed(0, 3000)
        }
    }


    private var isInitialMessageSyncCallMade: Boolean = false
    private var messagePositionToBeReachedByScroll: Int? = null

    private var isLastItemCompletelyVisible = false

    private var shouldScrollToBottom = false

    private fun handleTriggerReplyMessage(message: String, respondedMessage: Message.RespondedMessage?) {
        // Form context takes priority. Without the pre-chat form API, the department dialog is
        // shown instead, and nothing happens when there is no chat.
        if (BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat) && (LiveChatUtil.isFormContextStarted() || LiveChatUtil.isProActiveFormContextStarted())) {
            showFormAlertDialog()
        } else if (!BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat)) {
            showDepartmentListDialog(
                salesIQChat, message,
                respondedMessage
            )
        } else if (salesIQChat != null) {
            if (BrandHelper.isFormEmpty(salesIQChat?.convID ?: currentConversationId, salesIQChat?.deptid, salesIQChat?.isTriggeredChat.orFalse())) {
                // No form data, send question directly
                if (salesIQChat?.deptid == null || salesIQChat?.departmentName == null) {
                    val department = DepartmentsUtil.getValidChatDepartments(
                        true,
                        salesIQChat?.deptid, salesIQChat?.convID
                    )?.first()
                    salesIQChat?.deptid = department?.id
                    salesIQChat?.departmentName = department?.name
                }
                salesIQChat?.question = message
                salesIQChat?.status = 5
                // The question and status are persisted before the message is built and the new
                // conversation is started.
                CursorUtility.syncConversation(salesIQChat)
                val time = LDChatConfig.getServerTime()
                val messageInstance: Message = Message.newInstance(
                    salesIQChat!!.convID,
                    salesIQChat?.visitorid, salesIQChat!!.chid,
                    Message.Type.Question, Message.Status.Sending,
                    time, "", message, time, time, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName()
                ).copy(respondedMessage = respondedMessage)
                // With no form, the message is added as Sending. Otherwise it is created as Sent
                // and the pre-chat form handles the flow.
                chatViewModel.addMessageAsync(messageInstance, isUserAtBottom())
                checkGdprAndStartNewConversation(salesIQChat, messageInstance, false)
            } else {
                // The draft is cleared so it is not restored over the question that was just sent.
                salesIQChat?.draft = ""
                salesIQChat?.status = 5
                salesIQChat?.question = message
                CursorUtility.syncConversation(salesIQChat)

                val newInstance = MessagesUtil.getNewMessageInstance(
                    salesIQChat,
                    message,
                    LDChatConfig.getServerTime(),
                    LiveChatUtil.getAnnonID(),
                    LiveChatUtil.getVisitorName(),
                    null,
                    Message.Type.Question,
                    Message.Status.Sent
                )?.copy(respondedMessage = respondedMessage)
                val isOnline = CommonUtil.getChannel()
                // Conversation-type forms send the question through the form flow. Other form
                // types add the message synchronously before the pre-chat form is shown.
                if (isOnline?.formType == Form.Type.Conversation) {
                    sendPreChatFormQuestion(newInstance)
                } else {
                    newInstance?.let { chatViewModel.addMessageBlocking(it) }
                    handlePreChatForm(true)
                }
            }
        }
    }

    // ------------------------------------------------------------------------------------------------------------//
    inner class MessagesScrollListener : RecyclerView.OnScrollListener() {
        private var visibleItemCount: Int = 0
        private var totalItemCount: Int = 0
        private var lastVisibleItem: Int = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // While position 0 is completely visible, reply scroll history is discarded and any
            // pending scroll to bottom runs once.
            if (firstCompletelyVisibleItemPosition == 0) {
                messageScrollDataHelper.clear()
                if (shouldScrollToBottom) {
                    scrollToBottom()
                    shouldScrollToBottom = false
                }
            }
            if (messagePositionToBeReachedByScroll != null) {
                // Uses d1() when c1() returns -1, and 0 when both return -1.
                val lastVisibleItemPosition = chatLinearLayoutManager?.c1().takeUnless { it == -1 }
                    ?: chatLinearLayoutManager?.d1().takeUnless { it == -1 }.orZero()
                val range = chatLinearLayoutManager?.b1().orZero()..chatLinearLayoutManager?.d1().orZero()
                when {
                    // Hiding the loading view and clearing the target makes this one-shot. Later
                    // scrolls do nothing until a new target position is set.
                    messagePositionToBeReachedByScroll in range -> {
                        loadMessagesDialogView.hide()
                        messagePositionToBeReachedByScroll = null
                    }
                    messagePositionToBeReachedByScroll == lastVisibleItemPosition -> {
                        loadMessagesDialogView.hide()
                        messagePositionToBeReachedByScroll = null
                    }
                }
            }
            invalidateScrollToBottomFab()
            if (chatViewModel.isMessagesReceivedAfterFirstApi()) {
                totalItemCount = chatLinearLayoutManager?.Q().orZero()
                visibleItemCount = chatLinearLayoutManager?.G().orZero()
                lastVisibleItem = chatLinearLayoutManager?.d1().orZero()
                // Sorting by descending serverTime and then taking last() gives the message with
                // the earliest serverTime, which is used as the cursor for loading older messages.
                val lastItemOfMessages = chatViewModel.messagesStateFlow.value?.sortedByDescending { it.serverTime }?.last()
                val shouldSyncMessages = when {
                    chatViewModel.messagesSyncDataStateFlow.value.isAllMessagesReceivedFromTop -> false
                    // With no visitor id, top sync is skipped unless status is 7.
                    !salesIQChat?.visitorid.isNotNull() && salesIQChat?.status != 7 -> false
                    // These are exact equality checks, so a sync fires only when the last visible
                    // position is exactly the final item or exactly ten before it. With 50 items,
                    // that means positions 49 and 40.
                    lastVisibleItem == totalItemCount - 1 || lastVisibleItem == totalItemCount - 10 -> true
                    else -> false
                }
                if (shouldSyncMessages) {
                    // && binds tighter than ||, so this syncs when the oldest message has a server
                    // time and a sequenceId that is either absent (-1) or above 1, or when no sync
                    // has been made yet. For example, an oldest sequenceId of 1 after the first
                    // call stops further top syncs.
                    if (lastItemOfMessages?.serverTime.isNotNull() && (lastItemOfMessages?.sequenceId ?: -1L).let { it == -1L || it > 1L } || !isInitialMessageSyncCallMade) {
                        chatViewModel.syncMessagesTranscript(
                            salesIQChat?.convID,
                            salesIQChat?.visitorid,
                            salesIQChat!!.chid,
                            salesIQChat?.rchatid,
                            serverTime = lastItemOfMessages?.serverTime,
                            isForPagination = salesIQChat?.status == 7,
                            isFromPolling = !isInitialMessageSyncCallMade,
                            messageSyncType = SyncMessagesTranscriptUseCase.MessageSyncType.Top
                        )
                        // Set after the first request, so isFromPolling is true only for that
                        // first call.
                        isInitialMessageSyncCallMade = true
                    }
                }
            }
            isLastItemCompletelyVisible = firstCompletelyVisibleItemPosition == 0
        }
    }
    //------------------------------------------------------------------------------------------------------------//

    lateinit var chatViewModel: ChatViewModel

    internal var salesIQChat: SalesIQChat? = null
    internal var chatLinearLayoutManager: LinearLayoutManager? = null
    internal lateinit var chatViewHolder: ChatViewHolder
    internal var currentConversationId: String? = null

    private var predictedMessage: String = ""

    private var recordAudioHandler: RecordAudioHandler? = null
    private var recordAudioTimerStarted = false
    private var recordAudioProgress = 0
    private val recordAudioCount: Int = 0
    private var recordAudioStartTime: Long = 0

    companion object

    inner class RecordAudioHandler : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: android.os.Message) {
            // Re-posts itself every 100 ms only while the timer is started and progress has not
            // passed recordAudioCount.
            if (recordAudioProgress <= recordAudioCount && recordAudioTimerStarted) {
                val tz = TimeZone.getTimeZone("UTC")
                val df = SimpleDateFormat("m:ss.SS", Locale.getDefault())
                df.timeZone = tz
                // Formatting in UTC keeps the local zone offset out of the elapsed duration. For
                // example, 75,000 ms shows as "1:15.00".
                val audioRecordTime = df.format(Date(System.currentTimeMillis() - recordAudioStartTime))
                chatViewHolder.recordTimeView.text = audioRecordTime
                recordAudioProgress++
                recordAudioHandler?.sendEmptyMessageDelayed(0, 100L)
            }
            // A synthetic ACTION_UP at (0,0) is sent to sendLayout, as if the press were lifted
            // once the count is reached.
            if (recordAudioProgress >= recordAudioCount) {
                try {
                    val eventB = MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0.0f, 0.0f, 0
                    )
                    chatViewHolder.sendLayout.dispatchTouchEvent(eventB)
                } catch (e: Exception) {
                    LiveChatUtil.log(e)
                }
            }
        }
    }

    inner class PendingActionHandler : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: android.os.Message) {
            handleBottomView()
        }
    }
}
