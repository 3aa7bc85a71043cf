package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.lifecycleScope;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.Gson;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.databinding.ItemMessageLoadingDialogBinding;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil;
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet;
import com.zoho.livechat.android.modules.messages.ui.helpers.MessageItemTouchHelper;
import com.zoho.livechat.android.modules.messages.ui.helpers.MessageScrollDataHelper;
import com.zoho.livechat.android.modules.messages.ui.helpers.MessagesRecyclerItemTouchHelper;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;
import com.zoho.livechat.android.ui.ChatViewHolder;
import com.zoho.livechat.android.ui.ChatWaitingTimer;
import com.zoho.livechat.android.ui.EndChatTimer;
import com.zoho.livechat.android.ui.QueueTimer;
import com.zoho.livechat.android.ui.fragments.BaseFragment;
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener;
import com.zoho.livechat.android.ui.listener.EndChatTimerListener;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.ui.listener.QueueTimerListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ManifestPermissionUtil;
import com.zoho.livechat.android.utils.MobilistenUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.livechat.android.utils.WavAudioRecorder;

import i.a_2;
import java.util.Timer;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.launch;

/**
 * Chat screen fragment. It is its own listener for clicks, touches, text changes, message items,
 * widgets and the end-chat, queue and waiting timers.
 */
class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher, MessagesItemClickListener, EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {

    // ========================================
    // Fields / Property delegates
    // ========================================
    private var acknowledgementText: String? = null
    internal var actionBar: a_2? = null
    private var audioRecordThresholdX: Int = 0
    private var audioRecordTouchStartX: Int = 0
    private var bannerText: String? = null
    internal var botTriggerWaitingJob: Job? = null
    internal var chatLinearLayoutManager: LinearLayoutManager? = null
    internal lateinit var chatViewHolder: ChatViewHolder
    lateinit var chatViewModel: ChatViewModel
    private var clippedView: ImageView? = null
    internal var currentChatId: String? = null
    internal var currentConversationId: String? = null
    private var currentSuggestionsLayout: View? = null
    private var departmentId: String? = null
    private var departmentName: String? = null
    internal var displayedAlertDialog: AlertDialog? = null
    internal var endChatTimer: EndChatTimer? = null
    private var fileShareAlertDialog: AlertDialog? = null
    private var hasScrollQueued: Boolean = false
    private var ignoreAudioPausing: Boolean = false
    private var isConnectedToBannerAnimating: Boolean = false
    private var isEditOrReplyLayoutInitialised: Boolean = false
    private var isInitialMessageSyncCallMade: Boolean = false
    private var isMicButtonEnabled: Boolean? = null
    private var isOfflineBannerAnimating: Boolean = false
    private var isPreviouslyUserAtBottom: Boolean? = null
    private var isProgrammaticChange: Boolean = false
    private var isSendButtonEnabled: Boolean? = null
    private var isTriggeredChat: Boolean = false
    private var lastMessage: Message? = null
    private var messagePositionToBeReachedByScroll: Int? = null
    private var messageToBeReachedByScroll: Message? = null
    internal var messagesAdapter: MessagesAdapter? = null
    private var pendingActionHandler: Handler? = null
    private var pendingReopenQuestion: Message? = null
    private var predictHandler: Handler? = null
    private var previousLastMessage: Message? = null
    private var previousLineCount: Int? = null
    private var previousRecordedTime: Long? = null
    internal var queueFinishTimer: Timer? = null
    internal var queueTimer: QueueTimer? = null
    private var recordAudioHandler: RecordAudioHandler? = null
    private var recordAudioProgress: Int = 0
    private var recordAudioStartTime: Long = 0L
    private var recordAudioTimerStarted: Boolean = false
    private var recordAudioUri: Uri? = null
    private var recordStarted: Boolean = false
    internal var salesIQChat: SalesIQChat? = null
    private var shouldScrollToBottom: Boolean = false
    private var showConnectWithOperator: Boolean = false
    internal var toolbar: Toolbar? = null
    internal var waitingTimer: ChatWaitingTimer? = null
    private var wavAudioRecorder: WavAudioRecorder? = null
    private var predictedMessage: String = ""
    private val recordAudioCount: Int = 60 * 60
    private var canShowReOpenLayout: Boolean = true
    private var messagesScrollListener: MessagesScrollListener = MessagesScrollListener()
    /**
     * Activity result launchers are registered as field initializers because the Activity Result
     * API only accepts registration before the fragment reaches STARTED. Registering later throws.
     */
    private val cameraPermissionRequest: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> onCameraPermissionResult(isGranted) }
    private val microphonePermissionRequest: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> onMicrophonePermissionResult(isGranted) }
    private val gson: Gson by lazy { Gson() }
    /**
     * Built on first use and reused for every message action, with onMessageActionClick as the
     * callback.
     */
    private val messageActionsBottomSheetView by lazy { MessageActionsBottomSheet(::onMessageActionClick) }
    private var botFileSelectionResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onBotFileSelectionResult(result) }
    private var wasUserAtBottom: Boolean = true
    private var isLastItemCompletelyVisible: Boolean = true
    /**
     * The drag direction is 0, so items cannot be dragged. The swipe direction is RIGHT, or LEFT
     * in right-to-left layouts, so a swipe always goes from the start edge toward the end edge.
     */
    private val messageItemTouchHelper by lazy {
        MessageItemTouchHelper(
                MessagesRecyclerItemTouchHelper(
                    0,
                    if (MobilistenUtil.isRtl()) ItemTouchHelper.LEFT else ItemTouchHelper.RIGHT,
                    ::onMessageSwiped
                ))
    }
    /**
     * This is null if the fragment has no context on first access. Because lazy keeps its first
     * result, a later attach does not reload the animation.
     */
    private val slideUpAnimation by lazy { context?.let { AnimationUtils.loadAnimation(it, R.anim.siq_slide_up) } }
    private val slideDownAnimation by lazy { context?.let { AnimationUtils.loadAnimation(it, R.anim.siq_slide_down) } }
    private val mobilistenBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The broadcast is handled in a coroutine on lifecycleScope, so
            // handleMobilistenBroadcast may suspend. The coroutine is cancelled once the
            // fragment's lifecycle is destroyed.
            lifecycleScope.launch { handleMobilistenBroadcast(intent) }
        }
    }
    private val filePickerResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onFilePickerResult(result) }
    private val takePictureResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onTakePictureResult(result) }
    private val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> onMediaPicked(uri) }
    /**
     * These values are read once per fragment instance. Later changes in MobilistenUtil are not
     * seen here.
     */
    private val visitorWmsId by lazy { MobilistenUtil.getAgnosticVisitorId() }
    private val isFileSharingEnabled by lazy { MobilistenUtil.isFileSharingEnabled }
    private val isVoiceMessageEnabled by lazy { MobilistenUtil.isVoiceMessageEnabled }
    private var isScrollToBottomFabHidden: Boolean = true
    private val messageScrollDataHelper by lazy { MessageScrollDataHelper() }
    /**
     * On first access this inflates the loading overlay without attaching it, then adds it to the
     * fragment's root view. If the root is not a ViewGroup, the overlay is created but never
     * shown. The layout's modalBackground must have a GradientDrawable background, or the cast
     * throws.
     */
    private val loadMessagesDialogView: ConstraintLayout by lazy {
        val binding = ItemMessageLoadingDialogBinding.inflate(layoutInflater, view as? ViewGroup, false)
        val background = binding.modalBackground.background as GradientDrawable
        background.setColor(ResourceUtil.getColorAttribute(context, R.attr.siq_dialog_background_color))
        binding.modalBackground.background = background
        binding.root.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dim_background_color, context?.theme))
        binding.root.apply {
            (view as? ViewGroup)?.addView(this)
        }
    }

    /**
     * Queues a ReopenQuestion message in Sending state, stamped with the current server time. The
     * same timestamp is returned even when no message could be created.
     */
    private fun addReopenMessages(enteredMessage: String): Long {
        val serverTime = LDChatConfig.getServerTime()
        val message = MessagesUtil.getNewMessageInstance(
            salesIQChat,
            enteredMessage,
            serverTime,
            LiveChatUtil.getAnnonID(),
            LiveChatUtil.getVisitorName(),
            null,
            Message.Type.ReopenQuestion,
            Message.Status.Sending
        )
        if (message != null) {
            chatViewModel.addMessageAsync(message, isUserAtBottom())
        }
        return serverTime
    }

    /**
     * Does nothing while the fragment is not attached to an activity.
     */
    private fun askCameraPermission() {
        if (activity != null) {
            // A blocked camera permission is not requested again. The ManifestPermissionUtil alert
            // is shown instead.
            if (ManifestPermissionUtil.containsBlockPermission("android.permission.CAMERA")) {
                // Once the blocked-permission dialog is dismissed, continue as if the camera request returned.
                ManifestPermissionUtil.showAndGetAlertDialog(activity, 301, activity?.getString(R.string.livechat_permission_camera))
                    .setOnDismissListener { onActivityResult(302, 0, null) }
            } else {
                cameraPermissionRequest.launch("android.permission.CAMERA")
            }
        }
    }

    /**
     * Shows the GDPR chat consent dialog. Accepting runs the caller's listener. Declining drops
     * the "is_from_start_chat" argument and puts the entered text back into the input, or disables
     * the send button while suggestions are shown. Cancelling only restores the text, and only
     * when no suggestions are shown.
     */
    private fun askGdprConsentPopUp(enteredMessage: String, positiveButtonClickListener: DialogInterface.OnClickListener) {
        val chatConsent = SpannableString(getString(R.string.livechat_gdpr_chatconsent))
        val learnMore = getString(R.string.livechat_gdpr_learnmore)
        val chatConsentPolicyUrl = LiveChatUtil.getChatConsentPolicyUrl()
        val message: SpannableString
        // If the policy URL is null or empty, only the consent text is shown, with no link.
        if (!TextUtils.isEmpty(chatConsentPolicyUrl)) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(chatConsentPolicyUrl)))
                }
            }
            message = SpannableString("$chatConsent $learnMore")
            // The span starts after the separating space, so only the learn-more text is
            // clickable. For example, with a consent text of 10 characters the span covers indices
            // 11 to the end.
            message.setSpan(clickableSpan, chatConsent.length + 1, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The colour span covers the same range as the link so the learn-more text stands out.
            message.setSpan(
                ForegroundColorSpan(ResourceUtil.fetchAccentColor(activity)),
                chatConsent.length + 1,
                message.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        } else {
            message = chatConsent
        }
        MobilistenAlertDialog.display(
            context = context,
            title = getString(R.string.livechat_gdpr_chatconsent_title),
            message = message,
            positiveButtonText = getString(R.string.livechat_gdpr_chatconsent_accept),
            positiveButtonClickListener = positiveButtonClickListener,
            negativeButtonText = getString(R.string.livechat_gdpr_chatconsent_decline),
            negativeButtonClickListener = DialogInterface.OnClickListener { dialog, _ ->
                arguments?.remove("is_from_start_chat")
                // Only the free-text input gets the message back. When a suggestions layout is
                // shown, the send button is disabled instead.
                if (currentSuggestionsLayout == null) {
                    setMessageInputFieldText(chatViewHolder.msgEditText, enteredMessage)
                } else {
                    setSendInputButtonState(false)
                }
                dialog.dismiss()
            },
            negativeButtonColor = ResourceUtil.getColorAttribute(context, R.attr.siq_chillie_red),
            onCancelListener = DialogInterface.OnCancelListener {
                if (currentSuggestionsLayout == null) {
                    setMessageInputFieldText(chatViewHolder.msgEditText, enteredMessage)
                }
            }
        )
    }

    companion object {
        /**
         * Public key shared with callers that listen for this fragment's results.
         */
        const val FRAGMENT_RESULT_LISTENER: String = "chat_fragment_result_listener"
        /**
         * Menu item ids must stay distinct from each other.
         */
        private const val MENU_AUDIO_CALL: Int = 3
        private const val MENU_EMAIL_TRANSCRIPT: Int = 1
        private const val MENU_END_CHAT: Int = 2
        /**
         * Held in the companion object, so the value is shared by every ChatFragment instance and
         * outlives any single one.
         */
        private var unreadCount: Int? = null
    }
}
