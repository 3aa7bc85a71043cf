package com.zoho.livechat.android.modules.messages.ui.fragments

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.livechat.android.R
import com.zoho.livechat.android.api.ApiResponseCallback
import com.zoho.livechat.android.api.ReOpen
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.constants.SystemUtil
import com.zoho.livechat.android.models.SalesIQAttachmentDialog
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.adapters.AttachmentDialogAdapter
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ManifestPermissionUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.isNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatFragment: BaseFragment(), View.OnClickListener, TextWatcher, MessagesItemClickListener,EndChatTimerListener,View.OnTouchListener,MessagesWidgetListener,QueueTimerListener,ChatWaitingTimerListener {

    companion object

    internal var chatLinearLayoutManager: LinearLayoutManager? = null
    private var lastMessage: Message? = null

    internal lateinit var chatViewHolder: ChatViewHolder
    lateinit var chatViewModel: ChatViewModel
    internal var currentChatId: String? = null
    internal var currentConversationId: String? = null
    private var fileShareAlertDialog: AlertDialog? = null
    private var isTriggeredChat = false
    internal var messagesAdapter: MessagesAdapter? = null
    internal var salesIQChat: SalesIQChat? = null

    internal suspend fun makeOfflineRequest(temporaryChatId: String?) {
        // Only the chat lookup runs on the IO dispatcher. The UI updates that follow run on the
        // caller's context.
        val chat = withContext(Dispatchers.IO) {
            getSalesIQChat(temporaryChatId, false)
        }

        // Status 7 is excluded from being left as a missed conversation
        if (chat.isNotNull() && chat?.deptid.isNotNull() && chat?.status != 7) {
            // Leave as a missed conversation
            chatViewHolder.msgEditText.setText("")
            chatViewModel.leaveAsMissedConversation(
                chat?.chid,
                chat?.convID,
                chat?.deptid,
                chat?.question ?: "",
                DeviceConfig.getCurrentAppPageTitle()
            )
        } else {
            // With no department or a status 7 chat, only the list is refreshed and the pending
            // add-visit request id is dropped.
            refreshChatList()
            SalesIQCache.clearOnGoingAddVisitRequestId()
        }
    }

    private var pendingReopenQuestion: Message? = null
    private var currentSuggestionsLayout: View? = null

    private fun onCreateViewClick(view: View?) {
        if (chatLinearLayoutManager != null) {
            scrollToBottomIfLastMessageIsCompletelyVisible()
        }
    }

    private fun onCreateViewFocusChanged(view: View?, hasFocus: Boolean) {
        if (hasFocus && chatLinearLayoutManager != null) {
            scrollToBottomIfLastMessageIsCompletelyVisible()
        }
    }

    internal fun onAddMessageComplete(tag: String?) {
        // Handle reopen callback
        if (tag == "reopen") {
            // The pending question is taken and cleared before the request, so a repeated "reopen"
            // completion finds nothing and returns without sending it again.
            val msg = pendingReopenQuestion ?: return
            pendingReopenQuestion = null
            setMessageInputFieldText(chatViewHolder.msgEditText, "")
            ReOpen(
                msg.content,
                salesIQChat?.visitorid,
                msg.id,
                salesIQChat?.chid,
                object : ApiResponseCallback<Unit> {
                    override fun onSuccess() {
                        // Work launched on lifecycleScope is cancelled if the fragment's lifecycle
                        // is destroyed before the callback's follow-up runs.
                        lifecycleScope.launch {
                            handleReopenSuccess()
                        }
                    }

                    override fun onError(chatId: String?, errorCode: Int, errorMessage: String?) {
                        // The last message is marked failed only when the chat already had a
                        // conversation id, but the error dialog is shown in every case.
                        if (salesIQChat?.convID != null) {
                            lifecycleScope.launch {
                                handleReopenError()
                            }
                        }
                        showErrorDialog(chatId, errorCode)
                    }

                    override fun onComplete() {
                        // This runs after both success and error, so the in-progress flag is
                        // always released. The conversation id falls back to the message's
                        // acknowledgement key, then to an empty string.
                        chatViewModel.isChatOpeningApiInProgress = false
                        val conversationId = salesIQChat?.convID ?: msg.acknowledgementKey ?: ""
                        chatViewModel.invokeStartChatCallbackAsync(conversationId)
                    }
                }
            ).request()
        }
    }

    internal fun onLastOperatorMessageReceived(lastOperatorMessage: Message?) {
        val operatorMetaData = lastOperatorMessage?.meta
        operatorMetaData?.let { metaData ->
            val actionValue = metaData.action
            if ("pending".equals(actionValue, ignoreCase = true)) {
                // The draft is saved before the input is cleared, so the typed text is kept while
                // the bot action is pending.
                saveMessageDraft()
                chatViewHolder.msgEditText.setText("")
                chatViewHolder.msgEditText.setHint(R.string.livechat_bot_action_pending_wait)
            } else if (metaData.inputCard?.type != null) {
                // For a form message the draft is not saved and the hint is left unchanged.
                val isFormMessage =  lastMessage?.meta?.isFormMessage ?: false
                if (!isFormMessage) saveMessageDraft()
                if (salesIQChat?.draft.isNullOrEmpty()) {
                    // When the waiting job exists and passes its check, the composer is cleared
                    // silently. Otherwise it is cleared through setText.
                    botTriggerWaitingJob?.takeIf { it.m() }?.let {
                        updateMessageComposerTextSilently("")
                    } ?: chatViewHolder.msgEditText.setText("")
                }
                if (!isFormMessage) chatViewHolder.msgEditText.setHint(R.string.livechat_bot_input_hint)
            }
        }
        setActionButtonState()
    }

    internal fun onFormComplete() {
        // Lookup goes by conversation id first, then by chat id, then by the temporary id that
        // matches isTriggeredChat.
        salesIQChat = LiveChatUtil.getChatFromConvID(currentConversationId)
            ?: LiveChatUtil.getChat(currentChatId ?: if (isTriggeredChat) "trigger_temp_chid" else "temp_chid")
        if (salesIQChat.isNotNull()) {
            val department = DepartmentsUtil.getDepartmentEntity(salesIQChat?.deptid)

            // Status 7 chats go through consent and join the proactive chat. An offline department
            // with a positive waiting time is left as an offline request. A real, non-triggered
            // chat whose id differs from its conversation id is joined proactively. Anything else
            // starts a new conversation.
            if (salesIQChat?.status == 7) {
                checkChatConsentAndCallJoinProactive(salesIQChat!!, LiveChatUtil.getChatConsentConfig())
            } else if (department?.isOnline == false && LiveChatUtil.getChatWaitingTime() > 0) {
                lifecycleScope.launch {
                    makeOfflineRequest(salesIQChat?.chid)
                }
            } else if (salesIQChat?.chid.isNotNull() && salesIQChat?.chid?.equals("temp_chid", true) != true &&
                salesIQChat?.isTriggeredChat == false && salesIQChat?.chid != salesIQChat?.convID) {
                makeJoinProactiveRequest(salesIQChat)
            } else {
                checkGdprAndStartNewConversation(salesIQChat, chatViewModel.getQuestionBlocking(salesIQChat!!.chid), false)
            }
        }
    }

    // Maps file extensions to MIME types, skipping unknown extensions
    private fun buildMimeTypes(extensions: List<String>): Array<String> {
        // For ["pdf", "xyz"] only the type for "pdf" is returned. An empty list gives an empty
        // array.
        val mimeTypes = ArrayList<String>()
        for (extension in extensions) {
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            if (mimeType != null) {
                mimeTypes.add(mimeType)
            }
        }
        return mimeTypes.toTypedArray()
    }

    private fun onAttachmentDialogClick(adapter: AttachmentDialogAdapter, fragment: ChatFragment, position: Int) {
        val appListModel: SalesIQAttachmentDialog = adapter.get(position)
        if (appListModel.getIconResID() == R.drawable.salesiq_vector_screenshot) {
            // A second tap while a screenshot is in progress removes the screenshot windows
            // instead of starting another one.
            if (SystemUtil.istakescreenshot) {
                SalesIQApplicationManager.removeAllScreenshotWindows()
            } else {
                SystemUtil.istakescreenshot = true
                MessagesUtil.setScreenShotRequestedChatId(fragment.salesIQChat?.chid)
                // requireActivity throws when detached, so the activity is checked first.
                if (fragment.activity.isNotNull()) {
                    SalesIQApplicationManager.onActivityResumed(fragment.requireActivity())
                    LiveChatUtil.triggerChatListener("CHATVIEW_CLOSE", fragment.salesIQChat)
                }
            }
        } else if (appListModel.getIconResID() == R.drawable.salesiq_vector_camera) {
            fragment.takePhotoOrRecordVideo()
        } else if (appListModel.getIconResID() == R.drawable.salesiq_vector_image) {
            fragment.openGallery()
        } else if (appListModel.getIconResID() == R.drawable.ic_salesiq_file_filled) {
            fragment.openFilePicker()
        }
        // The dialog is dismissed after any choice, including an unrecognised icon.
        if (fragment.fileShareAlertDialog != null) {
            fragment.fileShareAlertDialog!!.dismiss()
        }
    }

    private fun onEmailTranscriptDismissed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onEmailTranscriptAccepted(fragment: ChatFragment, in_: DialogInterface, which: Int) {
        fragment.chatViewModel.mailTranscript(fragment.salesIQChat?.visitorid)
    }

    private fun microphonePermissionResult(fragment: ChatFragment, isGranted: Boolean) {
        if (!isGranted) {
            val showRationale =
                fragment.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)
            // A toast is shown while the system still offers the rationale. Otherwise an alert
            // dialog is shown instead.
            if (showRationale) {
                MobilistenUtil.showToast(R.string.mobilisten_permission_microphone_denied, 0)
            } else {
                ManifestPermissionUtil.showAndGetAlertDialog(
                    fragment.activity,
                    305,
                    fragment.context?.resources?.getString(R.string.livechat_permission_microphone)
                        ?: ""
                )
            }
        }
    }

    private fun onConfigurationChangedRefresh(fragment: ChatFragment) {
        // The width is stored before rebinding so every item is laid out with the current measured
        // width.
        MessagesAdapter.setChatWindowWidth(fragment.chatViewHolder.chatRecyclerView.measuredWidth)
        fragment.messagesAdapter?.notifyDataSetChanged()
    }

    private fun onDepartmentSelected(fragment: ChatFragment, dept: Channel.Department, di: DialogInterface, choice: Int) {
        fragment.currentSuggestionsLayout.hide()
        fragment.setChatConsentAcceptedAndSyncConversation()
        fragment.startChat(dept)
    }

    private fun onInlineFormResult(fragment: ChatFragment, key: String?, bundle: Bundle) {
        // The join flag wins. Otherwise the view is rebuilt only when a chat id is present, and
        // the conversation id may be null.
        if (bundle.getBoolean("join_proactive_chat")) {
            fragment.joinProactiveChat()
        } else {
            val chatId = bundle.getString("chid")
            if (chatId != null) {
                fragment.currentConversationId = bundle.getString("acknowledgement_key")
                fragment.currentChatId = chatId
                fragment.initChatView()
            }
        }
    }

    // Reopen handling
    private suspend fun handleReopenSuccess() {
        messagesAdapter?.let { adapter ->
            val message = adapter.getLastNonArticleMessage()
            if (message != null)
                MessagesUtil.insertNewMessage(setMessageStatus(message, Message.Status.WAITING))
        }
        // The chat is reloaded by conversation id first, then by chat id, then by an empty string.
        salesIQChat = LiveChatUtil.getChat(currentConversationId ?: currentChatId ?: "")
    }

    private suspend fun handleReopenError() {
        salesIQChat = null
        MessagesUtil.getLastNormalMessage(messagesAdapter)?.let { message ->
            MessagesUtil.insertNewMessage(setMessageStatus(message, Message.Status.FAILED))
        }
    }

    private fun setMessageStatus(message: Message, status: Message.Status): Message {
        // The status is replaced through a JSON round trip, producing a new message object.
        return MessagesUtil.getMessageObject(message.toJSONObject()?.put(Message.STATUS, status.toString()))
    }

    internal var botTriggerWaitingJob: Job? = null
}
