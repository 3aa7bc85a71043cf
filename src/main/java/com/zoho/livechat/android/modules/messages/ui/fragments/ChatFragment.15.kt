package com.zoho.livechat.android.modules.messages.ui.fragments

import android.media.MediaScannerConnection
import android.net.Uri
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.api.ApiResponseCallback
import com.zoho.livechat.android.api.ReOpen
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesBaseViewHolder
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.isRecyclerViewBusy
import com.zoho.salesiqembed.ktx.orZero
import com.zoho.salesiqembed.ktx.show
import java.io.File

class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher, MessagesItemClickListener,
    EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener, QueueTimerListener,
    ChatWaitingTimerListener {
    private lateinit var chatViewHolder: ChatViewHolder
    private var chatLinearLayoutManager: LinearLayoutManager? = null
    lateinit var chatViewModel: ChatViewModel

    private var salesIQChat: SalesIQChat? = null
    private var previousRecordedTime: Long? = null
    private var recordStarted = false
    private var recordAudioUri: Uri? = null
    private var recordAudioStartTime = 0L
    private var recordAudioProgress = 0

    private var messagePositionToBeReachedByScroll: Int? = null
    private var messageToBeReachedByScroll: Message? = null
    private var shouldScrollToBottom = false
    private var hasScrollQueued = false

    /**
     * Success and completion are ignored; only errors reach the user, through the dialog.
     */
    private fun reopenConversation(message: String?, questionId: String?) {
        ReOpen(
            message,
            salesIQChat?.visitorid,
            questionId,
            salesIQChat?.chid,
            object : ApiResponseCallback<Unit> {
                override fun onSuccess() {
                    // no-op
                }

                override fun onError(chatId: String?, errorCode: Int, errorMessage: String?) {
                    showErrorDialog(chatId, errorCode)
                }

                override fun onComplete() {
                    // no-op
                }
            },
        ).request()
    }

    /**
     * Installed only while the keyboard is hidden. It scrolls once, on the first inset pass that
     * shows the keyboard, and then removes itself. Insets are always forwarded, so default inset
     * handling keeps working.
     */
    private fun requestScrollToBottomOnKeyboardUp() {
        if (getRootView() != null) {
            if (!isKeyboardVisible()) {
                ViewCompat.setOnApplyWindowInsetsListener(getRootView()) { v, insets ->
                    if (isKeyboardVisible()) {
                        scrollToBottom()
                        ViewCompat.setOnApplyWindowInsetsListener(getRootView(), null)
                    }
                    ViewCompat.onApplyWindowInsets(v, insets)
                }
            }
        }
    }

    private fun resetRecordAudioTimer() {
        recordAudioStartTime = 0L
        recordAudioProgress = 0
        chatViewHolder.recordTimeView.text = ""
    }

    private fun resetRecordAudioView() {
        setSendInputButtonState(false)
        chatViewHolder.recordCancelLayout.x = 0F
        chatViewHolder.recordCancelLayout.alpha = 1F
        chatViewHolder.recordAudioParentView.visibility = View.GONE
        chatViewHolder.inputParentLayout.visibility = View.VISIBLE
        // Duration 0 restores the scale at once instead of animating it.
        chatViewHolder.recordAudioAnimView.animate().scaleX(1f).setDuration(0).start()
        chatViewHolder.recordAudioAnimView.animate().scaleY(1f).setDuration(0).start()
    }

    private fun saveConsentAndJoinProactiveChat(chat: SalesIQChat) {
        // Consent is saved before the join request is made.
        setChatConsentAcceptedAndSyncConversation()
        makeJoinProactiveRequest(chat)
    }

    private fun saveMessageDraft() {
        // The draft is kept only when a chat exists, its status is not 4 and no GDPR consent is
        // required.
        if (salesIQChat.isNotNull() && salesIQChat?.status != 4 && !LiveChatUtil.requireChatGDPRConsent()) {
            salesIQChat?.draft = chatViewHolder.msgEditText.text.toString()
            chatViewModel.saveDraft(salesIQChat?.draft)
        }
    }

    /**
     * Sets shouldScrollToBottom to true unless the list is idle and already at the bottom.
     * Positions are read both before and after s1(0), and all four are logged.
     */
    private fun scrollToBottom(isRecursive: Boolean = false) {
        val firstCompletelyVisiblePosition = chatLinearLayoutManager?.Y0()
        val firstVisiblePosition = chatLinearLayoutManager?.b1()
        chatLinearLayoutManager?.s1(0)
        val firstVisiblePositionAfterScroll = chatLinearLayoutManager?.b1()
        val firstCompletelyVisiblePositionAfterScroll = chatLinearLayoutManager?.Y0()
        val isBusy = isRecyclerViewBusy(chatViewHolder.chatRecyclerView)
        if (!isBusy && isUserAtBottom()) {
            shouldScrollToBottom = false
            LiveChatUtil.log(
                "ChatRecyclerView: Is already at bottom in scrollToBottom " +
                    firstVisiblePositionAfterScroll + " " + firstCompletelyVisiblePositionAfterScroll +
                    " " + firstVisiblePosition + " " + firstCompletelyVisiblePosition,
            )
            invalidateScrollToBottomFab()
            return
        } else {
            shouldScrollToBottom = true
        }
        LiveChatUtil.log(
            "ChatRecyclerView: inside scrollToBottom isRecursive: $isRecursive, isBusy: $isBusy " +
                firstVisiblePositionAfterScroll + " " + firstCompletelyVisiblePositionAfterScroll + " " +
                firstVisiblePosition + " " + firstCompletelyVisiblePosition,
        )
        // A second non-recursive call while a post is pending is dropped. shouldScrollToBottom
        // stays true, so a later call can retry.
        if (hasScrollQueued && !isRecursive) {
            LiveChatUtil.log("ChatRecyclerView: Skipped scrolling to bottom as another scroll is not yet completed")
        } else if (!isRecursive && isBusy) {
            LiveChatUtil.log("ChatRecyclerView: Scroll on post")
            hasScrollQueued = true
            chatViewHolder.chatRecyclerView.post {
                LiveChatUtil.log("ChatRecyclerView: Scroll on post inside")
                scrollToBottom(true)
                // Cleared only after the recursive call returns, so calls made during it still see
                // a scroll as queued.
                hasScrollQueued = false
            }
        } else if (firstVisiblePosition == 0 && firstCompletelyVisiblePosition != 0) {
            LiveChatUtil.log("ChatRecyclerView: scrolling to full bottom")
            scrollToFullBottomWithOffset()
            // Deferred to a later message-queue pass, so the FAB is refreshed after
            // scrollToFullBottomWithOffset returns.
            chatViewHolder.chatRecyclerView.post {
                invalidateScrollToBottomFab()
            }
            shouldScrollToBottom = false
        } else {
            LiveChatUtil.log("ChatRecyclerView: Is already at bottom")
            invalidateScrollToBottomFab()
            shouldScrollToBottom = false
        }
    }

    private fun scrollToBottomIfLastMessageIsCompletelyVisible() {
        if (isUserAtBottom()) {
            requestScrollToBottomOnKeyboardUp()
        }
    }

    /**
     * Looks up by uniqueID when it is non-empty, otherwise by id. If the message is missing, the
     * transcript is synced and the lookup retried once with fetching disabled, so it cannot loop.
     */
    private fun scrollToMessage(message: Message, fetchFromRemoteIfNotExists: Boolean = true, offset: Int? = null) {
        fun highlightMessage(position: Int) {
            (chatViewHolder.chatRecyclerView.I(position) as? MessagesBaseViewHolder)?.highlightBackground(position)
        }

        val firstVisibleItemPosition = chatLinearLayoutManager?.Y0().orZero()
        val lastVisibleItemPosition = chatLinearLayoutManager?.c1().orZero()
        val position = if (message.uniqueID.isNotNullAndEmpty()) {
            chatViewModel.getMessagePositionUID(message.uniqueID)
        } else {
            chatViewModel.getMessagePositionById(message.id)
        }
        if (position != RecyclerView.NO_POSITION) {
            // A pending target is cleared once its message is found.
            if (messageToBeReachedByScroll?.id == message.id) {
                messageToBeReachedByScroll = null
            }
            // Already on screen: highlight it without scrolling.
            if (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                highlightMessage(position)
                invalidateScrollToBottomFab()
            } else {
                messagePositionToBeReachedByScroll = position
                LiveChatUtil.log("scrollToMessage: Scrolling to message at position $position with offset $offset")
                doSmoothLandingScroll(
                    chatViewHolder.chatRecyclerView,
                    position,
                    offset,
                    offset == null,
                ) {
                    highlightMessage(position)
                }
            }
        } else if (fetchFromRemoteIfNotExists) {
            loadMessagesDialogView.show()
            // If chid is null, no sync is made.
            salesIQChat?.chid?.let { chid ->
                chatViewModel.syncMessagesTranscript(
                    salesIQChat?.convID,
                    salesIQChat?.visitorid,
                    chid,
                    salesIQChat?.rchatid,
                    messageUID = message.uniqueID,
                    syncType = SyncMessagesTranscriptUseCase.MessageSyncType.ScrollToMessage,
                ) {
                    if (it) {
                        messageToBeReachedByScroll = message
                        scrollToMessage(message, false)
                    } else {
                        loadMessagesDialogView.hide()
                        MobilistenUtil.showToast(R.string.mobilisten_general_failure_error, Toast.LENGTH_SHORT)
                    }
                }
            }
        }
    }

    /**
     * recordStarted is read before stopRecording() so the check uses the state from before
     * stopping. Returns true only on the status-4 path; a sent or skipped recording returns false.
     */
    private fun sendAudioRecordingIfValid(): Boolean {
        val isRecording = recordStarted
        stopRecording()
        // Nothing is sent unless recording was active and recordAudioTimerCount is at least 1.
        if (isRecording && recordAudioTimerCount >= 1) {
            if (salesIQChat.isNotNull() && salesIQChat?.status == 4) {
                resetRecordAudioView()
                resetRecordAudioTimer()
                return true
            }
            var wavFile: File? = null
            if (recordAudioUri?.path.isNotNull()) {
                wavFile = recordAudioUri?.path?.let { File(it) }
                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf(wavFile?.absolutePath),
                    null,
                ) { _, _ -> }
            }
            val mimeType = MobilistenUtil.File.getMimeType(recordAudioUri)
            val audioFileName = ImageUtils.getFileNameFromUri(recordAudioUri)
            // Text before the first "_" of the file name, or the whole name if there is none. For
            // example, "rec_12.wav" gives "rec", which is shared as "rec.mp3".
            val audioName = audioFileName.substringBefore("_")

            try {
                // The destination sits in the recorded file's directory, under the name taken from
                // the URI. The rename happens only if the recorded file still exists.
                val destinationFile = wavFile?.let { File("${it.parentFile?.absolutePath}/$audioFileName") }
                destinationFile?.createNewFile()
                if (destinationFile.isNotNull() && wavFile?.exists() == true) {
                    wavFile.renameTo(destinationFile)
                }
                shareFile(
                    null,
                    destinationFile,
                    mimeType,
                    destinationFile?.length() ?: 0L,
                    "$audioName.mp3",
                    previousRecordedTime,
                    true,
                )
            } catch (e: Exception) {
                // Failures are only logged. The timer and view below are reset either way.
                LiveChatUtil.log(e)
            }
        }
        resetRecordAudioTimer()
        resetRecordAudioView()
        return false
    }

    private fun sendContextMessage(text: String?, messageType: Message.Type) {
        // Needs both a chat id and text; otherwise it only logs.
        if (salesIQChat?.chid != null && text != null) {
            chatViewModel.sendContextMessage(salesIQChat?.chid, text, messageType)
            return
        }
        LiveChatUtil.log("Chat ID is null")
    }
}
