/*
 * Runs the chat screen for one conversation. It reads the chat record from the local store, shows
 * its messages in a reverse-ordered RecyclerView fed by ChatViewModel state flows, and uses the
 * chat's numeric status to decide what the composer, send or microphone button, toolbar menu,
 * banners and timers show. Each send branches on that same status: no chat starts a new one,
 * status 2 sends through the view model, 6 and 7 go through department, form and consent steps, 1
 * and 5 start or answer forms, and 3 and 4 reopen. The fragment is itself the listener for clicks,
 * touches, text edits, message items and the end-chat, queue and waiting timers, so most methods
 * read and write the shared salesIQChat, currentChatId and currentConversationId fields.
 * onCreateView registers the broadcast receiver and starts data collection, onViewCreated runs
 * initChatView, and each onResume restores timers, the draft and read receipts.
 */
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar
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

import java.util.Timer;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.launch;
import android.Manifest
import android.app.Activity
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNull
import java.io.File
import android.text.Spannable
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.salesiqembed.ktx.hide
import kotlinx.coroutines.flow.collectLatest
import android.text.SpannableStringBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.view.animation.Animation
import android.widget.Toast
import androidx.core.content.FileProvider
import com.zoho.livechat.android.api.CloseChat
import com.zoho.livechat.android.api.MissedVisitor
import com.zoho.livechat.android.constants.SystemUtil
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.salesiqembed.ktx.expand
import com.zoho.salesiqembed.ktx.show
import com.zoho.salesiqembed.ktx.slideUp
import java.io.InputStream
import android.text.InputType
import com.zoho.livechat.android.api.ChatTransfer
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.ChatError
import com.zoho.livechat.android.modules.triggers.domain.entities.ActionType
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.orFalse
import kotlinx.coroutines.delay
import android.text.InputFilter
import android.util.Log
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.salesiqembed.ktx.isGreaterThan
import java.util.UUID
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView.OnEditorActionListener
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import android.os.Looper
import com.zoho.livechat.android.messaging.wms.common.WmsUtil
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.salesiqembed.ktx.orZero
import android.annotation.SuppressLint
import com.zoho.livechat.android.api.JoinProActiveChat
import com.zoho.salesiqembed.ktx.containsReactions
import com.zoho.salesiqembed.ktx.formattedTime
import android.os.Bundle
import android.webkit.MimeTypeMap
import com.zoho.livechat.android.api.ApiResponseCallback
import com.zoho.livechat.android.api.ReOpen
import com.zoho.livechat.android.models.SalesIQAttachmentDialog
import com.zoho.livechat.android.ui.adapters.AttachmentDialogAdapter
import android.media.MediaScannerConnection
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.salesiqembed.ktx.toFormattedFileSize
import com.zoho.salesiqembed.ktx.toLongOrZero
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesBaseViewHolder
import com.zoho.salesiqembed.ktx.isRecyclerViewBusy
import android.widget.EditText
import com.google.gson.JsonObject
import com.zoho.salesiqembed.ktx.fromJsonSafe
import com.zoho.salesiqembed.ktx.getMarkdowns
import com.zoho.salesiqembed.ktx.toIntOrZero
import android.graphics.Color
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import com.zoho.livechat.android.utils.CustomTypefaceSpan
import com.zoho.salesiqembed.ktx.changeDrawableColor
import com.zoho.salesiqembed.ktx.rename
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.ui.adapters.DepartmentAdapterNoForm
import com.zoho.salesiqembed.ktx.getColorAttribute
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.util.Base64
import androidx.core.animation.doOnEnd
import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.modules.messages.domain.entities.getTextForEditRepliedMessageView
import com.zoho.livechat.android.parser.SmileyParser
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import java.lang.ref.WeakReference
import android.content.ContentResolver
import android.database.Cursor
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.content.pm.PackageManager
import android.text.Editable
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import java.io.IOException
import com.zoho.livechat.android.modules.conversations.ui.utils.ConversationsWaitingTimerUtil
import androidx.appcompat.app.AppCompatActivity
import com.zoho.livechat.android.ViewBotCardImageActivity
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.livechat.android.ui.activities.ChatActivity
import android.content.res.Configuration
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.IntentFilter
import android.graphics.Rect
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.AudioPlayer
import android.graphics.Typeface
import android.text.style.StyleSpan
import com.zoho.livechat.android.utils.RequestLogUtil
import java.text.DecimalFormat
import java.util.TimerTask
import android.graphics.PorterDuff
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import kotlin.math.absoluteValue
import android.graphics.PorterDuffColorFilter
import android.widget.LinearLayout
import com.zoho.livechat.android.AppResources
import com.zoho.livechat.android.ScrollToBottomRunnable
import java.text.NumberFormat
import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.salesiqembed.android.tracking.UTSUtil
import com.zoho.salesiqembed.ktx.unEscapeHtml
import com.zoho.livechat.android.api.PredictMessageStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import com.zoho.livechat.android.modules.messages.ui.viewmodels.invokeStartChatCallbackAsync

/**
 * Chat screen fragment. It is its own listener for clicks, touches, text changes, message items,
 * widgets and the end-chat, queue and waiting timers.
 *
 * Chat screen fragment that acts as its own click, touch, text and timer listener and holds the
 * state of the conversation being shown.
 *
 * Chat screen fragment. It builds the toolbar menu from the current chat's state and routes
 * attachment and send taps from the chat view holder's views.
 */
class ChatFragment : BaseFragment, View.OnClickListener, TextWatcher, MessagesItemClickListener, EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {
    // ========================================
    // Fields / Property delegates
    // ========================================
    private var acknowledgementText: String? = null
    /**
     * Set in onActivityCreated from the AppCompat activity's support action bar. setTitle and
     * setDefaultTitle write the toolbar title into it, and every write does nothing while it is
     * null, for example when the host activity is not an AppCompatActivity.
     */
    internal var actionBar: ActionBar? = null
    /**
     * Set on each touch-down to a quarter of the full display width. It is the horizontal drag
     * distance at which a running voice recording is cancelled, and the cancel label fades across
     * it; on a 1080-pixel-wide display it is 270.
     */
    private var audioRecordThresholdX: Int = 0
    /**
     * Raw x coordinate of the touch-down that started recording; onTouch measures every later drag
     * distance from it, so it must be set before startRecording runs.
     */
    private var audioRecordTouchStartX: Int = 0
    /**
     * Hand-off banner text copied from a bot message's handOffConfiguration.
     * handleHandOffToOperatorBanner never clears it, so a value from an earlier message stays in
     * use when a later message brings no configuration.
     */
    private var bannerText: String? = null
    /**
     * Coroutine started by waitForTriggerIfNeeded that waits the bot trigger timeout and then runs
     * the fallback. While it is active handleBottomView keeps the composer dimmed; it is cancelled
     * when messages arrive in onMessageUpdate, when a triggered chat is received, and in
     * onDestroyView.
     */
    internal var botTriggerWaitingJob: Job? = null
    /**
     * Built in initializeRecyclerView with reverse layout, so adapter position 0 is the newest
     * row, drawn at the bottom of the screen. The scroll code throughout treats "first completely
     * visible position is 0" as being at the bottom.
     */
    internal var chatLinearLayoutManager: LinearLayoutManager? = null
    /**
     * Assigned in onCreateView. Any view access before that throws, so callbacks that can reach
     * the fragment earlier must not touch it.
     */
    internal lateinit var chatViewHolder: ChatViewHolder
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with anything else scoped to
     * that activity and outlives this fragment's view; its state flows may already hold data when
     * collection starts.
     */
    lateinit var chatViewModel: ChatViewModel
    /**
     * Image view whose clip bounds were narrowed for the shared-element transition into the image
     * viewer; doOnResume removes the clip when the screen comes back so the full image shows
     * again.
     */
    private var clippedView: ImageView? = null
    /**
     * Chat id read from the "chid" argument. The literal "temp_chid" stands for a chat not yet
     * created on the server, and many send paths compare against it before sending directly.
     */
    internal var currentChatId: String? = null
    /**
     * Taken from the "convID" argument or, failing that, "acknowledgement_key". New-chat paths
     * create a random UUID when it is null, and it is the key for trigger waiting details and the
     * start-chat callback.
     */
    internal var currentConversationId: String? = null
    /**
     * Suggestion view tapped while the chat had status 6 or 5. While it is non-null, declining
     * consent only disables the send button instead of putting the text back into the composer;
     * startNewConversation hides it and clears it.
     */
    private var currentSuggestionsLayout: View? = null
    /**
     * Department preselected through the "department_id" argument. It is copied into chats created
     * here and used by the offline-banner and title checks while no chat exists.
     */
    private var departmentId: String? = null
    private var departmentName: String? = null
    /**
     * Holds the dialog most recently shown for end chat, card masking, file limits, size errors or
     * call-recording consent, so the last one displayed can be reached later.
     */
    internal var displayedAlertDialog: AlertDialog? = null
    /**
     * End-chat countdown. handleEndChatStartTimer cancels and replaces it each time it runs, and
     * onPause and onDestroy cancel it, so it only ticks while the screen is visible.
     */
    internal var endChatTimer: EndChatTimer? = null
    /**
     * Attachment-option dialog built in onClick; onAttachmentDialogClick dismisses it after any
     * option is chosen.
     */
    private var fileShareAlertDialog: AlertDialog? = null
    /**
     * True while a scrollToBottom posted to the RecyclerView has not yet run. Other non-recursive
     * calls in that window are skipped, so a burst of updates queues at most one posted scroll.
     */
    private var hasScrollQueued: Boolean = false
    /**
     * Set just before the image viewer opens so the onPause that follows keeps audio playing
     * through the transition; onPause always resets it afterwards.
     */
    private var ignoreAudioPausing: Boolean = false
    /**
     * True during the banner's slide-down, hold and slide-up sequence, about 4.3 seconds; a call
     * arriving in that window only refreshes the displayed name rather than starting the animation
     * again.
     */
    private var isConnectedToBannerAnimating: Boolean = false
    private var isEditOrReplyLayoutInitialised: Boolean = false
    /**
     * Set once the first transcript sync call is made. While it is false the scroll listener makes
     * a top sync even when the last message lacks a server time or sequence id.
     */
    private var isInitialMessageSyncCallMade: Boolean = false
    /**
     * Tracks whether the send button currently shows the microphone icon, so setImageResource only
     * runs when the icon really must change; null before the first update.
     */
    private var isMicButtonEnabled: Boolean? = null
    private var isOfflineBannerAnimating: Boolean = false
    /**
     * isUserAtBottom as recorded at the end of each text change. On the next change, if the
     * composer's line count differs and this was true, the list is snapped back to the bottom so
     * the growing composer does not hide the newest message.
     */
    private var isPreviouslyUserAtBottom: Boolean? = null
    /**
     * True only inside updateMessageComposerTextSilently. onTextChanged returns at once while it
     * is set, so no send-state update or typing preview runs for that text change.
     */
    private var isProgrammaticChange: Boolean = false
    /**
     * null until setSendInputButtonState first runs. That null makes isStateChanged true, so
     * listeners and alpha are applied on the first call whatever the earlier button state was.
     */
    private var isSendButtonEnabled: Boolean? = null
    /**
     * Set when the arguments mark a triggered chat; onFormComplete then looks up
     * "trigger_temp_chid" instead of "temp_chid" when no chat id is known.
     */
    private var isTriggeredChat: Boolean = false
    /**
     * Newest element of the list last handed to onMessageUpdate. The composer hint, length limit,
     * input type, the hide-input rules and the bot file upload all read it; it is null before the
     * first load, which is how isFirstTimeDataLoad is detected.
     */
    private var lastMessage: Message? = null
    /**
     * Adapter position of an in-flight smooth scroll; the scroll listener hides the loading
     * overlay and clears it once that position is on screen.
     */
    private var messagePositionToBeReachedByScroll: Int? = null
    /**
     * Message being searched for after a server fetch. onMessageUpdate retries scrollToMessage
     * with it on every update, and scrollToMessage clears it once the message has a position.
     */
    private var messageToBeReachedByScroll: Message? = null
    internal var messagesAdapter: MessagesAdapter? = null
    /**
     * Main-looper handler. shouldHideInput schedules it for the end of a pending-action window, so
     * handleBottomView runs then and can re-enable the composer without any new message arriving.
     */
    private var pendingActionHandler: Handler? = null
    /**
     * Reopen question added with the "reopen" tag. onAddMessageComplete takes it exactly once and
     * sends the ReOpen request for it, so the request never goes out before the question is
     * stored.
     */
    private var pendingReopenQuestion: Message? = null
    /**
     * Main-looper handler that rechecks the composer every 3 seconds and sends a typing preview
     * when the text changed; onDestroy removes its callbacks.
     */
    private var predictHandler: Handler? = null
    private var previousLastMessage: Message? = null
    /**
     * Server time taken when recording starts. It names the voice note file and becomes the
     * message time when the note is sent, so name and message agree.
     */
    private var previousRecordedTime: Long? = null
    /**
     * One-shot timer started by onQueueFinish that reloads the chat record 2 seconds later;
     * cancelled in onDestroy.
     */
    internal var queueFinishTimer: Timer? = null
    internal var queueTimer: QueueTimer? = null
    private var recordAudioHandler: RecordAudioHandler? = null
    /**
     * Number of 100 ms timer ticks since recording began; recordAudioTimerCount divides it by 10
     * and RecordAudioHandler stops at recordAudioCount.
     */
    private var recordAudioProgress: Int = 0
    /**
     * Wall-clock time in milliseconds when recording began; the record-time label shows the
     * difference between now and this value.
     */
    private var recordAudioStartTime: Long = 0L
    private var recordAudioTimerStarted: Boolean = false
    private var recordAudioUri: Uri? = null
    /**
     * True between startRecording and stopRecording. handleBottomView leaves the bottom views
     * alone while it is set, and setSendInputButtonState sends a running recording before it
     * disables the button.
     */
    private var recordStarted: Boolean = false
    /**
     * In-memory copy of the chat record. Most handlers change its fields and then write it back
     * with CursorUtility.syncConversation; null means no chat exists yet, and a send then creates
     * one.
     */
    internal var salesIQChat: SalesIQChat? = null
    /**
     * Set when scrollToBottom could not confirm that the newest row is fully visible. The scroll
     * listener and the layout listener retry the scroll while it is true and clear it once the
     * bottom is reached.
     */
    private var shouldScrollToBottom: Boolean = false
    private var showConnectWithOperator: Boolean = false
    internal var toolbar: Toolbar? = null
    internal var waitingTimer: ChatWaitingTimer? = null
    private var wavAudioRecorder: WavAudioRecorder? = null
    /**
     * Last composer text sent as a typing preview. Each send clears it, so identical text typed
     * afterwards is previewed again instead of being treated as already sent.
     */
    private var predictedMessage: String = ""
    /**
     * 60 × 60 = 3600 ticks. With one tick every 100 ms, RecordAudioHandler ends a recording after
     * about 360 seconds by dispatching a synthetic ACTION_UP.
     */
    private val recordAudioCount: Int = 60 * 60
    /**
     * Turned off when the reopen button is pressed so hideBottomView leaves the composer up while
     * the visitor types the reopen text; the next send, or handleBottomView for an open chat,
     * turns it on again.
     */
    private var canShowReOpenLayout: Boolean = true
    private var messagesScrollListener: MessagesScrollListener = MessagesScrollListener()
    /**
     * Registered while the fragment object is constructed, because activity-result launchers must
     * be registered before the fragment reaches the created state; the answer goes to
     * microphonePermissionResult.
     */
    private val microphonePermissionRequest: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> microphonePermissionResult(this, isGranted) }
    private val gson: Gson by lazy(GsonLambda)
    /**
     * A single bottom sheet instance reused for every message. Its chat and message are set right
     * before each show, so it always acts on the message last long-pressed.
     */
    private val messageActionsBottomSheetView by lazy { MessageActionsBottomSheet(MessageActionsBottomSheetHandler(this)) }
    /**
     * Captured just before each adapter update. The data observer scrolls to the bottom when rows
     * are inserted at position 0 only if this was true, so a user reading older messages is not
     * pulled down.
     */
    private var wasUserAtBottom: Boolean = true
    /**
     * Updated at the end of every scroll. The layout listener uses it to keep the newest row
     * visible when the list gets shorter, for example when the keyboard opens.
     */
    private var isLastItemCompletelyVisible: Boolean = true
    /**
     * Swipe-to-reply helper: the swipe runs left in right-to-left layouts and right otherwise.
     * handleBottomView and the adapter callback attach it only while the chat has status 2 with a
     * human attender.
     */
    internal val messageItemTouchHelper by lazy {
        MessageItemTouchHelper(
                MessagesRecyclerItemTouchHelper(
                    0,
                    if (MobilistenUtil.isRtl()) ItemTouchHelper.LEFT else ItemTouchHelper.RIGHT,
                    MessageItemTouchHelperHandler(this)
                ))
    }
    /**
     * Loaded on first use from the current context. If first read while the fragment has no
     * context it stays null for good, and the banner then shows and hides without animation.
     */
    private val slideUpAnimation by lazy { context?.let { AnimationUtils.loadAnimation(it, R.anim.siq_slide_up) } }
    private val slideDownAnimation by lazy { context?.let { AnimationUtils.loadAnimation(it, R.anim.siq_slide_down) } }
    /**
     * Registered for "receivelivechat" in onCreateView and unregistered in onDestroyView. Each
     * broadcast is handed to lifecycleScope because handleMobilistenBroadcast suspends while it
     * reads the store.
     */
    private val mobilistenBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lifecycleScope.launch { handleMobilistenBroadcast(intent) }
        }
    }

    /**
     * The library's local broadcasts ("receivelivechat"): a refresh of this chat (or of no chat in
     * particular) reloads it from the device, reads its transcript again and redraws the screen; a
     * status change redraws the offline banner; a call that ended asks for the keyboard again.
     */
    private suspend fun handleMobilistenBroadcast(intent: Intent) {
        when (intent.getStringExtra("message")) {
            "refreshchat" -> {
                val chatId = intent.getStringExtra("chid")
                if (chatId == null || chatId == salesIQChat?.chid || chatId == currentChatId) {
                    // The lookup runs on the IO dispatcher. If it finds nothing the old
                    // salesIQChat is kept, but handleChat still redraws the screen from it.
                    withContext(Dispatchers.IO) { LiveChatUtil.getChat(chatId ?: currentChatId) }?.let {
                        salesIQChat = it
                        currentChatId = it.chid
                        // A transcript sync needs a visitor id, so a chat the server has not yet
                        // accepted is only redrawn.
                        if (it.visitorid != null) chatViewModel.syncMessagesTranscript(it.convID, it.visitorid, it.chid, it.rchatid)
                    }
                    handleChat()
                }
            }
            "appstatus" -> handleAppStatus()
            "show_keyboard_in_chat_window" -> showKeyboard()
        }
    }
    /**
     * The result goes to the companion's onFilePickerResult, which reads the picked file on the IO
     * dispatcher and only for RESULT_OK.
     */
    private val filePickerResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onFilePickerResult(this, result) }
    /**
     * Read each time it is asked for: the chat window may open before the visitor is registered,
     * and the id it then gets from MobilistenUtil is seen here.
     */
    private val visitorWmsId get() = MobilistenUtil.getAgnosticVisitorId()
    /**
     * Starts hidden. show() is only called on the change from hidden to shown, while hide() runs
     * every time, so repeated scroll events do not restart the show animation.
     */
    private var isScrollToBottomFabHidden: Boolean = true
    /**
     * Stack of reply-jump origins. The scroll-to-bottom button pops from it so each press returns
     * to where the latest reply jump began.
     */
    private val messageScrollDataHelper by lazy(MessageScrollDataHelperFactory)
    /**
     * First access inflates the dimmed loading overlay and adds it to the fragment's root view, so
     * it must not be read before onCreateView has returned a view.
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

    private fun addReopenMessages(enteredMessage: String?): Long {
        // One server time stamps the reopen question and is returned, so the caller can store it
        // as lastmsgtime and pass it, as text, as the question id to onReopenClick.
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
        // When no message can be built nothing is added, but the time is still returned and used
        // by the caller.
        if (message != null) {
            chatViewModel.addMessageAsync(message, isUserAtBottom())
        }
        return serverTime
    }

    private fun askCameraPermission() {
        // Without an activity nothing happens. A permission the user has blocked goes through
        // ManifestPermissionUtil's dialog; otherwise the system request runs and
        // cameraPermissionRequest receives the answer.
        if (activity != null) {
            if (ManifestPermissionUtil.containsBlockPermission("android.permission.CAMERA")) {
                // Once the blocked-permission dialog is dismissed, continue as if the camera request returned.
                ManifestPermissionUtil.showAndGetAlertDialog(activity, 301, activity?.getString(R.string.livechat_permission_camera))
                    ?.setOnDismissListener { onActivityResult(302, 0, null) }
            } else {
                cameraPermissionRequest.launch("android.permission.CAMERA")
            }
        }
    }

    private fun askGdprConsentPopUp(enteredMessage: String?, positiveButtonClickListener: DialogInterface.OnClickListener) {
        // With a policy URL the consent text gets " " plus the learn-more text appended, and only
        // that tail is made clickable and accent coloured; the span start chatConsent.length + 1
        // skips the joining space. For a 6-character consent and "Learn more" the span covers 7 to
        // 17.
        val chatConsent = SpannableString(getString(R.string.livechat_gdpr_chatconsent))
        val learnMore = getString(R.string.livechat_gdpr_learnmore)
        val chatConsentPolicyUrl = LiveChatUtil.getChatConsentPolicyUrl()
        val message: SpannableString
        if (!TextUtils.isEmpty(chatConsentPolicyUrl)) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(chatConsentPolicyUrl)))
                }
            }
            message = SpannableString("$chatConsent $learnMore")
            message.setSpan(clickableSpan, chatConsent.length + 1, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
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
                // Declining returns the typed text to the composer so nothing is lost, unless it
                // came from a suggestion; then the send button is only disabled.
                if (currentSuggestionsLayout == null) {
                    setMessageInputFieldText(chatViewHolder.msgEditText, enteredMessage)
                } else {
                    setSendInputButtonState(false)
                }
                dialog.dismiss()
            },
            negativeButtonColor = ResourceUtil.getColorAttribute(context, R.attr.siq_chillie_red),
            onCancelListener = DialogInterface.OnCancelListener {
                // Cancelling restores the text the same way but leaves the send button as it is.
                if (currentSuggestionsLayout == null) {
                    setMessageInputFieldText(chatViewHolder.msgEditText, enteredMessage)
                }
            }
        )
    }

    /**
     * Handles files chosen for a bot upload card. Only a RESULT_OK arriving while the last message
     * is of type WidgetFileUpload is processed; any other result is dropped without feedback.
     */
    private var botFileSelectionResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val lastMessage = lastMessage
            if (it.resultCode == Activity.RESULT_OK && lastMessage != null && lastMessage.messageType == Message.Type.WidgetFileUpload) {
                val data = it.data
                if (data?.clipData != null || data?.data != null) {
                    // Several picks arrive in clipData and a single pick in data; either one fills
                    // the same URI list, so the limits below apply to both.
                    val uris = ArrayList<Uri?>()
                    if (data?.clipData != null) {
                        val clipData = data.clipData!!
                        for (index in 0 until clipData.itemCount) {
                            uris.add(clipData.getItemAt(index).uri)
                        }
                    } else {
                        uris.add(data?.data)
                    }
                    // A missing limit becomes -1. A minimum of -1 can never exceed the count, and
                    // the maximum is only enforced when above 0. With a minimum of 2 and one file
                    // picked, the dialog opens and its button reopens the picker.
                    val minimumLimit = lastMessage.meta?.inputCard?.minimumLimit ?: -1
                    val maximumLimit = lastMessage.meta?.inputCard?.maximumLimit ?: -1

                    if (minimumLimit > uris.size) {
                        showMinimumFilesLimitDialog(minimumLimit) { dialog, _ ->
                            dialog.dismiss()
                            onBotFileUploadCardClick(lastMessage)
                        }
                        return@registerForActivityResult
                    }

                    if (maximumLimit > 0 && uris.size > maximumLimit) {
                        showMaximumFilesLimitExceededDialog(maximumLimit) { dialog, _ ->
                            dialog.dismiss()
                            onBotFileUploadCardClick(lastMessage)
                        }
                        return@registerForActivityResult
                    }

                    // Each file is copied into the cache and turned into a message. time grows by
                    // one per file, so three files picked at T get T, T+1 and T+2 in their file
                    // names and messages and keep their order.
                    var areAllFilesValid = true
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
                            // Any read or copy failure marks the batch invalid; nothing is sent
                            // unless every file passed, so the bot never receives half a
                            // selection.
                            areAllFilesValid = false
                        }
                        time++
                    }
                    val chat = salesIQChat
                    // The batch is only sent for a chat that has a chat id, a visitor id and a
                    // server chat id.
                    if (chat != null && areAllFilesValid && chat.chid.isNotNull() && chat.visitorid.isNotNull() && chat.rchatid.isNotNull()) {
                        // Every message carries the ids of all messages in the batch, which lets
                        // the view model send them as one grouped message.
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
        // Granted starts the capture. A denial that can still be explained shows a toast; a denial
        // without rationale shows ManifestPermissionUtil's dialog instead.
        if (it) {
            takePhotoOrRecordVideo()
        } else {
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

    private fun canEnableActionButton(): Boolean {
        // All must hold: online; no edit in progress; file sharing allowed as a first message, or
        // an existing chat whose status is not 7, 6, 3 or 4; input not hidden; no form started
        // before a visitor id exists; a real chat id; the newest row not a typing indicator; and
        // the last message not a bot message with a card type, a meta type or allowTyping set to
        // true.
        return DeviceConfig.isConnectedToInternet()
                && chatViewModel.currentEditMessage.value == null
                && (SalesIQCache.canAllowFileSharingAsFirstMessage() || salesIQChat.isNotNull() && salesIQChat?.status != 7
                && salesIQChat?.status != 6 && salesIQChat?.status != 3 && salesIQChat?.status != 4)
                && !shouldHideInput()
                && !(salesIQChat?.visitorid.isNull() && LiveChatUtil.isFormContextStarted())
                && !(salesIQChat.isNotNull() && "temp_chid".equals(salesIQChat?.chid, ignoreCase = true))
                && !(salesIQChat.isNotNull() && chatViewModel.messagesStateFlow.value?.lastOrNull()?.isTyping == true)
                && lastMessage.let {
            it == null || !it.isBot ||
                    it.meta?.inputCard?.type == null && it.meta?.type == null && it.meta?.allowTyping != true
        }
    }

    private fun canEnableSendButton(): Boolean {
        // Sending is possible while online, or offline when the resource flag allows queuing
        // messages without a connection.
        return if (context?.resources?.getBoolean(R.bool.zsiq_mobilisten_allow_sending_message_on_no_internet_connection) == true || DeviceConfig.isConnectedToInternet()) {
            // With no chat yet, non-blank text is enough once the visitor has an id.
            if (salesIQChat == null) {
                (visitorWmsId.isNotNull()) && chatViewHolder.msgEditText.text
                    .toString().trim { it <= ' ' }.isNotEmpty()
            } else if (chatViewHolder.msgEditText.text.toString().trim().isNotEmpty() && !shouldHideInput()) {
                val message = chatViewModel.messagesStateFlow.value?.lastOrNull()
                // The wait rule applies when a form has started, the chat is not status 2 and the
                // visitor sent the last message, or when the newest row is a typing indicator. A
                // visitor message with clientTime 1000 unblocks sending once server time passes
                // 31000.
                if (message != null && (LiveChatUtil.isFormContextStarted() && salesIQChat?.status != 2 &&
                            visitorWmsId.isNotNull() && visitorWmsId.equals(message.sender, true) ||
                            message.isTyping == true)
                ) {
                    // A pending form reply blocks sending until 30 seconds after the visitor's last message
                    visitorWmsId.isNotNull() && visitorWmsId.equals(message.sender, true) &&
                            chatViewModel.currentFormMessage != null && message.clientTime + 30000 < LDChatConfig.getServerTime()
                } else {
                    true
                }
            } else {
                // Reached for blank text or hidden input: it allows only status 1 with a visitor
                // id and non-blank text, so blank text is always false here.
                salesIQChat?.status == 1 &&
                        (visitorWmsId.isNotNull()) && chatViewHolder.msgEditText.text
                    .toString().trim { it <= ' ' }.isNotEmpty()
            }
        } else {
            // In every branch an edit whose text still equals the original content or comment
            // cannot be sent. With no edit in progress both sides compare against null and the
            // check always passes.
            false
        } && (chatViewModel.currentEditMessage.value?.content != chatViewHolder.msgEditText.text
            .toString() && chatViewModel.currentEditMessage.value?.comment != chatViewHolder.msgEditText.text.toString())
    }

    private fun canShowMic(): Boolean {
        // The microphone needs an empty composer, voice notes enabled, a human attender or bot
        // voice notes allowed, no edit in progress and status 2. Status 2 requires a chat, so it
        // never shows before one exists.
        return isMessageInputEmpty() && isVoiceMessageEnabled() && (salesIQChat == null || !salesIQChat!!.isBotAttender || ConversationsHelper.canAllowVoiceNoteWhenConnectedToBot()) && chatViewModel.currentEditMessage.value == null && salesIQChat?.status == 2
    }

    private fun canEnableMic(): Boolean {
        // Also disabled while any call is in progress, so a recording cannot start during a call.
        return canEnableActionButton() && ZSIQAVCallHelper.isCallInProgress().not()
    }

    private fun canShowActionButton(): Boolean {
        // Like the microphone, the attachment button is only shown for status 2, whatever the
        // other settings allow.
        return isFileSharingEnabled() && ConversationsHelper.isFileSharingAllowed() && (salesIQChat == null || !salesIQChat!!.isBotAttender || ConversationsHelper.canAllowFileSharingWhenConnectedToBot()) && salesIQChat?.status == 2
    }

    fun chaneEditReplyLayoutHeight(percentage: Float) {
        // percentage runs from 0 to 100 and is stored as a fraction, so 10 becomes 0.1. At exactly
        // 0 the height is also forced to 0 and a new layout requested, collapsing the edit/reply
        // strip.
        chatViewHolder.editOrReplyLayout.layoutParams.let {
            (it as ConstraintLayout.LayoutParams).matchConstraintPercentHeight = percentage / 100f
            chatViewHolder.editOrReplyLayout.layoutParams = it
        }
        if (percentage == 0f) {
            chatViewHolder.editOrReplyLayout.layoutParams.height = 0
            chatViewHolder.editOrReplyLayout.requestLayout()
        }
    }

    private fun checkChatConsentAndCallAddVisitor(
        chat: SalesIQChat?,
        message: String?,
        chatConsentConfig: Int,
        isAvailable: Boolean,
        respondedMessage: Message.RespondedMessage?
    ) {
        // The question is built from salesIQChat, not from the chat argument, and stamped with the
        // same server time for all three time fields.
        val preferences = DeviceConfig.getPreferences()
        val isChatConsentGiven = preferences?.getBoolean("chat_gdpr_consent", false)
        val currentTime = LDChatConfig.getServerTime()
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

            // The consent dialog only appears when the config is 1 and the stored consent flag
            // reads false. With no preferences the flag is null, so the question goes through
            // without asking.
            if (chatConsentConfig == 1 && isChatConsentGiven == false) {
                var spannable =
                    SpannableString(LiveChatUtil.getChatConsentContent())
                // An empty custom consent text falls back to the built-in string, and empty custom
                // button labels below fall back to the built-in labels.
                if (spannable.isEmpty()) {
                    spannable =
                        SpannableString(getString(R.string.livechat_gdpr_chatconsent))
                }
                val learnmore = getString(R.string.livechat_gdpr_learnmore)
                val url = LiveChatUtil.getChatConsentPolicyUrl()
                if (!TextUtils.isEmpty(url)) {
                    val tempspannable = SpannableString("$spannable $learnmore")
                    tempspannable.setSpan(
                        ChatConsentClickableSpan(url, this),
                        spannable.length + 1,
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
                        chatViewModel.addMessageAsync(msgObj, isUserAtBottom())
                        CursorUtility.syncConversation(it)
                        chat?.let {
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
                    onCancelListener = { dialog ->
                        if (currentSuggestionsLayout == null) {
                            setMessageInputFieldText(
                                chatViewHolder.msgEditText,
                                message
                            )
                        }
                    })


            } else {
                // Without a prompt the question is added synchronously, before the refresh, so the
                // refreshed screen already contains it.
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

        // Works like checkChatConsentAndCallAddVisitor, but always with the built-in consent texts
        // and ending in a proactive join.
        if (chatConsentConfig == 1 && isChatConsentGiven == false) {
            var spannable =
                SpannableString(getString(R.string.livechat_gdpr_chatconsent))
            val learnmore = getString(R.string.livechat_gdpr_learnmore)
            val url = LiveChatUtil.getChatConsentPolicyUrl()
            if (!TextUtils.isEmpty(url)) {
                val tempspannable = SpannableString("$spannable $learnmore")
                tempspannable.setSpan(
                    JoinProactiveClickableSpan(url), spannable.length + 1,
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
                    chat?.status = 7
                    chat?.question = ""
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
        // With consent required, the popup restores the question text if declined; accepting hides
        // any suggestion view, stores consent and starts. Without it the conversation starts at
        // once.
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

        // Each flow is collected in its own coroutine bound to the fragment's lifecycle, and
        // collectLatest drops work on a value as soon as a newer one arrives. The recycler must
        // exist first because these handlers feed the adapter.
        lifecycleScope.launch {
            chatViewModel.messagesStateFlow.collectLatest { handleCollectedMessages(it) }
        }

        lifecycleScope.launch {
            chatViewModel.messagesSyncDataStateFlow.collectLatest { handleMessageSyncData(it) }
        }

        lifecycleScope.launch {
            chatViewModel.messageDataTransferProgressStateFlow.collectLatest { handleMessageProgress(it) }
        }
        collectEditOrReplyStates()
        lifecycleScope.launch { collectUiEvents() }
    }




    internal fun onMessageUpdate(messages: List<Message>) {
        // Messages arriving mean the triggered bot has answered, so the trigger timeout job is
        // cancelled.
        if (messages.isNotEmpty() && botTriggerWaitingJob?.isActive == true) {
            lifecycleScope.launch {
                botTriggerWaitingJob?.cancel()
            }
        }
        // Must be read before lastMessage is replaced; null at this point marks the first data
        // load.
        val isFirstTimeDataLoad = lastMessage == null
        lastMessage = messages.lastOrNull()
        onMessagesUpdate(isFirstTimeDataLoad)
        loadMessagesToAdapter(messages)
        // Order matters: composer state follows the new last message, then the adapter is filled,
        // and only then do read receipts and any pending jump use the new positions.
        readMessageInServerIfPossible()
        messageToBeReachedByScroll?.let { scrollToMessage(it, false) }
        // The keyboard is opened only once, for the launch that asked for it
        if (arguments?.getBoolean("should_open_keyboard")?.takeIf { it } != null) {
            showKeyboard()
            arguments?.remove("should_open_keyboard")
        }
        previousLastMessage = messages.lastOrNull()
    }

    private fun collectEditOrReplyStates() {
        // The reply id and the edit message are collected in separate coroutines; each change
        // redraws the edit/reply strip.
        lifecycleScope.launch {
            chatViewModel.replyMessageUId.asStateFlow()
                .collectLatest { handleEditOrReplyState(editReply = it) }
        }
        lifecycleScope.launch {
            chatViewModel.currentEditMessage.asStateFlow()
                .collectLatest { EditOrReplyStateHandler(this@ChatFragment).onMessage(message = it) }
        }
    }

    /**
     * Reads the shown chat again from the device (it may have changed while the screen was
     * away), and catches up with its transcript if it ended meanwhile.
     */
    private suspend fun resumeDataLoad() {
        resolveCurrentChat()?.let { salesIQChat = it }
        syncTranscriptOnResume()
    }

    /**
     * Reads the draft kept for the shown chat, and clears its unread messages and notifications
     * now that it is on screen.
     */
    private suspend fun resumeDraftLoad() {
        val chat = salesIQChat ?: return
        fetchCurrentChat()?.draft?.let { chat.draft = it }
        clearUnreadForChat(chat)
    }

    /**
     * Before a call starts from chat: the keyboard goes away and the text typed so far is kept as
     * the chat's draft.
     */
    private suspend fun onCallStarting(chat: SalesIQChat?) {
        LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
        chat ?: return
        chat.draft = chatViewHolder.msgEditText.text?.toString()
        withContext(Dispatchers.IO) { CursorUtility.syncConversation(chat) }
    }

    /**
     * Restores the chat screen's state when the fragment resumes.
     */
    private fun doOnResume() {
        clippedView?.clipBounds = null
        // The chat is marked live before any loading, so broadcasts and notifications treat it as
        // on screen from the start of the resume.
        DeviceConfig.setChatUILive(true)
        val listener = DeviceConfig.getChatUIListener()
        listener?.onChatUIOpened(true)
        lifecycleScope.launch {
            refreshChatList()
            handleBottomView()
            withContext(Dispatchers.IO) {
                // The chat record is read again on IO before anything else, because the timers and
                // the draft below depend on it.
                resumeDataLoad()
            }
            DeviceConfig.setChatUiOpening(false)
            // Status 4 chats are not reported as the live chat; otherwise the live id is the
            // chat's id, the current id or "temp_chid", in that order.
            if (salesIQChat?.status != 4) {
                DeviceConfig.setChatUILive(
                    true,
                    if (salesIQChat.isNotNull()) salesIQChat?.chid else (currentChatId
                        ?: "temp_chid")
                )
            }
            val chat = salesIQChat
            chat ?: return@launch
            // A screenshot taken for this chat while the screen was away is offered for sharing.
            shareScreenshot()
            readMessageInServerIfPossible()
            withContext(Dispatchers.IO) {
                resumeDraftLoad()
            }
            // The end-chat countdown only runs for status 2.
            if (chat.status == 2) {
                handleEndChatStartTimer(chat.timerStartTime, chat.timerEndTime)
            }
            if (chat.status == 1 || chat.status == 5 || chat.status == 2) {
                // A queued chat gets the queue timer with position times per-position time:
                // position 3 with 60 passes 180. Otherwise a chat not in status 2 with a started
                // waiting timer and a positive waiting time gets the waiting timer.
                if (chat.canShowQueue()) {
                    handleQueueTimer(
                        chat.queueStartTime, LiveChatUtil.getInteger(
                            chat.queuePosition * chat.queueEndTime
                        ).toInt()
                    )
                } else if (chat.status != 2 && chat.waitingTimerStartTime > 0.toLong()
                    && LiveChatUtil.getChatWaitingTime() > 0.toLong()
                ) {
                    handleWaitingTimer(chat.waitingTimerStartTime, LiveChatUtil.getChatWaitingTime())
                }
            }
            // The draft is restored only when no reply or edit is in progress, so it never
            // overwrites text those flows put into the composer.
            if (chat.draft.isNotNull() && chat.draft?.isNotEmpty() == true && chatViewModel.replyMessageUId.value.isNullOrEmpty() && chatViewModel.currentEditMessage.value?.uniqueID.isNullOrEmpty()) {
                setMessageInputFieldText(chatViewHolder.msgEditText, chat.draft)
            }
            handleAppStatus()
        }
    }

    /**
     * Method to execute scrolling to reach target position
     */
    private fun RecyclerView.doSmoothLandingScroll(
        targetPosition: Int,
        offset: Int? = null,
        isScrollTowardsUp: Boolean = true,
        onMessageReached: (() -> Unit)? = null
    ) {
        // Runs the landing scroll for this RecyclerView in lifecycleScope through the
        // fragment-level overload, so it stops if the view's lifecycle ends.
        lifecycleScope.launch {
            this@ChatFragment.doSmoothLandingScroll(
                this@doSmoothLandingScroll, targetPosition,
                isScrollTowardsUp, offset, onMessageReached
            )
        }
    }

    private fun endChatConfirmation() {
        // Both the message and the confirm button switch to hang-up wording when a call is running
        // for this chat's visitor id.
        val messageResId = if (ZSIQAVCallHelper.isCallInProgress()
            && ZSIQAVCallHelper.getCurrentCallConversationId() == salesIQChat?.visitorid
        ) {
            R.string.siq_messages_end_chat_confirmation_with_call_hang_up
        } else {
            R.string.livechat_messages_endchat_confirmation
        }
        val endChatConfirmation = getString(messageResId)
        // The confirmation text is coloured with the theme's primary text colour over its whole
        // length.
        val foregroundColorSpan = ForegroundColorSpan(ResourceUtil.getColorAttribute(context, android.R.attr.textColorPrimary))
        val finalEndChatConfirmation = SpannableStringBuilder(endChatConfirmation).apply {
            setSpan(foregroundColorSpan, 0, endChatConfirmation.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        displayedAlertDialog = MobilistenAlertDialog.display(
            context,
            null,
            finalEndChatConfirmation,
            getString(
                if (ZSIQAVCallHelper.isCallInProgress() && ZSIQAVCallHelper.getCurrentCallConversationId() == (salesIQChat?.visitorid ?: null)
                    ) {
                    R.string.siq_chat_menu_option_end_with_call_hang_up
                } else {
                    R.string.mobilisten_chat_menu_option_end
                }
            ),
            { dialog, which ->
                onEndChatConfirmed(this, dialog, which)
            },
            ResourceUtil

                .getColorAttribute(context, R.attr.siq_chillie_red),
            getString(R.string.livechat_requestlog_negative_button)
        )
    }

    private val recordAudioTimerCount: Int
        get() = recordAudioProgress / 10

    private val rootView: View?
        get() = activity?.window?.decorView?.rootView

    private val editReplyLayoutHeightPercentage: Float
        get() = (chatViewHolder.editOrReplyLayout.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight

    internal fun handleAppStatus() {
        // The offline banner needs all of: chat enabled, a status other than 2 or 7, offline
        // messages allowed, a waiting time other than -1, the app or the chat's department
        // offline, and the chat not waiting in a queue.
        val shouldShowOfflineBanner =
            LiveChatUtil.isChatEnabled() && (salesIQChat?.status != 2 && salesIQChat?.status != 7) && SalesIQCache.canShowOfflineMessage() && LiveChatUtil.getChatWaitingTime() != -1L && (BrandHelper.getChatAppStatus(salesIQChat?.convID ?: currentConversationId, (salesIQChat?.deptid ?: departmentId), salesIQChat?.isTriggeredChat == true) == AppStatus.Offline || DepartmentsUtil.getDepartmentEntity(salesIQChat?.deptid)?.isOnline == false)
                && salesIQChat?.canShowQueue() != true

        if (shouldShowOfflineBanner) {
            // The flag stops a second expand while one is running; it clears when the 300 ms
            // expand ends.
            if (!isOfflineBannerAnimating) {
                isOfflineBannerAnimating = true
                chatViewHolder.offlineMessageView.show()
                chatViewHolder.offlineMessageView.expand(300L) {
                    isOfflineBannerAnimating = false
                }
            }
        } else {
            chatViewHolder.offlineMessageView.slideUp(shouldExpand = false)
        }
    }

    private fun getStream(uri: Uri?): InputStream? {
        runCatching {
            return if (uri.toString().startsWith("content://")) {
                activity?.contentResolver?.openInputStream(uri!!)
            } else {
                val file = File(uri?.path!!)
                file.inputStream()
            }
        }.exceptionOrNull()?.let { LiveChatUtil.log(it) }

        return null
    }

    private suspend fun getCapturedMediaFile(uri: Uri?) : File? {
        // The change notification goes out before the file is resolved on IO; a null URI gives
        // null.
        uri?.let { unwrappedUri ->
            activity?.contentResolver?.notifyChange(unwrappedUri, null)
            return withContext(Dispatchers.IO) {
                capturedMediaImageFile(unwrappedUri)
            }
        }
        return null
    }

    private fun getUriForFile(file: File): Uri? {
        // The authority is the app package plus ".siqfileprovider" and must match the provider
        // declared for it; without a context the result is null.
        return getContext()?.let {
            FileProvider.getUriForFile(
                    it,
                    MobilistenUtil.getAppPackageName() + ".siqfileprovider",
                    file
            )
        }
    }

    private fun getFileMessage(file: File, mimetype: String?, size: Long, fileName: String?, messageTime: Long? = null): Message? {
        // messageTime defaults to the current server time; the bot upload passes its own per-file
        // time so files keep their order.
        val calendar = messageTime ?: LDChatConfig.getServerTime()
        var dimension: Message.Attachment.Dimension? = null
        if (size <= 51200000L) {
            // The image size is read with inJustDecodeBounds, so only the header is decoded and no
            // pixel memory is used.
            if (mimetype?.contains("image") == true) {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                options.inInputShareable = false
                options.inPurgeable = true
                options.inPreferredConfig = Bitmap.Config.ALPHA_8
                options.inDither = true
                BitmapFactory.decodeFile(file.absolutePath, options)
                dimension = ImageUtils.getDimensions(options.outWidth, options.outHeight)
            }
        }
        var thumbnail: String? = null
        var duration = -1L
        var failed = false
        // For video or audio the duration comes from the file's metadata and is shown as mm:ss:
        // 125000 ms is 125 s, giving "02:05".
        if ((mimetype?.contains("video") == true || mimetype?.contains("audio") == true) && getContext().isNotNull()) {
            val metaRetriver = MediaMetadataRetriever()
            runCatching {
                metaRetriver.setDataSource(context, Uri.fromFile(file))
            }.onFailure {
                // A metadata failure leaves duration at -1 and thumbnail null, and makes a video
                // be sent as a plain file.
                failed = true
                LiveChatUtil.log(it)
            }
            val durationString = metaRetriver.extractMetadata(METADATA_KEY_DURATION)?.toLongOrNull()
            metaRetriver.release()
            duration = durationString ?: -1
            if (duration != -1L) {
                val inSeconds = duration / 1000
                val minutes = inSeconds / 60
                val seconds = inSeconds % 60
                thumbnail = "${if (minutes < 10) "0" else ""}${minutes}:${if (seconds < 10) "0" else ""}${seconds}"
            }
        }
        val type: Message.Type?
        if (mimetype?.contains("image") == true) {
            type = Message.Type.Image
        } else if (mimetype?.contains("video") == true && !failed) {
            type = Message.Type.Video
        } else if (mimetype?.contains("audio") == true) {
            type = Message.Type.Audio
        } else {
            type = Message.Type.File
        }
        // Null when there is no chat; otherwise the local path, size, duration and thumbnail go
        // into extras and the attachment carries size, path, name, dimensions and MIME type.
        return getNewMessageInstance(
                salesIQChat,
                messageTime = calendar,
                messageType = type
        )?.copy(
                extras = Message.Extras(
                        file.absolutePath,
                        file.name,
                        size,
                        duration,
                        thumbnail,
                        UploadFileType.Attachment
                ),
                attachment = Message.Attachment(
                        size = size,
                        localFilePath = file.absolutePath,
                        fileName = fileName,
                        dimension = dimension,
                        mimeType = mimetype,
                        contentType = mimetype
                )
        )
    }

    /**
     * Null without a chat. The single messageTime fills all three time fields, and the sender is
     * the anonymous visitor id with the visitor's name.
     */
    internal fun getNewMessageInstance(chat: SalesIQChat?, message: String? = null, messageTime: Long = LDChatConfig.getServerTime(), messageType: Message.Type = Message.Type.Text, status: Message.Status = Message.Status.Sending) = chat?.let { Message.newInstance(it.convID, it.visitorid, chat.chid, messageType, status, messageTime, "", message, messageTime, messageTime, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName())}

    private fun handleAdvertiseBadge() {
        // The badge shows for any chat not in status 3 or 4, including no chat, when allowed, and
        // opens the website on tap; the list then scrolls to the bottom.
        if (salesIQChat?.status != 4 && salesIQChat?.status != 3 && LiveChatUtil.canShowAdvertiseBadge()) {
            chatViewHolder.advertiseBadgeParent.visibility = View.VISIBLE
            chatViewHolder.advertiseBadgeLayout.setOnClickListener {
                LiveChatUtil.openUrl("https://mobilisten.io/")
            }
            if (chatViewHolder.chatRecyclerView.isNotNull()) {
                scrollToBottom()
            }
        } else if (salesIQChat == null && LiveChatUtil.canShowAdvertiseBadge()) {
            chatViewHolder.advertiseBadgeParent.visibility = View.VISIBLE
            chatViewHolder.advertiseBadgeLayout.setOnClickListener {
                LiveChatUtil.openUrl("https://mobilisten.io/")
            }
            if (chatViewHolder.chatRecyclerView.isNotNull()) {
                scrollToBottom()
            }
        } else {
            chatViewHolder.advertiseBadgeParent.hide()
        }
    }


    private fun handOffToOperatorBannerClick(fragmentView: View) {
        // Only acts on a live WMS connection. The banner hides at once and the transfer result
        // arrives through ChatTransferCallback.
        if(LiveChatAdapter.isWmsConnectionLive()){
            val chatTransfer  = ChatTransfer(
                salesIQChat?.visitorid,
                salesIQChat?.deptid,
                salesIQChat?.chid,
                ChatTransferCallback(this)
            )
            chatTransfer.request()
            chatViewHolder.botChatTransferLayout.visibility = View.GONE
        }
    }


    private fun hideBottomView(force: Boolean = false) {
        // Skipped while canShowReOpenLayout is off unless forced. Detaching the text watcher and
        // editor listener keeps the hidden composer from updating send state or sending typing
        // previews.
        if (canShowReOpenLayout || force) {
            chatViewHolder.bottomLayout.visibility = View.GONE
            chatViewHolder.recordAudioParentView.visibility = View.GONE
            chatViewHolder.msgEditText.removeTextChangedListener(this)
            chatViewHolder.msgEditText.setOnEditorActionListener(null)
            LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
        }
    }

    private fun handleGalleryResult(uri:Uri) {
        // The picked media is read and previewed in lifecycleScope, off the result callback.
        lifecycleScope.launch { sendFileWithUri(uri) }
    }

    private fun handleMessageComposerInputType(message: Message?) {
        // Form messages with the "phone" or "email" format get matching keyboards. TYPE_CLASS_TEXT
        // is OR-ed in every case, and all other messages get multi-line, sentence-capitalised
        // text.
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

            msgEditText.inputType = InputType.TYPE_CLASS_TEXT or finalInputType
        }

    }

    fun handleConnectedToBannerVisibility(showBanner: Boolean = false, attenderName: String? = null) {
        lifecycleScope.launch {
            // While the banner animates, only its name is updated, so repeated calls never restart
            // the animation.
            if (isConnectedToBannerAnimating) {
                (attenderName ?: salesIQChat?.attenderName)?.let {
                    val pickedUpUserDisplayName=withContext(Dispatchers.IO) {
                        it.connectedBannerDisplayName1()
                    }
                    chatViewHolder.setConnectedToBannerTextWithPickedUpUserName(pickedUpUserDisplayName)
                }
                return@launch
            }


            // showBanner defaults to false, so handleChat's call hides the banner unless it is
            // animating.
            if (!showBanner) {
                chatViewHolder.connectedToBanner.visibility = View.GONE
                return@launch
            }
            val banner = chatViewHolder.connectedToBanner
            (attenderName ?: salesIQChat?.attenderName)?.let {
                // The display name is computed on IO before the banner becomes visible.
                val pickedUpUserDisplayName=withContext(Dispatchers.IO) {
                    it.connectedBannerDisplayName2()
                }
                chatViewHolder.setConnectedToBannerTextWithPickedUpUserName(pickedUpUserDisplayName)
            }

            // Slide down, hold 4 seconds, slide up, wait 300 ms for that animation, then hide and
            // clear the flag.
            isConnectedToBannerAnimating = true
            banner.visibility = View.VISIBLE
            slideDownAnimation?.let { anim ->
                banner.startAnimation(anim)
            }
            delay(4000)
            slideUpAnimation?.let { anim ->
                banner.startAnimation(anim)
            }
            delay(300)
            banner.visibility = View.GONE
            isConnectedToBannerAnimating = false
        }
    }

    fun handleEndChatStartTimer(startTime: Long, endTime: Int) {
        // Remaining seconds above zero start a fresh timer in milliseconds ticking once a second.
        // Otherwise the current timer, if there is one, is finished and cancelled.
        if (LiveChatUtil.getTimeRemaining(startTime, endTime) > 0) {
            endChatTimer?.cancel()
            endChatTimer = EndChatTimer(
                LiveChatUtil.getTimeRemaining(
                    startTime, endTime
                ) * 1000, 1000
            )
            endChatTimer?.addListener(this)
            endChatTimer?.start()
        } else {
            endChatTimer?.onFinish()
            endChatTimer?.cancel()
        }
    }

    private suspend fun handleBotTriggerTimedOutFallback() {
        // Needs both arguments and a conversation id. The trigger details come from the launch
        // arguments, with "clicked" as the default action type.
        val args = arguments ?: return
        val conversationId = currentConversationId ?: return

        val customActionName = args.getString("custom_action_name", null)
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

        // On success only the start-chat flag is removed; the chat itself arrives through later
        // updates.
        if (result.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            val chid = result.data as String?
            args.remove("is_from_start_chat")
        } else {
            val module = SalesIQError.Module.Trigger
            val error = result.error?.let { SalesIQError.getErrorData(it, module) } ?: SalesIQError.GeneralError
            val errorMessage = result.error?.message
            val chatDetails = TriggersHelper.getWaitingChatDetails(currentConversationId)
            // A toast appears only when the waiting chat has an attender and the error is not
            // TriggerNotAvailable.
            if(chatDetails?.attenderId != null && error != SalesIQError.Trigger.TriggerNotAvailable){
                if (errorMessage.isNotNullAndEmpty())
                    MobilistenUtil.showToast(errorMessage)
                else
                    MobilistenUtil.showToast(R.string.mobilisten_general_failure_error)
            }
            args.remove("is_from_start_chat")

            // On failure the screen falls back to an empty temporary chat with an enabled
            // composer, and CHAT_ERROR carries the error's text, or the unknown-error message when
            // it has no string resource.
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

    private fun handleMessageComposerMaximumLength(message: Message?) {
        val messageEditText = chatViewHolder.msgEditText ?: return
        messageEditText.apply {
            // The filter list is replaced on every call, so a limit from an earlier form message
            // is removed; a limit of 0 or less means no limit.
            filters = if (message?.meta?.isFormMessage == true) {
                val maximumLength = message.meta?.inputCard?.maximumLength?.takeIf { it.isGreaterThan(0) } ?: Int.MAX_VALUE
                arrayOf(InputFilter.LengthFilter(maximumLength))
            } else {
                arrayOf(InputFilter.LengthFilter(Int.MAX_VALUE))
            }
        }
    }

    private fun handleMessageComposerPlaceholderText(message: Message?) {
        val messageEditText = chatViewHolder.msgEditText ?: return
        messageEditText.apply {
            // For form messages: the visitor's own last answer shows a waiting hint, campaign and
            // department steps their own hints, others the card placeholder or the default.
            // Outside forms, hidden input gets no hint.
            hint = if (message?.meta?.isFormMessage == true) {
                if (message.sender == LiveChatUtil.getAnnonID()) {
                    getString(R.string.siq_chat_input_waiting_for_response_hint)
                } else if (message.meta?.inputCard?.type == Message.Type.Campaign) {
                    getString(R.string.livechat_bot_input_hint)
                } else if (message.meta?.fieldName == "department") {
                    getString(R.string.livechat_messages_department)
                } else {
                    message.meta?.inputCard?.placeholder?.takeIf { it.isNotNullAndEmpty() }
                        ?: getString(R.string.livechat_message_input_hint)
                }
            } else if (!shouldHideInput()) {
                getString(R.string.livechat_message_input_hint)
            } else {
                null
            }
        }
    }

    private fun handleMessageComposerVisibility(isFirstTimeDataLoad: Boolean, message: Message?) {
    }

    private fun handleNewChatRequest(message: String?, messageStringResourceId: Int? = null) {
        // Logs the call stack, reuses or creates the conversation id, and keeps "temp_chid" until
        // the server assigns a real one.
        LiveChatUtil.log("handleNewChatRequest " + Log.getStackTraceString(Throwable()))
        val conversationId = currentConversationId ?: UUID.randomUUID().toString()
        val chatId = currentChatId ?: "temp_chid"
        currentConversationId = conversationId
        chatViewModel.setAndRefreshCurrentConversationData(conversationId, chatId)
        val attributes = ConversationsHelper.getAttributes(currentConversationId ?: conversationId)
        // The new chat has status 1, carries the preselected department and any stored
        // conversation attributes, and is marked as fully synced at the top.
        val chat = SalesIQChat(
            conversationId,
            chatId,
            null,
            LDChatConfig.getServerTime(),
            1,
            SalesIQChat.Type.Chat
        )
        chat.deptid = departmentId
        chat.departmentName = departmentName
        chat.topSyncCompleted = true
        chat.extras = if (attributes != null) {
            SalesIQChat.Extras(
                SalesIQChat.Extras.Attributes(
                    attributes.name, attributes.additionalInfo,
                    attributes.encodedDisplayPicture, attributes.customSecretFields
                )
            )
        } else {
            null
        }
        chat.question = message
        val formMessage = chatViewModel.currentFormMessage
        val form = chatViewModel.getCurrentForm(chat.deptid)
        // An attender name is only prepared when a form exists: its display name, or the default
        // introduction name when that is blank.
        val attenderName =
            if (formMessage != null) {
                formMessage.displayName?.takeIf { it.trim { char -> char <= ' ' }.isNotEmpty() } ?: getString(R.string.livechat_messages_prechatform_introduction_name)
            } else if (form != null) {
                form.displayName?.takeIf { it.trim { char -> char <= ' ' }.isNotEmpty() } ?: getString(R.string.livechat_messages_prechatform_introduction_name)
            } else {
                null
            }
        chat.lastmsgtime = LDChatConfig.getServerTime()
        salesIQChat = chat
        var messageInstance = Message.newInstance(
            chat.convID, chat.visitorid, chat.chid,
            Message.Type.Question, Message.Status.Sending, chat.time, "",
            message, chat.time, chat.time, LiveChatUtil.getAnnonID(),
            LiveChatUtil.getVisitorName(), messageStringResourceId
        )
        val channel = CommonUtil.channel
        // Conversational forms pick the first valid department, clear the composer and send the
        // question through the form flow.
        if (channel?.formType == Form.Type.Conversational) {
            val availableChatDepartment =
                DepartmentsUtil.getValidChatDepartments(chat.isTriggeredChat, departmentId, chat.convID).firstOrNull()
            if (availableChatDepartment != null) {
                chat.deptid = availableChatDepartment.id
                chat.departmentName = availableChatDepartment.name
            }
            CursorUtility.syncConversation(chat)
            setMessageInputFieldText(chatViewHolder.msgEditText, "")
            sendPreChatFormQuestion(messageInstance)
        } else if (!BrandHelper.isFormEmpty(chat.convID ?: currentConversationId, chat.deptid, chat.isTriggeredChat.orFalse()) && !chatViewModel.isAllFormMessagesReceived(chat.deptid)) {
            CursorUtility.syncConversation(chat)
            messageInstance = messageInstance.copy(status = Message.Status.Sent)
            chatViewModel.addMessageBlocking(messageInstance)
            handlePreChatForm(true)
        } else {
            // Otherwise the question is added, the first valid department chosen, the chat stored
            // and reloaded, and the stored question starts the conversation after any consent
            // prompt.
            chatViewModel.addMessageAsync(messageInstance, isUserAtBottom())
            val availableChatDepartment =
                DepartmentsUtil.getValidChatDepartments(false, null, chat.convID).firstOrNull()
            chat.deptid = availableChatDepartment?.id
            chat.departmentName = availableChatDepartment?.name
            if (BrandHelper.isFormEmpty(chat.convID ?: currentConversationId, chat.deptid, chat.isTriggeredChat.orFalse())) {
                chat.attenderName = attenderName
            }
            chat.lastmsgtime = LDChatConfig.getServerTime()
            CursorUtility.syncConversation(chat)
            salesIQChat = LiveChatUtil.getChat(chatId)
            checkGdprAndStartNewConversation(chat, chatViewModel.getQuestionBlocking(chat.chid), false)
        }
    }

    fun handlePreChatForm(trigger: Boolean) {
        // salesIQChat!! is used below, so this must only run once a chat exists.
        chatViewHolder.msgEditText.setText("")
        val formMessage = chatViewModel.currentFormMessage
        // One millisecond after now, so the form message sorts after a question stamped with the
        // current time: a question at T, the form message at T+1.
        val time = LDChatConfig.getServerTime() + 1
        val originalMeta = formMessage?.meta?.let { context?.let { context -> Form.Message.getMessageMeta(it, context, salesIQChat?.convID) } }
        val meta = originalMeta?.copy(isFormMessage = true)
        val messageInstance = Message.newInstance(
            salesIQChat!!.convID, salesIQChat?.visitorid, salesIQChat!!.chid,
            Message.Type.Text, Message.Status.Sent, time, "", formMessage?.text,
            time, time, null, null, meta, formMessage?.stringResourceId
        )
        val questionMsg: Message? = null
        // Triggered chats check the trigger form set, others the normal set; when every form
        // message has arrived the conversation starts with this form message.
        if (trigger && chatViewModel.isAllFormMessagesReceivedForTrigger(salesIQChat?.deptid) || !trigger && chatViewModel.isAllFormMessagesReceived(salesIQChat?.deptid)) {
            startNewConversation(salesIQChat!!, if (formMessage != null) messageInstance else questionMsg, formMessage != null)
        } else {
            if (formMessage != null) {
                // Status 7 keeps the form context from being marked as started again
                if (salesIQChat == null || salesIQChat?.status != 7) {
                    LiveChatUtil.setFormContextStarted()
                }
                salesIQChat?.let {
                    // After the form message is added, the draft is loaded and the requested input
                    // card type is added to the stored set of requested messages.
                    chatViewModel.addFormMessageAsync(it, formMessage, isUserAtBottom()) {
                        chatViewModel.loadDraftIntoConversationAsync()
                        val ongoingConversationContextRequestedMessages = (SalesIQPreferences.getStringSet(PreferenceKey.OngoingConversationContextRequestedMessages, null) as? HashSet<String?>) ?: HashSet()
                        ongoingConversationContextRequestedMessages.add(formMessage.meta?.inputCard?.type?.let { type -> Form.Message.Meta.InputCard.Type.getValue(type) })
                        SalesIQPreferences.putStringSet(PreferenceKey.OngoingConversationContextRequestedMessages, ongoingConversationContextRequestedMessages.filterNotNull().toSet()).apply()
                    }
                }
            } else {
                LiveChatUtil.setFormContextStarted()
                salesIQChat?.let { chatViewModel.addInlineFormMessageAsync(it) }
            }
            val channel = CommonUtil.channel
            // Non-conversational forms tell the start-chat callback that the chat is waiting for
            // visitor input.
            if (channel?.formType != Form.Type.Conversational) {
                lifecycleScope.launch {
                    currentConversationId?.let {
                        ConversationsHelper.invokeStartChatCallback(it, SalesIQResult.failure(com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError.WaitingForUserInputToStartChatAsPreChatFormEnabled))
                    }
                }
            }
        }
        arguments?.remove("is_from_start_chat")
    }

    internal fun handleQueueTimer(slaQueueTime: Long, delay: Int) {
        // Shadows the start time with the remaining seconds. A negative remainder runs
        // onQueueFinish first, and the timer length is clamped at 0, so -5 gives a 0 ms timer.
        val slaQueueTime = LiveChatUtil.getTimeRemaining(slaQueueTime, delay)
        if (queueTimer.isNotNull()) {
            queueTimer?.cancel()
        }
        if (slaQueueTime < 0) {
            this.onQueueFinish()
        }
        queueTimer = QueueTimer(
            kotlin.math.max(slaQueueTime * 1000, 0),
            1000
        )
        queueTimer?.addListener(this)
        queueTimer?.start()
    }

    private fun handleReopenButtonClick() {
        // Turns the reopen layout off so handleBottomView does not hide the composer again, and
        // reconnects WMS when needed.
        canShowReOpenLayout = false
        if (!LiveChatAdapter.isWmsConnectionLive()) {
            LDChatConfig.connectToWMS()
        }
        chatViewHolder.reopenGroup.visibility = View.GONE
        setDefaultTitle()
        chatViewHolder.bottomLayout.visibility = View.VISIBLE
        chatViewHolder.inputParentLayout.visibility = View.VISIBLE
        chatViewHolder.inputParentLayout.alpha = 1f
        chatViewHolder.msgEditText.isEnabled = true
        chatViewHolder.msgEditText.addTextChangedListener(this)
        // Done or Enter close the keyboard, but the listener returns false so the default action
        // still runs.
        chatViewHolder.msgEditText.setOnEditorActionListener(
            OnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    val inputManager =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    inputManager?.hideSoftInputFromWindow(
                        chatViewHolder.msgEditText.windowToken, 0
                    )
                }
                false
            }
        )
        chatViewHolder.msgEditText.setHint(R.string.livechat_message_input_hint)
        setSendInputButtonState(false)
        setActionButtonState()
        chatViewHolder.msgEditText.requestFocus()
        LiveChatUtil.showKeyboard(chatViewHolder.msgEditText)
    }

    private fun handleSendButtonClick(enteredTextMessage: String?) {
        // Every send re-allows the reopen layout and resets the typing preview.
        if (!canShowReOpenLayout)
            canShowReOpenLayout = true
        predictedMessage = ""
        // Branches on the chat: none starts a new chat, 2 sends, 7 and 6 take the proactive and
        // trigger paths, 1 and 5 the form or start paths, and 3 and 4 reopen.
        if (salesIQChat == null) {
            handleNewChatRequest(enteredTextMessage)
            refreshChatList()
            handleBottomView()
        } else if (salesIQChat?.status == 2) {
            if (LiveChatUtil.creditCardMaskEnabled() &&
                LiveChatUtil.hasCreditCardNumberOccurence(enteredTextMessage)
            ) {
                // Confirming sends the masked message, cancelling sends it as typed
                displayedAlertDialog = MobilistenAlertDialog.display(
                    context,
                    null,
                    getString(R.string.livechat_gdpr_creditcardmask),
                    getString(R.string.livechat_gdpr_creditcardmask_ok),
                    { _, _ ->
                        chatViewHolder.msgEditText.setText("")
                        sendMessage(LiveChatUtil.getMaskedMessage(enteredTextMessage))
                    },
                    null,
                    getString(R.string.livechat_gdpr_creditcardmask_cancel),
                    { _, _ ->
                        chatViewHolder.msgEditText.setText("")
                        sendMessage(enteredTextMessage)
                    }
                )
            } else validateAndSendMessage(enteredTextMessage)
        } else if (salesIQChat?.status == 7) {

            handleProactiveReplyMessage(enteredTextMessage)
            refreshChatList()
            handleBottomView()
        } else if (salesIQChat?.status == 6) {
            chatViewHolder.msgEditText.setText("")
            handleTriggerReplyMessage(enteredTextMessage)
            refreshChatList()
            handleBottomView()
        } else if (salesIQChat?.status == 1 ||
            salesIQChat?.status == 5
        ) {
            // With a form in progress the text is validated as a form answer; otherwise it becomes
            // the chat's question.
            if (LiveChatUtil.isFormContextStarted()) {
                validateAndSendMessage(enteredTextMessage, true)
            } else {
                salesIQChat?.draft = ""
                salesIQChat?.question = enteredTextMessage
                CursorUtility.syncConversation(salesIQChat)
                chatViewHolder.msgEditText.setText("")

                val curTime = LDChatConfig.getServerTime()
                val message = Message.newInstance(
                    salesIQChat?.convID,
                    salesIQChat?.visitorid,
                    salesIQChat?.chid,
                    Message.Type.Text,
                    Message.Status.Sending,
                    curTime,
                    "", enteredTextMessage,
                    curTime,
                    curTime,
                    LiveChatUtil.getAnnonID(),
                    LiveChatUtil.getVisitorName()
                )
                // A chat with a real id that was not triggered sends at once; others start a
                // conversation with the question inserted.
                if (!"temp_chid".equals(salesIQChat?.chid, true) && salesIQChat?.isTriggeredChat == false)
                    sendMessage(salesIQChat, message)
                else {
                    checkGdprAndStartNewConversation(salesIQChat, message, true)
                }
            }
        } else if (salesIQChat?.status == 4 || salesIQChat?.status == 3) {
            // Reopening only works when enabled; the previous attender is cleared first so the
            // title falls back to the default.
            if (LiveChatUtil.isReopenEnabled()) {
                setDefaultTitle()
                salesIQChat?.draft = ""
                salesIQChat?.attenderName = ""
                salesIQChat?.attenderEmail = ""
                salesIQChat?.attenderid = ""
                salesIQChat?.attenderImgkey = ""
                chatViewHolder.msgEditText.setText("")
                // The reopen question's time becomes lastmsgtime and, as text, the question id
                // passed to onReopenClick.
                val tempTime = addReopenMessages(enteredTextMessage)
                salesIQChat?.lastmsgtime = tempTime
                salesIQChat?.status = 1
                CursorUtility.syncConversation(salesIQChat)

                // The refreshchat broadcast makes every receiver, this fragment included, reload
                // the chat.
                val intent = Intent("receivelivechat")
                intent.putExtra("message", "refreshchat")
                intent.putExtra("chid", salesIQChat?.chid)
                val applicationManager = ZohoLiveChat.getApplicationManager()
                if (null != applicationManager) {
                    val application = applicationManager.application
                    if (null != application) LocalBroadcastManager.getInstance(
                        application
                    ).sendBroadcast(intent)
                }
                salesIQChat?.chid?.let {
                    // Feedback cards of the closed chat are deleted before the reopen request.
                    chatViewModel.deleteMessage(it, Message.Type.Feedback)
                    onReopenClick(it, enteredTextMessage, "$tempTime")
                }
            }
        }
    }

    private fun handleProactiveReplyMessage(
        messageString: String?,
        messageStringResourceId: Int? = null
    ) {
        // A running form cannot take a new proactive reply; the alert's button leaves the screen.
        if (LiveChatUtil.isFormContextStarted() && BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat)) {
            showFormAlertDialog()
            return
        }
        val time = LDChatConfig.getServerTime()
        var isFirstProactiveMessage = false
        val question = salesIQChat?.question
        // An empty question marks the first reply: its time is stored for the join request, it
        // becomes the question, and it is sent as a Question message rather than Text.
        if (question.isNullOrEmpty()) {
            isFirstProactiveMessage = true
        }
        if (isFirstProactiveMessage) {
            DeviceConfig.getPreferences()?.edit()
                ?.putString("proactive_question_time", time.toString())
                ?.apply()
            salesIQChat?.question = messageString
        }
        val messageInstance =
            MessagesUtil.getNewMessageInstance(
                salesIQChat, messageString, time, LiveChatUtil.getAnnonID(),
                LiveChatUtil.getVisitorName(),
                "",
                if (isFirstProactiveMessage) Message.Type.Question else Message.Type.Text,
                Message.Status.Sent,
                messageStringResourceId
            )
        // With the pre-chat form API on and form messages missing, an empty form gives status 1
        // and joins at once, and a non-empty form gives status 7.
        if (BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat) && !chatViewModel.isAllFormMessagesReceived(
                salesIQChat?.deptid
            )
        ) {
            val convID = salesIQChat?.convID ?: currentConversationId
            val formEmpty = BrandHelper.isFormEmpty(
                convID,
                salesIQChat?.deptid,
                salesIQChat?.isTriggeredChat.orFalse()
            )
            salesIQChat?.draft = ""
            salesIQChat?.status = if (formEmpty) 1 else 7
            CursorUtility.syncConversation(salesIQChat)
            if (formEmpty) {
                chatViewHolder.msgEditText.setText("")
                messageInstance?.let { chatViewModel.addMessageBlocking(it) }
                val department = DepartmentsUtil.getValidChatDepartments(
                    false, null,
                    salesIQChat?.convID
                )
                    .firstOrNull()
                salesIQChat?.deptid = department?.id
                salesIQChat?.departmentName = department?.name
                CursorUtility.syncConversation(salesIQChat)
                makeJoinProactiveRequest(salesIQChat)
            } else if (LiveChatUtil.isProActiveFormContextStarted() && messageString.isNotNull()) {
                validateAndSendMessage(messageString, true) {
                    if (it) chatViewHolder.msgEditText.setText("")
                }
            } else {
                chatViewHolder.msgEditText.setText("")
                val messageToSend = messageInstance?.copy(status = Message.Status.Sent)
                LiveChatUtil.setProActiveFormContextStarted()
                // The first reply on a conversational form goes through the form flow; otherwise
                // the message is added and the pre-chat form shown.
                if (isFirstProactiveMessage && CommonUtil.channel?.formType == Form.Type.Conversational) {
                    sendPreChatFormQuestion(messageToSend)
                } else {
                    messageToSend?.let { chatViewModel.addMessageBlocking(it) }
                    handlePreChatForm(false)
                }
            }
        } else {
            // Without form requirements the chat moves to status 1 and joins after the consent
            // check.
            chatViewHolder.msgEditText.setText("")
            salesIQChat?.draft = ""
            salesIQChat?.status = 1
            messageInstance?.let { chatViewModel.addMessageBlocking(it) }
            checkChatConsentAndCallJoinProactive(
                salesIQChat,
                LiveChatUtil.getChatConsentConfig()
            )
        }
    }


    private fun handleSendButtonClickNoForm(msg: String?) {
        if (!canShowReOpenLayout) {
            canShowReOpenLayout = true
        }
        predictedMessage = ""
        // Without a chat, a temporary one is built and the department list decides the next step.
        if (salesIQChat == null) {
            val conversationId = currentConversationId ?: UUID.randomUUID().toString()
            val chatId = currentChatId ?: "temp_chid"
            currentConversationId = conversationId
            chatViewModel.setAndRefreshCurrentConversationData(conversationId, chatId)
            val salesIQConversationAttributes = ConversationsHelper.getAttributes(currentConversationId ?: conversationId)
            val chat = SalesIQChat(conversationId, chatId, null, LDChatConfig.getServerTime(), 1, SalesIQChat.Type.Chat)
            chat.deptid = departmentId
            chat.departmentName = departmentName
            chat.topSyncCompleted = true
            val attributes = if (salesIQConversationAttributes != null) SalesIQChat.Extras.Attributes(salesIQConversationAttributes.name, salesIQConversationAttributes.additionalInfo, salesIQConversationAttributes.encodedDisplayPicture, salesIQConversationAttributes.customSecretFields) else null
            chat.extras = if (salesIQConversationAttributes != null) SalesIQChat.Extras(attributes) else null
            chat.question = msg
            chat.lastmsgtime = LDChatConfig.getServerTime()
            // When consent is needed the chat is kept only in memory, so nothing is stored until
            // the visitor accepts.
            if (!LiveChatUtil.requireChatGDPRConsent()) {
                CursorUtility.syncConversation(chat)
            } else {
                salesIQChat = chat
            }
            showDepartmentListDialog(chat, msg, null)
            refreshChatList()
            handleBottomView()
        } else if (salesIQChat?.status == 2) {
            if (LiveChatUtil.creditCardMaskEnabled() && LiveChatUtil.hasCreditCardNumberOccurence(msg)) {
                displayedAlertDialog = MobilistenAlertDialog.display(context, null, getString(R.string.livechat_gdpr_creditcardmask), getString(R.string.livechat_gdpr_creditcardmask_ok), { _, _ ->
                    chatViewHolder.msgEditText.setText("")
                    sendMessage(LiveChatUtil.getMaskedMessage(msg))
                }, null, getString(R.string.livechat_gdpr_creditcardmask_cancel), { _, _ ->
                    chatViewHolder.msgEditText.setText("")
                    sendMessage(msg)
                })
            } else {
                validateAndSendMessage(msg)
            }
        } else if (salesIQChat?.status == 7) {
            chatViewHolder.msgEditText.setText("")
            handleProactiveReplyMessage(msg)
            refreshChatList()
            handleBottomView()
        } else if (salesIQChat?.status == 6) {
            chatViewHolder.msgEditText.setText("")
            handleTriggerReplyMessage(msg)
            refreshChatList()
            handleBottomView()
        } else if (salesIQChat?.status == 1 || salesIQChat?.status == 5) {
            // The draft is cleared; the record is written now only when no consent prompt can
            // follow.
            salesIQChat?.draft = ""
            if (!LiveChatUtil.requireChatGDPRConsent()) {
                CursorUtility.syncConversation(salesIQChat)
            }
            val serverTime = LDChatConfig.getServerTime()
            val chid = salesIQChat?.chid
            val message = if (chid != null) Message.newInstance(salesIQChat?.convID, salesIQChat?.visitorid, chid, Message.Type.Question, Message.Status.Sending, serverTime, "", msg, serverTime, serverTime, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName()) else null
            salesIQChat?.question = message?.content
            // A chat that already has a real id and was not triggered gets the message sent directly
            if (!salesIQChat?.chid.equals("temp_chid", true) && salesIQChat?.isTriggeredChat == false) {
                chatViewHolder.msgEditText.setText("")
                if (message != null) {
                    sendMessage(salesIQChat, message)
                }
                return
            }
            checkGdprAndStartNewConversation(salesIQChat, message, true)
        } else if (salesIQChat?.status == 4 || salesIQChat?.status == 3) {
            // Reopens as in handleSendButtonClick, but also hides the keyboard.
            if (LiveChatUtil.isReopenEnabled()) {
                setDefaultTitle()
                salesIQChat?.draft = ""
                salesIQChat?.attenderName = ""
                salesIQChat?.attenderEmail = ""
                salesIQChat?.attenderid = ""
                salesIQChat?.attenderImgkey = ""
                chatViewHolder.msgEditText.setText("")
                LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
                val currentTime = addReopenMessages(msg)
                salesIQChat?.lastmsgtime = currentTime
                salesIQChat?.status = 1
                CursorUtility.syncConversation(salesIQChat)
                val i = Intent("receivelivechat")
                i.putExtra("message", "refreshchat")
                i.putExtra("chid", salesIQChat?.chid)
                ZohoLiveChat.getApplicationManager()?.application?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(i) }

                val chid = salesIQChat?.chid
                if (chid != null) {
                    chatViewModel.deleteMessage(chid, Message.Type.Feedback)
                    onReopenClick(chid, msg, currentTime.toString())
                }
            }
        }
    }

    private fun handleTriggerReplyMessage(msg: String?, id: Int? = null) {
        // A running form blocks the reply; without the pre-chat form API the department list takes
        // over.
        if (BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat) && (LiveChatUtil.isFormContextStarted() || LiveChatUtil.isProActiveFormContextStarted())) {
            showFormAlertDialog()
            return
        }
        if (!BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat)) {
            showDepartmentListDialog(salesIQChat, msg, null)
        } else {
            val messageInstance = MessagesUtil.getNewMessageInstance(salesIQChat, msg, LDChatConfig.getServerTime(), LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName(), null, Message.Type.Question, Message.Status.Sent, id)
            // An empty form fills a missing department with the first valid one, sets status 5,
            // starts with the stored question and then adds this message as Sending.
            if (BrandHelper.isFormEmpty(salesIQChat?.convID ?: currentConversationId, salesIQChat?.deptid, salesIQChat?.isTriggeredChat.orFalse())) {
                if (salesIQChat?.deptid == null || salesIQChat?.departmentName == null) {
                    val department = DepartmentsUtil.getValidChatDepartments(true, null, salesIQChat?.convID).firstOrNull()
                    salesIQChat?.deptid = department?.id
                    salesIQChat?.departmentName = department?.name
                }
                salesIQChat?.question = msg
                salesIQChat?.status = 5
                CursorUtility.syncConversation(salesIQChat)
                val question = salesIQChat?.chid?.let { chatViewModel.getQuestionBlocking(it) }
                checkGdprAndStartNewConversation(salesIQChat, question, false)
                if (messageInstance != null) {
                    chatViewModel.addMessageBlocking(messageInstance.copy(status = Message.Status.Sending))
                }
            } else {
                // A form to fill sets status 5; conversational forms send the question through the
                // form flow, others show the form and add the question as Sent.
                salesIQChat?.draft = ""
                salesIQChat?.status = 5
                salesIQChat?.question = msg
                if (CommonUtil.channel?.formType == Form.Type.Conversational) {
                    val department = DepartmentsUtil.getValidChatDepartments(true, departmentId, salesIQChat?.convID).firstOrNull()
                    if (department != null) {
                        salesIQChat?.deptid = department.id
                        salesIQChat?.departmentName = department.name
                    }
                    CursorUtility.syncConversation(salesIQChat)
                    sendPreChatFormQuestion(messageInstance)
                } else {
                    CursorUtility.syncConversation(salesIQChat)
                    handlePreChatForm(true)
                    if (messageInstance != null) {
                        chatViewModel.addMessageBlocking(messageInstance)
                    }
                }
            }
        }
    }
    // Creates the handlers, adjusts the separator, and then joins, reopens, loads the question
    // or starts a new conversation depending on the chat status.
    private suspend fun initializeChatView() {
        // New handlers replace any from an earlier call; onRetry runs this method again.
        predictHandler = PredictHandler()
        recordAudioHandler = RecordAudioHandler()
        pendingActionHandler = PendingActionHandler()
        chatViewHolder.bottomLayout?.let {
            // The separator between list and composer is hidden on the dark theme and shown
            // otherwise.
            if (ResourceUtil.getThemeName(chatViewHolder.parentLayout.context).equals("DARK", true)) {
                chatViewHolder.separatorView.visibility = View.GONE
            } else {
                chatViewHolder.separatorView.visibility = View.VISIBLE
            }
        }
        if (salesIQChat.isNotNull()) {
            if (salesIQChat?.status == 1 || salesIQChat?.status == 5 || salesIQChat?.status == 6) {
                // A chat with no visitor id whose first message is a form message gets its draft
                // loaded into the conversation.
                if (salesIQChat != null && salesIQChat?.visitorid == null) {
                    val firstMessage = (chatViewModel.messagesStateFlow.value as List<Message>?)?.firstOrNull()
                    val isFormMessage = firstMessage?.meta?.isFormMessage == true
                    if (isFormMessage) {
                        chatViewModel.loadDraftIntoConversationAsync()
                    }
                }

                val question = chatViewModel.getQuestion(salesIQChat?.chid)
                // A stored question that has not failed, on a chat with no visitor id, still has
                // to be sent, unless a form is running.
                if (salesIQChat?.visitorid == null && question != null && question.status != Message.Status.Failure) {
                    if (LiveChatUtil.isFormContextStarted().not()) {
                        val department = DepartmentsUtil.getDepartmentEntity(salesIQChat?.deptid)
                        val departmentOffline = department?.isOnline?.let { !it }
                        // Offline department with a waiting time leaves a missed chat. A real, not
                        // triggered chid joins proactively when it differs from convID and no join
                        // is pending, else starts. Temporary or triggered chats start only once a
                        // department is set.
                        if (departmentOffline == true && LiveChatUtil.getChatWaitingTime() > 0) {
                            makeOfflineRequest(salesIQChat?.chid)
                        } else if (salesIQChat?.chid != null && !"temp_chid".equals(salesIQChat?.chid, true) && salesIQChat?.isTriggeredChat == false) {
                            if (salesIQChat?.chid != salesIQChat?.convID && LDChatConfig.getJoinProActive() == null && !SalesIQCache.isJoinProactiveRequested()) {
                                makeJoinProactiveRequest(salesIQChat)
                            } else {
                                checkGdprAndStartNewConversation(salesIQChat, question, false)
                            }
                        } else if ("temp_chid".equals(salesIQChat?.chid, true) || salesIQChat?.isTriggeredChat == true) {
                            if (salesIQChat?.deptid.isNotNull()) {
                                CursorUtility.syncConversation(salesIQChat)
                                checkGdprAndStartNewConversation(salesIQChat, question, false)
                            }
                        }
                    }
                } else {
                    // With no question argument the stored question goes into the composer; with
                    // one, the fragment waits for WMS and starts with it, or shows an empty window
                    // when the connection fails.
                    if (arguments?.getString("question") == null) {
                        if (salesIQChat != null && salesIQChat?.visitorid == null && !shouldHideInput()) {
                            loadQuestionIntoInput()
                        }
                    } else {
                        if (!LiveChatAdapter.isWmsConnectionLive()) {
                            val isConnected = WmsUtil.awaitForWmsConnectionStatus()
                            if (isConnected) {
                                if (salesIQChat != null && salesIQChat?.chid != null) {
                                    val question = getNewMessageInstance(salesIQChat, requireArguments().getString("question"), messageType = Message.Type.Question)
                                    checkGdprAndStartNewConversation(salesIQChat, question, insertMessage = true)
                                }
                            } else {
                                loadEmptyChatWindow()
                            }
                        } else {
                            if (salesIQChat != null && salesIQChat?.chid != null) {
                                val question = getNewMessageInstance(salesIQChat, requireArguments().getString("question"), messageType = Message.Type.Question)
                                checkGdprAndStartNewConversation(salesIQChat, question, insertMessage = true)
                            }
                        }
                    }
                }

            } else if (salesIQChat?.status == 7 && arguments?.getBoolean("join_proactive_chat", false) == true) {
                // Status 7 joins only when launched with "join_proactive_chat".
                checkChatConsentAndCallJoinProactive(salesIQChat, LiveChatUtil.getChatConsentConfig())
            } else if (salesIQChat?.status == 2) {
                // Status 2 reconnects WMS when needed and joins the chat with its visitor id.
                if (!LiveChatAdapter.isWmsConnectionLive()) {
                    LDChatConfig.connectToWMS()
                }
                if (salesIQChat?.chid != null && salesIQChat?.visitorid.isNotNull()) {
                    chatViewModel.join(salesIQChat?.chid, salesIQChat?.visitorid)
                }
            } else if (salesIQChat?.status == 4) {
                salesIQChat?.chid?.let { chid ->
                    chatViewModel.deleteFeedbackCardsIfExpired(chid)
                }
            }

            if ((salesIQChat?.status == 4 || salesIQChat?.status == 3) && arguments?.getBoolean("should_reopen_chat", false) == true) {
                // Reopen requested by arguments: the attender is cleared and the question queued
                // as pendingReopenQuestion; the ReOpen request goes out in onAddMessageComplete
                // once it is stored.
                chatViewModel.setChatOpeningApiInProgress(true)
                loadQuestionIntoInput()
                salesIQChat?.attenderName = ""
                salesIQChat?.attenderEmail = ""
                salesIQChat?.attenderid = ""
                salesIQChat?.attenderImgkey = ""
                val reopenQuestion = getNewMessageInstance(salesIQChat, arguments?.getString("question"), LDChatConfig.getServerTime(), Message.Type.ReopenQuestion)
                if (reopenQuestion?.content != null) {
                    handleReopenButtonClick()
                }

                // Without a connection the reopen stops and the window empties.
                val isConnected = if (LiveChatAdapter.isWmsConnectionLive()) true else WmsUtil.awaitForWmsConnectionStatus()
                if (isConnected.not()) {
                    chatViewModel.setChatOpeningApiInProgress(false)
                    loadEmptyChatWindow()
                } else if (reopenQuestion?.content != null) {
                    withContext(Dispatchers.IO) {
                        CursorUtility.syncConversation(salesIQChat)
                    }
                    pendingReopenQuestion = reopenQuestion
                    chatViewModel.addMessageAsync(reopenQuestion, isUserAtBottom(), "reopen")
                }
            }
            // Records the shown chat as current for the rest of the library.
            LiveChatUtil.setCurrentChatPKID(salesIQChat?.pkid)
            LiveChatUtil.setCurrentChatID(salesIQChat?.chid)

        } else {
            // With no chat, a question from the arguments is sent once WMS is connected: through
            // the consent prompt, the form path or the no-form path.
            chatViewHolder.messageLoadingView.visibility = View.GONE
            val question = loadQuestionIntoInput()
            handleChat()
            if (question.isNotNull() && arguments?.getString("question", null).isNotNull()) {
                val isConnected = if (LiveChatAdapter.isWmsConnectionLive()) true else WmsUtil.awaitForWmsConnectionStatus()
                if (isConnected.not()) {
                    loadEmptyChatWindow()
                } else if (LiveChatUtil.requireChatGDPRConsent()) {
                    askGdprConsentPopUp(question) { _, _ ->
                        handleSendButtonClickNoForm(question)
                    }
                } else {
                    if (BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat) && chatViewModel.isAllFormMessagesReceived(salesIQChat?.deptid).not()) {
                        handleSendButtonClick(question)
                    } else {
                        handleSendButtonClickNoForm(question)
                    }
                }
            }
            // The current chat id stays "temp_chid" until a chat is created.
            LiveChatUtil.setCurrentChatID("temp_chid")
        }
    }


    inner class PendingActionHandler : Handler(Looper.getMainLooper()) {

        /**
         * Any message redraws the bottom view; shouldHideInput schedules it for the end of a
         * pending-action window.
         */
        override fun handleMessage(msg: android.os.Message) {
            handleBottomView()
        }
    }
    /**
     * Each value is computed once per fragment instance and then cached for its lifetime.
     */
    private val isFileSharingEnabledDelegate: kotlin.Lazy<Boolean> = lazy(FileSharingEnabledLambda)
    private val isVoiceMessageEnabledDelegate: kotlin.Lazy<Boolean> = lazy(VoiceMessageEnabledLambda)


    private fun onChatConsentAccepted(fragment : ChatFragment, enteredTextMessage : String, dialog : DialogInterface, which : Int) {
        // After consent the send continues on the no-form path unless the pre-chat form API is on
        // and form messages are still missing.
        fragment.currentSuggestionsLayout?.hide()
        fragment.setChatConsentAcceptedAndSyncConversation()
        if (!BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat) || fragment.chatViewModel.isAllFormMessagesReceived(fragment.salesIQChat?.deptid)) {
            fragment.handleSendButtonClickNoForm(enteredTextMessage)
        } else {
            fragment.handleSendButtonClick(enteredTextMessage)
        }
    }

    private suspend fun initializeRecyclerView(convID : String?, chatId : String?) {
        // Reverse layout puts position 0, the newest message, at the bottom.
        chatLinearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, true).apply { reverseLayout = true }
        // The first callback attaches swipe-to-reply only for status 2 with a human attender; the
        // last one drops a pending scroll once the list is already at the bottom.
        messagesAdapter = MessagesAdapter(emptyList(), salesIQChat, chatLinearLayoutManager!!.reverseLayout, this, { isSwipeGestureEnabled ->
            chatViewHolder.chatRecyclerView.post {
                if (isSwipeGestureEnabled && (salesIQChat?.status == 2 && salesIQChat?.isBotAttender != true)) {
                    messageItemTouchHelper.attachToRecyclerView(chatViewHolder.chatRecyclerView)
                } else {
                    messageItemTouchHelper.attachToRecyclerView(null)
                }
            }
        }) {
            if (isUserAtBottom()) {
                shouldScrollToBottom = false
            }
        }.apply {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    // Insertions at position 0 are new messages at the bottom; they are followed
                    // only if the user was at the bottom before the update.
                    if (wasUserAtBottom && positionStart == 0) {
                        scrollToFullBottomWithOffset()
                    }
                }
            })
        }
        var previousHeight = chatViewHolder.chatRecyclerView.measuredHeight
        chatViewHolder.chatRecyclerView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val chatRecyclerViewHeight = chatViewHolder.chatRecyclerView.measuredHeight
            LiveChatUtil.log("ChatRecyclerView: previous height: $previousHeight, current height: $chatRecyclerViewHeight, shouldScrollToBottom: $shouldScrollToBottom, isLastItemCompletelyVisible: $isLastItemCompletelyVisible")
            // A list that got shorter, usually because the keyboard opened, is scrolled to the
            // bottom when the newest row was fully visible or a scroll is pending.
            if ((shouldScrollToBottom || isLastItemCompletelyVisible) && chatRecyclerViewHeight < previousHeight) {
                LiveChatUtil.log("ChatRecyclerView: scrolling to bottom")
                scrollToBottom()
            }
            previousHeight = chatRecyclerViewHeight
        }

        chatViewHolder.chatRecyclerView.post {
            // Bubble widths depend on the list width, known only after layout, hence the post.
            MessagesAdapter.setChatWindowWidth(chatViewHolder.chatRecyclerView.measuredWidth)
        }
        messagesAdapter?.setWidgetListener(this)
        chatViewHolder.chatRecyclerView.setLayoutManager(chatLinearLayoutManager)
        chatViewHolder.chatRecyclerView.setAdapter(messagesAdapter)
        chatViewHolder.chatRecyclerView.addOnScrollListener(messagesScrollListener)
        withContext(Dispatchers.IO) {
            // The chat is loaded on IO, by conversation id when known and otherwise by chat id.
            salesIQChat = if (convID.isNotNull()) {
                LiveChatUtil.getChatFromConvID(convID)
            } else {
                LiveChatUtil.getChat(chatId)
            }
            // A bottom transcript sync runs when a visitor id exists or the chat has status 7.
            if (salesIQChat?.visitorid.isNotNull() || salesIQChat?.status == 7) {
                chatViewModel.syncMessagesTranscript(
                    salesIQChat?.convID,
                    salesIQChat?.visitorid,
                    salesIQChat!!.chid,
                    salesIQChat?.rchatid,
                    messageSyncType = SyncMessagesTranscriptUseCase.MessageSyncType.Bottom
                )
                isInitialMessageSyncCallMade = true
            }
            // When replies are enabled and nothing is shown yet, local messages are shown at once
            // on the main thread.
            if (chatViewModel.isActionEnabled(MessageAction.Reply)) {
                withContext(Dispatchers.Main) {
                    if (!isMessagesLoadedOnce()) {
                        val localMessages = chatViewModel.getLocalMessages()
                        if (localMessages.isNotEmpty()) {
                            messagesAdapter?.setInitialChatMessages(localMessages)
                            if (!isLastItemCompletelyVisible) {
                                scrollToBottom()
                            }
                        }
                    }
                }
            }
        }
        salesIQChat?.let {
            chatViewModel.setAndRefreshCurrentConversationData(it.convID, it.chid)
        }
        chatViewHolder.scrollToEndFabButton.setOnClickListener {
            // The button returns to the origin of the latest reply jump; with none stored it
            // smooth-scrolls to position 0.
            if (isUserAtBottom()) {
                it.hide()
            } else {
                chatViewHolder.chatRecyclerView.stopScroll()
                messageScrollDataHelper.pop()?.let {
                    LiveChatUtil.log("ChatRecyclerView: Scrolling to specific message id: ${it.message.id} with offset: ${it.offset}")
                    scrollToMessage(it.message, offset = it.offset)
                } ?: run {
                    LiveChatUtil.log("ChatRecyclerView: Scrolling to bottom from fab")
                    chatViewHolder.chatRecyclerView.doSmoothLandingScroll(0, offset = null, isScrollTowardsUp = false)
                }
            }
        }
    }

    fun invalidateScrollToBottomFab() {
        LiveChatUtil.log("ChatRecyclerView: ${messagesAdapter?.itemCount} ${isUserAtBottom()}")
        // The button shows only when the list has rows and the user is not at the bottom.
        if (messagesAdapter?.itemCount.isGreaterThan(0) && !isUserAtBottom()) {
            LiveChatUtil.log("ChatRecyclerView: Show FAB")
            if (isScrollToBottomFabHidden) {
                LiveChatUtil.log("ChatRecyclerView: FAB Shown")
                isScrollToBottomFabHidden = false
                chatViewHolder.scrollToEndFabButton.show()
            }
        } else {
            LiveChatUtil.log("ChatRecyclerView: Hide FAB")
            isScrollToBottomFabHidden = true
            chatViewHolder.scrollToEndFabButton.hide()
        }
    }

    private fun isCallActionEnabled(): Boolean {
        // A call needs no call in progress, internet and a live WMS connection.
        return !ZSIQAVCallHelper.isCallInProgress() && DeviceConfig.isConnectedToInternet() && LiveChatAdapter.isWmsConnectionLive()
    }

    private fun isFileSharingEnabled(): Boolean {
        return isFileSharingEnabledDelegate.value
    }

    private fun isFromStartChatAPI(): Boolean {
        return arguments?.getBoolean("is_from_start_chat") ?: false
    }

    private fun isKeyboardVisible(): Boolean {
        // Reads IME visibility from the decor view's window insets; false without a root view or
        // insets.
        return rootView?.let { ViewCompat.getRootWindowInsets(it)?.isVisible(WindowInsetsCompat.Type.ime()) }.orFalse()
    }

    private fun isMessageInputEmpty(): Boolean {
        return chatViewHolder.msgEditText.text.toString().trim { it <= ' ' }.isEmpty()
    }

    private fun isMessagesLoadedOnce(): Boolean {
        // Loader rows count too, so a list holding only a loader counts as loaded.
        return messagesAdapter?.itemCount.orZero() > 0
    }

    private fun isVoiceMessageEnabled(): Boolean {
        return isVoiceMessageEnabledDelegate.value
    }

    private fun loadEmptyChatWindow() {
        // The question argument is removed so it is not tried again; the screen becomes an empty
        // temporary chat.
        arguments?.let {
            it.remove("question")
        }
        salesIQChat = null
        currentChatId = "temp_chid"
        currentConversationId = null
        loadMessagesToAdapter(emptyList())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadMessagesToAdapter(messages: List<Message>) {
        val messagesAdapter = this.messagesAdapter
        if (messagesAdapter != null) {
            // The adapter takes the fragment's chat when it holds none or holds another chat.
            if (messagesAdapter.salesIQChat == null || salesIQChat?.chid != this.messagesAdapter?.salesIQChat?.chid) {
                if (salesIQChat.isNotNull()) {
                    this.messagesAdapter?.salesIQChat = salesIQChat
                }
            }
            var scrollPosition = -1
            if (chatLinearLayoutManager.isNotNull()) {
                // Position 0 fully visible means the window was at the bottom; its saved state is
                // restored after the update.
                scrollPosition = chatLinearLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
            }
            val isWindowFirstLoaded = scrollPosition == 0
            // null items are shown as loading rows
            val updatedMessages = ArrayList<Message?>(messages)

            // Statuses other than 1, 5 and 6 get loader rows: a top loader at the end of the list
            // when older messages remain and the largest sequence id is not 1, and a bottom loader
            // at position 0 when the list is empty with more below.
            if ((salesIQChat?.status).isNotNull() && salesIQChat?.status != 1 && salesIQChat?.status != 6 && salesIQChat?.status != 5) {
                val showTopLoader = messages.isNotEmpty() && !chatViewModel.messagesSyncDataStateFlow.value.isAllMessagesReceivedFromTop &&
                    messages.sortedByDescending { it.sequenceId }.firstOrNull()?.sequenceId != 1L
                if (showTopLoader) {
                    updatedMessages.add(null)
                }
                if (messages.isEmpty() && chatViewModel.messagesSyncDataStateFlow.value.hasMoreDataAvailableAtBottom) {
                    updatedMessages.add(0, null)
                }
            } else if (chatViewModel.messagesStateFlow.value?.isEmpty() == true && currentConversationId.isNotNullAndEmpty()) {
                val waitingInfo = TriggersHelper.getWaitingChatDetails(currentConversationId)
                if (waitingInfo != null && (waitingInfo.attenderId.isNotNullAndEmpty() || waitingInfo.isIntelligentTrigger)) {
                    // Placeholder message from the waiting attender, shown at the latest end of the list
                    val waitingChatDetails = TriggersHelper.getWaitingChatDetails(currentConversationId)
                    val time = LDChatConfig.getServerTime()
                    val attenderName = waitingChatDetails?.attenderName
                    val convId = currentConversationId
                    val type = Message.Type.Text
                    val status = Message.Status.Sending
                    val sender = waitingChatDetails?.attenderId ?: "bot"
                    val displayName = Message.DisplayName(attenderName, attenderName.containsReactions())
                    val displayTime = time.formattedTime()
                    val showOperatorImage = LiveChatUtil.canShowOperatorImageInChat()
                    val introMessage = Message(convId, null, "temp_chid", type, status, time.toString(),
                        "", null, sender, attenderName, time, clientTime = time)
                    updatedMessages.add(0, introMessage)
                }
            }

            // An edit/reply strip flagged for closing is closed with this update.
            if (chatViewModel.dismissEditReplyLayoutInNextUpdate) {
                chatViewModel.dismissEditReplyLayoutInNextUpdate = false
                chatViewModel.resetMessageActionState()
            }
            val recyclerViewState = chatViewHolder.chatRecyclerView.layoutManager?.onSaveInstanceState()
            // Taken before the update, for the data observer and the scroll below.
            wasUserAtBottom = isUserAtBottom()
            // Diff updates after the first load, a full rebind for the first one.
            if (isMessagesLoadedOnce()) {
                this.messagesAdapter?.updateDataWithDiffUtil(updatedMessages)
            } else {
                this.messagesAdapter?.updateData(updatedMessages)
                this.messagesAdapter?.notifyDataSetChanged()
            }

            if (wasUserAtBottom) {
                scrollToBottom()
            }

            if (isWindowFirstLoaded) {
                chatViewHolder.chatRecyclerView.layoutManager?.onRestoreInstanceState(recyclerViewState)
            }
            // The loading view shows for a real chat with no rows, except when opened through the
            // start-chat API.
            if (currentChatId != "temp_chid" && !isFromStartChatAPI()) {
                if (this.messagesAdapter?.itemCount == 0) {
                    chatViewHolder.messageLoadingView.visibility = View.VISIBLE
                } else {
                    chatViewHolder.messageLoadingView.visibility = View.GONE
                }
            } else {
                chatViewHolder.messageLoadingView.visibility = View.GONE
            }
        }
        // Runs even when no adapter exists yet.
        handleBottomView()
        handleHandOffToOperatorBanner(messages)
    }

    private fun loadQuestionIntoInput(): String? {
        // The argument takes precedence over a question set through the visitor API.
        var question: String? = arguments?.getString("question", null)
        if (question == null) {
            question = ZohoLiveChat.Visitor.getQuestion()
        }
        if (question.isNotNull()) {
            setMessageInputFieldText(chatViewHolder.msgEditText, question)
        }
        // Opened through the start-chat API, the composer and send button stay disabled and dimmed
        // until the chat opens.
        if (isFromStartChatAPI()) {
            chatViewHolder.sendLayout.setOnClickListener(null)
            chatViewHolder.sendLayout.setOnTouchListener(null)
            chatViewHolder.sendLayout.setBackgroundResource(0)
            chatViewHolder.sendButton.setAlpha(0.52f)
            chatViewHolder.msgEditText?.run {
                isEnabled = false
                alpha = 0.52f
            }
            chatViewHolder.inputParentLayout?.alpha = 0.38f
        }
        return question
    }

    private suspend fun loadTriggeredChat(acknowledgementKey: String? = null) {
        // Looks the chat up by conversation id, then as a chat id, with "trigger_temp_chid" when
        // no key is given.
        arguments?.remove("is_from_start_chat")

        withContext(Dispatchers.IO) {
            val tempSalesIQChat = LiveChatUtil.getChatFromConvID(acknowledgementKey) ?: LiveChatUtil.getChat(acknowledgementKey ?: "trigger_temp_chid")
            salesIQChat = tempSalesIQChat
        }
        salesIQChat?.takeIf { it.isNotNull() }?.let {
            messagesAdapter?.salesIQChat = it

            // Ids follow the loaded chat; then the start-chat callback is answered and the
            // acknowledgement id cleared.
            currentConversationId = salesIQChat?.convID
            currentChatId = salesIQChat?.chid

            chatViewModel.setAndRefreshCurrentConversationData(acknowledgementKey, acknowledgementKey ?: "trigger_temp_chid")
            doOnResume()
            acknowledgementKey?.let {
                ConversationsHelper.invokeStartChatCallback(it, SalesIQResult.success(salesIQChat))
                ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(it)
            }
        }

    }

    private fun makeJoinProactiveRequest(salesIQChat: SalesIQChat?) {
        // Nothing happens without a department.
        if (salesIQChat != null && salesIQChat.deptid != null) {
            val questionTime = DeviceConfig.getPreferences()?.getString("proactive_question_time", "")
            val joinProActiveChat =
                JoinProActiveChat(salesIQChat.question, questionTime, salesIQChat.chid, salesIQChat.convID)
            // With a live connection the request starts now; otherwise WMS is connected and the
            // request parked in LDChatConfig, which initializeChatView checks before joining
            // again.
            if (LiveChatAdapter.isWmsConnectionLive()) {
                joinProActiveChat.start()
            } else {
                LDChatConfig.connectToWMS()
                joinProActiveChat.also {
                    LDChatConfig.setJoinProActive(it)
                }
            }
        }
    }

    internal suspend fun makeOfflineRequest(temporaryChatId: String?) {
        // The chat for the request is resolved on IO.
        val chat = withContext(Dispatchers.IO) {
            offlineRequestChat(temporaryChatId)
        }

        // Status 7 is excluded from being left as a missed conversation
        if (chat.isNotNull() && chat?.deptid.isNotNull() && chat?.status != 7) {
            // Leave as a missed conversation
            chatViewHolder.msgEditText.setText("")
            // Leaves the question and the current page title as a missed conversation.
            chatViewModel.leaveAsMissedConversation(
                chat?.chid,
                chat?.convID,
                chat?.deptid,
                chat?.question ?: "",
                DeviceConfig.getCurrentAppPageTitle()
            )
        } else {
            // Without a department, or for status 7, only the refresh runs and the ongoing
            // add-visit id is cleared.
            refreshChatList()
            SalesIQCache.clearOnGoingAddVisitRequestId()
        }
    }

    private fun onCreateViewClick(view: View?) {
        // Taps and focus on the composer keep the list at the bottom once the keyboard opens, if
        // it already was there.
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
            // Only the first completion after a reopen sends the request; pendingReopenQuestion is
            // cleared at once.
            val msg = pendingReopenQuestion ?: return
            pendingReopenQuestion = null
            setMessageInputFieldText(chatViewHolder.msgEditText, "")
            ReOpen(
                msg.content,
                salesIQChat?.visitorid,
                msg.id,
                salesIQChat?.chid,
                object : ApiResponseCallback<Unit> {
                    // Success re-inserts the last non-article message as Sending and reloads the
                    // chat.
                    override fun onSuccess() {
                        lifecycleScope.launch {
                            handleReopenSuccess()
                        }
                    }

                    // Errors mark the last normal message Failure when a conversation id exists,
                    // and show the error dialog.
                    override fun onError(chatId: String?, errorCode: Int, errorMessage: String?) {
                        if (salesIQChat?.convID != null) {
                            lifecycleScope.launch {
                                handleReopenError()
                            }
                        }
                        showErrorDialog(chatId, errorCode)
                    }

                    // Always clears the in-progress flag and answers the start-chat callback with
                    // the conversation id, the acknowledgement key, or "".
                    override fun onComplete() {
                        chatViewModel.isChatOpeningApiInProgress = false
                        val conversationId = salesIQChat?.convID ?: msg.acknowledgementKey ?: ""
                        lifecycleScope.launch { chatViewModel.invokeStartChatCallbackAsync(conversationId) }
                    }
                }
            ).request()
        }
    }

    internal fun onLastOperatorMessageReceived(lastOperatorMessage: Message?) {
        val operatorMetaData = lastOperatorMessage?.meta
        operatorMetaData?.let { metaData ->
            val actionValue = metaData.action
            // A "pending" action saves the draft, empties the composer and shows a wait hint.
            if ("pending".equals(actionValue, ignoreCase = true)) {
                saveMessageDraft()
                chatViewHolder.msgEditText.setText("")
                chatViewHolder.msgEditText.setHint(R.string.livechat_bot_action_pending_wait)
            } else if (metaData.inputCard?.type != null) {
                val isFormMessage =  lastMessage?.meta?.isFormMessage ?: false
                if (!isFormMessage) saveMessageDraft()
                if (salesIQChat?.draft.isNullOrEmpty()) {
                    botTriggerWaitingJob?.takeIf { it.isActive }?.let {
                        updateMessageComposerTextSilently("")
                    } ?: chatViewHolder.msgEditText.setText("")
                }
                if (!isFormMessage) chatViewHolder.msgEditText.setHint(R.string.livechat_bot_input_hint)
            }
        }
        setActionButtonState()
    }

    internal fun onFormComplete() {
        // Reloads the chat by conversation id, then chat id, then the matching temporary id.
        salesIQChat = LiveChatUtil.getChatFromConvID(currentConversationId)
            ?: LiveChatUtil.getChat(currentChatId ?: if (isTriggeredChat) "trigger_temp_chid" else "temp_chid")
        if (salesIQChat.isNotNull()) {
            val department = DepartmentsUtil.getDepartmentEntity(salesIQChat?.deptid)

            // Status 7 joins after consent; an offline department with a waiting time leaves a
            // missed chat; a real, not triggered chat whose chid differs from convID joins
            // proactively; otherwise the conversation starts with its stored question.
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
        // For ["pdf", "jpg"] this gives application/pdf and image/jpeg.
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
        // The chosen option is recognised by its icon resource.
        val appListModel: SalesIQAttachmentDialog = adapter.get(position)
        if (appListModel.getIconResID() == R.drawable.salesiq_vector_screenshot) {
            // Tapping screenshot while already capturing removes the capture windows; otherwise
            // capture starts for this chat and listeners are told the chat view closed.
            if (SystemUtil.istakescreenshot) {
                SalesIQApplicationManager.removeAllScreenshotWindows()
            } else {
                SystemUtil.istakescreenshot = true
                MessagesUtil.setScreenShotRequestedChatId(fragment.salesIQChat?.chid)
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
        // The option dialog is dismissed after any choice.
        if (fragment.fileShareAlertDialog != null) {
            fragment.fileShareAlertDialog!!.dismiss()
        }
    }

    private fun onEmailTranscriptDismissed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onEmailTranscriptAccepted(fragment: ChatFragment, in_: DialogInterface, which: Int) {
        // Mails the transcript for the chat's visitor id.
        fragment.chatViewModel.mailTranscript(fragment.salesIQChat?.visitorid)
    }

    private fun microphonePermissionResult(fragment: ChatFragment, isGranted: Boolean) {
        // A grant does nothing more, so the next press records. A denial with rationale shows a
        // toast; without rationale the settings dialog appears.
        if (!isGranted) {
            val showRationale =
                fragment.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)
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
        // Every row is rebound because bubble widths follow the list width.
        MessagesAdapter.setChatWindowWidth(fragment.chatViewHolder.chatRecyclerView.measuredWidth)
        fragment.messagesAdapter?.notifyDataSetChanged()
    }

    private fun onDepartmentSelected(fragment: ChatFragment, dept: Channel.Department, di: DialogInterface, choice: Int) {
        // Hides the suggestion view, stores consent and starts the chat with the chosen
        // department.
        fragment.currentSuggestionsLayout.hide()
        fragment.setChatConsentAcceptedAndSyncConversation()
        fragment.startChat(dept)
    }

    private fun onInlineFormResult(fragment: ChatFragment, key: String?, bundle: Bundle) {
        // The inline form returns either a join flag or a chat id with its acknowledgement key;
        // the latter re-initialises the screen for that chat.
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
        // Re-inserts the last non-article message with status Sending, then reloads the chat by
        // conversation or chat id.
        messagesAdapter?.let { adapter ->
            val message = adapter.getLastNonArticleMessage()
            if (message != null)
                MessagesUtil.insertNewMessage(setMessageStatus(message, Message.Status.Sending))
        }
        salesIQChat = LiveChatUtil.getChat(currentConversationId ?: currentChatId ?: "")
    }

    private suspend fun handleReopenError() {
        // Drops the chat and marks the last normal message Failure.
        salesIQChat = null
        MessagesUtil.getLastNormalMessage(messagesAdapter)?.let { message ->
            MessagesUtil.insertNewMessage(setMessageStatus(message, Message.Status.Failure))
        }
    }

    private fun setMessageStatus(message: Message, status: Message.Status): Message {
        // The status is changed by a round trip through the message's JSON form.
        return MessagesUtil.getMessageObject(message.toJSONObject()?.put(Message.STATUS, status.toString()))
    }

    private val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            // A cancelled pick returns null and is only logged.
            handleGalleryResult(uri)
        } else {
            LiveChatUtil.log("MediaPicker - No media selected")
        }
    }

    internal suspend fun onMediaCaptured() {
        // Both capture URIs are resolved; an image wins over a video, and the used URI is cleared
        // from SalesIQCache so a later capture cannot reuse it.
        val videoFile: File? = getCapturedMediaFile(SalesIQCache.cameraVideoFileUri)
        val imageFile: File? = getCapturedMediaFile(SalesIQCache.cameraImageFileUri)
        var fileUri: Uri? = null
        when {
            imageFile != null -> {
                fileUri = SalesIQCache.cameraImageFileUri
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

        // The media scanner is told about the captured file.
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

            withContext(Dispatchers.IO) {
                val attachedFile = imageFile ?: videoFile
                file = attachedFile
                fileSize = attachedFile?.length() ?: 0L
            }

            // A file under the limit may first need a chat: with none, or status 7 or 6, a
            // share-file question starts one and the file itself is not sent here.
            if (fileSize < 51200000L) {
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
                handleBottomView()
                // Otherwise it is shared with the capture time.
                shareFile(null, file, fileType, fileSize, fileName, timestamp)
            } else {
                // Files over the limit are deleted and a toast names the limit.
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

    private fun onMessagesUpdate(isFirstTimeDataLoad: Boolean) {
        // Hint, length limit and input type all follow the last message.
        handleMessageComposerPlaceholderText(lastMessage)
        handleMessageComposerMaximumLength(lastMessage)
        handleMessageComposerInputType(lastMessage)
        handleMessageComposerVisibility(isFirstTimeDataLoad, lastMessage)
    }

    internal fun onMultipleChatRestrictionResult(isMultipleChatRestricted: Boolean) {
        // The reopen group shows when allowed, chat and reopen are enabled, multiple chats are not
        // restricted and the reopen layout is not turned off.
        val hasTouched = ConversationsHelper.canShowReopenChat()
        if (hasTouched && LiveChatUtil.isChatEnabled() && LiveChatUtil.isReopenEnabled() && !isMultipleChatRestricted) {
            if (canShowReOpenLayout) {
                chatViewHolder.reopenGroup.visibility = View.VISIBLE
                setTitle()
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
        setChatConsentAcceptedAndSyncConversation()
        // Stores consent, continues the trigger reply with the responded message when there is
        // one, then refreshes.
        if (respondedMessage != null) {
            handleTriggerReplyMessage(message, respondedMessage)
        } else {
            handleTriggerReplyMessage(message)
        }
        refreshChatList()
    }

    private fun onTouchDialogCancelled(dialogInterface: DialogInterface?) {
        // Handled as though request 305 had returned.
        onActivityResult(305, 0, null)
    }

    internal suspend fun onTriggeredChatReceived(triggerConversationId: String?) {
        // The waiting details are removed before the chat loads, and the composer is enabled
        // afterwards.
        TriggersHelper.removeWaitingChatDetails(triggerConversationId)
        loadTriggeredChat(triggerConversationId)
        botTriggerWaitingJob?.cancel()
        chatViewHolder.msgEditText?.isEnabled = true
        chatViewHolder.inputParentLayout.alpha = 1f
    }

    private fun openFilePicker() {
        // Any openable document; the result is read in onFilePickerResult.
        filePickerResultLauncher.launch(
            Intent(Intent.ACTION_GET_CONTENT).apply {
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
        val ctx = context ?: return
        // Pictures and videos only, through the system photo picker.
        pickMediaLauncher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                .build(),
        )
    }

    internal fun scrollToBottomIfNeededFromRunnable(shouldScroll: Boolean) = scrollToBottomIfNeeded(shouldScroll)

    internal fun refreshAfterConfigurationChange() = onConfigurationChangedRefresh(this)

    private fun scrollToBottomIfNeeded(shouldScroll: Boolean) {
        if (shouldScroll) {
            scrollToBottom()
        }
    }

    internal fun readMessageInServerIfPossible() {
        // Runs in the application scope, so it completes even if the screen closes meanwhile.
        MobilistenCoroutine.applicationScope.launch {
            val message = chatViewModel.messagesStateFlow
                .value?.firstOrNull {
                    // Picks the first unread message from someone else that is not from a bot and
                    // has a uniqueID containing "_".
                    it?.sender != LiveChatUtil.getAnnonID() && it?.isRead != true && it != null && !it.isBot && it.uniqueID?.contains(
                        "_",
                    ) == true
                }
            // Read receipts go only for status 2, a known visitor id and a live chat UI.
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
    private fun reopenConversation(message: String?, questionId: String?) {
        // Only errors are acted on, through showErrorDialog.
        ReOpen(
            message,
            salesIQChat?.visitorid,
            questionId,
            salesIQChat?.chid,
            object : ApiResponseCallback<Unit> {
                override fun onSuccess() {
                    // no-op
                }

                override fun onError(chatId: String?, errorCode: Int, errorMessage: String?) {
                    showErrorDialog(chatId, errorCode)
                }

                override fun onComplete() {
                    // no-op
                }
            },
        ).request()
    }

    private fun requestScrollToBottomOnKeyboardUp() {
        val rootView = rootView
        if (rootView != null) {
            // If the keyboard is already up nothing is installed; otherwise a one-shot insets
            // listener scrolls when it appears and removes itself, always passing the insets on.
            if (!isKeyboardVisible()) {
                ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
                    if (isKeyboardVisible()) {
                        scrollToBottom()
                        ViewCompat.setOnApplyWindowInsetsListener(rootView, null)
                    }
                    ViewCompat.onApplyWindowInsets(v, insets)
                }
            }
        }
    }

    private fun resetRecordAudioTimer() {
        recordAudioStartTime = 0L
        recordAudioProgress = 0
        chatViewHolder.recordTimeView.text = ""
    }

    private fun resetRecordAudioView() {
        // Restores the composer, resets the cancel slider and stops the pulse scaling at once.
        setSendInputButtonState(false)
        chatViewHolder.recordCancelLayout.x = 0F
        chatViewHolder.recordCancelLayout.alpha = 1F
        chatViewHolder.recordAudioParentView.visibility = View.GONE
        chatViewHolder.inputParentLayout.visibility = View.VISIBLE
        chatViewHolder.recordAudioAnimView.animate().scaleX(1f).setDuration(0).start()
        chatViewHolder.recordAudioAnimView.animate().scaleY(1f).setDuration(0).start()
    }

    private fun saveConsentAndJoinProactiveChat(chat: SalesIQChat?) {
        setChatConsentAcceptedAndSyncConversation()
        makeJoinProactiveRequest(chat)
    }

    private fun saveMessageDraft() {
        // Drafts are not saved for status 4 or while chat consent is required.
        if (salesIQChat.isNotNull() && salesIQChat?.status != 4 && !LiveChatUtil.requireChatGDPRConsent()) {
            salesIQChat?.draft = chatViewHolder.msgEditText.text.toString()
            chatViewModel.saveDraft(salesIQChat?.draft)
        }
    }

    internal fun scrollToBottom(isRecursive: Boolean = false) {
        // Jumps to position 0 at once, then checks whether the newest row really is at the bottom.
        val firstCompletelyVisiblePosition = chatLinearLayoutManager?.findFirstCompletelyVisibleItemPosition()
        val firstVisiblePosition = chatLinearLayoutManager?.findFirstVisibleItemPosition()
        chatLinearLayoutManager?.scrollToPosition(0)
        val firstVisiblePositionAfterScroll = chatLinearLayoutManager?.findFirstVisibleItemPosition()
        val firstCompletelyVisiblePositionAfterScroll = chatLinearLayoutManager?.findFirstCompletelyVisibleItemPosition()
        val isBusy = chatViewHolder.chatRecyclerView.isRecyclerViewBusy()
        // An idle list already at the bottom needs nothing more.
        if (!isBusy && isUserAtBottom()) {
            shouldScrollToBottom = false
            LiveChatUtil.log(
                "ChatRecyclerView: Is already at bottom in scrollToBottom " +
                    firstVisiblePositionAfterScroll + " " + firstCompletelyVisiblePositionAfterScroll +
                    " " + firstVisiblePosition + " " + firstCompletelyVisiblePosition,
            )
            invalidateScrollToBottomFab()
            return
        } else {
            shouldScrollToBottom = true
        }
        LiveChatUtil.log(
            "ChatRecyclerView: inside scrollToBottom isRecursive: $isRecursive, isBusy: $isBusy " +
                firstVisiblePositionAfterScroll + " " + firstCompletelyVisiblePositionAfterScroll + " " +
                firstVisiblePosition + " " + firstCompletelyVisiblePosition,
        )
        // Otherwise a pending scroll is marked and it either skips a duplicate, posts one retry
        // while busy, or snaps again when position 0 is only partly visible.
        if (hasScrollQueued && !isRecursive) {
            LiveChatUtil.log("ChatRecyclerView: Skipped scrolling to bottom as another scroll is not yet completed")
        } else if (!isRecursive && isBusy) {
            LiveChatUtil.log("ChatRecyclerView: Scroll on post")
            hasScrollQueued = true
            chatViewHolder.chatRecyclerView.post {
                LiveChatUtil.log("ChatRecyclerView: Scroll on post inside")
                scrollToBottom(true)
                hasScrollQueued = false
            }
        } else if (firstVisiblePosition == 0 && firstCompletelyVisiblePosition != 0) {
            LiveChatUtil.log("ChatRecyclerView: scrolling to full bottom")
            scrollToFullBottomWithOffset()
            chatViewHolder.chatRecyclerView.post {
                invalidateScrollToBottomFab()
            }
            shouldScrollToBottom = false
        } else {
            LiveChatUtil.log("ChatRecyclerView: Is already at bottom")
            invalidateScrollToBottomFab()
            shouldScrollToBottom = false
        }
    }

    private fun scrollToBottomIfLastMessageIsCompletelyVisible() {
        if (isUserAtBottom()) {
            requestScrollToBottomOnKeyboardUp()
        }
    }

    internal fun scrollToMessageHighlight(position: Int) {
        (chatViewHolder.chatRecyclerView.findViewHolderForAdapterPosition(position) as? MessagesBaseViewHolder)?.highlightBackground(position)
    }

    private fun scrollToMessage(message: Message, fetchFromRemoteIfNotExists: Boolean = true, offset: Int? = null) {
        fun highlightMessage(position: Int) {
            (chatViewHolder.chatRecyclerView.findViewHolderForAdapterPosition(position) as? MessagesBaseViewHolder)?.highlightBackground(position)
        }

        val firstVisibleItemPosition = chatLinearLayoutManager?.findFirstCompletelyVisibleItemPosition().orZero()
        val lastVisibleItemPosition = chatLinearLayoutManager?.findLastCompletelyVisibleItemPosition().orZero()
        // Position by uniqueID when present, otherwise by id.
        val position = if (message.uniqueID.isNotNullAndEmpty()) {
            chatViewModel.getMessagePositionUID(message.uniqueID)
        } else {
            chatViewModel.getMessagePositionById(message.id)
        }
        if (position != RecyclerView.NO_POSITION) {
            if (messageToBeReachedByScroll?.id == message.id) {
                messageToBeReachedByScroll = null
            }
            // A visible target is only highlighted; otherwise a smooth scroll lands on it and
            // highlights it, going upward when no offset is given.
            if (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                highlightMessage(position)
                invalidateScrollToBottomFab()
            } else {
                messagePositionToBeReachedByScroll = position
                LiveChatUtil.log("scrollToMessage: Scrolling to message at position $position with offset $offset")
                chatViewHolder.chatRecyclerView.doSmoothLandingScroll(
                    position,
                    offset,
                    offset == null,
                    ScrollToMessageHighlight(position, this),
                )
            }
        } else if (fetchFromRemoteIfNotExists) {
            // An unknown message triggers a sync around its server time behind a loading overlay;
            // on success the search repeats without fetching, so at most one fetch is made.
            loadMessagesDialogView.show()
            salesIQChat?.chid?.let { chid ->
                chatViewModel.syncMessagesTranscript(
                    salesIQChat?.convID,
                    salesIQChat?.visitorid,
                    chid,
                    salesIQChat?.rchatid,
                    serverTime = message.serverTime,
                    messageSyncType = SyncMessagesTranscriptUseCase.MessageSyncType.ScrollToMessage,
                ) {
                    if (it) {
                        messageToBeReachedByScroll = message
                        scrollToMessage(message, false)
                    } else {
                        loadMessagesDialogView.hide()
                        MobilistenUtil.showToast(R.string.mobilisten_general_failure_error, Toast.LENGTH_SHORT)
                    }
                }
            }
        }
    }

    private fun sendAudioRecordingIfValid(): Boolean {
        // Recording stops first; a note is sent only if recording ran for at least one timer
        // count, about a second.
        val isRecording = recordStarted
        stopRecording()
        if (isRecording && recordAudioTimerCount >= 1) {
            // Status 4 discards the note; the method then returns true.
            if (salesIQChat.isNotNull() && salesIQChat?.status == 4) {
                resetRecordAudioView()
                resetRecordAudioTimer()
                return true
            }
            var wavFile: File? = null
            if (recordAudioUri?.path.isNotNull()) {
                wavFile = recordAudioUri?.path?.let { File(it) }
                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf(wavFile?.absolutePath),
                    null,
                ) { _, _ -> }
            }
            val mimeType = MobilistenUtil.File.getMimeType(recordAudioUri)
            val audioFileName = ImageUtils.getFileNameFromUri(recordAudioUri)
            // The display name is the file name up to its first "_" plus ".mp3": Voice_note_42.mp3
            // becomes Voice.mp3.
            val audioName = audioFileName.substringBefore("_")

            try {
                // The recording is moved to a file named from its URI in the same folder and
                // shared with the recording start time as a voice note.
                val destinationFile = wavFile?.let { File("${it.parentFile?.absolutePath}/$audioFileName") }
                destinationFile?.createNewFile()
                if (destinationFile.isNotNull() && wavFile?.exists() == true) {
                    wavFile.renameTo(destinationFile)
                }
                shareFile(
                    null,
                    destinationFile,
                    mimeType,
                    destinationFile?.length() ?: 0L,
                    "$audioName.mp3",
                    previousRecordedTime,
                    true,
                )
            } catch (e: Exception) {
                LiveChatUtil.log(e)
            }
        }
        // Returns false in every case except the status 4 discard.
        resetRecordAudioTimer()
        resetRecordAudioView()
        return false
    }

    private fun sendContextMessage(text: String?, messageType: Message.Type) {
        // Needs a chat id and text; otherwise it is only logged.
        if (salesIQChat?.chid != null && text != null) {
            chatViewModel.sendContextMessage(salesIQChat?.chid, text, messageType)
            return
        }
        LiveChatUtil.log("Chat ID is null")
    }
    constructor() : super()


    internal suspend fun sendFileWithUri(selectedImage: Uri?) {
        val mimeType = MobilistenUtil.File.getMimeType(selectedImage)
        val fileName = ImageUtils.getFileNameFromUri(selectedImage)
        var stream: InputStream? = null
        try {
            // Files under the upload limit are offered for sharing, larger ones show the size-exceeded dialog
            if (selectedImage?.size().toIntOrZero() < 51200000L) {
                // The stream is opened and the preview shown on the main thread.
                stream = getStream(selectedImage)
                withContext(Dispatchers.Main) { shareConfirmation(fileName, mimeType, stream, selectedImage?.size().toLongOrZero()) }
            } else {
                withContext(Dispatchers.Main) {
                    showFileUploadSizeExceededDialog(false) { dialog, _ ->
                        dialog?.dismiss()
                        openFilePicker()
                    }
                }
            }
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
    }

    internal fun sendFormMessage(message: String) {

        // Input cards asking for name, email or phone store the answer before it is sent.
        lastMessage?.let {
            it.meta?.inputCard?.type?.let { type ->
                when (type) {
                    Message.Type.VisitorName -> SalesIQPreferences.putString(PreferenceKey.VisitorName, message).apply()
                    Message.Type.VisitorEmail -> ZohoLiveChat.Visitor.setEmail(message)
                    Message.Type.VisitorPhone -> ZohoLiveChat.Visitor.setContactNumber(message)
                    else -> {}
                }
            }

        }
        refreshChatList()
        sendContextMessage(message, Message.Type.Text)
    }

    internal fun sendMessage(message: String?, respondedMessage: Message.RespondedMessage? = null) {
        if (message.isNotNull()) {
            // Scrolls to the bottom unless an edit is in progress.
            if (chatViewModel.currentEditMessage.value == null)
                scrollToBottom()
            val serverTime = LDChatConfig.getServerTime()
            // A responded message is wrapped as "card_data" inside the message meta.
            val meta = respondedMessage?.let {
                gson.fromJsonSafe(JsonObject().apply {
                    add("card_data", gson.toJsonTree(respondedMessage))
                }, Message.Meta::class.java)
            }
            val messageInstance = MessagesUtil.getNewMessageInstance(salesIQChat, message, serverTime, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName())?.copy(
                meta = meta,
                respondedMessage = respondedMessage,
                markdowns = message.getMarkdowns()
            )
            // The message is added locally first, lastmsgtime updated, then it is sent.
            messageInstance?.let { messsage ->
                chatViewModel.addMessageAsync(messsage, isUserAtBottom())
            }

            salesIQChat?.lastmsgtime = serverTime
            messageInstance?.let {
                sendMessage(salesIQChat, it)
            }
        }
    }

    internal fun sendPreChatFormQuestion(messageInstance: Message?) {
        // Needs message content; sent with status Sending.
        if (messageInstance != null && messageInstance.content != null) {
            chatViewModel.sendPreChatFormQuestionAsync(salesIQChat, messageInstance.copy(status = Message.Status.Sending))
        } else {
            LiveChatUtil.log("Form message or question content is null")
        }
    }

    private fun setChatConsentAcceptedAndSyncConversation() {
        // Consent is stored in preferences and the chat written back.
        DeviceConfig.getPreferences()?.edit()?.let {
            it.putBoolean("chat_gdpr_consent", true)
            it.apply()
        }
        salesIQChat?.let { CursorUtility.syncConversation(it) }
    }


    private fun setDefaultTitle() {
        val convId = salesIQChat?.convID ?: currentConversationId
        val deptId = salesIQChat?.deptid ?: departmentId
        convId.let {
            // An online app, or a status 2 chat, shows the online title, custom or default;
            // anything else shows the offline title.
            if (BrandHelper.getChatAppStatus(convId, deptId, salesIQChat?.isTriggeredChat.orFalse()) == AppStatus.Online || ((salesIQChat?.status ?: -1) == 2)) {
                if (ConversationsHelper.getOnlineTitle().isNullOrEmpty()) {
                    actionBar?.setTitle(R.string.siq_chat_us_now_status_online)
                } else {
                    actionBar?.title = ConversationsHelper.getOnlineTitle()
                }
            } else {
                if (ConversationsHelper.getOfflineTitle().isNullOrEmpty()) {
                    actionBar?.setTitle(R.string.siq_chat_us_now_status_offline)
                } else
                    actionBar?.title = ConversationsHelper.getOfflineTitle()
            }
        }
    }

    internal fun setMessageInputFieldText(messageEditText: EditText, message: String?) {
        // Caret placed at the end, and the send button re-evaluated.
        messageEditText.setText(message)
        messageEditText.setSelection(messageEditText.length())
        setSendInputButtonState(false)
    }
    private fun shareConfirmation(fileName: String?, mimetype: String?, inputStream: InputStream?, size: Long) {
        // The preview is a separate full-screen window; the stream is first copied to a cache file
        // on IO.
        lifecycleScope.launch {
            try {
                val view = layoutInflater.inflate(R.layout.siq_image_preview, null)
                val preview = view.requireViewById<ZoomableImageView>(R.id.siq_imagepreview)
                val back = view.requireViewById<ImageView>(R.id.siq_imgpreview_back)
                val send_layout = view.requireViewById<FrameLayout>(R.id.siq_imagepreview_send_layout)
                send_layout.background = ResourceUtil.getBackgroundShape(1, ResourceUtil.getColorAttribute(send_layout.context, R.attr.siq_chat_screenshot_preview_icon_background_color))
                view.requireViewById<ImageView>(R.id.siq_imagepreview_send_icon).setImageDrawable(
                    send_layout.context.changeDrawableColor(R.drawable.salesiq_vector_send, Color.WHITE)
                )
                val title = view.requireViewById<TextView>(R.id.siq_imgpreview_title)

                val typeface = CustomTypefaceSpan(DeviceConfig.getRegularFont())
                SpannableString(title.context.getString(R.string.livechat_messages_sharescreenshot)).apply {
                    setSpan(typeface, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    title.text = this
                }

                var file: File?
                var time = LDChatConfig.getServerTime()
                val sharedFile = Ref.ObjectRef<File?>()
                withContext(Dispatchers.IO) {
                    inputStream?.let { WriteShareFileToCache(sharedFile, it, fileName.orEmpty(), Ref.LongRef().also { ref -> ref.element = time })(this) }
                }
                file = sharedFile.element

                var video = false
                val mediaMetadataRetriever = MediaMetadataRetriever()
                // Unreadable metadata sets video true, which keeps a video from getting a picture
                // preview.
                runCatching {
                    mediaMetadataRetriever.setDataSource(file?.absolutePath)
                }.onFailure {
                    video = true
                    LiveChatUtil.log(it)
                }
                mediaMetadataRetriever.release()

                // Images and readable videos get a picture preview; anything else a file icon.
                if (mimetype?.contains("image", false) == true || (mimetype?.contains("video", false) == true && !video)) {
                    val typeface = CustomTypefaceSpan(DeviceConfig.getRegularFont())
                    SpannableString(title.context.getString(R.string.livechat_messages_shareimage)).apply {
                        setSpan(typeface, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        title?.text = this
                    }
                    val absolutePath = file?.absolutePath
                    val cropImageCallback = SharePreviewLoadListener(preview)
                    MobilistenImageUtil.loadImage(
                        preview,
                        absolutePath,
                        callback = cropImageCallback,
                        backgroundColor = resources.getColor(R.color.siq_white, context?.theme),
                    )
                    preview.restrictZoom(true)
                } else {
                    val typeface = CustomTypefaceSpan(DeviceConfig.getRegularFont())
                    SpannableString(title.context.getString(R.string.livechat_messages_option_sharefile)).apply {
                        setSpan(typeface, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        title?.text = this
                    }
                    preview.restrictZoom(true)
                    preview.setImageDrawable(
                        requireContext().changeDrawableColor(
                            R.drawable.ic_salesiq_file_filled,
                            Color.parseColor("#333333")
                        )
                    )
                }
                // Not focusable and not touch-modal, so touches outside still reach the activity.
                val params = WindowManager.LayoutParams().apply {
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    type = WindowManager.LayoutParams.TYPE_APPLICATION
                    flags =
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                }
                val wm = activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                wm?.addView(view, params)
                back?.setOnClickListener { wm?.removeViewImmediate(view) }
                send_layout?.setOnClickListener {
                    // Refresh the timestamp in the file name to the send time
                    val newFileName = file?.name?.let { name ->
                        val oldTime = time.toString()
                        // Any occurrence of the old time in the name is replaced with the send
                        // time: a name holding 100 gets 250 when sent at 250.
                        time = LDChatConfig.getServerTime()
                        name.replace(oldTime, time.toString(), false)
                    } ?: ""
                    val currentFile = file
                    // When the rename fails the file keeps its old name.
                    if (currentFile != null && currentFile.rename(newFileName)) {
                        file = File(file?.parent, newFileName)
                    }
                    wm?.removeViewImmediate(view)
                    runCatching {
                        shareFile(inputStream, file, mimetype, size, fileName, time)
                    }.onFailure {
                        LiveChatUtil.log(it)
                    }
                }
            } catch (e: Throwable) {
                LiveChatUtil.log(e)
            }
        }
    }

    private fun shouldHideInput(): Boolean {
        // Nothing is hidden without a chat, a layout manager or a last message.
        val message = lastMessage
        if (salesIQChat == null || chatLinearLayoutManager == null || message == null) {
            return false
        }
        // An add-visit request running for this conversation hides the input.
        SalesIQCache.onGoingAddVisitRequestId?.let {
            if (it.isNotNullAndEmpty() && it == salesIQChat?.convID) {
                return true
            }
        }
        // With a bot attender it hides when the visitor sent the last message, a non-form input
        // card shows, a pending action is under 180000 ms old, hideInput is set, a department form
        // shows, or the bot waits with typing off or custom messages hidden.
        val hideInput = if (salesIQChat?.isBotAttender == true) {
            (
                    if (message.sender == LiveChatUtil.getAnnonID()) {
                        true
                    } else {
                        if (message.isInputCard) {
                            message.meta?.isFormMessage != true
                        } else if (message.meta != null && !message.isUnImplementedCard) {
                            if (message.meta?.action?.equals("pending", ignoreCase = true) == true) {
                                // The pending window is rechecked at its end: a message 60000 ms
                                // old schedules handleBottomView 120000 ms later.
                                val diff = LDChatConfig.getServerTime() - message.serverTime
                                if (diff < 180000) {
                                    pendingActionHandler?.removeMessages(0)
                                    pendingActionHandler?.sendEmptyMessageDelayed(0, 180000 - diff)
                                    true
                                } else false
                            } else if (message.meta?.hideInput == true) {
                                true
                            } else false
                        } else {
                            false
                        }
                    }
                    ) || message.isDepartmentForm || (
                    (message.meta?.behaviour?.equals("wait_for_user_input", ignoreCase = true) == true) && ((message.meta?.allowTyping == false && !message.isUnImplementedCard) ||
                            message.meta?.hideCustomMessage == true)
                    )
        } else {
            // Human attenders hide it for form steps, hideInput, or waiting for input with typing
            // off.
            shouldHideInputForFormMessage(message) ||
                    message.meta?.hideInput == true ||
                    ((message.meta?.behaviour?.equals("wait_for_user_input", ignoreCase = true) == true) && message.meta?.allowTyping == false && !message.isUnImplementedCard)
        }
        // Statuses 3 and 4 never hide it.
        return hideInput && salesIQChat?.status != 4 && salesIQChat?.status != 3
    }

    private fun shouldHideInputForFormMessage(message: Message): Boolean {
        // Form steps hide input for the department field, campaign cards and the visitor's own
        // answer while sending or failed.
        return (message.meta?.isFormMessage == true) && (message.meta?.fieldName == "department" || message.meta?.inputCard?.type == Message.Type.Campaign || (message.sender == LiveChatUtil.getAnnonID() && (message.status == Message.Status.Sending || message.status == Message.Status.Failure)))
    }

    fun showAlertDialog(content: String, positiveButtonContent: String, positiveButtonOnclickListener: DialogInterface.OnClickListener, onDismissListener: DialogInterface.OnDismissListener) {
        // No title; any dismissal runs onDismissListener.
        MobilistenAlertDialog.display(context, title = null, message = content,
            positiveButtonText = positiveButtonContent,
            positiveButtonClickListener = positiveButtonOnclickListener,
            onDismissListener = onDismissListener)
    }

    private fun showDepartmentListDialog(
        chat: SalesIQChat?,
        message: String?,
        respondedMessage: Message.RespondedMessage?,
    ) {
        // Logs the call stack, then falls back to the temporary chat and then the current or
        // trigger temporary chat.
        LiveChatUtil.log("showDepartmentListDialog ${Log.getStackTraceString(Throwable())}")
        salesIQChat = chat ?: LiveChatUtil.getChat("temp_chid")
        if (salesIQChat == null) {
            salesIQChat = LiveChatUtil.getChat(currentChatId ?: "trigger_temp_chid")
        }
        if (salesIQChat.isNotNull()) {
            salesIQChat?.question = message
            val chatConsentChatEnabled = LiveChatUtil.requireChatGDPRConsent()
            if (!chatConsentChatEnabled) {
                CursorUtility.syncConversation(salesIQChat)
            }
            // Chats in status 6 or 5 ask for departments valid for triggered chats.
            val isClosedChat = salesIQChat != null && (salesIQChat?.status == 6 || salesIQChat?.status == 5)
            val departments = DepartmentsUtil.getValidChatDepartments(
                isClosedChat,
                null,
                salesIQChat?.convID,
            )
            // An already set department moves status 6 to 5 and goes straight to the consent and
            // add-visitor step.
            if (salesIQChat?.deptid.isNotNull() && salesIQChat?.deptid?.isNotEmpty() == true) {
                if (salesIQChat != null && salesIQChat?.status == 6) {
                    salesIQChat?.status = 5
                    CursorUtility.syncConversation(salesIQChat)
                }
                val department = DepartmentsUtil.getDepartmentEntity(salesIQChat?.deptid)
                checkChatConsentAndCallAddVisitor(
                    salesIQChat,
                    salesIQChat?.question,
                    LiveChatUtil.getChatConsentConfig(),
                    department?.isOnline == true,
                    respondedMessage,
                )
            } else if (departments.size == 1) {
                // A single department is chosen automatically.
                salesIQChat?.deptid = departments.first().id
                salesIQChat?.departmentName = departments.first().name
                if (!chatConsentChatEnabled || salesIQChat?.status == 6) {
                    if (salesIQChat?.status == 6) {
                        salesIQChat?.status = 5
                    }
                    CursorUtility.syncConversation(salesIQChat)
                }
                val department = DepartmentsUtil.getDepartmentEntity(departments.first().id)
                checkChatConsentAndCallAddVisitor(
                    salesIQChat,
                    salesIQChat?.question,
                    LiveChatUtil.getChatConsentConfig(),
                    department?.isOnline == true,
                    respondedMessage,
                )
            } else if (departments.isNotEmpty()) {
                // Several departments show a list dialog.
                val adapter = DepartmentAdapterNoForm(activity, departments)
                val builder = getActivity()?.let { MobilistenAlertDialog.getAlertDialogBuilder(it) }
                val container = RelativeLayout(activity)
                container.setPadding(0, 0, 0, DeviceConfig.dpToPx(10f))
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                val listView = ListView(activity)
                listView.layoutParams = params
                listView.adapter = adapter
                listView.divider = null
                container.addView(listView)
                val titleView = TextView(activity)
                titleView.setText(R.string.livechat_messages_department)
                titleView.setPadding(
                    DeviceConfig.dpToPx(10f),
                    DeviceConfig.dpToPx(20f),
                    DeviceConfig.dpToPx(10f),
                    DeviceConfig.dpToPx(20f),
                )
                titleView.gravity = Gravity.CENTER
                titleView.textSize = 20f
                builder?.setCustomTitle(titleView)
                builder?.setView(container)
                val dialog = builder?.create()
                context?.getColorAttribute(R.attr.siq_bottom_sheet_background)?.let {
                    dialog?.window?.setBackgroundDrawable(ColorDrawable(it))
                }

                listView.setOnItemClickListener { _: AdapterView<*>?, _: View?, pos: Int, _: Long ->
                    val list = listView.getItemAtPosition(pos) as Channel.Department
                    salesIQChat?.deptid = list.id
                    salesIQChat?.departmentName = list.name
                    if (!chatConsentChatEnabled || salesIQChat?.status == 6) {
                        if (salesIQChat?.status == 6) {
                            salesIQChat?.status = 5
                        }
                        CursorUtility.syncConversation(salesIQChat)
                    }
                    checkChatConsentAndCallAddVisitor(
                        salesIQChat,
                        salesIQChat?.question,
                        LiveChatUtil.getChatConsentConfig(),
                        list.isOnline == true,
                        respondedMessage,
                    )
                    dialog?.dismiss()
                }
                // Cancelling restores the text; chats in neither status 6 nor 5 are deleted from
                // the store and dropped, others only lose their question.
                dialog?.setOnCancelListener {
                    if (currentSuggestionsLayout == null && !shouldHideInput()) {
                        setMessageInputFieldText(chatViewHolder.msgEditText, salesIQChat?.question)
                    }
                    if (salesIQChat == null || salesIQChat?.status != 6) {
                        if (salesIQChat == null || salesIQChat?.status != 5) {
                            setSendInputButtonState(false)
                            activity?.contentResolver?.let { resolver ->
                                CursorUtility.delete(
                                    resolver,
                                    ZohoLDContract.ChatConversation.contenturi,
                                    "CHATID=?",
                                    arrayOf(salesIQChat?.chid),
                                )
                            }
                            salesIQChat = null
                        } else {
                            salesIQChat?.question = ""
                        }
                    } else {
                        salesIQChat?.question = ""
                    }
                }
                dialog?.show()
            } else {
                // With no department, a status 5 or 6 chat goes back to 6 and loses its question
                // message; any other chat is deleted.
                if (salesIQChat == null || salesIQChat?.status != 5) {
                    if (salesIQChat == null || salesIQChat?.status != 6) {
                        CursorUtility.delete(activity?.contentResolver, ZohoLDContract.ChatConversation.contenturi, "CHATID=?", arrayOf(salesIQChat?.chid))
                        salesIQChat = null
                        LiveChatUtil.removeActiveChatPKID()
                    } else {
                        salesIQChat?.question = ""
                        salesIQChat?.status = 6
                        CursorUtility.syncConversation(salesIQChat)
                        salesIQChat?.chid?.let { chatViewModel.deleteMessage(it, Message.Type.Question) }
                    }
                } else {
                    salesIQChat?.question = ""
                    salesIQChat?.status = 6
                    CursorUtility.syncConversation(salesIQChat)
                    salesIQChat?.chid?.let { chatViewModel.deleteMessage(it, Message.Type.Question) }
                }
                handleChat()
            }
        }
    }
    fun showErrorDialog(chatId: String?, errorCode: Int) {
        // Errors for other chats are ignored.
        if (!salesIQChat.isNotNull() || salesIQChat?.chid != chatId) return
        // An invalid conversation id deletes the local conversation; the dialog then shows on the
        // UI thread.
        if (errorCode == SalesIQConstants.Error.Codes.INVALID_CONVERSATION_ID.code) {
            CursorUtility.deleteConversation(ZohoLiveChat.getApplicationManager()?.application?.contentResolver, LiveChatUtil.getString(salesIQChat?.visitorid), chatId, true, false)
        }
        activity?.runOnUiThread { onErrorDialogShown(errorCode, this) }
    }

    private fun showFormAlertDialog() {
        // Its button closes the dialog and leaves the screen.
        MobilistenAlertDialog.display(
            context,
            null,
            getString(R.string.livechat_messages_form_alert_message),
            getString(R.string.livechat_common_ok),
            DialogInterface.OnClickListener { dialog, which -> onFormAlertDialogClick(this, dialog, which) }
        )
    }

    internal fun showFileUploadSizeExceededDialog(isBotFileUpload: Boolean = false, positiveButtonOnClickListener: DialogInterface.OnClickListener? = null) {
        activity?.let {
            // Upload limits: 10 MiB for bot uploads, 50 MB otherwise
            displayedAlertDialog = MobilistenAlertDialog.display(it, null, if (isBotFileUpload) getString(R.string.mobilisten_bot_file_upload_size_limit_exceeded, (10485760L).toFormattedFileSize()) else getString(R.string.mobilisten_file_upload_size_limit_exceeded, (50000000L).toFormattedFileSize()), getString(R.string.mobilisten_file_upload_dialog_error_select_text), positiveButtonOnClickListener, null as Int?, getString(R.string.mobilisten_email_confirmation_dialog_cancel_text))
        }
    }

    fun showKeyboard() {
        // Posted so the focus request runs after the current layout.
        this.chatViewHolder.msgEditText.post { onKeyboardShown(this) }
    }

    fun showEditReplyLayout(messageOperationData: MessageActionsBottomSheet.MessageOperationData) {
        val holder = chatViewHolder

        // Composer text is saved only when no edit runs, so closing restores what was typed before
        // the first edit.
        if (chatViewModel.currentEditMessage.value == null) {
            chatViewModel.originalMessageContent.value = chatViewHolder.msgEditText.text.toString()
        }

        val message = messageOperationData.message

        if (!isEditOrReplyLayoutInitialised) {
            val fragment = this
            holder.editOrReplyCloseIcon.setOnClickListener { it: View ->
                onEditReplyCloseClick(holder, fragment, it) }
            isEditOrReplyLayoutInitialised = true
        }

        val layout = holder.editOrReplyLayout

        if (message.isNotNull()) {
            if (activity != null) {
                // Editing fills the composer with the message content; replying clears any edit
                // and records the reply id.
                if (messageOperationData.messageAction == MessageAction.Edit) {
                    holder.editOrReplyAttachmentTypeImageView.hide()
                    holder.editOrReplyAttachmentPreviewImageView.hide()
                    chatViewModel.replyMessageUId.value = null
                    chatViewModel.currentEditMessage.value = message
                    holder.textEditOrReplyTitle.text = getString(R.string.mobilisten_message_status_edit)
                    holder.textEditOrReplySubText.text = message.getTextForEditRepliedMessageView(holder.textEditOrReplySubText.textSize)
                    holder.msgEditText.apply {
                        setText(message.content)
                        setSelection(length())
                    }
                } else if (messageOperationData.messageAction == MessageAction.Reply) {
                    chatViewModel.currentEditMessage.value = null
                    chatViewModel.replyMessageUId.value = message.uniqueID
                    // The reply title shows the sender's name, except that senders starting with
                    // "$" or missing become "You" when visitor names are hidden.
                    val senderText: CharSequence? = if (LiveChatUtil.showVisitorName()) {
                        SmileyParser.getInstance().addSmileySpans(message.displayName, holder.textEditOrReplyTitle.textSize - DeviceConfig.dpToPx(4f))
                    } else {
                        val sender = message.sender
                        if (sender == null || sender.startsWith("$", false)) {
                            requireActivity().getString(R.string.livechat_messages_you)
                        } else {
                            SmileyParser.getInstance().addSmileySpans(message.displayName, holder.textEditOrReplyTitle.textSize - DeviceConfig.dpToPx(4f))
                        }
                    }
                    holder.textEditOrReplyTitle.text = senderText
                    holder.textEditOrReplySubText.text = message.getTextForEditRepliedMessageView(holder.textEditOrReplySubText.textSize)

                    // An icon marks the attachment type; voice notes get the microphone.
                    val attachmentRes = when (message.messageType) {
                        Message.Type.Image -> R.drawable.salesiq_vector_image
                        Message.Type.Video -> R.drawable.salesiq_ic_video
                        Message.Type.Article -> R.drawable.ic_salesiq_article_filled
                        Message.Type.File -> R.drawable.ic_salesiq_file_filled
                        Message.Type.Audio -> {
                            if (message.attachment?.attachmentType == Message.Attachment.AttachmentType.VoiceNote) {
                                R.drawable.ic_microphone
                            } else {
                                R.drawable.salesiq_ic_audio
                            }
                        }
                        else -> null
                    }

                    attachmentRes?.let {
                        holder.editOrReplyAttachmentTypeImageView.setImageDrawable(
                            context?.let { ctx ->
                                LiveChatUtil.changeDrawableColor(ctx, it, ResourceUtil.getColorAttribute(context, R.attr.siq_text_tertiary_color))
                            }
                        )
                        holder.editOrReplyAttachmentTypeImageView.show()
                    } ?: holder.editOrReplyAttachmentTypeImageView.hide()
                }
            }
        } else {
            holder.separatorView.visibility = View.VISIBLE
        }

        holder.editOrReplyLayout.elevation = DeviceConfig.dpToPx(1f).toFloat()
        // On first opening the strip grows from 1 dp to its measured height over 120 ms, opening
        // the keyboard and keeping the list at the bottom if it was.
        if (editReplyLayoutHeightPercentage == 0f) {
            holder.advertiseBadgeParent.hide()
            // Measure the full height first, then collapse the layout so it can be animated open
            layout.measure(
                View.MeasureSpec.makeMeasureSpec((layout.parent as ViewGroup).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val params = layout.layoutParams
            params.height = 0
            layout.layoutParams = params

            val desiredHeight = layout.measuredHeight

            layout.measure(
                View.MeasureSpec.makeMeasureSpec((layout.parent as ViewGroup).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
            )
            val zeroParams = layout.layoutParams
            zeroParams.height = 0
            layout.layoutParams = zeroParams

            if (messageOperationData.messageAction == MessageAction.Reply || messageOperationData.messageAction == MessageAction.Edit) {
                showKeyboard()
            }

            val wasAtBottom = isUserAtBottom()
            scrollToBottomIfLastMessageIsCompletelyVisible()

            val animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofInt("height", DeviceConfig.dpToPx(1f), desiredHeight)
            ).apply {
                duration = 120L
                addUpdateListener { animation: ValueAnimator ->
                    onEditReplyAnimationUpdate(layout, wasAtBottom, this@ChatFragment, desiredHeight, holder, animation)
                }
            }
            // After the animation the height returns to wrap content.
            animator.doOnEnd {
                val endParams = layout.layoutParams
                endParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layout.layoutParams = endParams
                if (wasAtBottom) {
                    scrollToBottom()
                }
                loadImageIfAvailable(message, holder)
            }
            animator.start()
        } else {
            // An already open strip only refreshes its image.
            loadImageIfAvailable(message, holder)
        }
    }

    internal fun loadImageIfAvailable(message: Message?, holder: ChatViewHolder) {
        // Image source: a non-empty local file, then the display card image, then the card data
        // image.
        val image: Any? = message?.extras?.localFilePath?.let { path ->
            File(path).takeIf { it.length() > 0 }
        } ?: message?.meta?.displayCard?.image ?: message?.meta?.cardData?.value?.image

        if (image != null) {
            MobilistenImageUtil.loadImage(
                view = holder.editOrReplyAttachmentPreviewImageView,
                model = image,
                listener = object : RequestListener<Drawable> {
                    // A failed load hides the preview; returning true stops Glide from setting its
                    // error drawable.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        holder.editOrReplyAttachmentPreviewImageView.hide()
                        return true
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        holder.editOrReplyAttachmentPreviewImageView.show()
                        return false
                    }
                }
            )
        } else {
            // Without an image, a base64 blur image is decoded and shown; otherwise the preview
            // hides.
            val blurImage = message?.attachment?.blurImage
            if (blurImage.isNotNullAndEmpty()) {
                val decodedString = message?.attachment?.blurImage?.let { base64 ->
                        Base64.decode(base64, Base64.DEFAULT)
                    }
                val bitmap = WeakReference(BitmapFactory.decodeByteArray(
                    decodedString,
                    0,
                    decodedString!!.size))
                holder.editOrReplyAttachmentPreviewImageView.setImageBitmap(bitmap.get())
                holder.editOrReplyAttachmentPreviewImageView.show()
            } else {
                holder.editOrReplyAttachmentPreviewImageView.hide()
            }
        }
    }

    private fun showMaximumFilesLimitExceededDialog(limit: Int, positiveButtonOnClickListener: DialogInterface.OnClickListener? = null) {
        // The limit fills the format string; the button's action is the caller's listener.
        displayedAlertDialog = MobilistenAlertDialog.display(
            context, null, String.format(
                getString(R.string.mobilisten_maximum_file_selection_limit_error), limit
            ), getString(R.string.mobilisten_file_upload_dialog_error_select_text), positiveButtonOnClickListener, null, getString(R.string.mobilisten_email_confirmation_dialog_cancel_text), null, null, null, null, false, false, null
        )
    }

    private fun showMessageActionsBottomSheet(message: Message) {
        // Composer focus is dropped before the sheet opens; edit, delete and reply entries follow
        // the enabled actions.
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

    private fun size(uri: Uri): Long {
        // -1 means the size is unknown.
        var result = -1L

        // Try DocumentFile first
        context?.let { ctx ->
            val resolver = ctx.contentResolver
            // A document URI reports its size from the document provider; directories keep -1, a
            // missing size becomes 0.
            val isDocument = runQuery(resolver, uri, DocumentsContract.Document.COLUMN_DOCUMENT_ID) { it.count > 0 } ?: false
            if (isDocument) {
                val mimeType = runQuery(resolver, uri, DocumentsContract.Document.COLUMN_MIME_TYPE) {
                    if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
                }
                if (DocumentsContract.Document.MIME_TYPE_DIR != mimeType) {
                    result = runQuery(resolver, uri, DocumentsContract.Document.COLUMN_SIZE) {
                        if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null
                    } ?: 0L
                }
            }
        }
        // Otherwise the MediaStore size column is read; with no row the result stays -1.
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

    private fun <T : Any> runQuery(resolver: ContentResolver, uri: Uri, column: String, read: (Cursor) -> T?): T? {
        // Query failures log and return null; the cursor is closed in every case.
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
        // Needs internet and a chat; sends the department name as a context message.
        if (DeviceConfig.isConnectedToInternet() && salesIQChat != null) {
            chatViewHolder.msgEditText?.let { LiveChatUtil.hideKeyboard(it) }
            salesIQChat?.deptid = department.id
            salesIQChat?.departmentName = department.name
            CursorUtility.syncConversation(salesIQChat)
            sendContextMessage(department.name, Message.Type.Text)
        } else {
            Toast.makeText(context, R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show()
        }
    }

    internal fun startConversation(chat: SalesIQChat) {
        // A department id is required; without one a toast and CHAT_ERROR with CreationFailed
        // follow.
        if (!chat.deptid.isNullOrEmpty()) {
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
        // The suggestion view is hidden and forgotten before the work in lifecycleScope.
        currentSuggestionsLayout?.let { view ->
            view.hide()
        }
        currentSuggestionsLayout = null
        lifecycleScope.launch {
            chatViewHolder.msgEditText.setText("")
            if (chat == null) return@launch
            var question = question
            val department = DepartmentsUtil.getDepartmentEntity(chat.deptid)
            // A missing question falls back to the stored question, then the first message.
            if (question == null) {
                question = chatViewModel.getQuestion(chat.chid)
                if (question == null)
                    question = chatViewModel.getFirstMessage(null, chat.chid)
            }
            // An offline department with a waiting time adds the question if asked, ends the form
            // context and leaves a missed chat.
            if (department != null && department.isOnline == false && LiveChatUtil.getChatWaitingTime() > 0) {
                if (insertMessage)
                    question?.let { message -> chatViewModel.addMessage(message) }
                LiveChatUtil.setFormContextCompleted()
                makeOfflineRequest(chat.chid)
            } else {
                if (question != null) {
                    // With a department the conversation starts unless the last message failed.
                    if (chat.deptid != null) {
                        val lastMessage = chatViewModel.getLastMessage(null, chat.chid)
                        if (lastMessage?.status != Message.Status.Failure) {
                            LiveChatUtil.setFormContextCompleted()
                            startConversation(chat)
                        }
                    } else {
                        // Without one, a pending form message shows the form; with the form API
                        // on, the form configuration is synced first.
                        if (chatViewModel.currentFormMessage != null) {
                            if (insertMessage)
                                chatViewModel.addMessage(question)
                            handlePreChatForm(chat.isTriggeredChat == true)
                        } else if (BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat)) {
                            LiveChatUtil.syncFormConfiguration(salesIQChat?.isTriggeredChat ?: false) {
                                // Once the form configuration is synced, show the pre-chat form
                                lifecycleScope.launch {
                                    if (insertMessage)
                                        question?.let { message -> chatViewModel.addMessage(message) }
                                    handlePreChatForm(chat.isTriggeredChat == true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun startRecordAudioTimer() {
        // The first tick is sent at once; later ticks come from RecordAudioHandler.
        recordAudioStartTime = System.currentTimeMillis()
        recordAudioProgress = 0
        recordAudioTimerStarted = true
        chatViewHolder.recordTimeView.text = ""
        recordAudioHandler?.sendEmptyMessage(0)
    }
    /**
     * Handled in the application main scope, so the result is processed even if the fragment's
     * scope ended.
     */
    private val takePictureResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            MobilistenCoroutine.applicationMainScope.launch {
                handleTakePictureResult(activityResult)
            }
        }
    private fun startRecording() {
        // The file name uses the start server time, for example Voice_note_42.mp3.
        recordStarted = true
        startRecordAudioTimer()
        previousRecordedTime = LDChatConfig.getServerTime()
        val fileName = "Voice_note_" + previousRecordedTime + ".mp3"

        // The file lives in the cache directory; creation failures are logged and recording still
        // starts.
        val audioFile = File(ImageUtils.getFileCache().cacheDir, fileName)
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
        // Stops the ticks.
        recordAudioStartTime = 0
        recordAudioTimerStarted = false
        recordAudioHandler?.removeMessages(0)
    }

    private fun stopRecording() {
        // Stops the timer and releases the recorder.
        stopRecordAudioTimer()
        recordStarted = false
        if (wavAudioRecorder.isNotNull()) {
            wavAudioRecorder?.stop()
            wavAudioRecorder?.release()
            wavAudioRecorder = null
        }
    }

    internal fun takePhotoOrRecordVideo() {
        // Runs on IO. For each allowed capture kind a fresh file is created and its URI kept in
        // SalesIQCache for onMediaCaptured.
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                val photoCapturingAllowed = ConversationsHelper.isPhotoCapturingAllowed()
                val videoRecordingAllowed = ConversationsHelper.isVideoRecordingAllowed()

                if (photoCapturingAllowed || videoRecordingAllowed) {
                    val photoIntent = if (photoCapturingAllowed) {
                        val output = ImageUtils.getFileFromDisk("photo_" + LDChatConfig.getServerTime() + ".jpg")
                        if (output.exists()) output.delete()
                        output.createNewFile()
                        val uri = getUriForFile(output)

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

                    // With both kinds allowed the photo intent opens in a chooser that also offers
                    // video.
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
                withContext(Dispatchers.Main) {
                // A SecurityException asks for the camera permission when not granted; other
                // failures show a toast.
                when (exception) {
                    is SecurityException -> {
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
    }

    private fun validateAndSendMessage(
        enteredTextMessage: String?,
        isFormMessage: Boolean = false,
        validationCallback: ((Boolean) -> Unit)? = null
    ) {
        // No messages means nothing is sent.
        val messages = chatViewModel.messagesStateFlow.value ?: return
        val lastMessage = messages.lastOrNull() ?: return
        var isValid = true
        var error: String? = null

        // The last message's display card validation checks the text; its error text is passed on.
        val inputValidation = lastMessage.meta?.displayCard?.validation

        inputValidation?.let {
            enteredTextMessage?.let {
                isValid = inputValidation.validate(it)
                error = inputValidation.error
            }
        }
        // The callback is launched in lifecycleScope, so it runs after this method returns, and
        // not at all once that scope is cancelled. A valid text is then sent.
        lifecycleScope.launch {
            validateAndSendMessageCore(
                validationCallback,
                Ref.BooleanRef().apply { element = isValid },
                isFormMessage,
                Ref.ObjectRef<String?>().apply { element = enteredTextMessage },
                Ref.ObjectRef<String?>().apply { element = error }
            )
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
        // Clears only the conversation id.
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
        // A responded message is built when any of its three parts is given.
        val respondedMessage = if (respondedMessageType == null && respondedMessageText == null && respondedMessageId == null) {
            null
        } else {
            Message.RespondedMessage(respondedMessageType, respondedMessageText?.toString(), respondedMessageId)
        }

        // Only statuses 2 and 6 send; status 6 may ask for consent first.
        if (salesIQChat != null) {
            if (chatViewHolder.msgEditText != null) {
                LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
            }
            if (salesIQChat?.status == 2) {
                sendMessage(message, respondedMessage)
            } else if (salesIQChat?.status == 6) {
                if (LiveChatUtil.requireChatGDPRConsent()) {
                    val chatConsentText = getString(R.string.livechat_gdpr_chatconsent)
                    val learnMoreText = getString(R.string.livechat_gdpr_learnmore)
                    var consentText: SpannableString

                    val policyUrl = LiveChatUtil.getChatConsentPolicyUrl()
                    if (!TextUtils.isEmpty(policyUrl)) {
                        consentText = SpannableString("$chatConsentText $learnMoreText")
                        val clickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(policyUrl)))
                            }
                        }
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
                        positiveButtonText = getString(R.string.livechat_gdpr_chatconsent_accept),
                        positiveButtonClickListener = { dialog, which ->
                            doSendMessageAccepted(this@ChatFragment, respondedMessage, message, dialog, which)
                        },
                        negativeButtonText = getString(R.string.livechat_gdpr_chatconsent_decline),
                        negativeButtonColor = ResourceUtil.getColorAttribute(context, R.attr.siq_chillie_red),
                        onCancelListener = { dialog ->
                            doSendMessageCancelled(this@ChatFragment, message, dialog)
                        },
                    )
                } else {
                    if (respondedMessage != null) handleTriggerReplyMessage(message, respondedMessage) else handleTriggerReplyMessage(message)

                    refreshChatList()
                }
            }
        }
    }

    internal fun getFirstCompletelyVisibleItemPosition(): Int {
        val chatLinearLayoutManager = this.chatLinearLayoutManager
        val completelyVisible = chatLinearLayoutManager?.findFirstCompletelyVisibleItemPosition()
        // NO_POSITION falls back to the first partly visible row, and no layout manager to 0.
        val firstCompletelyVisible = if (completelyVisible != null && completelyVisible == RecyclerView.NO_POSITION) {
            null
        } else {
            completelyVisible
        }

        val firstVisiblePosition = if (firstCompletelyVisible != null) {
            firstCompletelyVisible
        } else {
            chatLinearLayoutManager?.findFirstVisibleItemPosition().orZero()
        }

        return firstVisiblePosition
    }

    internal fun handleBottomView() {
        // Swipe-to-reply is attached only for status 2 with a human attender.
        if (salesIQChat?.status == 2) {
            if (salesIQChat?.isBotAttender != true) {
                messageItemTouchHelper.attachToRecyclerView(chatViewHolder.chatRecyclerView)
            } else {
                messageItemTouchHelper.attachToRecyclerView(null)
            }
        } else {
            messageItemTouchHelper.attachToRecyclerView(null)
        }
        // Statuses 3 and 4 hide the composer, check the multiple-chat restriction for the reopen
        // button and stop here.
        if (salesIQChat.isNotNull() && (salesIQChat?.status == 4 || salesIQChat?.status == 3)) {
            hideBottomView()
            chatViewModel.isMultipleChatRestrictedAsync()
            handleAdvertiseBadge()
            return
        } else {
            canShowReOpenLayout = true
            chatViewHolder.reopenGroup.visibility = View.GONE
            // During recording the bottom views are left as the recorder set them.
            if (!recordStarted) {
                chatViewHolder.bottomLayout.visibility = View.VISIBLE
                chatViewHolder.recordAudioParentView.visibility = View.GONE
                chatViewHolder.inputParentLayout.visibility = View.VISIBLE
            }
        }
        // Hidden input dims and disables the composer, forces the send button off and asks for the
        // last operator message.
        if (shouldHideInput()) {
            if (this@ChatFragment.lastMessage?.isInputCard != true || this@ChatFragment.lastMessage?.meta?.hideCustomMessage == true) {
                LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
            }
            if (this@ChatFragment.lastMessage?.meta?.hideCustomMessage == true) {
                hideBottomView(true)
            }
            chatViewHolder.inputParentLayout.alpha = 0.38f
            chatViewHolder.msgEditText.removeTextChangedListener(this)
            chatViewHolder.msgEditText.setOnEditorActionListener(null)
            chatViewHolder.msgEditText.isEnabled = false
            setSendInputButtonState(true)
            chatViewModel.getLastOperatorMessage()
        } else {
            // With no trigger wait, the composer is enabled when the start-chat API is not pending
            // and either no chat or messages exist, or when the first message is a campaign form
            // step.
            val waitingChatDetails = TriggersHelper.getWaitingChatDetails(currentConversationId)
            var enableAlpha = false
            if (waitingChatDetails?.attenderId == null && this@ChatFragment.botTriggerWaitingJob?.isActive != true) {
                if ((!isFromStartChatAPI() || chatViewModel.isChatOpeningApiInProgress == false)
                        && (salesIQChat == null || !(chatViewModel.messagesStateFlow.value as? List<Message>).isNullOrEmpty())) {
                    enableAlpha = true
                } else {
                    val messages = (chatViewModel.messagesStateFlow.value as? List<Message>)
                    val msg = messages?.firstOrNull()
                    val isChatRestart = msg != null && msg.meta?.isFormMessage == true && msg.meta?.fieldName != "department" && msg.meta?.inputCard?.type == Message.Type.Campaign
                    if (isChatRestart) {
                        enableAlpha = true
                    }
                }
            }
            // Status 2 or 1 chats with a visitor id are always enabled.
            if (enableAlpha || ((salesIQChat?.status == 2 || salesIQChat?.status == 1) && salesIQChat?.visitorid.isNotNullAndEmpty())) {
                chatViewHolder.inputParentLayout.alpha = 1.0f
                chatViewHolder.msgEditText.alpha = 1.0f
                chatViewHolder.msgEditText.isEnabled = true
            } else {
                chatViewHolder.msgEditText?.isEnabled = false
                chatViewHolder.inputParentLayout?.alpha = 0.38f
                chatViewHolder.msgEditText?.alpha = 0.38f
            }

            chatViewHolder.msgEditText.addTextChangedListener(this)
            // Done or Enter hide the keyboard and consume the action.
            chatViewHolder.msgEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent?.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
                        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                        imm?.hideSoftInputFromWindow(chatViewHolder.msgEditText.windowToken, 0)
                        return true
                    }
                    return false
                }
            })

            // The draft is restored outside edit and reply.
            if (salesIQChat != null && salesIQChat?.status != 4
                    && !salesIQChat?.draft.isNullOrEmpty() && chatViewModel.replyMessageUId.value.isNullOrEmpty() && chatViewModel.currentEditMessage.value?.uniqueID.isNullOrEmpty()) {
                setMessageInputFieldText(chatViewHolder.msgEditText, salesIQChat?.draft)
            }
            // The send button is disabled unless the composer was enabled and input is visible.
            setSendInputButtonState(!(enableAlpha && !shouldHideInput()))
        }
        setActionButtonState()
        handleAdvertiseBadge()
    }

    internal fun handleChat() {
        // The live chat id is updated only while resumed.
        if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            DeviceConfig.setChatUILive(DeviceConfig.getChatUILive(), if (salesIQChat.isNotNull()) salesIQChat?.chid else currentChatId ?: "temp_chid")
        }
        handleBottomView()
        refreshChatList()
        setActionButtonState()
        setTitle()
        handleAppStatus()
        handleConnectedToBannerVisibility()
    }

    internal fun handleHandOffToOperatorBanner(messages: List<Message>) {
        // The banner shows for status 2 bot chats whose first listed message is a bot message, not
        // a typing row, that allows hand-off, and only online.
        showConnectWithOperator = false
        if (salesIQChat?.status == 2) {
            if (salesIQChat?.isBotAttender == true) {
                val msg = messages.firstOrNull()
                if (msg != null && msg.isTyping == null && msg.isBot && msg.meta.isNotNull() && msg.meta?.canHandOff == true) {
                    showConnectWithOperator = true
                    msg.meta?.handOffConfiguration?.run {
                        bannerText = text
                        acknowledgementText = acknowledgement
                    }
                }
            }
        }
        if (showConnectWithOperator && DeviceConfig.isConnectedToInternet()) {
            chatViewHolder.botChatTransferLayout.visibility = View.VISIBLE
            if (!bannerText.isNullOrEmpty()) {
                chatViewHolder.botChatTransferTextView.text = bannerText
            }
            if (!acknowledgementText.isNullOrEmpty()) {
                chatViewHolder.botChatTransferAcceptTextView.text = acknowledgementText
            }
            chatViewHolder.botChatTransferAcceptLayout.setOnClickListener { onClick(it) }
        } else {
            chatViewHolder.botChatTransferLayout.visibility = View.GONE
        }
    }

    internal fun handleWaitingTimer(startTime: Long, endTime: Long) {
        // Remaining seconds: 30 start a 30000 ms timer, and the chat joins the waiting queue.
        val secondsRemaining: Int = LiveChatUtil.getTimeRemaining(startTime, LiveChatUtil.getInteger(endTime).toInt()).toInt()
        if (waitingTimer.isNotNull()) {
            waitingTimer?.cancel()
        }
        if (secondsRemaining > 0) {
            val milliSecondsRemaining: Long = (secondsRemaining * 1000).toLong()
            waitingTimer = ChatWaitingTimer(salesIQChat?.chid, milliSecondsRemaining, 1000)
            waitingTimer?.addListener(this)
            waitingTimer?.start()
            ConversationsWaitingTimerUtil.addToWaitingTimerQueueIfNeeded(salesIQChat)
        } else if (salesIQChat.isNotNull() && salesIQChat?.status != 2) {
            MissedVisitor(salesIQChat?.visitorid, true).request()
        }
    }

    fun initChatView() {
        lifecycleScope.launch {
            // A missing chat id is logged but setup continues.
            runCatching {
                if (currentChatId == null) {
                    throw Exception("Chat id is empty")
                }
            }.exceptionOrNull()?.let { LiveChatUtil.log(it) }
            // The chat is reloaded from the store when conversation id or chat is missing.
            if (currentConversationId.isNull() || salesIQChat == null) {
                salesIQChat = withContext(Dispatchers.IO) { LiveChatUtil.getChat(currentChatId) }
                if (salesIQChat.isNotNull()) {
                    currentConversationId = salesIQChat?.convID
                }
            }
            // Falls back to a placeholder chat id until the chat is known
            chatViewModel.setAndRefreshCurrentConversationData(
                currentConversationId,
                currentChatId ?: salesIQChat?.chid ?: "temp_chid"
            )
            // initializeChatView runs before doOnResume, which uses the loaded chat.
            initializeChatView()
            doOnResume()
        }
    }

    internal fun isUserAtBottom(): Boolean {
        // canScrollVertically(1) is false only once the newest row's end is reached.
        return !chatViewHolder.chatRecyclerView.canScrollVertically(1)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Options menu on, action bar coloured and shown with the up button, no subtitle.
        setHasOptionsMenu(true)
        activity?.let {
            actionBar = (it as? AppCompatActivity)?.supportActionBar
        }
        toolbar = (activity as? ChatActivity)?.toolbar
        actionBar?.let {
            if (context.isNotNull()) {
                it.setBackgroundDrawable(
                    ColorDrawable(
                        ResourceUtil.getColorAttribute(
                            context,
                            R.attr.siq_toolbar_backgroundcolor
                        )
                    )
                )
            }
            it.show()
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setSubtitle(null as CharSequence?)
        }
    }

    fun joinProactiveChat() {
        // Reloads the chat by id, then runs the consent check and join.
        salesIQChat = LiveChatUtil.getChat(currentChatId)
        val chatConsentConfig = LiveChatUtil.getChatConsentConfig()
        checkChatConsentAndCallJoinProactive(salesIQChat, chatConsentConfig)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request code is used; result code and data are not read.
        lifecycleScope.launch {
            ActivityResultAction(requestCode, this@ChatFragment).execute()
        }
    }

    override fun onBackPressed(): Boolean {
        // Cleanup runs in lifecycleScope; returning false leaves the back press to the activity.
        lifecycleScope.launch {
            try {
                LiveChatUtil.removeCurrentChatPKID()
                LiveChatUtil.triggerChatListener("CHATVIEW_CLOSE", salesIQChat)
                // Status 4 chats skip the unread badge update.
                if (salesIQChat.isNotNull() && salesIQChat?.status != 4) {
                    var badgeCount = 0
                    withContext(Dispatchers.IO) { badgeCount = Ref.IntRef().also { BackPressedUnreadAction(it, this@ChatFragment).execute() }.element }
                    LiveChatUtil.updateBadgeListener(badgeCount)
                }
                LiveChatUtil.hideKeyboard(view)
            } catch (e: Throwable) {
                LiveChatUtil.log(e)
            }
        }
        LauncherUtil.refreshLauncher()
        return false
    }

    override fun onBotCardImageClick(message: Message?) {
        // A null message throws and is logged.
        try {
            requireNotNull(message)
            LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
            val intent = Intent(context, ViewBotCardImageActivity::class.java)
            intent.putExtra(
                "IMAGEDNAME",
                SmileyParser.getInstance().addSmileySpans(message.displayName)
                    .toString()
            )
            intent.putExtra("IMAGETIME", message.serverTime)
            intent.putExtra("IMAGEID", message.id)
            val imageURI: String? = message.meta?.displayCard?.image
            intent.putExtra("IMAGEURI", imageURI)
            startActivity(intent)
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
    }

    override fun onCarouselBotCardImageClick(message: Message, position: Int) {
        try {
            LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
            val intent = Intent(context, ViewBotCardImageActivity::class.java)
            intent.putExtra(
                "IMAGEDNAME",
                SmileyParser.getInstance().addSmileySpans(message.displayName).toString()
            )
            intent.putExtra("IMAGETIME", message.serverTime)
            intent.putExtra("IMAGEID", message.id)

            // Elements come from the input card, else the display card.
            val elements = message.meta?.inputCard?.elements
                ?: message.meta?.displayCard?.elements
            val element = elements?.get(position)
            val imageURI: String? = element?.image
            intent.putExtra("IMAGEURI", imageURI)
            intent.putExtra("position", position)
            intent.putExtra("id", element?.id)
            startActivity(intent)
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
    }

    override fun onBotFileUploadCardClick(message: Message) {
        // Without allowed extensions nothing opens.
        val allowedFileExtensions =
            message.meta?.inputCard?.allowedFileExtensions ?: return
        botFileSelectionResultLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).apply {
            val mimetypes = buildMimeTypes(allowedFileExtensions)
            putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
            // Multiple selection only when the maximum is above 1.
            if ((message.meta?.inputCard?.maximumLimit ?: -1) > 1) {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        })
    }

    override fun onCampaignSuggestionSelection(text: String) {
        // Needs internet.
        if (DeviceConfig.isConnectedToInternet()) {
            if (chatViewHolder.msgEditText.isNotNull()) {
                LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
            }
            sendContextMessage(text, Message.Type.Text)
        } else {
            Toast.makeText(context, R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCancelIconClick(chatId: String, messageId: String) {
        chatViewModel.cancelMessageTransfer(chatId, messageId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keyboard visible and window resize, so the list shrinks when the keyboard opens.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Menu ids: 2 end chat, 1 email transcript, 3 call.
        menu.clear()
        try {
            val font = DeviceConfig.getRegularFont()
            val customTypefaceSpan = CustomTypefaceSpan(font)
            // End chat for chats with a visitor id outside statuses 7, 6, 4 and 3: queued chats
            // need end-in-queue, bot chats end-with-bot, others status 1 or end-with-agent.
            if (ConversationsHelper.canShowEndChat() &&
                (salesIQChat?.status != 7 &&
                        salesIQChat?.status != 6 &&
                        salesIQChat?.status != 4 &&
                        salesIQChat?.status != 3 &&
                        salesIQChat?.visitorid != null &&
                        (if (salesIQChat?.canShowQueue() == true) {
                            ConversationsHelper.canShowEndChatWhenInQueue()
                        } else if (salesIQChat?.isBotAttender == true) {
                            ConversationsHelper.canShowEndChatWithBot()
                        } else {
                            salesIQChat?.status == 1 ||
                                    ConversationsHelper.canShowEndChatWithAgent()
                        }))
            ) {
                val endChatSpannableString =
                    SpannableString(context?.getString(R.string.mobilisten_chat_menu_option_end))
                endChatSpannableString.setSpan(
                    customTypefaceSpan,
                    0,
                    endChatSpannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                menu.add(0, 2, 0, endChatSpannableString)
            } else if (salesIQChat.isNotNull() &&
                (salesIQChat?.status == 4 || salesIQChat?.status == 3) &&
                !TextUtils.isEmpty(salesIQChat?.visitorid)
            ) {
                // Closed chats offer email transcript when enabled and an email is stored.
                if (LiveChatUtil.isEmailTranscriptOptionEnabled()) {
                    if (LiveChatUtil.showEmailTranscript()) {
                        if (SalesIQPreferences.getString(
                                PreferenceKey.VisitorEmail,
                                null
                            ).isNotNullAndEmpty()
                        ) {
                            val emailTranscriptSpannableString = SpannableString(
                                context?.getString(
                                    R.string.livechat_messages_email_title
                                )
                            )
                            emailTranscriptSpannableString.setSpan(
                                customTypefaceSpan,
                                0,
                                emailTranscriptSpannableString.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            menu.add(0, 1, 0, emailTranscriptSpannableString)
                        }
                    }
                }
            }
            // Call item for status 2 human chats with calls enabled; dimmed to 38% and disabled
            // when a call cannot start.
            if (ZSIQAVCallHelper.isCallsEnabled() && ConversationsHelper.canShowCall() &&
                salesIQChat?.isCallEnabledForAttender == true &&
                salesIQChat?.isBotAttender == false &&
                salesIQChat?.status == 2
            ) {
                val callSpannableString =
                    SpannableString(getString(R.string.siq_call_text_tooltip))
                callSpannableString.setSpan(
                    customTypefaceSpan,
                    0,
                    callSpannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                menu.add(0, 3, 1, callSpannableString).apply {
                    icon = requireContext().changeDrawableColor(
                        R.drawable.phone_icon_outlined,
                        requireContext().getColorAttribute(
                            R.attr.siq_toolbar_iconcolor, if (isCallActionEnabled()) 100f else 38f
                        )
                    )
                    isEnabled = isCallActionEnabled()
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
            }
            if (context.isNotNull() && actionBar != null) {
                actionBar!!.setBackgroundDrawable(
                    ColorDrawable(
                        ResourceUtil.getColorAttribute(
                            context,
                            R.attr.siq_toolbar_backgroundcolor
                        )
                    )
                )
            }
            setTitle()
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onClick(v: View) {
        // The attachment button lists options: screenshot when not capturing, camera, gallery,
        // file.
        if (v === chatViewHolder.actionLayout) {
            if (LiveChatUtil.isFileSharingEnabled()) {
                val chatShareAlertDialog: AlertDialog?
                val attachmentDialogAdapter = AttachmentDialogAdapter()
                val fileShareAlertDialogBuilder = activity?.let {
                    MobilistenAlertDialog.getAlertDialogBuilder(
                        it
                    )
                }
                if (LiveChatUtil.canShowScreenshotOption() && !SystemUtil.istakescreenshot) {
                    attachmentDialogAdapter.add(
                        SalesIQAttachmentDialog(
                            getString(R.string.livechat_messages_option_takescreenshot),
                            R.drawable.salesiq_vector_screenshot
                        )
                    )
                }
                if (ConversationsHelper.isPhotoCapturingAllowed() || ConversationsHelper.isVideoRecordingAllowed()) {
                    attachmentDialogAdapter.add(
                        SalesIQAttachmentDialog(
                            getString(R.string.siq_mobilisten_message_option_camera),
                            R.drawable.salesiq_vector_camera
                        )
                    )
                }
                if (ConversationsHelper.isGalleryAllowed()) {

                    attachmentDialogAdapter.add(
                        SalesIQAttachmentDialog(
                            getString(R.string.siq_mobilisten_message_option_gallery),
                            R.drawable.salesiq_vector_image
                        )
                    )
                }
                if (LiveChatUtil.showFileShare()) {
                    attachmentDialogAdapter.add(
                        SalesIQAttachmentDialog(
                            getString(R.string.livechat_messages_option_sharefile),
                            R.drawable.ic_salesiq_file_filled
                        )
                    )
                }
                val attachmentOptions = RecyclerView(requireContext(), null).apply {
                    layoutParams = FrameLayout.LayoutParams(-1, -2)
                    layoutManager = LinearLayoutManager(this@ChatFragment.context)
                    adapter = attachmentDialogAdapter
                }
                fileShareAlertDialogBuilder?.setView(attachmentOptions)
                attachmentDialogAdapter.setDialogClickListener { position ->
                    onAttachmentDialogClick(attachmentDialogAdapter, this, position)
                }
                chatShareAlertDialog = fileShareAlertDialogBuilder?.create()
                fileShareAlertDialog = chatShareAlertDialog
                chatShareAlertDialog?.show()
            }
        } else if (v === chatViewHolder.sendLayout) {
            // Sending while a trigger wait runs and messages exist ends the wait first.
            if (botTriggerWaitingJob?.isActive == true && lastMessage != null) {
                lifecycleScope.launch {
                    onTriggeredChatReceived(currentConversationId)
                }
            }
            val enteredTextMessage =
                chatViewHolder.msgEditText.text.toString().trim { it <= ' ' }
            if (enteredTextMessage.isNotEmpty()) {
                lifecycleScope.launch {
                    // A running form, or missing form messages with the form API, take the form
                    // path, with consent first if needed.
                    if (LiveChatUtil.isFormContextStarted() || (BrandHelper.isPreChatFormApiEnabled(
                            BrandComponent.Chat
                        ) && chatViewModel.isAllFormMessagesReceived(salesIQChat?.deptid).not())
                    ) {
                        if (LiveChatUtil.requireChatGDPRConsent()) {
                            askGdprConsentPopUp(enteredTextMessage) { _, _ ->
                                currentSuggestionsLayout.hide()
                                setChatConsentAcceptedAndSyncConversation()
                                handleSendButtonClick(enteredTextMessage)
                            }
                        } else {
                            handleSendButtonClick(enteredTextMessage)
                        }
                    } else {
                        handleSendButtonClickNoForm(enteredTextMessage)
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the locale and posts a width refresh.
        applyLocale()
        chatViewHolder.getChatRecyclerView().post(ChatRecyclerViewRunnable(1, this))
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?
    ): View {
        // The view model is activity-scoped.
        chatViewModel =
            ViewModelProvider(requireActivity()).get(
                ChatViewModel::class.java
            )
        // The receiver is registered before inflation; onDestroyView unregisters it.
        if (activity != null) {
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
                mobilistenBroadcastReceiver, IntentFilter("receivelivechat")
            )
        }
        val view = inflater.inflate(R.layout.siq_fragment_chat, container, false)
        chatViewHolder = ChatViewHolder(view)
        chatViewHolder.msgEditText?.setOnFocusChangeListener { v, _ ->
            if (v === chatViewHolder.msgEditText) {
                chatViewModel.onFocusChanged(v.isFocused, chatViewHolder.msgEditText?.text?.isNotEmpty())
            }
        }
        chatViewHolder.msgEditText?.setOnClickListener { chatViewModel.resetTypingIndicator() }
        // Ids, department and unread count come from arguments; without arguments the view returns
        // with no further setup.
        arguments?.let {
            currentChatId = it.getString("chid", null)
            currentConversationId = it.getString("convID", null) ?: it.getString("acknowledgement_key", null)
            departmentId = it.getString("department_id", null)
            departmentName = it.getString("department_name",null)
            unreadCount = it.getInt("unreadCount", 0)
            // A triggered chat sets conversation data at once; "initiate_trigger_api" runs the
            // trigger action.
            if(currentConversationId.isNotNullAndEmpty()){
                if(it.getBoolean("is_triggered_chat")){
                    val convId = currentConversationId
                    chatViewModel.setAndRefreshCurrentConversationData(currentConversationId,currentChatId ?: convId ?: "trigger_temp_chid")
                }
                if(it.getBoolean("initiate_trigger_api", false))
                    lifecycleScope.launch {
                        CreateViewTriggerAction(it, this@ChatFragment).execute()
                    }
            }
        } ?: return view

        // Wait for a pending trigger, then set up the message list and start collecting data
        lifecycleScope.launch {
            waitForTriggerIfNeeded()
            initializeRecyclerView(currentConversationId, currentChatId)
            collectDataFromViewModel()
        }
        return view
    }

    override fun onDepartmentSelection(department: Channel.Department) {
        // The consent popup gets no text; only the positive button starts the chat.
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
        // Timers and the preview handler stop, and the chat UI is no longer live.
        queueFinishTimer?.cancel()
        queueTimer?.cancel()
        endChatTimer?.cancel()
        waitingTimer?.cancel()
        predictHandler?.removeCallbacksAndMessages(null)
        DeviceConfig.setChatUILive(false, "temp_chid")
        MobilistenCoroutine.applicationScope.launch {
            // When conversations are not allowed from SalesIQ, a status 3 or 4 chat is deleted in
            // the application scope.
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
        // The trigger wait is cancelled with the view.
        botTriggerWaitingJob?.cancel()
        if (activity != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(mobilistenBroadcastReceiver)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEmailTranscriptClick() {
        // Asks to confirm the stored email; sending posts a Transcript context message.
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
            getString(R.string.mobilisten_email_confirmation_dialog_cancel_text)
        )
    }

    override fun onFileClick(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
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
        // A lost file resets the stored size to 0.
        if (message.extras?.localFileSize.toIntOrZero()>0)
            chatViewModel.updateMessageExtras(message.id,message.extras?.copy(localFileSize = 0L))
    }

    override fun onFinish() {
        // The end-chat timer finishing hides its layout.
        chatViewHolder.timerLayout.visibility = View.GONE
    }

    override fun onFormMessageSkip() {
        // Needs internet; skip sends "-" as a Skip message after clearing the draft.
        if (DeviceConfig.isConnectedToInternet()) {
            if (chatViewHolder.msgEditText.isNotNull()){
                LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
            }
            salesIQChat?.draft = ""
            salesIQChat?.lastmsgtime = LDChatConfig.getServerTime()
            CursorUtility.syncConversation(salesIQChat)
            chatViewHolder.msgEditText.setText("")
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
        // The viewer gets chat, message, path, time (serverTime, else clientTime) and display name
        // ("You" for "$" senders).
        try {
            LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
            val bundle = Bundle()
            bundle.putString("chat_id", salesIQChat?.chid)
            bundle.putString("message_id", message.id)
            bundle.putString("file_path", message.extras?.localFilePath)
            bundle.putLong("time", message.serverTime.takeIf { it > 0 } ?: message.clientTime)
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
            // Audio continues through the transition; the clip rect drives the shared-element
            // animation.
            ignoreAudioPausing = true
            val rect = Rect()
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
        // The form opens on top with a back-stack entry; its result triggers onFormComplete.
        val fragment: Fragment = PrechatFormFragment()
        parentFragmentManager.setFragmentResultListener(
            "chat_fragment_result_listener",
            this
        ) { _, _ ->
            onFormComplete()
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
            // State loss allowed, so it can commit after state is saved.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun onLoadMoreClick(message: Message) {
        val chat = salesIQChat
        // Loads older messages around the tapped message's time, needing a visitor id or status 7.
        if (chat?.visitorid.isNotNull() || (chat?.status == 7)) {
            chatViewModel.syncMessagesTranscript(
                conversationId = chat?.convID,
                visitorId = chat?.visitorid,
                chatId = chat!!.chid,
                wmsChatId = chat.rchatid,
                serverTime = message.serverTime,
                messageSyncType = SyncMessagesTranscriptUseCase.MessageSyncType.LoadMore,
            )
        }
    }

    override fun onMessageFailedIconClick(message: Message, position: Int) {
        showMessageActionsBottomSheet(message)
    }

    /**
     * Origin of a reply jump: the message tapped and its offset.
     */
    class MessageScrollData(val message: Message, val offset: Int)

    override fun onMessageInputCardFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            scrollToBottomIfLastMessageIsCompletelyVisible()
        }
    }

    override fun onMessageLongClick(message: Message) {
        showMessageActionsBottomSheet(message)
    }

    override fun onNetworkChange(isinternetconnected: Boolean) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // home goes back; 2 ends the chat, loading it from arguments if needed; 1 emails the
        // transcript; 3 starts a call after consent for status 2.
        when (item.itemId) {
            android.R.id.home -> {
                if (isNotNull(activity)) {
                    activity?.onBackPressed()
                }
                return true
            }

            R.id.share_image -> return true

            // End chat
            2 -> {
                if (salesIQChat == null) {
                    var chid: String? = null
                    var convId: String? = null
                    if (isNotNull(arguments)) {
                        chid = arguments?.getString("chid", null)
                        convId = arguments?.getString("convID", null)
                    }
                    salesIQChat = if (isNotNull(convId)) {
                        LiveChatUtil.getChatFromConvID(convId)
                    } else {
                        LiveChatUtil.getChat(chid)
                    }
                }
                if (isNotNull(salesIQChat)) {
                    endChatConfirmation()
                }
                return true
            }

            // Email transcript
            1 -> {
                onEmailTranscriptClick()
                return true
            }

            // Start a call
            3 -> {
                if (salesIQChat?.visitorid != null) {
                    if (activity != null) {
                        displayedAlertDialog = ZSIQAVCallHelper.showCallRecordingConsentIfNeeded(requireActivity()) { isAccepted ->
                            if (isAccepted) {
                                if (salesIQChat?.status == 2) {
                                    val chat = salesIQChat
                                    lifecycleScope.launch {
                                        // The draft is kept before the call starts.
                                        onCallStarting(chat)
                                    }
                                    chatViewModel.startCall(requireActivity(), salesIQChat)
                                } else {
                                    LiveChatUtil.log("SalesIQChat is null")
                                }
                            } else {
                                LiveChatUtil.log("Call recording consent not accepted")
                            }
                        }
                    } else {
                        LiveChatUtil.log("Activity is null for consent check")
                    }
                }
                return true
            }
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        // Keyboard off, not live, timers cancelled, draft saved.
        LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
        chatViewHolder.msgEditText.clearFocus()
        DeviceConfig.setChatUILive(false, "temp_chid")
        // A connected chat keeps its id for background handling.
        if (salesIQChat != null && salesIQChat!!.status == 2) {
            DeviceConfig.setConnectedChatIdIfChatWindowInBackground(salesIQChat?.chid)
        }
        if (waitingTimer != null) {
            waitingTimer?.cancel()
        }
        if (endChatTimer != null) {
            endChatTimer?.cancel()
        }
        if (queueTimer != null) {
            queueTimer?.cancel()
        }
        saveMessageDraft()
        // Audio pauses when the screen only goes to the background, and closes when removed or
        // finishing.
        if (!isRemoving && isAdded && (activity == null || !requireActivity().isFinishing)) {
            if (!ignoreAudioPausing) {
                AudioPlayer.pause()
            }
            ignoreAudioPausing = false
        } else {
            AudioPlayer.closeMediaPlayer()
        }
    }

    override fun onQueueFinish() {
        val context = context
        // Shows "calculating", restarts the queue time and reloads the chat 2 seconds later; the
        // reload runs only when the context is an Activity.
        if (context != null && salesIQChat != null) {
            chatViewHolder.queueTimerTextView.text = resources.getString(R.string.livechat_chat_queue_banner_calculating)
            salesIQChat?.queueStartTime = LDChatConfig.getServerTime()
            CursorUtility.syncConversation(salesIQChat)
            queueFinishTimer?.cancel()
            queueFinishTimer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    (context as? Activity)?.runOnUiThread {
                        salesIQChat = LiveChatUtil.getChat(salesIQChat?.chid)
                    }
                }
            }
            queueFinishTimer?.schedule(task, 2000)
        } else {
            LiveChatUtil.log("Fragment context or salesIQChat is null, cannot start queue finish timer")
        }
    }

    override fun onQueueTick(time: Long) {
        // Hours drop when 0, seconds when hours exist: 3725000 ms gives "01:02" plus the hour
        // unit; 45000 ms gives "45" plus the second unit.
        if (!ConversationsHelper.getHideEstimatedTimeInQueueLayout()) {
            val mFormat = DecimalFormat("00")
            var queueStartTime = ""
            val hours: Long = time / 3600000
            val timeLeft = time / 60000 % 60
            val seconds = time / 1000 % 60
            if (hours != 0L) {
                queueStartTime += mFormat.format(hours)
            }
            if (timeLeft != 0L) {
                if (hours != 0L) {
                    queueStartTime += ":"
                }
                queueStartTime += mFormat.format(timeLeft)
            }
            if (seconds != 0L && hours == 0L) {
                if (timeLeft != 0L) queueStartTime += ":"
                queueStartTime += mFormat.format(seconds)
            }
            val context =
                ZohoLiveChat.getApplicationManager()?.application?.applicationContext
            if (hours != 0L) {
                queueStartTime = queueStartTime + " " + context?.getString(
                    R.string.siq_time_unit_hour_h
                )
            } else if (timeLeft != 0L) {
                queueStartTime = queueStartTime + " " + context?.getString(
                    R.string.siq_time_unit_minute_m
                )
            } else if (seconds != 0L) {
                queueStartTime = queueStartTime + " " + context?.getString(
                    R.string.siq_time_unit_second_s
                )
            }
            val spannableStringBuilder = SpannableStringBuilder()
            // The time is bold and coloured; the colour span assumes the time ends the string.
            if (queueStartTime.isNotEmpty() && context != null) {
                val timeValue = queueStartTime
                val timerStr = context.resources?.getString(R.string.livechat_chat_queue_banner_timeremaining, queueStartTime)
                spannableStringBuilder.append(timerStr)
                val indexQueueTime = spannableStringBuilder.toString().indexOf(timeValue)
                spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    indexQueueTime,
                    indexQueueTime + timeValue.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(
                        chatViewHolder.parentLayout.context.getColorAttribute(
                            R.attr.siq_chat_queuebanner_subtitle_textcolor
                        )
                    ),
                    spannableStringBuilder.length - timeValue.length,
                    spannableStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                chatViewHolder.queueTimerTextView.text = spannableStringBuilder
                chatViewHolder.queueTimerTextView.setTextColor(
                        ResourceUtil.getColorAttribute(chatViewHolder.queueTimerTextView.context, R.attr.siq_chat_queuebanner_subtitle_textcolor))
            }
        }
    }

    override fun onRatingIconClick(message: Message) {
        // Handled in lifecycleScope.
        lifecycleScope.launch {
            handleRatingIconClick(message)
        }
    }

    override fun onReopenClick(chatId: String, message: String?, questionId: String) {
        reopenConversation(message, questionId)
    }

    override fun onRepliedBackgroundClick(message: Message) {
        // The offset aligns the tapped item's bottom with the list's bottom edge: list 1000 with
        // no padding and item bottom 800 gives 200. It is stored so the button can return.
        val replyMessageUID = message.replyTo?.uniqueID
        if (replyMessageUID != null) {
            val parentHeight = chatViewHolder.chatRecyclerView.height
            val chatRecyclerViewBottomBoundary = parentHeight - chatViewHolder.chatRecyclerView.paddingBottom
            val replyToMessagePosition = chatViewModel.getMessagePositionUID(message.uniqueID)
            val childAt = chatLinearLayoutManager?.findViewByPosition(replyToMessagePosition)

            val childHeight = childAt?.height.orZero()
            val childBottomBoundary = childAt?.bottom.orZero()

            var offset = chatRecyclerViewBottomBoundary - childBottomBoundary
            LiveChatUtil.log(
                "Replied message click: RecyclerView bottom: $chatRecyclerViewBottomBoundary, Item bottom: $childBottomBoundary, " +
                    "RecyclerView height: $parentHeight, Item height: $childHeight $offset"
            )
            // An item taller than the list is aligned by its top instead of its bottom
            if (offset < 0 && childHeight > parentHeight) {
                val chatRecyclerViewTopBoundary = chatViewHolder.chatRecyclerView.paddingTop
                val childTopBoundary = childAt?.top.orZero()
                val offsetFromTop = childTopBoundary - chatRecyclerViewTopBoundary
                LiveChatUtil.log("Replied message click: RecyclerView top: $chatRecyclerViewTopBoundary, Item top: $childTopBoundary")
                offset = -offsetFromTop
                LiveChatUtil.log("Replied message click: Adjusted offset from top: $offset, offsetFromTop: $offsetFromTop")
            }
            messageScrollDataHelper.add(MessageScrollData(message, offset))
            // Then jumps to the replied message.
            message.replyTo?.let { scrollToMessage(it) }
        } else {
            LiveChatUtil.log("Replied message UID must be non-null")
        }
    }

    override fun onRequestLog() {
        // Request log only for status 2, built on IO and shown on main.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (isNotNull(salesIQChat) && salesIQChat?.status == 2) {
                    val logString = RequestLogUtil.requestlogstring()
                    withContext(Dispatchers.Main.immediate) {
                        showRequestLog(logString)
                    }
                }
            } catch (e: Throwable) {
                LiveChatUtil.log(e)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        doOnResume()
    }

    private var previousLineCount: Int? = null
    override fun onRetry(message: Message) {
        // A running form resends as a form answer: statuses 1 and 5 use the form context, 7 the
        // proactive one.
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
        // No chat, or statuses 4, 3 or 2, retry sending; conversational forms resend as form
        // questions.
        if (salesIQChat == null ||
            salesIQChat?.status == 4 ||
            salesIQChat?.status == 3 ||
            salesIQChat?.status == 2
        ) {
            chatViewModel.retrySendingMessage(message)
            return
        } else if (CommonUtil.channel?.formType == Form.Type.Conversational ) {
            sendPreChatFormQuestion(message)
            return
        }

        // Otherwise the message goes back to Sending and chat setup runs again.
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
        // A responded message is made when any detail is given.
        if (type != null || value != null || id != null) {
            respondedMessage = Message.RespondedMessage(type, value, id)
        }
        if (salesIQChat != null) {
            if (chatViewHolder.msgEditText != null) {
                LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
            }
            // Only status 2 consumes the tap and returns true; statuses 6 and 5 take the trigger
            // reply, with consent when the form API is on.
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
                        refreshChatList()
                    }
                }
            }
        }
        return false
    }


    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        var countval = count
        // Programmatic changes are ignored.
        if(isProgrammaticChange){
            return
        }
        // The send button tracks the text on every change.
        setSendInputButtonState(shouldHideInput())
        // Deletions, or typing with a live connection, restart the typing preview for status 2;
        // typing offline reconnects on IO.
        if (countval <= 0 || LiveChatAdapter.isWmsConnectionLive()) {
            if (salesIQChat != null && salesIQChat?.status == 2 && predictedMessage.isEmpty()
                && predictHandler.isNotNull()
            ) {
                predictHandler?.removeMessages(0)
                predictHandler?.sendEmptyMessage(0)
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                ConnectToWmsOnTextChanged()(this)
            }
        }
        // A new line count while at the bottom keeps the list at the bottom.
        val lineCount = chatViewHolder.msgEditText.lineCount
        if (previousLineCount == null || lineCount != previousLineCount) {
            if (isPreviouslyUserAtBottom == true) {
                scrollToFullBottomWithOffset()
            }
        }
        previousLineCount = lineCount
        isPreviouslyUserAtBottom = isUserAtBottom()

    }


    override fun onWaitingTimerFinish() {
        // The waiting timer running out reports a missed visitor.
        MissedVisitor(salesIQChat?.visitorid, true).request()
    }

    override fun onWaitingTimerTick(time: Long) {

    }

    override fun onTick(time: Int) {
        // Shows the countdown and scrolls only when the timer layout first appears at the bottom.
        if (salesIQChat != null && salesIQChat?.timerEndTime != 0) {
            val isBottom = (isUserAtBottom()) && (chatViewHolder.timerLayout.visibility != View.VISIBLE)
            chatViewHolder.timerLayout.visibility = View.VISIBLE
            val messageFormatString =
                context?.resources?.getString(R.string.livechat_messages_endchattimer) ?: ""
            // Colour starts at the placeholder: with "Chat ends in %1$s" it is 13, so "Chat ends
            // in 45" is coloured from 13 to 15.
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
        // Only an empty composer records; otherwise touches pass through.
        if(isMessageInputEmpty()) {
            val motionEventActionInt = event.action
            val touchStartX = audioRecordTouchStartX
            when (motionEventActionInt) {
                MotionEvent.ACTION_DOWN -> {
                    // Without permission the request or blocked dialog shows and no recording
                    // starts.
                    if (activity.isNotNull() && requireActivity().let {
                            ContextCompat.checkSelfPermission(
                                it,
                                Manifest.permission.RECORD_AUDIO
                            )
                        } != PackageManager.PERMISSION_GRANTED) {

                        if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.RECORD_AUDIO)) {
                            ManifestPermissionUtil.showAndGetAlertDialog(
                                activity,
                                305,
                                context?.resources?.getString(R.string.livechat_permission_microphone)
                                    ?: "",
                            )?.setOnDismissListener(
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
                    // The recorder bar replaces the composer, the threshold is set and recording
                    // starts.
                    chatViewHolder.recordAudioParentView.visibility = View.VISIBLE
                    chatViewHolder.recordButtonIcon.setColorFilter(
                        ResourceUtil.getColorAttribute(
                            chatViewHolder.recordButtonIcon.context,
                            R.attr.siq_chat_input_active_recordiconcolor
                        ), PorterDuff.Mode.SRC_ATOP)
                    chatViewHolder.inputParentLayout.visibility = View.INVISIBLE
                    audioRecordTouchStartX = event.rawX.toInt()
                    audioRecordThresholdX = DeviceConfig.getFullDisplayWidth() / 4
                    startRecording()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (wavAudioRecorder != null) {
                        // Moving right of the start stops the pulse.
                        if (event.rawX - touchStartX > 0.5) {
                            wavAudioRecorder!!.setAnimate(false)
                        } else {
                            wavAudioRecorder!!.setAnimate(true)
                        }
                    }
                    // Dragging toward the start side moves and fades the cancel label: threshold
                    // 270 and 135 dragged gives alpha 0.5; 270 or more, or status 4, cancels with
                    // a vibration and a synthetic ACTION_UP.
                    var distance = (audioRecordTouchStartX - event.rawX).toInt()
                    if ((MobilistenUtil.isRtl() && distance < 0) || (!MobilistenUtil.isRtl() && distance > 0)) {
                        chatViewHolder.recordCancelLayout.x = (-distance).toFloat()
                        val alpha = (audioRecordThresholdX - distance.absoluteValue).toFloat() / audioRecordThresholdX
                        if (alpha <= 0 || (salesIQChat.isNotNull() && salesIQChat?.status == 4)) {
                            if (!recordStarted) {
                                return true
                            }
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
                // Lifting sends the note if valid.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> sendAudioRecordingIfValid()
            }
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A setup failure is logged and handled as a back press.
        runCatching { initChatView() }.onFailure {
            LiveChatUtil.log(it)
            onBackPressed()
        }
    }

	internal fun refreshChatList() {

		// The queue banner shows for queued chats; its layout depends on whether position and
		// estimate show.
		if (isNotNull(salesIQChat) && salesIQChat?.canShowQueue() == true) {
			val isAtBottom = isUserAtBottom()
			chatViewHolder.queueParent.visibility = View.VISIBLE
			chatViewHolder.queueParent.post(ScrollToBottomRunnable(this, isAtBottom))

			if (ConversationsHelper.canShowQueuePosition().not() && ConversationsHelper.getHideEstimatedTimeInQueueLayout()) {
				val view = chatViewHolder.queueTitle
				val params = view.layoutParams as LinearLayout.LayoutParams
				params.gravity = Gravity.CENTER_HORIZONTAL
				view.layoutParams = params
				view.setTextColor(
					chatViewHolder.queueTitle.context.getColorAttribute(
						AppResources.attr.siq_chat_queue_banner_only_title_text_color
					)
				)
				chatViewHolder.queuePositionParent.hide()
			} else if (ConversationsHelper.canShowQueuePosition().not()) {
				val view = chatViewHolder.queueTitle
				val params = view.layoutParams as LinearLayout.LayoutParams
				params.gravity = Gravity.START
				view.layoutParams = params
				view.setTextColor(
					chatViewHolder.queueTitle.context.getColorAttribute(
						AppResources.attr.siq_chat_queuebanner_title_textcolor
					)
				)
				chatViewHolder.queuePositionParent.hide()
			} else {
				val view = chatViewHolder.queueTitle
				val params = view.layoutParams as LinearLayout.LayoutParams
				params.gravity = Gravity.START
				view.layoutParams = params
				view.setTextColor(
					chatViewHolder.queueTitle.context.getColorAttribute(
						AppResources.attr.siq_chat_queuebanner_title_textcolor
					)
				)
				// Position as two digits: 3 becomes "03".
				val decimalFormat: NumberFormat = DecimalFormat("00")
				val queuePosition = decimalFormat.format(LiveChatUtil.getLong(salesIQChat?.queuePosition)).toString()
				chatViewHolder.queuePositionText.text = queuePosition
				chatViewHolder.queuePositionParent.show()
			}
			// A timer needs start, per-position time and position above 0; otherwise the banner
			// hides and the timer stops.
			if (salesIQChat?.queueStartTime!! > 0 && salesIQChat?.queueEndTime!! > 0 && salesIQChat?.queuePosition!! > 0) {
				val endTime = LiveChatUtil.getInteger(salesIQChat?.queuePosition!! * salesIQChat?.queueEndTime!!)
				handleQueueTimer(salesIQChat?.queueStartTime!!, endTime)
			} else {
				chatViewHolder.queueParent.visibility = View.GONE
				if(isNotNull(queueTimer)){
					queueTimer?.cancel()
				}
			}
		} else {
			chatViewHolder.queueParent.visibility = View.GONE
			if(isNotNull(queueTimer)){
				queueTimer?.cancel()
			}
		}

		// The menu is rebuilt after every refresh.
		activity?.invalidateOptionsMenu()
	}


	fun scrollToFullBottomWithOffset() {
		// Position 0 is the newest message.
		chatLinearLayoutManager?.scrollToPosition(0)
	}
	
	internal fun setActionButtonState() {

		// A shown action button gets 50 dp and 12 dp padding; hidden it is 0 dp wide with 16 dp
		// padding.
		if (canShowActionButton()) {
			chatViewHolder.msgEditText.setPadding(
				DeviceConfig.dpToPx(12f),
				chatViewHolder.msgEditText.paddingTop,
				chatViewHolder.msgEditText.paddingEnd,
				chatViewHolder.msgEditText.paddingBottom
			)

			chatViewHolder.actionLayout.layoutParams.width = DeviceConfig.dpToPx(50f)

			// Disabled buttons lose listener and ripple and dim to 38%.
			val isActionEnabled = canEnableActionButton()
			if (isActionEnabled) {
				chatViewHolder.actionLayout.setOnClickListener(this)
				LiveChatUtil.applySelectableItemBackground(chatViewHolder.actionLayout)
				chatViewHolder.actionButton.alpha = 1.0f
			} else {
				val layout = chatViewHolder.actionLayout
				layout.setOnClickListener(null)
				layout.isClickable = false
				layout.setBackgroundResource(0)
				chatViewHolder.actionButton.alpha = 0.38f
			}

			if (isNotNull(context)) {
				val colorValue = if (isActionEnabled) {
					AppResources.attr.siq_chat_input_attachment_iconcolor
				} else {
					AppResources.attr.siq_chat_input_attachment_disabled_icon_color
				}
				chatViewHolder.actionButton.drawable.setColorFilter(ResourceUtil.getColorAttribute(context, colorValue), PorterDuff.Mode.SRC_ATOP)
			}

		}else {
			chatViewHolder.msgEditText.setPadding(
				DeviceConfig.dpToPx(16f),
				chatViewHolder.msgEditText.paddingTop,
				chatViewHolder.msgEditText.paddingEnd,
				chatViewHolder.msgEditText.paddingBottom
			)

			chatViewHolder.actionLayout.layoutParams.width = DeviceConfig.dpToPx(0f)
			chatViewHolder.actionLayout.requestLayout()
			val layout = chatViewHolder.actionLayout
			layout.setOnClickListener(null)
			layout.isClickable = false
			chatViewHolder.actionLayout.setBackgroundResource(0)
		}
	}

	internal fun setSendInputButtonState(forceDisable: Boolean) {

		// While the chat opening request runs and no messages are loaded yet, the buttons are left as they are
		if (isFromStartChatAPI() && chatViewModel.isChatOpeningApiInProgress != false && salesIQChat != null
			&& chatViewModel.messagesStateFlow.value.isNullOrEmpty() && chatViewModel.messagesStateFlow.value?.firstOrNull()?.meta?.isFormMessage != true) {
			return
		}

		// isStateChanged is true only on the first call.
		val isStateChanged = isSendButtonEnabled == null
		val enableSend = canEnableSendButton()
		val enableMic = canEnableMic()
		val showMic = canShowMic()
		// An empty composer for status 2 shows the microphone coloured by enablement; otherwise
		// the send icon.
		if (showMic) {
			isSendButtonEnabled = false

			if (isMicButtonEnabled != true) {
				chatViewHolder.sendButton.setImageResource(AppResources.drawable.ic_microphone)
				isMicButtonEnabled = true
			}
			if (isNotNull(context)) {
				val colorValue =  if (enableMic) {
					AppResources.attr.siq_chat_input_recordiconcolor
				} else {
					AppResources.attr.siq_chat_input_record_disabled_icon_color
				}
				chatViewHolder.sendButton.drawable.setColorFilter(PorterDuffColorFilter(ResourceUtil.getColorAttribute(context, colorValue), PorterDuff.Mode.SRC_ATOP))
			}
		} else {
			isMicButtonEnabled = false

			if (isSendButtonEnabled != true && context != null) {
				chatViewHolder.sendButton.setImageDrawable(LiveChatUtil.changeDrawableColor(context, AppResources.drawable.salesiq_vector_send, ResourceUtil.getColorAttribute(context, AppResources.attr.siq_message_send_button_icon_color)))
			}
			isSendButtonEnabled = true
		}

		// Clickable when the microphone or send is enabled and not forced off; listeners are
		// reapplied only when missing or first time.
		if ((showMic && enableMic && forceDisable.not()) || (enableSend && forceDisable.not())) {
			if (!chatViewHolder.sendLayout.hasOnClickListeners() || isStateChanged) {
				chatViewHolder.sendLayout.setOnClickListener(this)
				chatViewHolder.sendLayout.setOnTouchListener(this)
				LiveChatUtil.applySelectableItemBackground(chatViewHolder.sendLayout)
				chatViewHolder.sendButton.alpha = 1.0f
			}
		} else {
			// Disabling while recording sends the recording first.
			if (chatViewHolder.sendLayout.hasOnClickListeners() || isStateChanged) {
				if (recordStarted) {
					sendAudioRecordingIfValid()
				}
				val layout =chatViewHolder.sendLayout
				layout.setOnClickListener(null)
				layout.setOnTouchListener(null)
				layout.setBackgroundResource(0)
				chatViewHolder.sendButton.alpha = 0.52f
			}
		}
	}
    fun setTitle() {
        kotlin.run {
            // Title order: closed chat (3 or 4) shows "#visitid | question" when the reopen group
            // is visible or reopening is off; then a form waiting for details; the waiting status
            // message; the attender name; the online/offline title.
            if (chatViewHolder!!.reopenGroup.visibility == View.VISIBLE || !LiveChatUtil.isChatEnabled() || !LiveChatUtil.isReopenEnabled()) {
                if (salesIQChat?.status == 3 || salesIQChat?.status == 4) {
                    var title: CharSequence = SmileyParser.getInstance().addSmileySpans(LiveChatUtil.unescapeHtml(salesIQChat?.question))
                    if (salesIQChat?.visitid.isNotNull() && salesIQChat?.visitid != null && salesIQChat?.visitid!!.isNotEmpty()) {
                        // Visit id 12 with question "Hi" gives "#12 | Hi".
                        title = "#${salesIQChat?.visitid} | $title"
                    }
                    actionBar?.setTitle(title.toString())
                    return
                }
            }
        }
        kotlin.run {
            if (LiveChatUtil.isFormContextStarted() && salesIQChat.isNotNull() && (salesIQChat?.status == 5 || salesIQChat?.status == 1)) {
                if (salesIQChat?.visitorid == null || (salesIQChat?.isTriggeredChat == true || (salesIQChat?.chid.equals(DeviceConfig.getPreferences()?.getString("proactive_chid", ""), ignoreCase = true) && LiveChatUtil.isProActiveFormContextStarted()))) {
                    actionBar?.setTitle(R.string.livechat_conversation_subtitle_waiting_details)
                    return
                }
            }
        }
        kotlin.run {
            if (salesIQChat.isNotNull() && (salesIQChat?.status == 1 || salesIQChat?.status == 5) && (salesIQChat?.attenderEmail == null || (salesIQChat?.attenderEmail.isNotNull() && salesIQChat?.attenderEmail?.isEmpty() == true)) && salesIQChat?.chid != "temp_chid" && salesIQChat?.isTriggeredChat != true) {
                actionBar?.setTitle(chatViewModel.getStatusMessage(salesIQChat?.chid, GetFlowMessageUseCase.Type.WaitingMessage))
                return
            }
        }
        if (ConversationsHelper.getOnlineTitle().isNullOrEmpty() && salesIQChat != null && salesIQChat?.attenderName != null && salesIQChat?.attenderName!!.isNotEmpty()) {
            val title = SmileyParser.getInstance().addSmileySpans(salesIQChat?.attenderName?.unEscapeHtml())
            actionBar?.setTitle(title)
            return
        }
        setDefaultTitle()
    }
    fun shareFile(stream: InputStream?, file: File?, mimetype: String?, size: Long, fileName: String?, messageTime: Long? = null, isVoiceNote: Boolean = false) {
        // Shared on IO by ShareFileCoroutine; the name falls back to the file's name.
        lifecycleScope.launch(Dispatchers.IO) {
            ShareFileCoroutine(file, messageTime, stream, fileName ?: file?.name.orEmpty(), size, mimetype, this@ChatFragment, isVoiceNote)(this)
        }
    }
    fun shareScreenshot() {
        try {
            // A pending screenshot is copied and shared once, then cleared.
            if (SystemUtil.istakescreenshot && SystemUtil.screenurl.isNotNull()) {
                SystemUtil.istakescreenshot = false
                val name = SystemUtil.screenurl!!.name
                val file = ImageUtils.putImageInSdcard(SystemUtil.screenurl, name)
                shareFile(null, file, "image/jpg", file.length(), name)
                SystemUtil.screenurl = null
            }
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }
    fun updateMessageComposerTextSilently(newText: String) {
        // Flag set around setText so onTextChanged ignores it.
        isProgrammaticChange = true
        chatViewHolder!!.msgEditText.setText(newText)
        isProgrammaticChange = false
    }
    internal suspend fun waitForTriggerIfNeeded() {
        // With waiting details a timeout job starts if none runs; then fallback, cleanup and
        // composer enabling. Without a chat an empty list shows.
        val waitingDetails = TriggersHelper.getWaitingChatDetails(currentConversationId)
        if (waitingDetails != null) {
            if (botTriggerWaitingJob == null || botTriggerWaitingJob?.isActive != true) {
                // Falls back when the triggered bot has not answered within the waiting timeout
                botTriggerWaitingJob = lifecycleScope.launch {
                    delay(TriggersHelper.BOT_TRIGGER_WAITING_TIMEOUT)
                    chatViewModel.logDebugInfo(DebugInfoData.BotTriggerWaitingTimedOut(hashMapOf("type" to "bot_trigger_waiting_timed_out", "bot_id" to waitingDetails.attenderId, "bot_name" to waitingDetails.attenderName)))
                    // The bot id is the attender id, "intelligent_trigger" or null.
                    val botId = waitingDetails.attenderId ?: if (waitingDetails.isIntelligentTrigger) "intelligent_trigger" else null
                    UTSUtil.updateBotTriggeredActionsList(botId, UTSUtil.ActionState.Delayed, UTSUtil.getCustomActions(botId))
                    handleBotTriggerTimedOutFallback()
                    TriggersHelper.removeWaitingChatDetails(currentConversationId)
                    chatViewHolder!!.msgEditText?.isEnabled = true
                    chatViewHolder!!.inputParentLayout.alpha = 1f
                }
            }
            if (salesIQChat == null) {
                loadMessagesToAdapter(emptyList())
            }
        } else if (arguments?.getBoolean("is_triggered_chat") == true || arguments?.getString("bot_id") != null) {
            // Triggered chats without waiting details load at once.
            isTriggeredChat = true
            loadTriggeredChat(currentConversationId)
        }
    }
    internal fun sendMessage(chat: SalesIQChat?, message: Message) {
        // Needs chat and visitor ids; content, type, id, attachment, extras and responded message
        // go to the view model.
        if (chat?.chid.isNotNull() && chat?.visitorid.isNotNull()) {
            chatViewModel.sendMessage(chat!!.convID, chat.chid, chat.visitorid, message.content, message.messageType, message.id, message.attachment, message.extras, message.respondedMessage)
        }
    }
    // Remembers the most recent reply scroll positions, keeping at most maximumThresholdLimit entries.
    internal class MessageScrollDataHelper {

        private val maximumThresholdLimit: Int
            get() = 3

        private val lastScrolledReplyMessages by lazy {
            mutableListOf<MessageScrollData>()
        }

        fun add(messageScrollData: MessageScrollData) {
            // The oldest entry is evicted: with 3 stored, adding a fourth drops the first.
            if (lastScrolledReplyMessages.size >= maximumThresholdLimit) {
                lastScrolledReplyMessages.removeAt(0)
            }
            lastScrolledReplyMessages.add(messageScrollData)
        }

        fun clear() = lastScrolledReplyMessages.clear()
        /**
         * pop takes the newest entry, or null when empty.
         */
        fun pop(): MessageScrollData? = if (lastScrolledReplyMessages.isNotEmpty()) {
            lastScrolledReplyMessages.removeAt(lastScrolledReplyMessages.size - 1)
        } else {
            null
        }
    }

    inner class PredictHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            // No chat retries in 3 seconds; changed text that differs from the draft, with no edit
            // running, sends a preview. It reschedules itself every 3 seconds.
            if (salesIQChat == null) {
                sendEmptyMessageDelayed(0, 3000)
                return
            }
            val text: String = chatViewHolder.msgEditText.text.toString().trim()
            if (!predictedMessage.equals(text, ignoreCase = true)) {
                if (chatViewModel.currentEditMessage.value == null
                    && (text != salesIQChat?.draft?.trim())
                ) {
                    val predictMessageStatus = PredictMessageStatus(
                        salesIQChat?.visitorid, text, LiveChatUtil.getSID(), salesIQChat?.chid
                    )
                    predictMessageStatus.request()
                    predictedMessage = text
                }
            }
            sendEmptyMessageDelayed(0, 3000)
        }
    }


    private fun handleTriggerReplyMessage(message: String?, respondedMessage: Message.RespondedMessage?) {
        // Same as the other overload, but the responded message is kept on the question.
        if (BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat) && (LiveChatUtil.isFormContextStarted() || LiveChatUtil.isProActiveFormContextStarted())) {
            showFormAlertDialog()
        } else if (!BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat)) {
            showDepartmentListDialog(
                salesIQChat, message,
                respondedMessage
            )
        } else if (salesIQChat != null) {
            if (BrandHelper.isFormEmpty(salesIQChat?.convID ?: currentConversationId, salesIQChat?.deptid, salesIQChat?.isTriggeredChat.orFalse())) {
                // No form data, send question directly
                if (salesIQChat?.deptid == null || salesIQChat?.departmentName == null) {
                    // The department lookup keeps the current department when valid.
                    val department = DepartmentsUtil.getValidChatDepartments(
                        true,
                        salesIQChat?.deptid, salesIQChat?.convID
                    )?.firstOrNull()
                    salesIQChat?.deptid = department?.id
                    salesIQChat?.departmentName = department?.name
                }
                salesIQChat?.question = message
                salesIQChat?.status = 5
                CursorUtility.syncConversation(salesIQChat)
                val time = LDChatConfig.getServerTime()
                val messageInstance: Message = Message.newInstance(
                    salesIQChat!!.convID,
                    salesIQChat?.visitorid, salesIQChat!!.chid,
                    Message.Type.Question, Message.Status.Sending,
                    time, "", message, time, time, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName()
                ).copy(respondedMessage = respondedMessage)
                chatViewModel.addMessageAsync(messageInstance, isUserAtBottom())
                checkGdprAndStartNewConversation(salesIQChat, messageInstance, false)
            } else {
                salesIQChat?.draft = ""
                salesIQChat?.status = 5
                salesIQChat?.question = message
                CursorUtility.syncConversation(salesIQChat)

                val newInstance = MessagesUtil.getNewMessageInstance(
                    salesIQChat,
                    message,
                    LDChatConfig.getServerTime(),
                    LiveChatUtil.getAnnonID(),
                    LiveChatUtil.getVisitorName(),
                    null,
                    Message.Type.Question,
                    Message.Status.Sent
                )?.copy(respondedMessage = respondedMessage)
                val isOnline = CommonUtil.channel
                // Conversational forms send through the form flow.
                if (isOnline?.formType == Form.Type.Conversational) {
                    sendPreChatFormQuestion(newInstance)
                } else {
                    newInstance?.let { chatViewModel.addMessageBlocking(it) }
                    handlePreChatForm(true)
                }
            }
        }
    }

    // ------------------------------------------------------------------------------------------------------------//
    inner class MessagesScrollListener : RecyclerView.OnScrollListener() {
        private var visibleItemCount: Int = 0
        private var totalItemCount: Int = 0
        private var lastVisibleItem: Int = 0

        /**
         * At the bottom it clears reply origins and finishes a pending scroll; it also ends a
         * landing target, refreshes the button and loads older pages near the top.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (chatLinearLayoutManager?.findFirstCompletelyVisibleItemPosition() == 0) {
                messageScrollDataHelper.clear()
                if (shouldScrollToBottom) {
                    scrollToBottom()
                    shouldScrollToBottom = false
                }
            }
            if (messagePositionToBeReachedByScroll != null) {
                val lastVisibleItemPosition = chatLinearLayoutManager?.findLastCompletelyVisibleItemPosition().takeUnless { it == -1 }
                    ?: chatLinearLayoutManager?.findLastVisibleItemPosition().takeUnless { it == -1 }.orZero()
                val range = chatLinearLayoutManager?.findFirstVisibleItemPosition().orZero()..chatLinearLayoutManager?.findLastVisibleItemPosition().orZero()
                when {
                    messagePositionToBeReachedByScroll in range -> {
                        loadMessagesDialogView.hide()
                        messagePositionToBeReachedByScroll = null
                    }
                    messagePositionToBeReachedByScroll == lastVisibleItemPosition -> {
                        loadMessagesDialogView.hide()
                        messagePositionToBeReachedByScroll = null
                    }
                }
            }
            invalidateScrollToBottomFab()
            // After the first API, when the last visible position is the last or tenth-from-last
            // row, a top sync runs unless all older messages are loaded or there is no visitor id
            // outside status 7: with 50 rows, at 49 or 40.
            if (chatViewModel.isMessagesReceivedAfterFirstApi()) {
                totalItemCount = chatLinearLayoutManager?.itemCount.orZero()
                visibleItemCount = chatLinearLayoutManager?.childCount.orZero()
                lastVisibleItem = chatLinearLayoutManager?.findLastVisibleItemPosition().orZero()
                val lastItemOfMessages = chatViewModel.messagesStateFlow.value?.sortedByDescending { it.serverTime }?.last()
                val shouldSyncMessages = when {
                    chatViewModel.messagesSyncDataStateFlow.value.isAllMessagesReceivedFromTop -> false
                    !(salesIQChat?.visitorid).isNotNull() && salesIQChat?.status != 7 -> false
                    lastVisibleItem == totalItemCount - 1 || lastVisibleItem == totalItemCount - 10 -> true
                    else -> false
                }
                if (shouldSyncMessages) {
                    // Needs a server time and sequence id -1 or above 1, unless no first sync yet.
                    if (lastItemOfMessages?.serverTime.isNotNull() && (lastItemOfMessages?.sequenceId ?: -1L).let { it == -1L || it > 1L } || !isInitialMessageSyncCallMade) {
                        chatViewModel.syncMessagesTranscript(
                            salesIQChat?.convID,
                            salesIQChat?.visitorid,
                            salesIQChat!!.chid,
                            salesIQChat?.rchatid,
                            serverTime = lastItemOfMessages?.serverTime,
                            messageSyncType = SyncMessagesTranscriptUseCase.MessageSyncType.Top
                        )
                        isInitialMessageSyncCallMade = true
                    }
                }
            }
            // Position 0 fully visible.
            isLastItemCompletelyVisible = chatLinearLayoutManager?.findFirstCompletelyVisibleItemPosition() == 0
        }
    }
    //------------------------------------------------------------------------------------------------------------//


    inner class RecordAudioHandler : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: android.os.Message) {
            // Ticks every 100 ms showing elapsed m:ss.SS in UTC, so 65000 ms shows 1:05.00.
            if (recordAudioProgress <= recordAudioCount && recordAudioTimerStarted) {
                val tz = TimeZone.getTimeZone("UTC")
                val df = SimpleDateFormat("m:ss.SS", Locale.getDefault())
                df.timeZone = tz
                val audioRecordTime = df.format(Date(System.currentTimeMillis() - recordAudioStartTime))
                chatViewHolder.recordTimeView.text = audioRecordTime
                recordAudioProgress++
                recordAudioHandler?.sendEmptyMessageDelayed(0, 100L)
            }
            // Reaching the cap dispatches ACTION_UP, which sends the note.
            if (recordAudioProgress >= recordAudioCount) {
                try {
                    val eventB = MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0.0f, 0.0f, 0
                    )
                    chatViewHolder.sendLayout.dispatchTouchEvent(eventB)
                } catch (e: Exception) {
                    LiveChatUtil.log(e)
                }
            }
        }
    }


    companion object {
        /**
         * Result key also passed as a literal in onInlineForm.
         */
        const val FRAGMENT_RESULT_LISTENER: String = "chat_fragment_result_listener"
        /**
         * Menu ids; the menu code uses the literals 3, 1 and 2.
         */
        private const val MENU_AUDIO_CALL: Int = 3
        private const val MENU_EMAIL_TRANSCRIPT: Int = 1
        private const val MENU_END_CHAT: Int = 2
        /**
         * Companion, so one value shared by every instance; written in onCreateView.
         */
        private var unreadCount: Int? = null

        private fun doSendMessageAccepted(
            fragment: ChatFragment,
            respondedMessage: Message.RespondedMessage?,
            text: String,
            dialog: DialogInterface,
            which: Int
        ) {
            // Consent accepted: store it and continue the trigger reply.
            fragment.setChatConsentAcceptedAndSyncConversation()

            if (respondedMessage != null) {
                fragment.handleTriggerReplyMessage(text, respondedMessage)
            } else {
                fragment.handleTriggerReplyMessage(text)
            }
            fragment.refreshChatList()
        }

        private fun doSendMessageCancelled(
            fragment: ChatFragment,
            text: String,
            dialog: DialogInterface
        ) {
            // Cancel restores the text unless it came from a suggestion.
            if (fragment.currentSuggestionsLayout == null) {
                fragment.setMessageInputFieldText(
                    fragment.chatViewHolder.msgEditText,
                    text
                )
            }
        }

        // Handles the result delivered to the file picker launcher.
        private fun onFilePickerResult(fragment: ChatFragment, it: ActivityResult) {
            // Only RESULT_OK is read, on IO.
            if (it.resultCode == Activity.RESULT_OK) {
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.sendFileFromResult(it)
                }
            }
        }

        // Click handler of the end chat confirmation dialog.
        private fun onEndChatConfirmed(fragment: ChatFragment, dialog: DialogInterface, which: Int) {
            // Online: screenshot windows removed, status 2 sends CloseChat, others a missed
            // visitor; the menu is rebuilt. Offline: toast, dialog stays.
            if (DeviceConfig.isConnectedToInternet()) {
                if (fragment.salesIQChat.isNotNull()) {
                    if (SystemUtil.istakescreenshot) {
                        SalesIQApplicationManager.removeAllScreenshotWindows()
                    }
                    if (fragment.salesIQChat?.status == 2) {
                        CloseChat().request(fragment.salesIQChat?.visitorid)
                    } else {
                        MissedVisitor(fragment.salesIQChat?.visitorid, false).request()
                    }
                }
                fragment.activity?.invalidateOptionsMenu()
                dialog.dismiss()
            } else {
                Toast.makeText(
                        SalesIQApplicationManager.getCurrentActivity()
                        , R.string.livechat_common_nointernet, Toast.LENGTH_SHORT
                ).show()
            }
        }
        private fun onEditReplyCloseClick(holder: ChatViewHolder, fragment: ChatFragment, view: View) {
            // Collapses the strip, shows the badge, restores the original text after an edit and
            // resets the action state.
            holder.editOrReplyLayout.elevation = 0f
            fragment.handleAdvertiseBadge()
            fragment.chaneEditReplyLayoutHeight(0F)
            holder.separatorView.visibility = View.VISIBLE

            if (fragment.chatViewModel.currentEditMessage.value != null) {
                fragment.chatViewHolder.msgEditText.apply {
                    setText(fragment.chatViewModel.originalMessageContent.value.toString())
                    setSelection(length())
                }
            }
            fragment.chatViewModel.resetMessageActionState()
        }

        private fun onEditReplyAnimationUpdate(
            layout: ConstraintLayout,
            wasAtBottom: Boolean,
            fragment: ChatFragment,
            desiredHeight: Int,
            holder: ChatViewHolder,
            animation: ValueAnimator
        ) {
            // Each frame sets the height and keeps the bottom; while the strip was collapsed by
            // percentage, 0.1 percent unlocks it and the separator hides.
            val value = animation.animatedValue as Int
            val params = layout.layoutParams
            params.height = value
            layout.layoutParams = params
            if (wasAtBottom)
                fragment.scrollToBottom()
            if (fragment.editReplyLayoutHeightPercentage == 0f && desiredHeight != layout.measuredHeight) {
                fragment.chaneEditReplyLayoutHeight(0.1F)
                holder.separatorView.hide()
            }
        }

        private fun onErrorDialogShown(error_code: Int, fragment: ChatFragment) {
            var title = ""
            var buttonTitle = ""

            // Only an invalid conversation id shows a dialog; it marks status 4, and OK or dismiss
            // finishes the activity.
            if (error_code == SalesIQConstants.Error.Codes.INVALID_CONVERSATION_ID.code) {
                title = fragment.getString(R.string.mobilisten_conversation_deleted)
                buttonTitle = fragment.getString(R.string.mobilisten_common_okay)
                fragment.salesIQChat?.status = 4
            }

            if (title.isNotEmpty() && buttonTitle.isNotEmpty()) {
                if (fragment.view.isNotNull()) LiveChatUtil.hideKeyboard(fragment.view)
                fragment.showAlertDialog(
                    title,
                    buttonTitle,
                    DialogInterface.OnClickListener { dialog, which -> onErrorDialogOkClick(fragment, dialog, which) },
                    DialogInterface.OnDismissListener { dialog -> onErrorDialogDismiss(fragment, dialog) }
                )
            }
        }

        private fun onErrorDialogOkClick(fragment: ChatFragment, dialog: DialogInterface, which: Int) {
            fragment.activity?.finish()
        }

        private fun onErrorDialogDismiss(fragment: ChatFragment, dialog: DialogInterface) {
            fragment.activity?.finish()
        }

        private fun onFormAlertDialogClick(fragment: ChatFragment, dialog: DialogInterface, which: Int) {
            // Closes the dialog, then leaves the screen via back.
            dialog.dismiss()
            fragment.activity?.onBackPressed()
        }

        private fun onKeyboardShown(fragment: ChatFragment) {
            // Focuses the composer and forces the keyboard visible.
            fragment.chatViewHolder.msgEditText.requestFocus()
            fragment.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            (fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                fragment.chatViewHolder.msgEditText, 0
            )
        }
    }
}
