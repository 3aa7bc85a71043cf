package com.zoho.livechat.android.modules.messages.ui.fragments

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.api.MissedVisitor
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ManifestPermissionUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.isNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue

class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher,
    MessagesItemClickListener, EndChatTimerListener, View.OnTouchListener,
    MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {

    lateinit var chatViewHolder: ChatViewHolder
    var salesIQChat: SalesIQChat? = null
    private var audioRecordTouchStartX = 0
    private var audioRecordThresholdX = 0
    private var recordStarted = false
    private var wavAudioRecorder: WavAudioRecorder? = null
    /**
     * Stays null until the first text change, so that first change always counts as a line-count
     * change.
     */
    private var previousLineCount: Int? = null
    private var isPreviouslyUserAtBottom: Boolean? = null
    private var isProgrammaticChange: Boolean = false
    private var predictedMessage: String = ""
    private var predictHandler: Handler? = null
    private var currentSuggestionsLayout: View? = null
    lateinit var chatViewModel: ChatViewModel
    /**
     * Registered as a property initializer because the launcher must be registered before the
     * fragment is created. The result callback is empty, so a grant does not start recording; the
     * user has to press the record button again.
     */
    private val microphonePermissionRequest: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }


    /**
     * The order of checks matters. A pending form-context message is resent first (status 1 or 5
     * with a form context, status 7 with a proactive one). Otherwise a null chat or status 2, 3 or
     * 4 retries the message itself. A conversation-type form re-asks the question. Anything else
     * is marked Sending and the chat view is rebuilt.
     */
    override fun onRetry(message: Message) {
        if ((salesIQChat?.status == 1 ||
                    salesIQChat?.status == 5)
        ) {
            if (LiveChatUtil.isFormContextStarted()) {
                chatViewModel.resendContextMessage(message)
                return
            }
        } else if (salesIQChat?.status == 7) {
            if (LiveChatUtil.isProActiveFormContextStarted()) {
                chatViewModel.resendContextMessage(message)
                return
            }
        }
        if (salesIQChat == null ||
            salesIQChat?.status == 4 ||
            salesIQChat?.status == 3 ||
            salesIQChat?.status == 2
        ) {
            chatViewModel.retrySendingMessage(message)
            return
        } else if (CommonUtil.getChannel()?.formType == Form.Type.Conversation ) {
            sendPreChatFormQuestion(message)
            return
        }

        lifecycleScope.launch {
            chatViewModel.updateMessageStatus(
                message.chatId, message.id, Message.Status.Sending
            )
            initializeChatView()
        }
    }

    override fun onSuggestionClick(
        suggestionsLayout: View,
        message: String,
        type: Message.Type?,
        value: String?,
        id: String?
    ): Boolean {
        var respondedMessage: Message.RespondedMessage? = null
        // A RespondedMessage is attached only when at least one of type, value or id is present.
        // If all are null, the plain-text overload is used.
        if (type != null || value != null || id != null) {
            respondedMessage = Message.RespondedMessage(type, value, id)
        }
        if (salesIQChat != null) {
            if (chatViewHolder.msgEditText != null) {
                LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
            }
            // Only this branch reports the click as consumed. The status 5/6 branches return false
            // even after sending a reply.
            if (salesIQChat?.status == 2) {
                sendMessage(message, respondedMessage)
                return true
            } else if (salesIQChat?.status == 6 || salesIQChat?.status == 5) {
                currentSuggestionsLayout = suggestionsLayout
                if (!BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat)) {
                    if (respondedMessage != null) {
                        handleTriggerReplyMessage(message, respondedMessage)
                    } else {
                        handleTriggerReplyMessage(message)
                    }
                } else {
                    if (LiveChatUtil.requireChatGDPRConsent()) {
                        // The reply is sent only on accept. Decline passes no handler, so the
                        // suggestion is dropped.
                        val acceptClick = { _: DialogInterface, _: Int ->
                            if (respondedMessage != null) {
                                handleTriggerReplyMessage(message, respondedMessage)
                            } else {
                                handleTriggerReplyMessage(message)
                            }

                        }
                        val chatConsentMessage = getString(
                            R.string.livechat_gdpr_chatconsent
                        )
                        var messageSpannable: SpannableString? = SpannableString(
                            chatConsentMessage
                        )
                        val learnMore = getString(
                            R.string.livechat_gdpr_learnmore
                        )
                        val link = LiveChatUtil.getChatConsentPolicyUrl()
                        if (!TextUtils.isEmpty(link)) {
                            messageSpannable = SpannableString(
                                chatConsentMessage + " " + learnMore
                            )
                            // The span covers the last learnMore.length characters, which are the
                            // appended link text. For example, a 6-char consent text + " " + a
                            // 10-char link text is 17 long, giving span 7..17.
                            messageSpannable.setSpan(
                                object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                                    }
                                },
                                messageSpannable.length - learnMore.length,
                                messageSpannable.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            messageSpannable.setSpan(
                                ForegroundColorSpan(
                                    ResourceUtil.fetchAccentColor(
                                        activity
                                    )
                                ),
                                messageSpannable.length - learnMore.length,
                                messageSpannable.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                        MobilistenAlertDialog.display(
                            context,
                            getString(
                                R.string.livechat_gdpr_chatconsent_title
                            ),
                            messageSpannable,
                            getString(
                                R.string.livechat_gdpr_chatconsent_accept
                            ),
                            acceptClick,
                            null,
                            getString(
                                R.string.livechat_gdpr_chatconsent_decline
                            ),
                            null,
                            ResourceUtil.getColorAttribute(
                                context,
                                R.attr.siq_chillie_red
                            )
                        )

                    } else {
                        if (respondedMessage != null) {
                            handleTriggerReplyMessage(message, respondedMessage)
                        } else {
                            handleTriggerReplyMessage(message)
                        }
                        // Only the no-consent path refreshes the list here. The dialog path does
                        // not refresh after accept.
                        refreshChatList()
                    }
                }
            }
        }
        return false
    }


    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        var countval = count
        // Text set by code is ignored entirely, including the send/record button state update
        // below.
        if(isProgrammaticChange){
            return
        }
        setSendInputButtonState(shouldHideInput())
        // A deletion (count 0) or a live WMS connection fires the predict handler at once,
        // replacing any queued message 0. Only non-empty edits without a live connection take the
        // background path.
        if (countval <= 0 || LiveChatAdapter.isWmsConnectionLive()) {
            if (salesIQChat != null && salesIQChat?.status == 2 && predictedMessage.isEmpty()
                && predictHandler.isNotNull()
            ) {
                predictHandler?.removeMessages(0)
                predictHandler?.sendEmptyMessage(0)
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                onTextChangedCoroutine()
            }
        }
        val lineCount = chatViewHolder.msgEditText.lineCount
        // Scrolls only when the input grew or shrank by a line and the list was at the bottom
        // after the previous edit. isPreviouslyUserAtBottom is sampled after each edit for use on
        // the next one.
        if (previousLineCount == null || lineCount != previousLineCount) {
            if (isPreviouslyUserAtBottom == true) {
                scrollToFullBottomWithOffset()
            }
        }
        previousLineCount = lineCount
        isPreviouslyUserAtBottom = isUserAtBottom()

    }


    override fun onWaitingTimerFinish() {
        MissedVisitor(salesIQChat?.visitorid, true).request()
    }

    override fun onWaitingTimerTick(time: Long) {

    }

    override fun onTick(time: Int) {
        if (salesIQChat != null && salesIQChat?.timerEndTime != 0) {
            // Sampled before the timer layout is shown and only while it was hidden, so the
            // auto-scroll happens on the tick that first reveals the timer.
            val isBottom = (isUserAtBottom()) && (chatViewHolder.timerLayout.visibility != View.VISIBLE)
            chatViewHolder.timerLayout.visibility = View.VISIBLE
            val messageFormatString =
                context?.resources?.getString(R.string.livechat_messages_endchattimer) ?: ""
            // Index of the placeholder in the unformatted string. The colour runs from there to
            // the end, covering the number and any text after it. For example, "Ends in %1$s sec"
            // with 30 colours "30 sec".
            val variablePosition = messageFormatString.indexOf("%1\$s")
            val messageSpannable = SpannableString(
                String.format(
                    messageFormatString, time.toString()
                )
            )
            messageSpannable.setSpan(
                ForegroundColorSpan(
                    chatViewHolder.parentLayout.context.getColorAttribute(
                        R.attr.siq_chillie_red
                    )
                ), variablePosition, messageSpannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            chatViewHolder.timerTextView.text = messageSpannable
            if (isBottom) {
                scrollToBottom()
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Record gestures apply only while the input is empty. Otherwise false lets the button
        // handle the touch normally.
        if(isMessageInputEmpty()) {
            val motionEventActionInt = event.action
            val touchStartX = event.rawX.toInt()
            when (motionEventActionInt) {
                MotionEvent.ACTION_DOWN -> {
                    if (activity.isNotNull() && requireActivity().let {
                            ContextCompat.checkSelfPermission(
                                it,
                                Manifest.permission.RECORD_AUDIO
                            )
                        } != PackageManager.PERMISSION_GRANTED) {

                        // If the permission was blocked, an explanation dialog is shown. On
                        // dismiss it opens the app settings, gated by the PERMISSION_SETTINGS
                        // first-request check. Either way the touch is consumed and nothing is
                        // recorded.
                        if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.RECORD_AUDIO)) {
                            ManifestPermissionUtil.showAndGetAlertDialog(
                                activity,
                                305,
                                context?.resources?.getString(R.string.livechat_permission_microphone)
                                    ?: "",
                            ).setOnDismissListener(
                                setOnDismissListener@ { _: DialogInterface? ->
                                    if (ManifestPermissionUtil.isFirstRequestPermission(
                                            requireContext(),
                                            ManifestPermissionUtil.PERMISSION_SETTINGS
                                        )
                                    ) {
                                        requireContext().startActivity(
                                            ManifestPermissionUtil.permissionSettingsIntent
                                        )
                                    }
                                })
                        } else {
                            microphonePermissionRequest.launch(Manifest.permission.RECORD_AUDIO)
                        }
                        return true
                    }
                    chatViewHolder.recordAudioParentView.visibility = View.VISIBLE
                    chatViewHolder.recordButtonIcon.setColorFilter(
                        ResourceUtil.getColorAttribute(
                            chatViewHolder.recordButtonIcon.context,
                            R.attr.siq_chat_input_active_recordiconcolor
                        ), PorterDuff.Mode.SRC_ATOP)
                    chatViewHolder.inputParentLayout.visibility = View.INVISIBLE
                    audioRecordTouchStartX = event.rawX.toInt()
                    // Cancel distance is a quarter of the display width, e.g. 270 px on a 1080 px
                    // screen.
                    audioRecordThresholdX = DeviceConfig.getFullDisplayWidth() / 4
                    startRecording()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (wavAudioRecorder != null) {
                        if (event.rawX - touchStartX > 0.5) {
                            wavAudioRecorder!!.setAnimate(false)
                        } else {
                            wavAudioRecorder!!.setAnimate(true)
                        }
                    }
                    // Positive when the finger has moved toward the start edge from the press
                    // point, in raw screen pixels.
                    var distance = (audioRecordTouchStartX - event.rawX).toInt()
                    if ((MobilistenUtil.isRtl() && distance < 0 || !MobilistenUtil.isRtl()) && distance > 0) {
                        chatViewHolder.recordCancelLayout.x = (-distance).toFloat()
                        // Fades linearly with drag distance. With a 270 px threshold, a 135 px
                        // drag gives alpha 0.5, and 270 px or more gives 0 or below, which
                        // cancels.
                        val alpha = (audioRecordThresholdX - distance.absoluteValue).toFloat() / audioRecordThresholdX
                        if (alpha <= 0 || (salesIQChat.isNotNull() && salesIQChat?.status == 4)) {
                            // Before recording has started there is nothing to cancel, so the move
                            // is only consumed.
                            if (!recordStarted) {
                                return true
                            }
                            // A vibration failure is logged and does not stop the cancel.
                            try {
                                if (activity.isNotNull()) {
                                    val v: Vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                    v.vibrate(VibrationEffect.createOneShot(150, 10))
                                }
                            } catch (e: Exception) {
                                LiveChatUtil.log(e)
                            }
                            stopRecording()
                            resetRecordAudioTimer()
                            // A synthetic ACTION_UP at (0,0) is sent to sendLayout after the
                            // recording is stopped and the timer reset, so the press on that view
                            // ends without the finger being lifted.
                            val cancelEvent = MotionEvent.obtain( // Create up event
                                SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0F, 0F, 0
                            )
                            chatViewHolder.sendLayout.dispatchTouchEvent(cancelEvent)
                            return true
                        }
                        chatViewHolder.recordCancelLayout.alpha = alpha
                    } else {
                        chatViewHolder.recordCancelLayout.x = 0f
                        chatViewHolder.recordCancelLayout.alpha = 1f
                    }
                }
                // Lift and system cancel are handled the same way: the recording is sent if valid.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> sendAudioRecordingIfValid()
            }
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the chat view cannot be set up, the error is logged and the screen is closed rather
        // than left half-initialised.
        runCatching { initChatView() }.onFailure {
            LiveChatUtil.log(it)
            onBackPressed()
        }
    }

}
