package com.zoho.livechat.android.modules.messages.ui.fragments

import android.net.Uri
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.api.ChatTransfer
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.ChatError
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.modules.triggers.domain.entities.ActionType
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.EndChatTimer
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.orFalse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher, MessagesItemClickListener,
    EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener,
    QueueTimerListener, ChatWaitingTimerListener {

    lateinit var chatViewModel: ChatViewModel

    private var isConnectedToBannerAnimating = false

    private var canShowReOpenLayout = false


    internal var botTriggerWaitingJob: Job? = null
    internal var currentConversationId: String? = null
    internal var currentChatId: String? = null
    internal lateinit var chatViewHolder: ChatViewHolder
    internal var endChatTimer: EndChatTimer? = null
    internal var salesIQChat: SalesIQChat? = null

    private fun handOffToOperatorBannerClick(fragmentView: View) {
        // The transfer is requested only while the WMS connection is live; otherwise the click
        // does nothing and the layout stays.
        if(LiveChatAdapter.isWmsConnectionLive()){
            val chatTransfer  = ChatTransfer(
                salesIQChat?.visitorid,
                salesIQChat?.deptid,
                salesIQChat?.chid,
                handOffChatTransferListener()
            )
            chatTransfer.request()
            chatViewHolder.botChatTransferLayout.visibility = View.GONE
        }
    }


    private fun hideBottomView(force: Boolean = false) {
        if (canShowReOpenLayout || force) {
            chatViewHolder.bottomLayout.visibility = View.GONE
            chatViewHolder.recordAudioParentView.visibility = View.GONE
            // Detaching the watcher and editor action listener keeps the hidden input from
            // reacting to typing or the send key.
            chatViewHolder.msgEditText.removeTextChangedListener(this)
            chatViewHolder.msgEditText.setOnEditorActionListener(null)
            LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
        }
    }

    private fun handleGalleryResult(uri:Uri) {
        lifecycleScope.launch { sendFileWithUri(uri) }
    }

    private fun handleMessageComposerInputType(message: Message?) {
        chatViewHolder.msgEditText?.let { msgEditText ->
            var finalInputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            if(message?.meta?.isFormMessage == true){
                when(message.meta?.format){
                    "phone" -> {
                        finalInputType = InputType.TYPE_CLASS_PHONE
                    }
                    "email" -> {
                        finalInputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }
                }
            }

            // TYPE_CLASS_TEXT is always OR'd in; a phone or email form message replaces the
            // default multi-line and capitalised-sentences flags.
            msgEditText.inputType = InputType.TYPE_CLASS_TEXT or finalInputType
        }

    }

    fun handleConnectedToBannerVisibility(showBanner: Boolean = false, attenderName: String? = null) {
        lifecycleScope.launch {
            // While the banner is already on screen, only its text is refreshed and no second
            // animation starts; the flag is cleared only after the slide-up finishes.
            if (isConnectedToBannerAnimating) {
                (attenderName ?: salesIQChat?.attenderName)?.let {
                    // The display name lookup runs on the IO dispatcher and the banner text is set
                    // back on the main thread.
                    val pickedUpUserDisplayName=withContext(Dispatchers.IO) {
                        pickedUpUserDisplayName(it)
                    }
                    chatViewHolder.setConnectedToBannerTextWithPickedUpUserName(pickedUpUserDisplayName)
                }
                return@launch
            }


            // A hide request still arrives after the animating check, so it never cuts a running
            // animation short.
            if (!showBanner) {
                chatViewHolder.connectedToBanner.visibility = View.GONE
                return@launch
            }
            val banner = chatViewHolder.connectedToBanner
            (attenderName ?: salesIQChat?.attenderName)?.let {
                val pickedUpUserDisplayName=withContext(Dispatchers.IO) {
                    pickedUpUserDisplayName(it)
                }
                chatViewHolder.setConnectedToBannerTextWithPickedUpUserName(pickedUpUserDisplayName)
            }

            isConnectedToBannerAnimating = true
            banner.visibility = View.VISIBLE
            getSlideDownAnimation()?.let { anim ->
                banner.startAnimation(anim)
            }
            // The banner stays visible for 4000 ms, then gets 300 ms for the slide-up before it is
            // set to GONE.
            delay(4000)
            getSlideUpAnimation()?.let { anim ->
                banner.startAnimation(anim)
            }
            delay(300)
            banner.visibility = View.GONE
            isConnectedToBannerAnimating = false
        }
    }

    fun handleEndChatStartTimer(startTime: Long, endTime: Int) {
        if (LiveChatUtil.getTimeRemaining(startTime, endTime) > 0) {
            // The old timer is cancelled before being replaced, so two countdowns never report to
            // this listener at once.
            endChatTimer?.cancel()
            // The remaining value is scaled by 1000 and ticks every 1000, so a remaining value of
            // 30 gives a 30000 countdown with 30 ticks.
            endChatTimer = EndChatTimer(
                LiveChatUtil.getTimeRemaining(
                    startTime, endTime
                ) * 1000, 1000
            )
            endChatTimer?.addListener(this)
            endChatTimer?.start()
        } else {
            // With no time left, the current timer, if any, is finished at once instead of
            // starting a new one.
            endChatTimer?.onFinish()
            endChatTimer?.cancel()
        }
    }

    private suspend fun handleBotTriggerTimedOutFallback() {
        // Without arguments or a conversation id there is nothing to retry, so the fallback
        // quietly stops.
        val args = arguments ?: return
        val conversationId = currentConversationId ?: return

        val customActionName = args.getString("custom_action_name", null)
        // A missing action type defaults to "clicked", and an unrecognised one falls back to
        // ActionType.Clicked.
        val actionType = ActionType.from(args.getString("action_type", null) ?: "clicked") ?: ActionType.Clicked
        val botId = args.getString("bot_id", null)
        val language = LiveChatUtil.getLanguage()

        val result = chatViewModel.initiateTriggerApi(
            actionType = actionType,
            conversationId = conversationId,
            botId = botId,
            language = language,
            customActionName = customActionName,
            hasCustomChatId = args.getBoolean("has_custom_chat_id"),
            shouldUseTriggerCache = args.getBoolean("should_use_trigger_cache"),
            ignoreDelay = args.getBoolean("ignore_delay"),
            isWidgetInteraction = args.getBoolean("is_widget_interaction", false).orFalse()
        )

        if (result.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            val chid = result.data as String?
            args.remove("is_from_start_chat")
        } else {
            val module = SalesIQError.Module.Trigger
            val error = result.error?.let { SalesIQError.getErrorData(it, module) } ?: SalesIQError.GeneralError
            val errorMessage = result.error?.message
            val chatDetails = TriggersHelper.getWaitingChatDetails(currentConversationId)
            // The toast is shown only when the waiting chat already has an attender and the
            // trigger was not simply unavailable.
            if(chatDetails?.attenderId != null && error != SalesIQError.Trigger.TriggerNotAvailable){
                if (isNotNullAndEmpty(errorMessage))
                    MobilistenUtil.showToast(errorMessage)
                else
                    MobilistenUtil.showToast(R.string.mobilisten_general_failure_error)
            }
            args.remove("is_from_start_chat")

            // On failure the screen resets to a temporary chat with no conversation, re-enables
            // input and clears the message list.
            currentChatId = "temp_chid"
            currentConversationId = null
            chatViewHolder.msgEditText?.isEnabled = true
            chatViewHolder.inputParentLayout.alpha = 1f
            botTriggerWaitingJob?.cancel()

            loadMessagesToAdapter(listOf())
            LiveChatUtil.triggerChatListener(
                "CHAT_ERROR",
                null,
                ChatError.TriggerFailed(
                    if (error.stringResourceId > 0)
                        getString(error.stringResourceId)
                    else
                        com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError.UnknownError.message
                )

            )
        }
    }

    companion object
}
