package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.isNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher, MessagesItemClickListener,
    EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {
    internal var botTriggerWaitingJob: Job? = null

    internal var lastMessage: Message? = null

    internal var previousLastMessage: Message? = null

    private var currentSuggestionsLayout: View? = null

    private var clippedView: ImageView? = null

    private var messageToBeReachedByScroll: Message? = null

    internal lateinit var chatViewHolder: ChatViewHolder

    protected var salesIQChat: SalesIQChat? = null
    internal var currentChatId: String? = null

    protected var displayedAlertDialog: AlertDialog? = null

    private fun onMessageUpdate(messages: List<Message>) {
        // Any non-empty update cancels a running bot trigger wait. An empty list leaves it
        // running.
        if (messages.isNotEmpty() && botTriggerWaitingJob?.isActive == true) {
            lifecycleScope.launch {
                botTriggerWaitingJob?.cancel()
            }
        }
        // Read before lastMessage is overwritten. An empty list resets lastMessage to null, so the
        // next update is also treated as a first load.
        val isFirstTimeDataLoad = lastMessage == null
        lastMessage = messages.lastOrNull()
        onMessagesUpdate(isFirstTimeDataLoad)
        loadMessagesToAdapter(messages)
        readMessageInServerIfPossible()
        // Runs after the adapter is loaded, so the target message is already in the list when the
        // scroll starts.
        messageToBeReachedByScroll?.let { scrollToMessage(it, false) }
        // The keyboard is opened only once, for the launch that asked for it
        if (arguments?.getBoolean("should_open_keyboard")?.takeIf { it } != null) {
            showKeyboard()
            arguments?.remove("should_open_keyboard")
        }
        // Set last, so that while this update loads and scrolls, previousLastMessage still holds
        // the last message of the prior update.
        previousLastMessage = messages.lastOrNull()
    }

    private fun collectEditOrReplyStates() {
        // Each flow is collected in its own coroutine so neither blocks the other. collectLatest
        // drops an unfinished handler when a newer value arrives.
        lifecycleScope.launch {
            chatViewModel.replyMessageUId.asStateFlow()
                .collectLatest { onReplyMessageUIdCollected(uId = it) }
        }
        lifecycleScope.launch {
            chatViewModel.currentEditMessage.asStateFlow()
                .collectLatest { onCurrentEditMessageCollected(message = it) }
        }
    }

    private fun collectUiEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED. Collection restarts on
            // each start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvents.collect { event ->
                    when (event) {
                        is UiEvent.ConsentRequired -> {
                            val data = sendMessageUIData.value
                            // Only a positive second value in sendMessageUIData leads to the
                            // resend prompt. Otherwise the general consent prompt with a privacy
                            // policy option is shown.
                            if (data != null && data.second > 0) {
                                displayedAlertDialog = MobilistenAlertDialog.display(
                                    context,
                                    R.string.siq_messages_consent_alert_title,
                                    R.string.livechat_common_consent_alert_resend_after_accepting_message,
                                    R.string.siq_chat_consent_alert_resend_positive_text,
                                    { _, _ ->
                                        setChatConsentAcceptedAndSyncConversation()
                                        viewModel.retrySendMessagesWithoutConsent(
                                            data.second,
                                            data.first
                                        )
                                        refreshChatList()
                                    },
                                    ResourceUtil
                                        .getColorAttribute(context, R.attr.siq_chillie_red),
                                    R.string.livechat_requestlog_negative_button,
                                    null, null, null, null, false, false
                                )
                            } else {
                                displayedAlertDialog = MobilistenAlertDialog.display(
                                    context,
                                    null,
                                    R.string.livechat_consent_alert_message_in_chat,
                                    R.string.siq_livechat_labels_accept,
                                    { _, _ ->
                                        setChatConsentAcceptedAndSyncConversation()
                                        refreshChatList()
                                        refresh()
                                    },
                                    ResourceUtil
                                        .getColorAttribute(context, R.attr.siq_chillie_cyan),
                                    R.string.livechat_restart_cancel,
                                    { _, _ -> },
                                    ResourceUtil
                                        .getColorAttribute(context, R.attr.siq_chillie_red),
                                    getString(
                                        if (PrivacySettings.getInstance().url == null)
                                            R.string.livechat_privacy_policy_text_v4 else
                                            R.string.livechat_privacy_policy_v4
                                    ),
                                    { _, _ ->
                                        LiveChatUtil.openPrivacyPolicy()
                                    }
                                )
                            }
                        }

                        is UiEvent.EndedByVisitor, is UiEvent.EndedByMIAO -> {
                            refreshChatList()
                            // Marking messages read and updating the activity need a loaded chat.
                            // The list and landing refresh happen regardless.
                            if (salesIQChat != null) {
                                readMessageInServerIfPossible()
                                updateActivity()
                            }
                            AppUtil.refreshChatLandingOnConversationEnd(context)
                        }
                    }
                }
            }
        }
    }

    /**
     * Restores the chat screen's state when the fragment resumes.
     */
    private fun doOnResume() {
        // Clearing clipBounds lets the view draw its full area again.
        clippedView?.clipBounds = null
        DeviceConfig.setChatUILive(true)
        val listener = DeviceConfig.getChatUIListener()
        listener?.onChatUIOpened(true)
        lifecycleScope.launch {
            refreshChatList()
            handleBottomView()
            // The steps after this wait until resumeDataLoad finishes off the main thread.
            withContext(Dispatchers.IO) {
                resumeDataLoad()
            }
            // Cleared only after the data load, so the opening flag covers the whole load.
            DeviceConfig.setChatUiOpening(false)
            // Status 4 skips marking the UI live with an id. With no chat and no currentChatId,
            // "temp_chid" is used.
            if (salesIQChat?.getStatus() != 4) {
                DeviceConfig.setChatUILive(
                    true,
                    if (salesIQChat.isNotNull()) salesIQChat?.chid else (currentChatId
                        ?: "temp_chid")
                )
            }
            // Local snapshot, so every check below uses one non-null chat even if the property is
            // reassigned meanwhile.
            val chat = salesIQChat
            chat ?: return@launch
            readMessageInServerIfPossible()
            withContext(Dispatchers.IO) {
                resumeDraftLoad()
            }
            // Status 2 restores the end chat countdown from the stored start and end times.
            if (chat.getStatus() == 2) {
                handleEndChatStartTimer(chat.getTimerStartTime(), chat.getTimerEndTime())
            }
            // Statuses 1, 5 and 2 show a queue or waiting timer. A displayable queue takes
            // priority over the waiting timer.
            if (chat.getStatus() == 1 || chat.getStatus() == 5 || chat.getStatus() == 2) {
                if (chat.canShowQueue()) {
                    // The queue duration is position times queue end time, e.g. position 3 × 60
                    // gives 180, converted to an Int.
                    handleQueueTimer(
                        chat.getQueueStartTime(), LiveChatUtil.getInteger(
                            chat.getQueuePosition() * chat.getQueueEndTime()
                        ).toInt()
                    )
                } else if (chat.getStatus() != 2 && chat.getWaitingTimerStartTime() > 0.toLong()
                    && LiveChatUtil.getChatWaitingTime() > 0.toLong()
                ) {
                    handleWaitingTimer(chat.getWaitingTimerStartTime(), LiveChatUtil.getChatWaitingTime())
                }
            }
            // A saved draft is restored only when no reply or edit is in progress, so it never
            // replaces that input.
            if (chat.getDraft().isNotNull() && chat.getDraft().isNotEmpty() && chatViewModel.replyMessageUId.value.isNullOrEmpty() && chatViewModel.currentEditMessage.value?.uniqueID.isNullOrEmpty()) {
                setMessageInputFieldText(chatViewHolder.msgEditText, chat.getDraft())
            }
            handleAppStatus()
        }
    }

    /**
     * Method to execute scrolling to reach target position
     */
    private fun RecyclerView.doSmoothLandingScroll(
        targetPosition: Int,
        offset: Int? = null,
        isScrollTowardsUp: Boolean = true,
        onMessageReached: (() -> Unit)? = null
    ) {
        // Launched in the fragment's lifecycleScope, so the scroll stops when that lifecycle is
        // destroyed.
        lifecycleScope.launch {
            runSmoothLandingScroll(
                this@doSmoothLandingScroll, targetPosition,
                isScrollTowardsUp, offset, onMessageReached
            )
        }
    }

    private fun endChatConfirmation() {
        // The hang-up wording applies only when a call is in progress for this chat's visitor id.
        val messageResId = if (ZSIQAVCallHelper.isCallInProgress()
            && ZSIQAVCallHelper.getCurrentCallConversationId() == salesIQChat?.visitorid
        ) {
            R.string.siq_messages_end_chat_confirmation_with_call_hang_up
        } else {
            R.string.livechat_messages_endchat_confirmation
        }
        val endChatConfirmation = getString(messageResId)
        val foregroundColorSpan = ForegroundColorSpan(ResourceUtil.getColorAttribute(context, android.R.attr.textColorPrimary))
        val finalEndChatConfirmation = SpannableStringBuilder(endChatConfirmation).apply {
            // The span covers the whole text, so it is drawn in the primary text color.
            setSpan(foregroundColorSpan, 0, endChatConfirmation.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        displayedAlertDialog = MobilistenAlertDialog.display(
            context,
            null,
            finalEndChatConfirmation,
            getString(
                if (ZSIQAVCallHelper.isCallInProgress() && ZSIQAVCallHelper.getCurrentCallConversationId() == (salesIQChat?.visitorid ?: null)
                    ) {
                    R.string.siq_chat_menu_option_end_with_call_hang_up
                } else {
                    R.string.mobilisten_chat_menu_option_end
                }
            ),
            { _, _ ->
                endChatConfirmationClick()
            },
            ResourceUtil

                .getColorAttribute(context, R.attr.siq_chillie_red),
            getString(R.string.livechat_requestlog_negative_button)
        )
    }

    companion object {

        private fun doSendMessageAccepted(
            fragment: ChatFragment,
            respondedMessage: Message.RespondedMessage?,
            text: String,
            dialog: DialogInterface,
            which: Int
        ) {
            fragment.setChatConsentAcceptedAndSyncConversation()

            // A responded message selects the reply variant. Otherwise the text is sent on its
            // own.
            if (respondedMessage != null) {
                fragment.handleTriggerReplyMessage(text, respondedMessage)
            } else {
                fragment.handleTriggerReplyMessage(text)
            }
            fragment.refreshChatList()
        }

        private fun doSendMessageCancelled(
            fragment: ChatFragment,
            text: String,
            dialog: DialogInterface
        ) {
            // The text goes back into the input only when no suggestions layout is shown.
            if (fragment.currentSuggestionsLayout == null) {
                fragment.setMessageInputFieldText(
                    fragment.chatViewHolder.msgEditText,
                    text
                )
            }
        }
    }
}
