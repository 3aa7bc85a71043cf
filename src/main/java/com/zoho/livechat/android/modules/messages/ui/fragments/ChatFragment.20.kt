package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.ContentResolver
import android.content.DialogInterface
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.common.ui.result.entities.ChatError
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.hide
import kotlinx.coroutines.launch

class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher, MessagesItemClickListener, EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {
    lateinit var chatViewHolder: ChatViewHolder
    lateinit var chatViewModel: ChatViewModel

    var currentConversationId: String? = null

    private var currentSuggestionsLayout: View? = null
    var displayedAlertDialog: AlertDialog? = null
    private var recordAudioTimerStarted: Boolean = false
    private var recordAudioStartTime: Long = 0L
    private var recordAudioProgress: Int = 0
    private var recordAudioHandler: RecordAudioHandler? = null
    var salesIQChat: SalesIQChat? = null
    private var isTriggeredChat: Boolean = false

    private fun showMaximumFilesLimitExceededDialog(limit: Int, positiveButtonOnClickListener: DialogInterface.OnClickListener? = null) {
        // The dialog is kept in displayedAlertDialog so it can be reached after it is shown. The
        // limit fills the placeholder in the message.
        displayedAlertDialog = MobilistenAlertDialog.display(
            context, null, String.format(
                getString(R.string.mobilisten_maximum_file_selection_limit_error), limit
            ), getString(R.string.mobilisten_file_upload_dialog_error_select_text), positiveButtonOnClickListener, null, getString(R.string.mobilisten_email_confirmation_dialog_cancel_text), null, null, null, null, false, false, null
        )
    }

    private fun showMessageActionsBottomSheet(message: Message) {
        // Focus is cleared first, and the sheet receives only the actions the view model enables.
        chatViewHolder.msgEditText.clearFocus()
        messageActionsBottomSheetView.chat = salesIQChat
        messageActionsBottomSheetView.message = message

        messageActionsBottomSheetView.show(parentFragmentManager, "message_actions", chatViewModel.isActionEnabled(MessageAction.Edit), chatViewModel.isActionEnabled(MessageAction.Delete), chatViewModel.isActionEnabled(MessageAction.Reply), chatViewHolder.msgEditText)
    }

    private fun showMinimumFilesLimitDialog(limit: Int, positiveButtonOnClickListener: DialogInterface.OnClickListener? = null) {
        displayedAlertDialog = MobilistenAlertDialog.display(
            context, null, String.format(
                getString(R.string.mobilisten_minimum_file_selection_limit_error), limit
            ), getString(R.string.mobilisten_file_upload_dialog_error_select_text), positiveButtonOnClickListener, null, getString(R.string.mobilisten_email_confirmation_dialog_cancel_text), null, null, null, null, false, false, null
        )
    }

    /**
     * Returns the byte size behind the uri, or -1 when no query gives one. A document whose size
     * column is null gives 0, and then the MediaStore query is skipped.
     */
    private fun size(uri: Uri): Long {
        var result = -1L

        // Try DocumentFile first
        context?.let { ctx ->
            val resolver = ctx.contentResolver
            // A document-ID query that returns rows marks the uri as a document. A failed query
            // counts as "not a document".
            val isDocument = runQuery(resolver, uri, DocumentsContract.Document.COLUMN_DOCUMENT_ID) { it.count > 0 } ?: false
            if (isDocument) {
                val mimeType = runQuery(resolver, uri, DocumentsContract.Document.COLUMN_MIME_TYPE) {
                    if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
                }
                // A directory keeps -1, so it still goes to the MediaStore query below.
                if (DocumentsContract.Document.MIME_TYPE_DIR != mimeType) {
                    result = runQuery(resolver, uri, DocumentsContract.Document.COLUMN_SIZE) {
                        if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null
                    } ?: 0L
                }
            }
        }
        // Also reached when context is null. In that case the query goes through activity, and -1
        // stays if that is null too.
        if (result == -1L) {
            // fallback: MediaStore or ContentResolver
            val cursor = activity?.contentResolver?.query(uri, arrayOf(MediaStore.MediaColumns.SIZE), null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) { // Fetch `SIZE` as long instead of an integer for maximum range
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
                    result = cursor.getLong(index)
                }
            } finally {
                cursor?.close()
            }
        }
        return result
    }

    /**
     * Runs a one-column query, closes the cursor on every path, and returns null when the query
     * throws. Callers cannot tell a failed query from an empty value.
     */
    private fun <T : Any> runQuery(resolver: ContentResolver, uri: Uri, column: String, read: (Cursor) -> T?): T? {
        var cursor: Cursor? = null
        return try {
            cursor = resolver.query(uri, arrayOf(column), null, null, null)
            cursor?.let(read)
        } catch (e: Exception) {
            Log.e("DocumentFile", "Failed query: $e")
            null
        } finally {
            cursor?.close()
        }
    }

    private fun startChat(department: Channel.Department) {
        // Nothing changes on the chat when offline or when there is no chat. Only a toast is
        // shown.
        if (DeviceConfig.isConnectedToInternet() && salesIQChat != null) {
            chatViewHolder.msgEditText?.let { LiveChatUtil.hideKeyboard(it) }
            // The department is set on the chat and synced before the context message is sent.
            salesIQChat?.deptid = department.id
            salesIQChat?.departmentName = department.name
            CursorUtility.syncConversation(salesIQChat)
            sendContextMessage(department.name, Message.Type.Text)
        } else {
            Toast.makeText(context, R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show()
        }
    }

    internal fun startConversation(chat: SalesIQChat) {
        // A conversation cannot start without a department id. The failure goes to the user as a
        // toast and to listeners as CHAT_ERROR.
        if (!chat.deptid.isNullOrEmpty()) {
            // Recorded before the start request so the fragment already tracks this conversation.
            currentConversationId = chat.convID
            chatViewModel.startNewConversation(chat.convID, chat.deptid, chat.status, chat.attenderEmail, chat.attenderid, chat.isBotAttender)
        } else {
            LiveChatUtil.log("Department Id is Null")
            MobilistenUtil.showToast(
                getString(R.string.mobilisten_general_failure_error), Toast.LENGTH_LONG
            )
            LiveChatUtil.triggerChatListener("CHAT_ERROR", chat, ChatError.CreationFailed("Department Id is Null"))
        }
    }

    private fun startNewConversation(chat: SalesIQChat?, question: Message? = null, insertMessage: Boolean = true) {
        // Suggestions are cleared before the chat null check, so they are gone even when no
        // conversation starts.
        currentSuggestionsLayout?.let { view ->
            view.hide()
        }
        currentSuggestionsLayout = null
        lifecycleScope.launch {
            chatViewHolder.msgEditText.setText("")
            if (chat == null) return@launch
            var question = question
            val department = DepartmentsUtil.getDepartmentEntity(chat.deptid)
            // The question falls back from the one passed in, to the stored question, to the first
            // message of the chat.
            if (question == null) {
                question = chatViewModel.getQuestion(chat.chid)
                if (question == null)
                    question = chatViewModel.getFirstMessage(null, chat.chid)
            }
            // isOnline is nullable, so only an explicit false sends the chat to the offline
            // request. A null status takes the normal start path.
            if (department != null && department.isOnline == false && LiveChatUtil.getChatWaitingTime() > 0) {
                if (insertMessage)
                    question?.let { message -> chatViewModel.addMessage(message) }
                LiveChatUtil.setFormContextCompleted()
                makeOfflineRequest(chat.chid)
            } else {
                if (question != null) {
                    if (chat.deptid != null) {
                        val lastMessage = chatViewModel.getLastMessage(null, chat.chid)
                        // A missing last message also counts as not failed, so the conversation
                        // starts. A failed last message stops the start here.
                        if (lastMessage?.status != Message.Status.Failure) {
                            LiveChatUtil.setFormContextCompleted()
                            startConversation(chat)
                        }
                    } else {
                        // Without a department the pre-chat form is shown. The current form
                        // message is used if there is one; otherwise the form configuration is
                        // synced first, when the brand enables the form API.
                        if (chatViewModel.getCurrentFormMessage() != null) {
                            if (insertMessage)
                                chatViewModel.addMessage(question)
                            handlePreChatForm(chat.isTriggeredChat)
                        } else if (BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat)) {
                            LiveChatUtil.syncFormConfiguration(salesIQChat?.isTriggeredChat ?: false) {
                                // Once the form configuration is synced, show the pre-chat form
                                lifecycleScope.launch {
                                    if (insertMessage)
                                        question?.let { message -> chatViewModel.addMessage(message) }
                                    handlePreChatForm(chat.isTriggeredChat)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun startRecordAudioTimer() {
        // The start time and progress are reset before the handler is kicked, so the elapsed time
        // counts from this call. Nothing is posted if there is no handler.
        recordAudioStartTime = System.currentTimeMillis()
        recordAudioProgress = 0
        recordAudioTimerStarted = true
        chatViewHolder.recordTimeView.text = ""
        recordAudioHandler?.sendEmptyMessage(0)
    }
}
