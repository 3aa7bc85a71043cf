package com.zoho.livechat.android.modules.messages.ui.fragments

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.hide
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher,
    MessagesItemClickListener, EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener,
    QueueTimerListener, ChatWaitingTimerListener {
    companion object
    internal lateinit var chatViewHolder: ChatViewHolder
    private var currentSuggestionsLayout: View? = null
    internal var salesIQChat: SalesIQChat? = null


    /**
     * percentage runs from 0 to 100 and becomes a fraction, so 50 gives 0.5.
     */
    fun chaneEditReplyLayoutHeight(percentage: Float) {
        chatViewHolder.editOrReplyLayout.layoutParams.let {
            (it as ConstraintLayout.LayoutParams).matchConstraintPercentHeight = percentage / 100f
            chatViewHolder.editOrReplyLayout.layoutParams = it
        }
        // At 0 the height is also set to 0 and a layout is requested, so the layout fully
        // collapses.
        if (percentage == 0f) {
            chatViewHolder.editOrReplyLayout.layoutParams.height = 0
            chatViewHolder.editOrReplyLayout.requestLayout()
        }
    }

    private fun checkChatConsentAndCallAddVisitor(
        chat: SalesIQChat?,
        message: String,
        chatConsentConfig: Int,
        isAvailable: Boolean,
        respondedMessage: Message.RespondedMessage?
    ) {
        // Consent is read from the "chat_gdpr_consent" preference and defaults to false.
        val preferences = DeviceConfig.getPreferences()
        val isChatConsentGiven = preferences?.getBoolean("chat_gdpr_consent", false)
        val currentTime = LDChatConfig.getServerTime()
        // Everything, including the no-consent path, runs only when the salesIQChat field is set.
        // The message is built from that field's ids, not from the chat parameter.
        salesIQChat?.let {
            val msgObj: Message = Message
                .newInstance(
                    it.convID,
                    it.visitorid,
                    it.chid,
                    Message.Type.Question,
                    Message.Status.Sending,
                    currentTime,
                    "",
                    message,
                    currentTime,
                    currentTime,
                    LiveChatUtil.getAnnonID(),
                    LiveChatUtil.getVisitorName(),
                    respondedMessage
                )

            // The dialog appears only when consent is required and the stored flag is false. If
            // preferences are unavailable the flag is null, and the message is sent without
            // asking.
            if (chatConsentConfig == 1 && isChatConsentGiven == false) {
                var spannable =
                    SpannableString(LiveChatUtil.getChatConsentContent())
                // Falls back to the built-in consent text when no custom content is configured.
                if (spannable.isEmpty()) {
                    spannable =
                        SpannableString(getString(R.string.livechat_gdpr_chatconsent))
                }
                val learnmore = getString(R.string.livechat_gdpr_learnmore)
                val url = LiveChatUtil.getChatConsentPolicyUrl()
                if (!TextUtils.isEmpty(url)) {
                    val tempspannable = SpannableString("$spannable $learnmore")
                    // The link span starts at spannable.length + 1 to skip the joining space, so
                    // only the learn-more text is clickable. For consent text "Accept?" (7 chars)
                    // and "Learn more", the result is "Accept? Learn more" (18 chars) and the span
                    // covers 8 until 18.
                    tempspannable.setSpan(
                        ChatConsentPolicySpan(url, this),
                        spannable.length + 1,
                        tempspannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Same range as the link. INCLUSIVE_EXCLUSIVE means text inserted right at the
                    // span start would also take the accent colour.
                    tempspannable.setSpan(
                        ForegroundColorSpan(ResourceUtil.fetchAccentColor(activity)),
                        spannable.length + 1,
                        tempspannable.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannable = tempspannable
                }

                var positiveButtontext =
                    LiveChatUtil.getChatConsentPositiveButtonContent()
                var nagetiveButtontext =
                    LiveChatUtil.getChatConsentNegativeButttonContent()
                if (positiveButtontext.isNullOrEmpty()) {
                    positiveButtontext = activity?.getString(R.string.livechat_gdpr_chatconsent_accept)
                }
                if (nagetiveButtontext.isNullOrEmpty()) {
                    nagetiveButtontext = activity?.getString(R.string.livechat_gdpr_chatconsent_decline)
                }
                MobilistenAlertDialog.display(
                    context, getString(R.string.livechat_gdpr_chatconsent_title),
                    spannable, positiveButtontext,
                    { dialog, which -> //accept
                        setChatConsentAcceptedAndSyncConversation()
                        chatViewModel.addMessageAsync(msgObj, isUserAtBottom)
                        // Here "it" is the salesIQChat field. Inside chat?.let below, "it" is the
                        // chat parameter.
                        CursorUtility.syncConversation(it)
                        chat?.let {
                            // An agent-unavailable chat with a positive waiting time goes to the
                            // offline request. Otherwise a new conversation is started, passing
                            // the GDPR check first.
                            if (!isAvailable && LiveChatUtil.getChatWaitingTime() > 0) {
                                lifecycleScope.launch { makeOfflineRequest(it.chid) }
                            } else {
                                checkGdprAndStartNewConversation(it, msgObj, false)
                            }
                        }
                        refreshChatList()
                    }, null, nagetiveButtontext
                    ,
                    { dialog, which ->
                        arguments?.remove("is_from_start_chat")
                        dialog.dismiss()
                        // On decline the message was never added, so the typed text is put back
                        // into the input. With suggestions shown, the send button is disabled
                        // instead.
                        if (currentSuggestionsLayout == null) {
                            setMessageInputFieldText(
                                chatViewHolder.msgEditText,
                                message
                            )
                        } else {
                            setSendInputButtonState(false)
                        }
                    },
                    ResourceUtil.getColorAttribute(context, R.attr.siq_chillie_red),
                    { dialog ->
                        if (currentSuggestionsLayout == null) {
                            setMessageInputFieldText(
                                chatViewHolder.msgEditText,
                                message
                            )
                        }
                    })


            } else {
                // Here the message is added blocking, so refreshChatList sees it. The accept path
                // adds it asynchronously.
                chatViewModel.addMessageBlocking(msgObj)
                refreshChatList()
                if(chat != null) {
                     if (!isAvailable && LiveChatUtil.getChatWaitingTime() > 0) {
                        lifecycleScope.launch { makeOfflineRequest(chat.chid) }
                    } else {
                        checkGdprAndStartNewConversation(chat, msgObj, false)
                    }
                }


            }
        }

    }

    private fun checkChatConsentAndCallJoinProactive(chat: SalesIQChat?, chatConsentConfig: Int) {
        val preferences = DeviceConfig.getPreferences()
        val isChatConsentGiven = preferences?.getBoolean("chat_gdpr_consent", false)

        // Unlike the visitor path, this dialog always uses the built-in texts and buttons, never
        // configured consent content.
        if (chatConsentConfig == 1 && isChatConsentGiven == false) {
            var spannable =
                SpannableString(getString(R.string.livechat_gdpr_chatconsent))
            val learnmore = getString(R.string.livechat_gdpr_learnmore)
            val url = LiveChatUtil.getChatConsentPolicyUrl()
            if (!TextUtils.isEmpty(url)) {
                val tempspannable = SpannableString("$spannable $learnmore")
                tempspannable.setSpan(
                    ProactiveConsentPolicySpan(url), spannable.length + 1,
                    tempspannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tempspannable.setSpan(
                    ForegroundColorSpan(ResourceUtil.fetchAccentColor(activity)),
                    spannable.length + 1,
                    tempspannable.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable = tempspannable
            }
            MobilistenAlertDialog.display(
                context, getString(R.string.livechat_gdpr_chatconsent_title),
                spannable, getString(R.string.livechat_gdpr_chatconsent_accept),
                { dialog, which ->
                    saveConsentAndJoinProactiveChat(chat)
                }, null, getString(
                    R.string.livechat_gdpr_chatconsent_decline
                ),
                { dialog, which ->
                    chat?.setStatus(7)
                    chat?.setQuestion("")
                    CursorUtility.syncConversation(salesIQChat)
                    dialog.dismiss()
                },
                ResourceUtil.getColorAttribute(context, R.attr.siq_chillie_red),
            )
        } else {
            saveConsentAndJoinProactiveChat(chat)
        }
    }

    private fun checkGdprAndStartNewConversation(
        chat: SalesIQChat?,
        question: Message?,
        insertMessage: Boolean
    ) {
        // This GDPR check is separate from the chat-consent dialog. Accepting it hides suggestions
        // and stores consent before starting.
        if (LiveChatUtil.requireChatGDPRConsent()) {
            askGdprConsentPopUp(question?.content, { _, _ ->
                currentSuggestionsLayout.hide()
                setChatConsentAcceptedAndSyncConversation()
                startNewConversation(chat, question, insertMessage)
            })
        } else {
            startNewConversation(chat, question, insertMessage)
        }
    }

    private fun collectDataFromViewModel() {

        // Each flow gets its own coroutine because collecting never returns. collectLatest cancels
        // unfinished handling of an older value when a newer one arrives.
        lifecycleScope.launch {
            chatViewModel.messagesStateFlow.collectLatest(messagesCollector())
        }

        lifecycleScope.launch {
            chatViewModel.messagesSyncDataStateFlow.collectLatest(syncDataCollector())
        }

        lifecycleScope.launch {
            chatViewModel.messageDataTransferProgressStateFlow.collectLatest(dataTransferProgressCollector())
        }
        collectEditOrReplyStates()
        collectUiEvents()
    }




}
