package com.zoho.livechat.android.modules.messages.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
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
import com.zoho.livechat.android.utils.ManifestPermissionUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNull
import java.io.File

class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher, MessagesItemClickListener,
    EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener, QueueTimerListener,
    ChatWaitingTimerListener {

    private lateinit var chatViewHolder: ChatViewHolder
    lateinit var chatViewModel: ChatViewModel
    private var salesIQChat: SalesIQChat? = null
    private var lastMessage: Message? = null
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment reaches STARTED. Results are handled only for RESULT_OK while the last message is a
     * file-upload widget card.
     */
    private var botFileSelectionResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Local copy so the smart cast holds and the whole callback works with one message
            // even if the field changes.
            val lastMessage = lastMessage
            if (it.resultCode == Activity.RESULT_OK && lastMessage != null && lastMessage.messageType == Message.Type.WidgetFileUpload) {
                val data = it.data
                // A multi-select pick comes back in clipData and a single pick in data. clipData
                // wins when both are set.
                if (data?.clipData != null || data?.data != null) {
                    val uris = ArrayList<Uri?>()
                    if (data?.clipData != null) {
                        val clipData = data.clipData!!
                        for (index in 0 until clipData.itemCount) {
                            uris.add(clipData.getItemAt(index).uri)
                        }
                    } else {
                        uris.add(data?.data)
                    }
                    // Defaults to -1 when the card sets no minimum, so this check never fires.
                    val minimumLimit = lastMessage.meta?.inputCard?.minimumLimit ?: -1
                    val maximumLimit = lastMessage.meta?.inputCard?.maximumLimit ?: -1

                    if (minimumLimit > uris.size) {
                        // Dismissing the limit dialog reopens the picker for the same card.
                        showMinimumFilesLimitDialog(minimumLimit) { dialog, _ ->
                            dialog.dismiss()
                            onBotFileUploadCardClick(lastMessage)
                        }
                        return@registerForActivityResult
                    }

                    if (uris.size > maximumLimit) {
                        showMaximumFilesLimitExceededDialog(maximumLimit) { dialog, _ ->
                            dialog.dismiss()
                            onBotFileUploadCardClick(lastMessage)
                        }
                        return@registerForActivityResult
                    }

                    var areAllFilesValid = true
                    // Bumped once per URI, including failed ones, so each cached file name and
                    // message time is distinct. Three files picked at server time T get T, T+1 and
                    // T+2.
                    var time = LDChatConfig.getServerTime()
                    val messageList = arrayListOf<Message>()
                    val files = arrayListOf<File>()
                    uris.forEach { uri ->
                        try {
                            val fileSize = uri!!.size()
                            // Files up to 10 MB are accepted
                            if (fileSize <= 10485760) {
                                if (uri.path != null) {
                                    val stream = getStream(uri)
                                    val fileName = ImageUtils.getFileNameFromUri(uri)
                                    val file = ImageUtils.writeFileToCacheDirectory(
                                        stream,
                                        ImageUtils.getFileName(fileName, time),
                                    )
                                    files.add(file)
                                    val type = context?.contentResolver?.getType(uri)
                                    val message = getFileMessage(
                                        file,
                                        type,
                                        fileSize,
                                        fileName,
                                        time
                                    )
                                    if (message != null) {
                                        messageList.add(message)
                                    }
                                } else {
                                    MobilistenUtil.showToast(R.string.mobilisten_file_uri_error, 0)
                                    // One bad file cancels the whole batch. Files already copied
                                    // into the cache directory stay there.
                                    areAllFilesValid = false
                                }
                            } else {
                                showFileUploadSizeExceededDialog(true, positiveButtonOnClickListener = { dialog, _ ->
                                    dialog?.dismiss()
                                    onBotFileUploadCardClick(lastMessage)
                                })
                                areAllFilesValid = false
                            }
                        } catch (e: Throwable) {
                            LiveChatUtil.log(e)
                            areAllFilesValid = false
                        }
                        time++
                    }
                    val chat = salesIQChat
                    // Nothing is sent unless every file passed and the chat has chid, visitorid
                    // and rchatid.
                    if (chat != null && areAllFilesValid && chat.chid.isNotNull() && chat.visitorid.isNotNull() && chat.rchatid.isNotNull()) {
                        // Each message carries the ids of the whole batch, so the files go out as
                        // one grouped message.
                        val ids = messageList.map { it.id }
                        chatViewModel.sendAllAsSingleMessage(
                            chat.convID,
                            chat.chid,
                            chat.visitorid,
                            messageList.map {
                                it.copy(
                                    extras = it.extras?.copy(
                                        ids = ids
                                    )
                                )
                            }
                        )
                    }
                } else {
                    MobilistenUtil.showToast(R.string.mobilisten_file_uri_error, 0)
                }
            }
        }

    private var cameraPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            takePhotoOrRecordVideo()
        } else {
            // A true rationale means the user denied once and gets a toast. Otherwise the
            // permission alert dialog is shown.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                MobilistenUtil.showToast(R.string.mobilisten_permission_camera_denied, 0)
            } else {
                ManifestPermissionUtil.showAndGetAlertDialog(
                    activity,
                    305,
                    activity?.resources?.getString(R.string.livechat_permission_camera) ?: ""
                )
            }
        }
    }

    /**
     * && binds tighter than ||, so the file-sharing-as-first-message setting skips both the
     * null-chat and status 7/6/3/4 checks.
     */
    private fun canEnableActionButton(): Boolean {
        return DeviceConfig.isConnectedToInternet()
                && chatViewModel.currentEditMessage.value == null
                && (SalesIQCache.canAllowFileSharingAsFirstMessage() || salesIQChat.isNotNull() && salesIQChat?.status != 7
                && salesIQChat?.status != 6 && salesIQChat?.status != 3 && salesIQChat?.status != 4)
                && !shouldHideInput()
                && !(salesIQChat?.visitorid.isNull() && LiveChatUtil.isFormContextStarted())
                && !(salesIQChat.isNotNull() && "temp_chid".equals(salesIQChat?.chid, ignoreCase = true))
                && !(salesIQChat.isNotNull() && chatViewModel.messagesStateFlow.value?.lastOrNull()?.isTyping == true)
                && lastMessage.let {
            // A bot message blocks the button when it has an input card type, a meta type or
            // allows typing.
            it == null || !it.isBot ||
                    it.meta?.inputCard?.type == null && it.meta?.type == null && it.meta?.allowTyping != true
        }
    }

    private fun canEnableSendButton(): Boolean {
        // The resource flag lets sending go ahead while offline.
        return if (context?.resources?.getBoolean(R.bool.zsiq_mobilisten_allow_sending_message_on_no_internet_connection) == true || DeviceConfig.isConnectedToInternet()) {
            if (salesIQChat == null) {
                (getVisitorWmsId().isNotNull()) && chatViewHolder.msgEditText.text
                    .toString().trim { it <= ' ' }.isNotEmpty()
            } else if (chatViewHolder.msgEditText.text.toString().trim().isNotEmpty() && !shouldHideInput()) {
                val message = chatViewModel.messagesStateFlow.value?.lastOrNull()
                // Matches either a visitor-sent last message while a form runs outside status 2,
                // or a last message that is a typing indicator.
                if (message != null && (LiveChatUtil.isFormContextStarted() && salesIQChat?.status != 2 &&
                            getVisitorWmsId().isNotNull() && getVisitorWmsId().equals(message.sender, true) ||
                            message.isTyping == true)
                ) {
                    // A pending form reply blocks sending until 30 seconds after the visitor's last message
                    getVisitorWmsId().isNotNull() && getVisitorWmsId().equals(message.sender, true) &&
                            chatViewModel.currentFormMessage != null && message.clientTime + 30000 < LDChatConfig.getServerTime()
                } else {
                    true
                }
            } else {
                // Text is blank or input is hidden here, so this is true only for non-blank text
                // with hidden input in status 1.
                salesIQChat?.status == 1 &&
                        (getVisitorWmsId().isNotNull()) && chatViewHolder.msgEditText.text
                    .toString().trim { it <= ' ' }.isNotEmpty()
            }
        } else {
            false
        } && (chatViewModel.currentEditMessage.value?.content != chatViewHolder.msgEditText.text
            .toString() && chatViewModel.currentEditMessage.value?.comment != chatViewHolder.msgEditText.text.toString())
    }

    private fun canShowMic(): Boolean {
        // The mic replaces the send button only when input is empty, nothing is being edited, and
        // the chat is in status 2.
        return isMessageInputEmpty() && isVoiceMessageEnabled() && (salesIQChat == null || !salesIQChat!!.isBotAttender || ConversationsHelper.canAllowVoiceNoteWhenConnectedToBot()) && chatViewModel.currentEditMessage.value == null && salesIQChat?.status == 2
    }

    private fun canEnableMic(): Boolean {
        return canEnableActionButton() && ZSIQAVCallHelper.isCallInProgress().not()
    }

    private fun canShowActionButton(): Boolean {
        // Attachments are offered only in status 2, even when no chat exists yet.
        return isFileSharingEnabled() && ConversationsHelper.isFileSharingAllowed() && (salesIQChat == null || !salesIQChat!!.isBotAttender || ConversationsHelper.canAllowFileSharingWhenConnectedToBot()) && salesIQChat?.status == 2
    }

    companion object
}
