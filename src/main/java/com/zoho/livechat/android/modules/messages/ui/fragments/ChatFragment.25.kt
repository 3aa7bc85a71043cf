package com.zoho.livechat.android.modules.messages.ui.fragments

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.parser.SmileyParser
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.ChatWaitingTimer
import com.zoho.livechat.android.ui.EndChatTimer
import com.zoho.livechat.android.ui.QueueTimer
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.AudioPlayer
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.toIntOrZero
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.util.Timer

internal class ChatFragment : BaseFragment(), View.OnClickListener,
    TextWatcher, MessagesItemClickListener, EndChatTimerListener,
    View.OnTouchListener, MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {
    private lateinit var mobilistenBroadcastReceiver: BroadcastReceiver
    lateinit var chatViewModel: ChatViewModel
    internal var currentChatId: String? = null
    internal var currentConversationId: String? = null
    private var ignoreAudioPausing: Boolean = false
    private var clippedView: ImageView? = null
    internal var endChatTimer: EndChatTimer? = null
    internal var queueTimer: QueueTimer? = null
    internal var queueFinishTimer: Timer? = null
    internal var waitingTimer: ChatWaitingTimer? = null
    private var departmentId: String? = null
    private var departmentName: String? = null
    internal var salesIQChat: SalesIQChat? = null
    private var botTriggerWaitingJob: Job? = null


    companion object {
        /**
         * Shared by every ChatFragment instance, so each newly created view overwrites the value
         * left by the previous one.
         */
        private var unreadCount: Int? = null
    }

    internal lateinit var chatViewHolder: ChatViewHolder
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so the same ChatViewModel is shared with other fragments of that
        // activity and outlives this view.
        chatViewModel =
            ViewModelProvider(requireActivity()).get(
                ChatViewModel::class.java
            )
        if (activity != null) {
            // The receiver is lateinit and must be assigned before this runs. It is paired with
            // the unregister in onDestroyView, and both sides skip the call when the fragment is
            // detached.
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
                mobilistenBroadcastReceiver, IntentFilter("receivelivechat")
            )
        }
        val view = inflater.inflate(R.layout.siq_fragment_chat, container, false)
        chatViewHolder = ChatViewHolder(view)
        // Reacts only to focus changes of the message field itself.
        chatViewHolder.msgEditText?.setOnFocusChangeListener { v, _ ->
            if (v === chatViewHolder.msgEditText) {
                chatViewModel.onFocusChanged(v.isFocused, chatViewHolder.msgEditText?.text?.isNotEmpty())
            }
        }
        chatViewHolder.msgEditText?.setOnClickListener { chatViewModel.resetTypingIndicator() }
        arguments?.let {
            currentChatId = it.getString("chid", null)
            // Falls back to acknowledgement_key, which is the key onInlineForm passes its
            // conversation id under.
            currentConversationId = it.getString("convID", null) ?: it.getString("acknowledgement_key", null)
            departmentId = it.getString("department_id", null)
            departmentName = it.getString("department_name",null)
            unreadCount = it.getInt("unreadCount", 0)
            if(currentConversationId.isNotNullAndEmpty()){
                if(it.getBoolean("is_triggered_chat")){
                    val convId = currentConversationId
                    // The chat id falls back to the conversation id, then to a fixed placeholder,
                    // so a non-null id is always passed.
                    chatViewModel.setAndRefreshCurrentConversationData(currentConversationId,currentChatId ?: convId ?: "trigger_temp_chid")
                }
                if(it.getBoolean("initiate_trigger_api", false))
                    lifecycleScope.launch {
                        triggerApiBlock(it, this@ChatFragment)
                    }
            }
        } ?: return view

        // Wait for a pending trigger, then set up the message list and start collecting data
        lifecycleScope.launch {
            // Launched after the trigger coroutine above, so the list is initialized only once any
            // pending trigger has finished.
            waitForTriggerIfNeeded()
            initializeRecyclerView(currentConversationId, currentChatId)
            collectDataFromViewModel()
        }
        return view
    }

    override fun onDepartmentSelection(department: Channel.Department) {
        // When consent is required, the chat starts only on the positive button; any other choice
        // leaves the department unselected.
        if (LiveChatUtil.requireChatGDPRConsent()) {
            askGdprConsentPopUp(
                "",
                DialogInterface.OnClickListener { _, i ->
                    when (i) {
                        DialogInterface.BUTTON_POSITIVE -> startChat(department)
                    }
                }
            )
        } else {
            startChat(department)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        queueFinishTimer?.cancel()
        queueTimer?.cancel()
        endChatTimer?.cancel()
        waitingTimer?.cancel()
        DeviceConfig.setChatUILive(false, "temp_chid")
        // Runs in the application scope so the deletion can finish after this fragment is gone.
        MobilistenCoroutine.applicationScope.launch {
            if (!LiveChatUtil.isConversationAllowedFromSalesIQ()) {
                val chat: SalesIQChat? = LiveChatUtil.getChat(currentChatId)
                if (chat != null && (chat.status == 4 || chat.status == 3)) {
                    CursorUtility.deleteConversation(
                        MobilistenInitProvider.application()?.contentResolver,
                        chat.visitorid,
                        chat.chid,
                        true,
                        false
                    )
                }
            }
        }

        AudioPlayer.closeMediaPlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled together with the view so a pending bot trigger wait cannot outlive it.
        botTriggerWaitingJob?.cancel()
        if (activity != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(mobilistenBroadcastReceiver)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEmailTranscriptClick() {
        // With no stored email the confirmation text is built with an empty string.
        val emailId = SalesIQPreferences.getString(PreferenceKey.VisitorEmail, null) ?: ""
        MobilistenAlertDialog.display(
            context, null, getString(
                R.string.livechat_gdpr_emailconfirm,
                emailId
            ), getString(R.string.livechat_gdpr_emailconfirm_send),
            DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> sendContextMessage(
                        emailId, Message.Type.Transcript
                    )
                    DialogInterface.BUTTON_NEUTRAL -> {}
                    else -> {}
                }
            }, null,
            getString(R.string.mobilisten_email_confirmation_dialog_cancel_text),
            TextFieldContent()
        )
    }

    override fun onFileClick(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Assigning replaces any other flags; read permission lets the external viewer open the
        // content URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // Null when detached; startActivity below is then skipped too.
        val contentUri: Uri? = activity?.let {
            FileProvider.getUriForFile(
                it,
                MobilistenUtil.getAppPackageName() +".siqfileprovider",
                file
            )
        }
        var type =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.name))
        when {
            type == null -> {
                type = "*/*"
            }
            type.startsWith("text/") -> {
                type = "text/*"
            }
        }
        intent.setDataAndType(contentUri, type)
        try {
            activity?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                activity,
                R.string.livechat_messages_attachment_notopen,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onFileNotFound(message: Message) {
        // Only resets a positive size, so repeated not-found callbacks do not update the message
        // again.
        if (message.extras?.localFileSize.toIntOrZero()>0)
            chatViewModel.updateMessageExtras(message.id,message.extras?.copy(localFileSize = 0L))
    }

    override fun onFinish() {
        // Hides the timer bar once the timer finishes.
        chatViewHolder.timerLayout.visibility = View.GONE
    }

    override fun onFormMessageSkip() {
        if (DeviceConfig.isConnectedToInternet()) {
            if (chatViewHolder.msgEditText.isNotNull()){
                LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
            }
            salesIQChat?.draft = ""
            salesIQChat?.lastmsgtime = LDChatConfig.getServerTime()
            CursorUtility.syncConversation(salesIQChat)
            chatViewHolder.msgEditText.setText("")
            // A Skip message is sent with "-" as its content.
            sendContextMessage("-", Message.Type.Skip)
        } else {
            Toast.makeText(
                context,
                R.string.livechat_common_nointernet,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onImageClick(imageView: ImageView, message: Message) {
        try {
            LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
            val bundle = Bundle()
            bundle.putString("chat_id", salesIQChat?.chid)
            bundle.putString("message_id", message.id)
            bundle.putString("file_path", message.extras?.localFilePath)
            // An unset server time (0 or less) falls back to the client time.
            bundle.putLong("time", message.serverTime.takeIf { it > 0 } ?: message.clientTime)
            // Senders starting with "$" are shown with the localized "you" label instead of their
            // display name.
            if (message.sender?.startsWith("$") == true && context.isNotNull()) {
                val s = context?.resources?.getString(R.string.livechat_messages_you)
                s?.let { bundle.putString("display_name", it) }
            } else {
                bundle.putString(
                    "display_name",
                    SmileyParser.getInstance().addSmileySpans(message.displayName).toString()
                )
            }
            message.attachment?.fileName?.let { bundle.putString("file_name", it) }
            ignoreAudioPausing = true
            val rect = Rect()
            // The image is clipped to its visible part and the same rect is passed to the viewer,
            // so the transition starts from what is on screen.
            imageView.getLocalVisibleRect(rect)
            imageView.clipBounds = rect
            clippedView = imageView
            activity?.let {
                val intent =
                    Intent(activity, MobilistenImageViewerActivity::class.java)
                intent.putExtras(bundle)
                intent.putExtra("clip_rect", rect)
                it.startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(
                        it,
                        imageView,
                        "chatImageTransition"
                    )
                        .toBundle()
                )
            }
        } catch (ex: Exception) {
            LiveChatUtil.log(ex)
        }
    }

    override fun onInlineForm() {
        val fragment: Fragment = PrechatFormFragment()
        // Registered before the form is added so its result is not missed; postChat runs when the
        // form sets a result under this key.
        parentFragmentManager.setFragmentResultListener(
            "chat_fragment_result_listener",
            this
        ) { _, _ ->
            postChat()
        }
        val bundle = Bundle()
        bundle.putString("chid", salesIQChat?.chid)
        salesIQChat?.convID.let { bundle.putString("acknowledgement_key", it) }
        bundle.putBoolean("is_inline_form", true)
        fragment.arguments = bundle
        if (activity != null) {
            val fragmentTransaction = parentFragmentManager.beginTransaction()
            fragmentTransaction.add(
                R.id.siq_articles_framelayout,
                fragment,
                PrechatFormFragment::class.java.name
            )
            fragmentTransaction.addToBackStack(PrechatFormFragment::class.java.name)
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // Allows commit after state is saved; the form may then be dropped on restore.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun onLoadMoreClick(message: Message) {
        val chat = salesIQChat
        // Both conditions are false when salesIQChat is null, so chat!! below cannot throw.
        if (chat?.visitorid.isNotNull() || (chat?.status == 7)) {
            chatViewModel.syncMessagesTranscript(
                conversationId = chat?.convID,
                chatId = chat?.visitorid,
                chid = chat!!.chid,
                rchatid = chat.rchatid,
                time = message.serverTime,
                isOnHold = chat.status == 7,
                messageType = SyncMessagesTranscriptUseCase.MessageSyncType.LoadMore,
            )
        }
    }

    override fun onMessageFailedIconClick(message: Message, position: Int) {
        showMessageActionsBottomSheet(message)
    }
}
