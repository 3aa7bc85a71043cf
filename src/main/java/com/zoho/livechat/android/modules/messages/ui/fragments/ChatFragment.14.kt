package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.toFormattedFileSize
import com.zoho.salesiqembed.ktx.toLongOrZero
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher, MessagesItemClickListener,
    EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener, QueueTimerListener,
    ChatWaitingTimerListener {
    lateinit var chatViewModel: ChatViewModel

    private lateinit var filePickerResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED. A null uri means nothing was picked.
     */
    private val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            handleGalleryResult(uri)
        } else {
            LiveChatUtil.log("MediaPicker - No media selected")
        }
    }

    // View elements
    private lateinit var chatViewHolder: ChatViewHolder

    // Nullable / mutable state
    private var botTriggerWaitingJob: Job? = null

    private var salesIQChat: SalesIQChat? = null

    private var lastMessage: Message? = null

    private var canShowReOpenLayout = false

    private suspend fun onMediaCaptured() {
        // Both capture URIs are resolved, but the image takes precedence below. If both files
        // exist, the video URI stays cached.
        val videoFile: File? = getCapturedMediaFile(SalesIQCache.cameraVideoFileUri)
        val imageFile: File? = getCapturedMediaFile(SalesIQCache.cameraImageFileUri)
        var fileUri: Uri? = null
        when {
            imageFile != null -> {
                fileUri = SalesIQCache.cameraImageFileUri
                // Clears the consumed URI so a later call does not pick up the same capture again.
                SalesIQCache.cameraImageFileUri = null
            }
            videoFile != null -> {
                fileUri = SalesIQCache.cameraVideoFileUri
                SalesIQCache.cameraVideoFileUri = null
            }
            else -> {
                MobilistenUtil.showToast(
                    R.string.mobilisten_general_failure_error,
                    Toast.LENGTH_SHORT,
                )
                return
            }
        }

        // Scans the captured file into the device media index, using the same image-then-video
        // precedence. The scan result is ignored.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(imageFile?.absolutePath ?: videoFile?.absolutePath),
            null,
        ) { _, _ -> }

        try {
            var file: File? = null
            var fileSize = 0L
            val fileName: String?

            val fileType = MobilistenUtil.File.getMimeType(fileUri)
            val timestamp = LDChatConfig.getServerTime()
            fileName = imageFile?.name ?: videoFile?.name

            // The file length is read on the IO dispatcher; the file and its size are carried out
            // through the captured vars.
            withContext(Dispatchers.IO) {
                val attachedFile = imageFile ?: videoFile
                file = attachedFile
                fileSize = attachedFile?.length() ?: 0L
            }

            // Files of 51,200,000 bytes or more are deleted and never shared; only a toast is
            // shown.
            if (fileSize < 51200000L) {
                // With no chat, or with status 7 or 6, the file is not sent. The share question is
                // handled as a new-chat, proactive or trigger reply, and the method returns before
                // shareFile.
                when {
                    salesIQChat == null -> {
                        handleNewChatRequest(
                            getString(R.string.livechat_messages_sharefile_ques),
                            R.string.livechat_messages_sharefile_ques,
                        )
                        refreshChatList()
                        handleBottomView()
                        return
                    }
                    salesIQChat?.status == 7 -> {
                        handleProactiveReplyMessage(
                            getString(R.string.livechat_messages_sharefile_ques),
                            R.string.livechat_messages_sharefile_ques,
                        )
                        refreshChatList()
                        handleBottomView()
                        return
                    }
                    salesIQChat?.status == 6 -> {
                        handleTriggerReplyMessage(
                            getString(R.string.livechat_messages_sharefile_ques),
                            R.string.livechat_messages_sharefile_ques,
                        )
                        refreshChatList()
                        handleBottomView()
                        return
                    }
                }
                // Reached only when a chat exists and its status is neither 7 nor 6.
                handleBottomView()
                shareFile(
                    file = file,
                    mimeType = fileType,
                    size = fileSize,
                    fileName = fileName,
                    timestamp = timestamp,
                )
            } else {
                if (file != null) {
                    file?.delete()
                }
                Toast.makeText(
                    ZohoLiveChat.getApplicationManager()?.application,
                    getString(
                        R.string.mobilisten_file_upload_size_limit_exceeded,
                        50000000L.toFormattedFileSize(),
                    ),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        } catch (exception: Exception) {
            LiveChatUtil.log(exception)
        }
    }

    /**
     * All four composer settings derive from lastMessage; visibility is applied last.
     */
    private fun onMessagesUpdate(isFirstTimeDataLoad: Boolean) {
        handleMessageComposerPlaceholderText(lastMessage)
        handleMessageComposerMaximumLength(lastMessage)
        handleMessageComposerInputType(lastMessage)
        handleMessageComposerVisibility(isFirstTimeDataLoad, lastMessage)
    }

    private fun onMultipleChatRestrictionResult(isMultipleChatRestricted: Boolean) {
        val hasTouched = ConversationsHelper.canShowReopenChat()
        // The reopen layout shows only when all four checks pass and canShowReOpenLayout is set;
        // every other case hides it.
        if (hasTouched && LiveChatUtil.isChatEnabled() && LiveChatUtil.isReopenEnabled() && !isMultipleChatRestricted) {
            if (canShowReOpenLayout) {
                chatViewHolder.reopenGroup.visibility = View.VISIBLE
                setTitle()
                // The click listener is reassigned each time the layout is shown.
                chatViewHolder.reopenChatButtonText.setOnClickListener { handleReopenButtonClick() }
            } else {
                chatViewHolder.reopenGroup.visibility = View.GONE
            }
        } else {
            chatViewHolder.reopenGroup.visibility = View.GONE
        }
    }

    private fun onSuggestionConsentAccepted(
        respondedMessage: Message.RespondedMessage?,
        message: String?,
        dialogInterface: DialogInterface?,
        which: Int,
    ) {
        // Consent is recorded and synced before the reply is handled. The reply carries the
        // responded message when one is given.
        setChatConsentAcceptedAndSyncConversation()
        if (respondedMessage != null) {
            handleTriggerReplyMessage(message, respondedMessage)
        } else {
            handleTriggerReplyMessage(message)
        }
        refreshChatList()
    }

    private fun onTouchDialogCancelled(dialogInterface: DialogInterface?) {
        // A cancelled dialog is routed as an activity result with request code 305 and result code
        // 0, which is Activity.RESULT_CANCELED.
        onActivityResult(305, 0, null)
    }

    private suspend fun onTriggeredChatReceived(triggerConversationId: String) {
        // Order: drop the waiting details, load the chat, cancel the waiting job, then re-enable
        // the input and restore full opacity.
        TriggersHelper.removeWaitingChatDetails(triggerConversationId)
        loadTriggeredChat(triggerConversationId)
        botTriggerWaitingJob?.cancel()
        chatViewHolder.msgEditText?.isEnabled = true
        chatViewHolder.inputParentLayout.alpha = 1f
    }

    private fun openFilePicker() {
        filePickerResultLauncher.launch(
            Intent(Intent.ACTION_GET_CONTENT).apply {
                // Any MIME type is allowed. CATEGORY_OPENABLE limits results to URIs that can be
                // opened as a stream.
                type = "*/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            },
        )
    }

    /**
     * Opens the gallery using the Photo Picker.
     * The pickMediaLauncher callback handles the picked media.
     */
    private fun openGallery() {
        // Does nothing when the fragment has no context, since the accent color needs one.
        val ctx = context ?: return
        pickMediaLauncher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                .setDefaultTab(ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab)
                .setAccentColor(ResourceUtil.fetchAccentColor(ctx).toLongOrZero())
                .build(),
        )
    }

    private fun scrollToBottomIfNeeded(shouldScroll: Boolean) {
        if (shouldScroll) {
            scrollToBottom()
        }
    }

    private fun readMessageInServerIfPossible() {
        // Runs in MobilistenCoroutine.applicationScope rather than a fragment-bound scope.
        MobilistenCoroutine.applicationScope.launch {
            val message = chatViewModel.messagesStateFlow
                .value?.firstOrNull {
                    // Picks the first non-null, unread, non-bot message not sent by this visitor
                    // whose uniqueID contains "_". Only that one message is marked read.
                    it?.sender != LiveChatUtil.getAnnonID() && it?.isRead != true && it != null && !it.isBot && it.uniqueID?.contains(
                        "_",
                    ) == true
                }
            // A read is sent only for chat status 2, a non-null visitor id and getChatUILive()
            // being true.
            if (message != null && salesIQChat != null && salesIQChat?.status == 2
            ) {
                if (salesIQChat?.visitorid != null && DeviceConfig.getChatUILive()) {
                    chatViewModel.readMessage(
                        salesIQChat?.visitorid,
                        message.uniqueID,
                    )
                }
            }
        }
    }
}
