package com.zoho.livechat.android.modules.messages.ui.fragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.livechat.android.utils.WavAudioRecorder
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.orZero
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ChatFragment :
    BaseFragment(),
    View.OnClickListener,
    TextWatcher,
    MessagesItemClickListener,
    EndChatTimerListener,
    View.OnTouchListener,
    MessagesWidgetListener,
    QueueTimerListener,
    ChatWaitingTimerListener {
    internal var chatLinearLayoutManager: LinearLayoutManager? = null

    internal lateinit var chatViewHolder: ChatViewHolder

    lateinit var chatViewModel: ChatViewModel

    internal var currentConversationId: String? = null

    internal var salesIQChat: SalesIQChat? = null

    var wasUserAtBottom = true
        private set

    private var recordAudioStartTime: Long = 0
    private var previousRecordedTime: Long? = null
    private var recordAudioTimerStarted = false
    private var wavAudioRecorder: WavAudioRecorder? = null
    private var recordAudioUri: Uri? = null
    private var recordAudioHandler: RecordAudioHandler? = null
    private var recordStarted = false

    private val takePictureResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            MobilistenCoroutine.getApplicationMainScope().launch {
                takePictureResultDelivery(activityResult)
            }
        }
    /**
     * Lazy, so requireContext() runs only on first access. The fragment must be attached at that
     * point.
     */
    internal val loadMessagesDialogView: ConstraintLayout by lazy { ConstraintLayout(requireContext()) }

    private fun startRecording() {
        recordStarted = true
        startRecordAudioTimer()
        // The server time is stored before it is used in the file name, e.g.
        // "Voice_note_<time>.mp3".
        previousRecordedTime = LDChatConfig.getServerTime()
        val fileName = "Voice_note_" + previousRecordedTime + ".mp3"

        val audioFile = File(ImageUtils.getFileCache().cacheDir, fileName)
        // A failure to create the file is only logged. The recorder is still pointed at this path.
        if (!audioFile.exists()) {
            try {
                audioFile.createNewFile()
            } catch (exception: IOException) {
                LiveChatUtil.log(exception)
            }
        }
        recordAudioUri = audioFile.toUri()
        wavAudioRecorder = WavAudioRecorder.getInstance(chatViewHolder.recordAudioAnimView, activity)
        wavAudioRecorder?.setOutputFile(audioFile.absolutePath)
        wavAudioRecorder?.prepare()
        wavAudioRecorder?.setAnimate(true)
        wavAudioRecorder?.start()
    }

    private fun stopRecordAudioTimer() {
        recordAudioStartTime = 0
        recordAudioTimerStarted = false
        // Drops any pending timer messages with what = 0 so no further ticks arrive after
        // stopping.
        recordAudioHandler?.removeMessages(0)
    }

    private fun stopRecording() {
        stopRecordAudioTimer()
        recordStarted = false
        // The recorder is stopped, released and set to null, so a second stopRecording call does
        // nothing to it.
        if (wavAudioRecorder.isNotNull()) {
            wavAudioRecorder?.stop()
            wavAudioRecorder?.release()
            wavAudioRecorder = null
        }
    }

    private fun takePhotoOrRecordVideo() {
        // Runs on the IO dispatcher because it creates files on disk before launching the camera.
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                val photoCapturingAllowed = ConversationsHelper.isPhotoCapturingAllowed()
                val videoRecordingAllowed = ConversationsHelper.isVideoRecordingAllowed()

                if (photoCapturingAllowed || videoRecordingAllowed) {
                    val photoIntent = if (photoCapturingAllowed) {
                        val output = ImageUtils.getFileFromDisk("photo_" + LDChatConfig.getServerTime() + ".jpg")
                        // Any file with the same server-time name is deleted first, so the camera
                        // app writes into a new empty file.
                        if (output.exists()) output.delete()
                        output.createNewFile()
                        val uri = getUriForFile(output)

                        // The output URI is kept in the cache for the result handling. It is
                        // cleared when photo capture is not allowed, so a URI from an earlier
                        // capture is not left behind.
                        SalesIQCache.cameraImageFileUri = uri

                        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .apply {
                                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                putExtra(MediaStore.EXTRA_OUTPUT, uri)
                            }
                    } else {
                        SalesIQCache.cameraImageFileUri = null
                        null
                    }

                    val videoCaptureIntent = if (videoRecordingAllowed) {
                        val output = ImageUtils.getFileFromDisk("video_" + LDChatConfig.getServerTime() + ".mp4")
                        if (output.exists()) output.delete()
                        output.createNewFile()
                        val uri = getUriForFile(output)

                        SalesIQCache.cameraVideoFileUri = uri

                        Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                            .apply {
                                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                putExtra(MediaStore.EXTRA_OUTPUT, uri)
                            }
                    } else {
                        SalesIQCache.cameraVideoFileUri = null
                        null
                    }

                    // When both are allowed, the photo intent is the chooser's main target and the
                    // video intent is added as an extra initial intent. Otherwise the single
                    // allowed intent is launched directly.
                    val chooserIntent = if (photoCapturingAllowed && videoRecordingAllowed) {
                        Intent.createChooser(photoIntent, "Capture").apply {
                            putExtra(
                                Intent.EXTRA_INITIAL_INTENTS,
                                arrayOf(videoCaptureIntent),
                            )
                        }
                    } else if (photoCapturingAllowed) {
                        photoIntent
                    } else if (videoRecordingAllowed) {
                        videoCaptureIntent
                    } else {
                        null
                    }

                    chooserIntent?.let { takePictureResultLauncher.launch(it) }
                }
            }.onFailure { exception ->
                when (exception) {
                    is SecurityException -> {
                        // A SecurityException triggers the camera permission request only while an
                        // activity is attached and the permission is not yet granted. Other
                        // failures show a toast.
                        if (activity.isNotNull() && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            askCameraPermission()
                        }
                    }

                    else -> {
                        MobilistenUtil.showToast(R.string.livechat_messages_camera_notopen, Toast.LENGTH_SHORT)
                    }
                }
            }
        }
    }

    private fun validateAndSendMessage(
        enteredTextMessage: String?,
        isFormMessage: Boolean = false,
        validationCallback: ((Boolean) -> Unit)? = null
    ) {
        // Returns without calling validationCallback when there are no messages or the list is
        // empty, so callers cannot rely on always getting an answer.
        val messages = chatViewModel.messagesStateFlow.value ?: return
        val lastMessage = messages.lastOrNull() ?: return
        var isValid = true
        var error: String? = null

        // Only the last message's display card validation is applied. With no validation or a null
        // text, isValid stays true and error stays null.
        val inputValidation = lastMessage.meta?.displayCard?.validation

        inputValidation?.let {
            enteredTextMessage?.let {
                isValid = inputValidation.validate(it)
                error = inputValidation.error
            }
        }
        // The callback is launched in lifecycleScope, so it runs after this method returns, and
        // not at all once that scope is cancelled.
        lifecycleScope.launch {
            validationCallback?.invoke(isValid)
        }
    }

    override fun afterTextChanged(editable: Editable) = Unit

    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) = Unit

    fun clearConversationId() {
        currentConversationId = null
    }

    suspend fun compressVideo(context: Context, inputUri: Uri, outputFile: File): Result<File> =
        withContext(Dispatchers.Main) {
            compressVideoInBackground(context, inputUri, outputFile)
        }

    override fun doSendMessage(
        message: String,
        respondedMessageType: Message.Type?,
        respondedMessageText: Any?,
        respondedMessageId: String?,
    ) {
        // A RespondedMessage is built only when at least one of the three reply fields is
        // non-null.
        val respondedMessage = if (respondedMessageType == null && respondedMessageText == null && respondedMessageId == null) {
            null
        } else {
            Message.RespondedMessage(respondedMessageType, respondedMessageText, respondedMessageId)
        }

        if (salesIQChat != null) {
            // The keyboard is hidden only when the edit text exists.
            if (chatViewHolder.msgEditText != null) {
                LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
            }
            // Only status 2 and status 6 are handled here. Any other status sends nothing.
            if (salesIQChat?.status == 2) {
                sendMessage(message, respondedMessage)
            } else if (salesIQChat?.status == 6) {
                if (LiveChatUtil.requireChatGDPRConsent()) {
                    val chatConsentText = getString(R.string.livechat_gdpr_chatconsent)
                    val learnMoreText = getString(R.string.livechat_gdpr_learnmore)
                    var consentText: SpannableString

                    val policyUrl = LiveChatUtil.getChatConsentPolicyUrl()
                    // The learn-more link and its URI are added only when a policy URL is
                    // configured. Otherwise only the consent text is shown.
                    if (!TextUtils.isEmpty(policyUrl)) {
                        consentText = SpannableString("$chatConsentText $learnMoreText")
                        val clickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(policyUrl)))
                            }
                        }
                        // The span starts at chatConsentText.length + 1 to skip the joining space,
                        // so only learnMoreText is clickable. With a 20-character consent text,
                        // the span covers index 21 to the end.
                        consentText.setSpan(clickableSpan, chatConsentText.length + 1, consentText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val color = ResourceUtil.fetchAccentColor(activity)
                        consentText.setSpan(ForegroundColorSpan(color), chatConsentText.length + 1, consentText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    } else {
                        consentText = SpannableString(chatConsentText)
                    }

                    MobilistenAlertDialog.display(
                        context = context,
                        title = getString(R.string.livechat_gdpr_chatconsent_title),
                        message = consentText,
                        positiveBtnText = getString(R.string.livechat_gdpr_chatconsent_accept),
                        posBtnClickListener = { dialog, which ->
                            acceptChatConsentAndSend(this@ChatFragment, respondedMessage, message, dialog, which)
                        },
                        negativeBtnText = getString(R.string.livechat_gdpr_chatconsent_decline),
                        negativeBtnTextColor = ResourceUtil.getColorAttribute(context, R.attr.siq_chillie_red),
                        cancelListener = { dialog ->
                            declineChatConsent(this, message, dialog)
                        },
                    )
                } else {
                    // The single-argument overload is used when there is no message being replied
                    // to.
                    if (respondedMessage != null) handleTriggerReplyMessage(message, respondedMessage) else handleTriggerReplyMessage(message)

                    refreshChatList()
                }
            }
        }
    }

    internal fun getFirstCompletelyVisibleItemPosition(): Int {
        val chatLinearLayoutManager = this.chatLinearLayoutManager
        val completelyVisible = chatLinearLayoutManager?.Y0()
        // NO_POSITION from Y0() is treated like null, so the position falls back to b1(). With no
        // layout manager the result is 0.
        val firstCompletelyVisible = if (completelyVisible != null && completelyVisible == RecyclerView.NO_POSITION) {
            null
        } else {
            completelyVisible
        }

        val firstVisiblePosition = if (firstCompletelyVisible != null) {
            firstCompletelyVisible
        } else {
            chatLinearLayoutManager?.b1().orZero()
        }

        return firstVisiblePosition
    }

    companion object
}
