package com.zoho.livechat.android.modules.messages.ui.fragments

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.ChatWaitingTimer
import com.zoho.livechat.android.ui.EndChatTimer
import com.zoho.livechat.android.ui.QueueTimer
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.AudioPlayer
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.RequestLogUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.orZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask

class ChatFragment : BaseFragment(), View.OnClickListener,
    TextWatcher, MessagesItemClickListener, EndChatTimerListener, View.OnTouchListener,
    MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {
    var salesIQChat: SalesIQChat? = null
    var waitingTimer: ChatWaitingTimer? = null
    var endChatTimer: EndChatTimer? = null
    var queueTimer: QueueTimer? = null
    var queueFinishTimer: Timer? = null
    lateinit var chatViewHolder: ChatViewHolder
    var chatLinearLayoutManager: LinearLayoutManager? = null
    private var ignoreAudioPausing = false
    var displayedAlertDialog: AlertDialog? = null

    companion object

    /**
     * Pairs a message with a pixel offset so the list can later be returned to where that message
     * sat.
     */
    class MessageScrollData(val message: Message, val offset: Int)

    override fun onMessageInputCardFocusChanged(hasFocus: Boolean) {
        /**
         * Only follows the bottom when the newest message is fully visible, so a reader scrolled
         * up in history is not moved.
         */
        if (hasFocus) {
            scrollToBottomIfLastMessageIsCompletelyVisible()
        }
    }

    override fun onMessageLongClick(message: Message) {
        showMessageActionsBottomSheet(message)
    }

    override fun onNetworkChange(isinternetconnected: Boolean) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (isNotNull(activity)) {
                    activity?.onBackPressed()
                }
                return true
            }

            R.id.share_image -> return true

            // End chat
            2 -> {
                // The chat is looked up from the arguments only when not already loaded, and
                // convID is preferred over chid.
                if (salesIQChat == null) {
                    var chid: String? = null
                    var convId: String? = null
                    if (isNotNull(arguments)) {
                        chid = arguments?.getString("chid", null)
                        convId = arguments?.getString("convID", null)
                    }
                    salesIQChat = if (isNotNull(convId)) {
                        LiveChatUtil.getChatFromConvID(convId)
                    } else {
                        LiveChatUtil.getChat(chid)
                    }
                }
                if (isNotNull(salesIQChat)) {
                    endChatConfirmation()
                }
                return true
            }

            // Email transcript
            1 -> {
                onEmailTranscriptClick()
                return true
            }

            // Start a call
            3 -> {
                if (salesIQChat?.visitorid != null) {
                    if (activity != null) {
                        displayedAlertDialog = ZSIQAVCallHelper.showCallRecordingConsentIfNeeded(requireActivity()) { isAccepted ->
                            if (isAccepted) {
                                // The chat is read again here because consent is answered later
                                // and salesIQChat may have changed meanwhile. The call proceeds
                                // only for status 2.
                                if (salesIQChat?.status == 2) {
                                    // The chat is captured first so the coroutine works on the
                                    // chat as it was at acceptance, not on a later reassignment.
                                    val chat = salesIQChat
                                    lifecycleScope.launch {
                                        onCallStarting(chat)
                                    }
                                    // Runs right after the launch without waiting for
                                    // onCallStarting to finish.
                                    chatViewModel.startCall(requireActivity(), salesIQChat)
                                } else {
                                    LiveChatUtil.log("SalesIQChat is null")
                                }
                            } else {
                                LiveChatUtil.log("Call recording consent not accepted")
                            }
                        }
                    } else {
                        LiveChatUtil.log("Activity is null for consent check")
                    }
                }
                return true
            }
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
        chatViewHolder.msgEditText.clearFocus()
        DeviceConfig.setChatUILive(false, "temp_chid")
        // Records the chat id as background-connected only for status 2.
        if (salesIQChat != null && salesIQChat!!.status == 2) {
            DeviceConfig.setConnectedChatIdIfChatWindowInBackground(salesIQChat?.chid)
        }
        if (waitingTimer != null) {
            waitingTimer?.cancel()
        }
        if (endChatTimer != null) {
            endChatTimer?.cancel()
        }
        if (queueTimer != null) {
            queueTimer?.cancel()
        }
        saveMessageDraft()
        // The player is only paused while the fragment stays attached and its activity keeps
        // running. On removal or finish it is closed instead.
        if (!isRemoving && isAdded && (activity == null || !requireActivity().isFinishing)) {
            if (!ignoreAudioPausing) {
                AudioPlayer.pause()
                ignoreAudioPausing = false
            }
        } else {
            AudioPlayer.closeMediaPlayer()
        }
    }

    override fun onQueueFinish() {
        val context = context
        // Both are checked because the timer callback depends on the context and the chat id.
        if (context != null && salesIQChat != null) {
            chatViewHolder.queueTimerTextView.text = resources.getString(R.string.livechat_chat_queue_banner_calculating)
            // Restarts the queue clock from server time, and the sync saves it, while the banner
            // shows "calculating".
            salesIQChat?.queueStartTime = LDChatConfig.getServerTime()
            CursorUtility.syncConversation(salesIQChat)
            queueFinishTimer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    (context as? Activity)?.runOnUiThread {
                        salesIQChat = LiveChatUtil.getChat(salesIQChat?.chid)
                    }
                }
            }
            // The chat is reloaded once, 2000 ms later.
            queueFinishTimer?.schedule(task, 2000)
        } else {
            LiveChatUtil.log("Fragment context or salesIQChat is null, cannot start queue finish timer")
        }
    }

    override fun onQueueTick(time: Long) {
        if (!ConversationsHelper.getHideEstimatedTimeInQueueLayout()) {
            val mFormat = DecimalFormat("00")
            var queueStartTime = ""
            // Example: 3,725,000 ms gives 1 h, 2 min, 5 s and shows "01:02 h", because seconds are
            // dropped once hours exist. 65,000 ms gives "01:05 m".
            val hours: Long = time / 3600000
            val timeLeft = time / 60000 % 60
            val seconds = time / 1000 % 60
            if (hours != 0L) {
                queueStartTime += mFormat.format(hours)
            }
            if (timeLeft != 0L) {
                if (hours != 0L) {
                    queueStartTime += ":"
                }
                queueStartTime += mFormat.format(timeLeft)
            }
            // Seconds appear only under an hour. Under 1000 ms the string stays empty and the
            // banner is left unchanged.
            if (seconds != 0L && hours == 0L) {
                if (timeLeft != 0L) queueStartTime += ":"
                queueStartTime += mFormat.format(seconds)
            }
            val context =
                ZohoLiveChat.getApplicationManager()?.application?.applicationContext
            if (hours != 0L) {
                queueStartTime = queueStartTime + " " + context?.getString(
                    R.string.siq_time_unit_hour_h
                )
            } else if (timeLeft != 0L) {
                queueStartTime = queueStartTime + " " + context?.getString(
                    R.string.siq_time_unit_minute_m
                )
            } else if (seconds != 0L) {
                queueStartTime = queueStartTime + " " + context?.getString(
                    R.string.siq_time_unit_second_s
                )
            }
            val spannableStringBuilder = SpannableStringBuilder()
            if (queueStartTime.isNotEmpty() && context != null) {
                val timeValue = queueStartTime
                val timerStr = context.resources?.getString(R.string.livechat_chat_queue_banner_timeremaining, queueStartTime)
                spannableStringBuilder.append(timerStr)
                // Bolds the first occurrence of the time text inside the localized sentence.
                val indexQueueTime = spannableStringBuilder.toString().indexOf(timeValue)
                spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    indexQueueTime,
                    indexQueueTime + timeValue.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Colors the trailing characters, as many as the time text has.
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(
                        chatViewHolder.parentLayout.context.getColorAttribute(
                            R.attr.siq_chat_queuebanner_subtitle_textcolor
                        )
                    ),
                    spannableStringBuilder.length - timeValue.length,
                    spannableStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                chatViewHolder.queueTimerTextView.text = spannableStringBuilder
                chatViewHolder.queueTimerTextView.setTextColor(
                        ResourceUtil.getColorAttribute(chatViewHolder.queueTimerTextView.context, R.attr.siq_chat_queuebanner_subtitle_textcolor))
            }
        }
    }

    override fun onRatingIconClick(message: Message) {
        lifecycleScope.launch {
            processRatingIconClick(message)
        }
    }

    override fun onReopenClick(chatId: String, message: String, questionId: String) {
        reopenConversation(message, questionId)
    }

    override fun onRepliedBackgroundClick(message: Message) {
        val replyMessageUID = message.replyTo?.uniqueID
        if (replyMessageUID != null) {
            // Offset is the gap from the item's bottom to the list's inner bottom edge. Example:
            // height 1000, paddingBottom 50, item bottom 800 gives 150.
            val parentHeight = chatViewHolder.chatRecyclerView.height
            val chatRecyclerViewBottomBoundary = parentHeight - chatViewHolder.chatRecyclerView.paddingBottom
            val replyToMessagePosition = chatViewModel.getMessagePositionUID(message.uniqueID)
            // If the view is not laid out, the orZero calls make height, bottom and top read as 0.
            val childAt = chatLinearLayoutManager?.findViewByPosition(replyToMessagePosition)

            val childHeight = childAt?.height.orZero()
            val childBottomBoundary = childAt?.bottom.orZero()

            var offset = chatRecyclerViewBottomBoundary - childBottomBoundary
            LiveChatUtil.log(
                "Replied message click: RecyclerView bottom: $chatRecyclerViewBottomBoundary, Item bottom: $childBottomBoundary, " +
                    "RecyclerView height: $parentHeight, Item height: $childHeight $offset"
            )
            // An item taller than the list is aligned by its top instead of its bottom
            if (offset < 0 && childHeight > parentHeight) {
                val chatRecyclerViewTopBoundary = chatViewHolder.chatRecyclerView.paddingTop
                val childTopBoundary = childAt?.top.orZero()
                val offsetFromTop = childTopBoundary - chatRecyclerViewTopBoundary
                LiveChatUtil.log("Replied message click: RecyclerView top: $chatRecyclerViewTopBoundary, Item top: $childTopBoundary")
                // Example: item height 1200 in a 1000 list, top -100, paddingTop 20 gives
                // offsetFromTop -120 and offset 120.
                offset = -offsetFromTop
                LiveChatUtil.log("Replied message click: Adjusted offset from top: $offset, offsetFromTop: $offsetFromTop")
            }
            // Saved before scrolling so the helper holds the position to return to.
            messageScrollDataHelper.add(MessageScrollData(message, offset))
            scrollToMessage(message.replyTo)
        } else {
            LiveChatUtil.log("Replied message UID must be non-null")
        }
    }

    override fun onRequestLog() {
        // The log is built on IO, and only sending switches to the main thread. Any failure is
        // logged, not thrown.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Logs are sent only for a chat in status 2.
                if (isNotNull(salesIQChat) && salesIQChat?.status == 2) {
                    val logString = RequestLogUtil.requestlogstring()
                    withContext(Dispatchers.Main.immediate) {
                        sendRequestLogs(logString)
                    }
                }
            } catch (e: Throwable) {
                LiveChatUtil.log(e)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        doOnResume()
    }

}
