/*
 * Connects the SalesIQ chat SDK to a pluggable audio/video call module reached only through a
 * ZSIQAVContract, which initializeContract must install before create; while it is null, most
 * contract-backed calls do nothing or return null. Call starts branch in startCall: an existing
 * connected chat goes through startCallWithConversation, initiateCallWithSalesIQRtcpSDK and
 * initiateCallUseCase, while a new call goes through navigateIfFormFieldExistOrStartCall,
 * initiateDirectCallIfFormProcessed for form and consent checks, then startCallWithSalesIQ.
 * startCallWithSalesIQ builds a fresh chat and either places the call and opens a conversation or
 * leaves it as missed. Shared state is the contract, the listener list guarded by the object's
 * lock, currentCallState written by the status collector, and endCallResultCallback linking end
 * with invokeEndCallResultCallback.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import com.zoho.commons.InitConfig
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository
import com.zoho.livechat.android.modules.calls.domain.api.impl.MobilistenCallsApisHelper
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.calls.domain.usecases.GetCallDepartmentsUseCase
import com.zoho.livechat.android.modules.calls.domain.usecases.InitiateCallUseCase
import com.zoho.livechat.android.modules.calls.domain.usecases.UpdateCallActivityUseCase
import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.usecases.DownloadFileUseCase
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.livechat.android.modules.common.ui.activities.PreChatFormActivity
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError as UiSalesIQError
import com.zoho.livechat.android.modules.common.ui.ktx.getMediaUrl
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.CallError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.domain.entities.SalesIQConversationAttributes
import com.zoho.livechat.android.modules.conversations.domain.usecases.LeaveAsMissedConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.StartNewConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateConversationUseCase
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.FileCache
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ktx.asSalesIQContext
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.takeIfNotEmpty
import com.zoho.salesiqembed.ktx.toBitmap
import com.zoho.salesiqembed.ktx.toLongOrZero
import com.zoho.salesiqembed.models.SalesIQConfiguration
import com.zoho.zsiqcore.av.config.FontConfig
import com.zoho.zsiqcore.av.config.StatusBarConfig
import com.zoho.zsiqcore.av.contracts.ZSIQAVContract
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import com.zoho.zsiqcore.av.model.RingingTimerConfig
import com.zoho.zsiqcore.av.model.ZSIQAVMetaData
import com.zoho.zsiqcore.av.model.ZSIQAVRtcpData
import com.zoho.zsiqcore.av.model.ZSIQConfigurations
import com.zoho.zsiqcore.av.model.enumTypes.BannerType
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import com.zoho.zsiqcore.av.model.enumTypes.FontType
import com.zoho.zsiqcore.av.model.enumTypes.ZSIQAVTheme
import dialog.AlertDialogBuilder
import java.io.File
import java.text.DecimalFormat
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Singleton holding call listeners, cached sound paths and the AV contract; the lazy repositories
 * and use cases are built on first use.
 */
// Manages call state for the SalesIQ audio/video feature: ending a call asynchronously,
// reading department lists, updating the current call's activity, and pushing configuration
// changes to the active contract.
internal object ZSIQAVCallHelper {
    /**
     * Log tag used by create and updateCallEnd; initializeContract writes the same text as a
     * literal instead.
     */
    private const val TAG = "ZSIQAVCallHelper"
    /**
     * Listeners for call status changes, read and written only while holding the object's lock;
     * whether the list is empty decides when collection starts and stops.
     */
    private val callStateChangeCallbacks: MutableList<(CallState, CallAction?) -> Unit> by lazy { mutableListOf() }
    /**
     * The single collector coroutine started when the first listener is added and cancelled when
     * the last one is removed.
     */
    private var callStateChangeCallbackJob: Job? = null

    /**
     * Quick replies handed to the call UI, replaced by updateReplyMessages; it starts from the
     * localized defaults, or an empty list if the application was not yet available when the
     * object was created.
     */
    private var REPLY_MESSAGES: List<String> = DEFAULT_REPLY_MESSAGES

    private var offlineTitle: String? = null
    private var onlineTitle: String? = null

    /**
     * Directory for downloaded call sounds, ending in a slash so a file name can be appended
     * directly.
     */
    private val mediaPath: String

    /**
     * Bridge to the AV call module; null until initializeContract, and every contract?.call below
     * is skipped while it is null.
     */
    private var contract: ZSIQAVContract? = null

    /**
     * Last state seen from the contract's status flow; late listeners get it and
     * sendCallStateChangeCallback falls back to it.
     */
    internal var currentCallState: CallState = CallState.NONE

    init {
        // Sound files live under the SDK's file cache, so downloadSoundsIfNeededAndUpdate writes
        // below this root.
        val cacheDir = FileCache(application).cacheDir.absolutePath
        mediaPath = "$cacheDir/av_media/"
    }

    private var endCallResultCallback: ZohoSalesIQResultCallback<SalesIQConversation>? = null

    @JvmStatic
    fun addOnCallStateChangeCallback(callback: (CallState, CallAction?) -> Unit) {
        // The lock covers both the add and the size check, so two threads cannot both see size 1
        // and start two collectors.
        synchronized(this) {
            callStateChangeCallbacks.add(callback)
            if (callStateChangeCallbacks.size == 1) {
                // The first listener starts collecting the call status updates from the AV module
                callStateChangeCallbackJob?.cancel()
                // Collection runs in GlobalScope on IO, so listeners are called on a background
                // thread and must switch to main themselves; if the contract is null, the job ends
                // at once and nothing is delivered.
                callStateChangeCallbackJob = GlobalScope.launch(Dispatchers.IO) {
                    // collectLatest cancels the delivery block still running for an older status
                    // when a newer one arrives, so a slow listener may miss intermediate states.
                    contract?.onUpdateCallStatus()?.collectLatest { (callState, callAction) ->
                        currentCallState = callState
                        // Listeners run on a copy taken under the lock, so a listener that removes
                        // itself does not disturb the iteration and no listener runs while the
                        // lock is held.
                        synchronized(this@ZSIQAVCallHelper) { callStateChangeCallbacks.toList() }
                            .forEach { it(callState, callAction) }
                    }
                }
            } else {
                // Later listeners get the current state right away
                applicationMainScope.launch {
                    // A later listener gets the cached state with a null action on the main scope,
                    // because no status event has come in for it yet.
                    callback(currentCallState, null)
                }
            }
        }
    }

    /**
     * Shows an OK/Cancel dialog and suspends until one is chosen; OK gives true, while Cancel or
     * back-press cancellation gives false.
     */
    private suspend fun askForOfflineCallConsent(context: Context?): Boolean {
        // With no context, the application context is used, which the non-null assertion requires
        // to be initialized.
        val builder = AlertDialog.Builder(
            context ?: MobilistenInitProvider.application()!!,
            ZohoSalesIQ.getStyleForCurrentThemeMode()
        )
        // Builder.show must run on the main thread, so the suspension is set up inside a
        // main-thread dispatch and the caller stays suspended until a button resumes it.
        return MobilistenCoroutine.dispatchInMain {
            suspendCancellableCoroutine { continuation ->
                builder.setPositiveButton(android.R.string.ok) { _, _ -> continuation.resume(true) }
                builder.setNegativeButton(android.R.string.cancel) { _, _ -> continuation.resume(false) }
                // Cancelling the dialog resumes with false, so the suspended caller is not left
                // waiting when the user dismisses without a button.
                builder.setOnCancelListener { continuation.resume(false) }
                builder.show()
            }
        }
    }

    @JvmStatic
    fun create(application: Application, initConfig: InitConfig?) {
        // Called after initializeContract; if the contract is still null, only the configuration
        // and locale steps below run, and those calls are themselves skipped without a contract.
        Log.d(TAG, "create: $contract")
        // Picks how an ongoing call is shown outside the call screen: an explicit FLOATING maps to
        // PIP_MODE and BANNER to STATUS_BAR; with no setting, a granted POST_NOTIFICATIONS
        // permission gives PIP_MODE and anything else STATUS_BAR.
        contract?.let { avContract ->
            // A configured call view mode wins; otherwise the floating view needs the notification permission
            val bannerType = initConfig?.callStatusViewType?.let { viewMode ->
                when (viewMode) {
                    SalesIQConfiguration.SalesIQCallViewMode.FLOATING -> BannerType.PIP_MODE
                    SalesIQConfiguration.SalesIQCallViewMode.BANNER -> BannerType.STATUS_BAR
                }
            } ?: if (ContextCompat.checkSelfPermission(
                    application,
                    "android.permission.POST_NOTIFICATIONS"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                BannerType.PIP_MODE
            } else {
                BannerType.STATUS_BAR
            }
            // Registers the Mobilisten theme, the SDK's regular and medium fonts, the banner type
            // and the debug-log flag, with CallApiImpl as the network side the AV module calls
            // back into.
            avContract.create(
                application,
                CallApiImpl(),
                com.zoho.zsiqcore.av.config.InitConfig(
                    ZSIQAVTheme.MOBILISTEN,
                    FontConfig(
                        FontType.RobotRegular(DeviceConfig.getRegularFontPath(initConfig)),
                        FontType.RobotMedium(DeviceConfig.getMediumFontPath(initConfig))
                    ),
                    false,
                    bannerType,
                    SalesIQCache.debug_logs,
                    true
                )
            )
        }
        // Pushes an initial configuration that asks for the end-call alert and mirrors whether
        // chat is enabled, leaving the call-enabled flag and sounds null.
        updateConfigurations(true, LiveChatUtil.isChatEnabled())
        MobilistenInitProvider.application()?.let { app ->
            val languageCode = LiveChatUtil.getLanguageOrNull() ?: LiveChatUtil.getDefaultSystemLocale()?.language
            if (languageCode != null) {
                setLocaleAsync(app, languageCode)
            }
        }
    }

    @JvmStatic
    fun downloadSoundsIfNeededAndUpdate(channel: Channel) {
        // Only the ringtone, waiting and on-hold URLs are gathered, and a sound the channel has no
        // URL for is left out of the map.
        val mediaUrls = HashMap<Channel.CDN.SoundType, String>()
        channel.getMediaUrl(Channel.CDN.SoundType.Ringtone)?.let { mediaUrls[Channel.CDN.SoundType.Ringtone] = it }
        channel.getMediaUrl(Channel.CDN.SoundType.Waiting)?.let { mediaUrls[Channel.CDN.SoundType.Waiting] = it }
        channel.getMediaUrl(Channel.CDN.SoundType.OnHold)?.let { mediaUrls[Channel.CDN.SoundType.OnHold] = it }
        // The downloads run in the application scope, so this returns at once and the sounds reach
        // the contract later.
        appScope.launch {
            val mediaPaths = mutableMapOf<Channel.CDN.SoundType, String>()
            mediaUrls.forEach { mediaUrl ->
                val filePath = "$mediaPath${mediaUrl.key}.mp3"
                // The block downloads the URL to filePath and then records that path; addElseIf
                // gets the existing file and the map so it can handle a file already on disk.
                DownloadSoundsIfNeededAndUpdate.addElseIf(File(filePath), mediaPaths, mediaUrl, filePath, this) {
                    downloadFileUseCase(mediaUrl.value, filePath)
                    mediaPaths[mediaUrl.key] = filePath
                }
            }
            // Only the sound field is sent; the Ping, Buzz and ShortNotification slots read keys
            // this method never puts in mediaUrls, so they are filled only if addElseIf adds them.
            updateConfigurations(
                sound = ZSIQConfigurations.Sound(
                    mediaPaths[Channel.CDN.SoundType.Ringtone],
                    mediaPaths[Channel.CDN.SoundType.Ping],
                    mediaPaths[Channel.CDN.SoundType.Buzz],
                    mediaPaths[Channel.CDN.SoundType.OnHold],
                    mediaPaths[Channel.CDN.SoundType.Waiting],
                    mediaPaths[Channel.CDN.SoundType.ShortNotification]
                )
            )
        }
    }


    /**
     * Repositories and use cases are built from the application on first access; each use case
     * wraps one of the three shared repositories.
     */
    internal val commonRepository: CommonRepository by lazy {
        CommonRepository.getInstance(application)
    }

    internal val conversationsRepository: ConversationsRepository by lazy {
        ConversationsRepository.getInstance(application)
    }

    internal val callsRepository: CallsRepository by lazy {
        CallsRepository.getInstance(application)
    }

    internal val downloadFileUseCase: DownloadFileUseCase by lazy {
        DownloadFileUseCase(commonRepository)
    }

    internal val updateConversationUseCase: UpdateConversationUseCase by lazy {
        UpdateConversationUseCase(conversationsRepository)
    }

    private val startNewConversationUseCase: StartNewConversationUseCase by lazy {
        StartNewConversationUseCase(conversationsRepository)
    }

    private val leaveAsMissedConversationUseCase: LeaveAsMissedConversationUseCase by lazy {
        LeaveAsMissedConversationUseCase(conversationsRepository)
    }

    private val getCallDepartmentsUseCase: GetCallDepartmentsUseCase by lazy {
        GetCallDepartmentsUseCase(callsRepository)
    }

    private val initiateCallUseCase: InitiateCallUseCase by lazy {
        InitiateCallUseCase(callsRepository)
    }

    private val updateCallActivityUseCase: UpdateCallActivityUseCase by lazy {
        UpdateCallActivityUseCase(callsRepository)
    }

    // Ends the ongoing call and waits up to 30 seconds for the resulting conversation.
    @JvmStatic
    suspend fun end(): SalesIQConversation? = withTimeoutOrNull(30_000) {
        // The continuation is wrapped in EndCallback and kept in endCallResultCallback, and
        // invokeEndCallResultCallback later resumes it with the ended conversation.
        suspendCancellableCoroutine { continuation ->
            endCallResultCallback = EndCallback<SalesIQConversation>(continuation)
            // If there is no contract, nothing ends the call or fires the callback, so end waits
            // the full 30 seconds and returns null.
            contract?.makeCallEnd()
        }
    }

    /**
     * Precedence: the chat's stored attribute name, then the call's name, then the receiver's own
     * name; takeIfNotEmpty makes an empty value fall through, so an empty attribute name with call
     * name "Support" gives "Support".
     */
    @JvmStatic
    fun SalesIQConversationAttributes?.getName(coreChat: SalesIQChat?): String? =
        coreChat?.extras?.attributes?.name?.takeIfNotEmpty() ?:
        coreChat?.extras?.call?.name?.takeIfNotEmpty() ?:
        this?.name?.takeIfNotEmpty()

    /**
     * Returns an Any because the image may be a string taken from the chat, a Bitmap decoded from
     * the receiver's encoded picture, or the receiver's raw displayPicture value; empty strings
     * fall through to the next source.
     */
    @JvmStatic
    fun SalesIQConversationAttributes?.getDisplayPicture(coreChat: SalesIQChat?): Any? =
        coreChat?.extras?.attributes?.displayPicture?.takeIfNotEmpty() ?:
        coreChat?.extras?.call?.displayPicture?.takeIfNotEmpty() ?:
        this?.encodedDisplayPicture?.takeIfNotEmpty()?.toBitmap() ?:
        this?.displayPicture

    @JvmStatic
    val currentCallMediaId: String?
        get() = contract?.getOngoingCallMediaId()

    @JvmStatic
    fun getCurrentCallConversationId(): String? = contract?.getOngoingCallConversationID()

    /**
     * Re-read from the init provider on every access, so it is null until the provider has the
     * application.
     */
    internal val application
        get() = MobilistenInitProvider.application()

    private val appScope
        get() = MobilistenCoroutine.applicationScope

    private val applicationMainScope
        get() = MobilistenCoroutine.applicationMainScope

    /**
     * Same precedence as getName, followed by the chat's department name and finally an empty
     * string, so the result is never null in spite of the nullable type.
     */
    @JvmStatic
    fun SalesIQConversationAttributes?.getAdditionalInfo(coreChat: SalesIQChat?): String? =
        coreChat?.extras?.attributes?.additionalInfo?.takeIfNotEmpty() ?:
        coreChat?.extras?.call?.additionalInfo?.takeIfNotEmpty() ?:
        this?.additionalInfo?.takeIfNotEmpty() ?:
        coreChat?.departmentName ?:
        ""

    @JvmStatic
    val brandName: String?
        get() = CommonUtil.channel?.run { callConfigurations?.appName ?: appName }

    @JvmStatic
    fun getCurrentState(): CallState? = contract?.getOngoingCallState()

    @JvmStatic
    fun enterPiPMode() {
        contract?.enterPiPMode()
    }

    /**
     * A computed property with no stored value: each read builds a new list of five localized
     * replies, or an empty list when the application is not available.
     */
    private val DEFAULT_REPLY_MESSAGES: ArrayList<String>
        get() {
            val replyMessages = ArrayList<String>()
            application?.apply {
                replyMessages.add(getString(R.string.reply_busy))
                replyMessages.add(getString(R.string.reply_call_back))
                replyMessages.add(getString(R.string.reply_call_back_later))
                replyMessages.add(
                    getString(
                        R.string.reply_call_driving_back_later
                    )
                )
                replyMessages.add(
                    getString(
                        R.string.reply_call_in_a_meeting_back_later
                    )
                )
            }
            return replyMessages
        }

    @JvmStatic
    val canUtiliseAttributesOnlyForCallScreen: Boolean
        get() = application?.resources?.getBoolean(
            R.bool.zsiq_utilise_conversation_attributes_only_for_call_screen
        ) ?: true

    /**
     * Throws IllegalStateException when no contract is installed; addCallStatusBar catches that
     * and adds nothing.
     */
    @JvmStatic
    fun getCallStatusBar(context: Context, isDarkTheme: Boolean): ViewGroup {
        // Resolves a color attribute of the themed context to a long value
        fun Int.toResourceId(themeContext: Context) =
            themeContext.getColorAttribute(this).toLongOrZero()

        // Colors are resolved against the SalesIQ-themed version of the context, so the bar
        // follows the SDK theme rather than the host screen.
        val salesIQContext = context.asSalesIQContext()

        return (
            contract ?: throw IllegalStateException("initialize() API of Mobilisten SDK is not invoked.")
        ).getCallStatusBar(
            salesIQContext,
            StatusBarConfig(
                isDarkTheme,
                StatusBarConfig.Theme(
                    R.attr.siq_call_status_bar_background_color.toResourceId(salesIQContext),
                    R.attr.siq_call_status_bar_text_color.toResourceId(salesIQContext),
                    R.attr.siq_call_status_bar_icons_color.toResourceId(salesIQContext)
                )
            )
        )
    }

    /**
     * Collapses the floating action menu that holds the tapped view, if any, and brings the
     * running call to the front; the start attempt is still reported as a failure.
     */
    private fun handleCallInProgress(
        anchorView: View?,
        fromActivity: Activity?
    ): SalesIQResult<SalesIQChat> {
        (anchorView?.parent as? MobilistenToggleFAB)?.collapse(true)
        return fromActivity?.run {
            openCallScreen(this)
            // The caller gets CallAlreadyInProgress even though the call screen was opened; with
            // no activity nothing is opened and UnknownError is returned.
            SalesIQResult.failure(SalesIQError.CallAlreadyInProgress)
        } ?: SalesIQResult.failure(SalesIQError.UnknownError)
    }

    /**
     * The brand's status for calls as the last call attempt found it (FeatureOff when the brand
     * turned out to be offline).
     */
    internal val appStatusState = MutableStateFlow<AppStatus?>(null)

    // Told by the realtime channel: the operator accepted or rejected the visitor's call, or the
    // call was missed.
    fun onCallAccepted() {
        contract?.onCallAccepted()
    }

    fun onCallRejected(mediaId: String?) {
        contract?.onCallRejected(mediaId)
    }

    fun onMissed() {
        contract?.onMissed()
    }

    /**
     * Must run before create, because create only sets up the AV module when a contract is
     * present; a second call replaces the contract without touching the running collector.
     */
    @JvmStatic
    fun initializeContract(contract: ZSIQAVContract) {
        Log.d("ZSIQAVCallHelper", "init: ${this.contract}")
        this.contract = contract
    }


    @JvmStatic
    val isCallsSdkImplemented: Boolean
        get() = contract != null

    @JvmStatic
    fun isCallInProgress(): Boolean {
            // Only an active state counts: null (no contract or no call), NONE, NO_RESPONSE,
            // CALL_FAILED and USER_BUSY all give false, and any other state gives true; the state
            // is fetched again for each comparison.
            return getCurrentState() != null &&
                getCurrentState() != CallState.NONE &&
                getCurrentState() != CallState.NO_RESPONSE &&
                getCurrentState() != CallState.CALL_FAILED &&
                getCurrentState() != CallState.USER_BUSY
    }

    @JvmStatic
    fun isCallsEnabled(): Boolean {
            // Without a contract, calls are off no matter what the channel says.
            if (contract == null) return false
            return run {
                val channel = CommonUtil.channel
                // All four must hold: call configuration present, at least one call department,
                // audio call in the license, and the portal flag equal to the string "true"; a
                // missing channel fails the first check.
                channel?.callConfigurations != null &&
                    channel.callDepartments.isNotNullAndEmpty() &&
                    channel.licenseInfo?.audiocall == true &&
                    channel.portalConfig?.audioCall == "true"
            }
    }

    @JvmStatic
    fun isIncomingCall(): Boolean? = contract?.isInComingCall()

    @JvmStatic
    fun openCallScreen(context: Context) {
        contract?.enterFullScreen(context)
    }

    /**
     * The lambda must be the same instance that was added, since the list removes by equality;
     * when the last one goes, the collector stops, and a later add starts a new one.
     */
    @JvmStatic
    fun removeOnCallStateChangeCallback(callback: (CallState, CallAction?) -> Unit) {
        synchronized(this) {
            callStateChangeCallbacks.remove(callback)
            if (callStateChangeCallbacks.isEmpty()) {
                callStateChangeCallbackJob?.cancel()
            }
        }
    }

    @JvmStatic
    suspend fun setLocale(context: Context, languageCode: String) {
        // Locale changes run on IO and any exception from the contract is logged rather than
        // thrown, so callers do not need to guard it.
        MobilistenCoroutine.dispatchInIO {
            runCatching {
                contract?.setLocale(context, languageCode)
            }.onFailure { LiveChatUtil.log(it) }
        }
    }

    @JvmStatic
    fun setLocaleAsync(context: Context, languageCode: String) {
        // Fire-and-forget form of setLocale for non-suspending callers such as create.
        appScope.launch {
            setLocale(context, languageCode)
        }
    }

    @JvmStatic
    fun setOfflineTitle(offlineTitle: String?) {
        this.offlineTitle = offlineTitle
    }

    @JvmStatic
    fun setOnlineTitle(onlineTitle: String?) {
        this.onlineTitle = onlineTitle
    }

    @JvmStatic
    fun setVisibility(componentName: String, visibility: Boolean) {
        // Maps a component name to its preference key; the names are matched exactly, and any
        // other name returns without storing anything.
        val preference = when (componentName) {
            "OperatorName" -> PreferenceKey.CallsOperatorNameVisibility
            "QueuePosition" -> PreferenceKey.CallsQueuePosition
            "PreChatForm" -> PreferenceKey.CallsPreChatForm
            "OperatorImage" -> PreferenceKey.CallsOperatorImageVisibility
            else -> return
        }
        // The stored flags are read back elsewhere, for example by getCanShowOperatorName and
        // getCanShowOperatorImage, which treat an unset flag as true.
        SalesIQPreferences.putBoolean(preference, visibility).apply()
    }

    /**
     * Shows the call-recording consent dialog when the workspace has audio-call recording enabled
     * and the end user has not yet accepted it.
     *
     * If consent is not needed (recording disabled, or already accepted), [onComplete] is invoked
     * synchronously with `true` and `null` is returned. Otherwise, the consent alert is displayed
     * and the dialog instance is returned; [onComplete] is called with `true` when the user
     * accepts, or `false` when the user declines, cancels, or dismisses the dialog.
     */
    @JvmStatic
    fun showCallRecordingConsentIfNeeded(context: Context, onComplete: (Boolean) -> Unit): AlertDialog? {
        // Strings and colors are read through the SalesIQ theme so the dialog matches the current
        // light or dark mode.
        val contextWithTheme = ContextThemeWrapper(context, ZohoSalesIQ.getStyleForCurrentThemeMode())

        // Only the first result reaches the caller; later calls go to a no-op
        var onCompleteCallback = onComplete
        fun complete(result: Boolean) {
            onCompleteCallback(result)
            onCompleteCallback = {}
        }

        val channel = CommonUtil.channel
        if (channel == null) {
            // With no channel loaded, consent cannot be judged, so the caller is told false and no
            // dialog is shown.
            complete(false)
            return null
        }

        if (channel.isAudioCallRecordingEnabled()) {
            val accepted = SalesIQPreferences.getBoolean(PreferenceKey.CallRecordingConsentAccepted)
            if (!accepted) {
                val title = contextWithTheme.getString(R.string.siq_call_recording_consent_title)
                // A configured consent message is used only when it is not empty; otherwise the
                // bundled default text is shown.
                val configured = channel.recording?.callConsentMessage?.takeIf { it.isNotNullAndEmpty() }
                val message = configured ?: contextWithTheme.getString(R.string.siq_call_recording_consent_message)
                val acceptButton = contextWithTheme.getString(R.string.siq_call_recording_consent_accept)
                val declineButton = contextWithTheme.getString(R.string.siq_call_recording_consent_decline)
                val titleColor = contextWithTheme.getColorAttribute(R.attr.siq_chillie_red)

                // The dismiss listener also fires after a button closes the dialog, so complete is
                // reached twice; the guard above keeps only the button's result.
                return MobilistenAlertDialog.display(
                    context = contextWithTheme,
                    title = title,
                    messageText = message,
                    positiveButtonText = acceptButton,
                    positiveButtonListener = DialogInterface.OnClickListener { _, _ ->
                        SalesIQPreferences.putBoolean(PreferenceKey.CallRecordingConsentAccepted, true).apply()
                        complete(true)
                    },
                    negativeButtonText = declineButton,
                    negativeButtonListener = DialogInterface.OnClickListener { _, _ -> complete(false) },
                    positiveButtonColor = titleColor,
                    onDismissListener = DialogInterface.OnDismissListener { complete(false) }
                )
            } else {
                complete(true)
            }
        } else {
            complete(true)
        }
        // No dialog was needed, and onComplete has already run by the time null is returned.
        return null
    }
    @JvmStatic
    fun showOfflineCallConsent(context:Context?,onComplete: (Boolean) -> Unit){
        // The consent result is delivered on the main scope, after the user has answered the
        // dialog.
        applicationMainScope.launch {
            onComplete(askForOfflineCallConsent(context))
        }
    }

    /**
     * Initiate Call for the given/specific conversation id
     * @param displayActiveCall - This will bring the ongoing call screen to front if a call is in progress.
     * @param id (optional) - You need to specify the conversation ID of an existing conversations eligible for call or leave it blank to start a fresh call.
     * @param conversationAttributes (optional) - You need to specify the Set Attributes and Tags to start the conversation.
     */
    @JvmStatic
    fun startCall(
        id: String? = null,
        displayActiveCall: Boolean,
        conversationAttributes: com.zoho.salesiq.core.modules.conversations.models.SalesIQConversationAttributes? = null,
        callback: ZohoSalesIQResultCallback<SalesIQConversation>? = null,
    ) {
        // All checks run in the application scope, and every outcome reaches the caller through
        // startCallInvokeCallback on the main thread.
        appScope.launch {
            // A general brand error, such as the SDK not being ready, ends the attempt before any
            // call-specific check.
            BrandHelper.getGeneralBrandError()?.also { brandError ->
                startCallInvokeCallback(callback, SalesIQResult.failure(brandError))
                return@launch
            }
            if (isCallInProgress()) {
                // An ongoing call is handed to startCallCompletion on the main thread, with the
                // displayActiveCall choice, instead of starting a new one.
                MobilistenCoroutine.dispatchInMain { startCallCompletion(displayActiveCall, id, callback) }
                return@launch
            }
            if (!isCallsEnabled()) {
                val channel = CommonUtil.channel
                // Tells "calls are licensed but no department is set up" apart from "calls are
                // off": isAudioCall is true only when call configuration exists and both the
                // license and portal flags allow audio.
                val isAudioCall = channel?.callConfigurations?.takeIf {
                    channel.licenseInfo?.audiocall == true && channel.portalConfig?.audioCall == "true"
                }?.let { true }
                // For example, licensed audio calls with an empty department list give
                // CallDepartmentNotAvailable; a missing license gives CallsDisabled.
                if (isAudioCall == true && CommonUtil.channel?.callDepartments.isNullOrEmpty()
                ) {
                    startCallInvokeCallback(
                        callback,
                        SalesIQResult.failure(SalesIQError.CallDepartmentNotAvailable)
                    )
                    return@launch
                }
                startCallInvokeCallback(callback, SalesIQResult.failure(SalesIQError.CallsDisabled))
                return@launch
            }
            // The id may name any known chat; with no match the flow starts a fresh call,
            // otherwise it validates the existing chat.
            val chat = LiveChatUtil.getChatWithAnyId(id)
            if (null == chat) {
                // A new call is refused while any chat is open and parallel conversations are
                // disabled.
                if (LiveChatUtil.getAllOpenChatIds().isNotEmpty() &&
                    LiveChatUtil.isMultipleChatsDisabled()
                ) {
                    startCallInvokeCallback(
                        callback,
                        SalesIQResult.failure(SalesIQError.ChatAlreadyExistsWithParallelConversationsDisabled)
                    )
                    return@launch
                }
                // An activity is needed because the next steps may show consent dialogs or open
                // the pre-chat form.
                val activity: Activity? = SalesIQApplicationManager.getCurrentActivity()
                if (null != activity) {
                    // A blank or missing id gets a random UUID, which then serves as the
                    // acknowledgement key of the new chat and its stored attributes.
                    val chatId = (if (id.isNullOrEmpty()) UUID.randomUUID().toString() else id)
                    conversationAttributes?.let {
                        ConversationsHelper.setAttributes(
                            chatId,
                            conversationAttributes,
                            ConversationType.Audio
                        )
                        // Requested departments that did not survive storage leave no raw
                        // departments, which is reported as CallFailedWithInvalidDepartment.
                        val rawAttributes = ConversationsHelper.getRawAttributes(chatId)
                        if (it.departments.isNotNullAndEmpty()) {
                            if (rawAttributes?.departments.isNullOrEmpty()) {
                                startCallInvokeCallback(
                                    callback,
                                    SalesIQResult.failure(SalesIQError.CallFailedWithInvalidDepartment)
                                )
                                return@launch
                            }
                        }
                        // Department lookup bypasses the custom API cache so a just-changed
                        // department list is seen.
                        val departments = getRawDepartments(true)
                        // Fails when none of the requested departments matches a known department by id or name
                        if (it.departments?.any { department ->
                                departments.any { dept -> dept.id == department.id || dept.name == department.name }
                            } == false
                        ) {
                            startCallInvokeCallback(
                                callback,
                                SalesIQResult.failure(SalesIQError.InvalidDepartment)
                            )
                            return@launch
                        }
                    }
                    // Opens the pre-chat form or places the call; its result is reported back to
                    // the caller in the branches below.
                    navigateIfFormFieldExistOrStartCall(
                        null,
                        activity,
                        chatId,
                    ).also {
                        // A success carrying a chat is reported as its mapped conversation; a
                        // success without data is reported as waiting for pre-chat input.
                        if (it.isSuccess) {
                            if (it.data != null) {
                                startCallInvokeCallback(
                                    callback,
                                    SalesIQResult.success(
                                        (it.data as? SalesIQChat)?.let { data ->
                                            ConversationsHelper.mapToSalesIQConversation(data)
                                        }
                                    )
                                )
                            } else {
                                startCallInvokeCallback(
                                    callback,
                                    SalesIQResult.failure(SalesIQError.WaitingForUserInputToStartChatAsPreChatFormEnabled)
                                )
                            }
                        } else {
                            startCallInvokeCallback(
                                callback,
                                SalesIQResult.failure(
                                    SalesIQError.DynamicError(
                                        it.error?.code ?: -1,
                                        it.error?.message
                                    )
                                )
                            )
                        }
                    }
                } else {
                    startCallInvokeCallback(
                        callback,
                        SalesIQResult.failure(SalesIQError.UnableToInitiateCall)
                    )
                }
            } else {
                // Status 2: connected to an attender; 3 and 4: ended or missed
                if (chat.status == 2) {
                    // An attender id starting with "b" is treated like a bot attender, so such
                    // chats are refused as well.
                    if (chat.isBotAttender || chat.attenderid?.startsWith("b") == true) {
                        startCallInvokeCallback(
                            callback,
                            SalesIQResult.failure(SalesIQError.CallNotAllowedForBotConversation)
                        )
                    } else if (!chat.isCallEnabledForAttender) {
                        startCallInvokeCallback(
                            callback,
                            SalesIQResult.failure(SalesIQError.CallDisabledForConnectedOperator)
                        )
                    } else {
                        // Attributes for an existing chat are stored under its conversation id,
                        // not the id the caller passed.
                        conversationAttributes?.let {
                            ConversationsHelper.setAttributes(
                                chat.convID,
                                conversationAttributes,
                                ConversationType.Audio
                            )
                        }
                        startCallWithConversation(chat, callback)
                    }
                } else if (chat.status == 4 ||
                    chat.status == 3
                ) {
                    startCallInvokeCallback(
                        callback,
                        SalesIQResult.failure(SalesIQError.CallNotAllowedForEndedOrMissedConversation)
                    )
                } else {
                    startCallInvokeCallback(
                        callback,
                        SalesIQResult.failure(SalesIQError.ThisChatHasNotBeenAssociatedWithAnyOperator)
                    )
                }
            }
        }
    }

    /**
     * Every startCall outcome goes through here so the callback always runs on the main thread; a
     * null callback is ignored.
     */
    internal suspend fun startCallInvokeCallback(
        callback: ZohoSalesIQResultCallback<SalesIQConversation>?,
        result: SalesIQResult<SalesIQConversation>,
    ) {
        MobilistenCoroutine.dispatchInMain {
            callback?.onComplete(result)
        }
    }


    /**
     * Core function to start a call with an existing conversation.
     * Handles chat setup, validation, and SDK initialization.
     */
    private suspend fun startCallWithConversation(
        chat: SalesIQChat,
        callback: ZohoSalesIQResultCallback<SalesIQConversation>?
    ) {
        // The chat's timers are reset and the chat is synced to storage before a fresh call is
        // placed on it.
        chat.timerStartTime = 0L
        chat.timerEndTime = 0
        CursorUtility.syncConversation(chat)

        // Without a foreground activity the consent dialog cannot be shown, so the call fails with
        // UnableToInitiateCall.
        val activity = SalesIQApplicationManager.getCurrentActivity()
        if (activity != null) {
            // The consent helper reports only its first result, which matters here because
            // resuming this continuation a second time would throw.
            val consentAccepted =
                MobilistenCoroutine.dispatchInMain { suspendCoroutine { cont ->
                    showCallRecordingConsentIfNeeded(activity) { accepted ->
                        cont.resume(accepted)
                    }
                }}
            if (!consentAccepted) {
                MobilistenCoroutine.dispatchInMain {
                    callback?.onComplete(SalesIQResult.failure(SalesIQError.RecordingConsentDeclined))
                }
                return
            }
        } else {
            MobilistenCoroutine.dispatchInMain {
                callback?.onComplete(SalesIQResult.failure(SalesIQError.UnableToInitiateCall))
            }
            return
        }

        // Places the call for an operator chat, so isDirectCall is false and the operator's name
        // and image are used.
        val sdkInitResult =
            initiateCallWithSalesIQRtcpSDK(activity, chat, false)
        if (sdkInitResult.isSuccess) {
            // A successful result from initiateCallWithSalesIQRtcpSDK always carries a listener,
            // so the cast holds on this branch.
            val rtcpCallListener =
                sdkInitResult.data as ZSIQAVStartCallListener
            // A chat without a visitor id cannot be tied to a call request and fails with
            // UnableToInitiateCall.
            val chatId = chat.visitorid ?: run {
                MobilistenCoroutine.dispatchInMain {
                    callback?.onComplete(SalesIQResult.failure(SalesIQError.UnableToInitiateCall))
                }
                return
            }

            val conversationId = chat.attenderName
            // The use case tells the server about the call and hands it the listener returned by
            // the AV module.
            val initiateResult = initiateCallUseCase(chatId, conversationId, rtcpCallListener)
            val finalResult: com.zoho.livechat.android.modules.common.result.SalesIQResult<SalesIQConversation> =
                if (initiateResult.isSuccess) {
                    // The chat is read back from storage after the call starts so the mapped
                    // conversation shows any updates made while starting it.
                    val updatedChat =
                        LiveChatUtil.getChatWithAnyId(chat.visitorid)
                    val conversation = updatedChat?.let {
                        com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper.mapToSalesIQConversation(
                            it
                        )
                    }
                    com.zoho.livechat.android.modules.common.result.SalesIQResult.success(conversation)
                } else {
                    // Generic type arguments are erased, so this cast succeeds at runtime; on this
                    // branch only the error of the result is read.
                    @Suppress("UNCHECKED_CAST")
                    initiateResult as com.zoho.livechat.android.modules.common.result.SalesIQResult<SalesIQConversation>
                }
            MobilistenCoroutine.dispatchInMain {
                // The data-layer result is turned into the public result type, with UnknownError's
                // code and message filling any missing part of the error.
                callback?.onComplete(
                    if (finalResult.isSuccess) SalesIQResult.success(finalResult.data)
                    else SalesIQResult.failure(
                        SalesIQError.DynamicError(
                            finalResult.error?.code ?: SalesIQError.UnknownError.code,
                            finalResult.error?.message ?: SalesIQError.UnknownError.message
                        )
                    )
                )
            }
        } else {
            MobilistenCoroutine.dispatchInMain {
                val error = sdkInitResult.error
                // An error from the SDK step is passed through unchanged, or UnknownError when
                // there is none.
                callback?.onComplete(SalesIQResult.failure(error ?: SalesIQError.UnknownError))
            }
        }
    }

    /**
     * Opens the pre-chat form at the calls form step, passing the acknowledgement key when present.
     */
    private fun startPreChatFormActivity(activity: Activity?, acknowledgementKey: String?) {
        // Does nothing without an activity; otherwise opens the pre-chat form on the calls form,
        // with the acknowledgement key added only when present.
        activity?.let {
            val intent = Intent(it, PreChatFormActivity::class.java)
            intent.putExtra("navigate_to", "calls_form")
            intent.putExtra("requested_for_call_type_chat", true)
            intent.putExtra("can_finish_activity_on_call", true)
            intent.putExtra("chid", "temp_call_chid")
            acknowledgementKey?.let { key -> intent.putExtra("acknowledgement_key", key) }
            it.startActivity(intent)
        }
    }

    fun getReplyMessages(): List<String> {
        return REPLY_MESSAGES
    }

    /**
     * Pads to at least two digits: 5 becomes "05", 12 stays "12", 123 stays "123"; only the queue
     * position is sent.
     */
    @JvmStatic
    fun updateQueueCount(position: Int) {
        contract?.updateUserData(
            queuePosition = DecimalFormat("00").format(position).toString()
        )
    }

    @JvmStatic
    fun updateReplyMessages(replyMessages: List<String>) {
        // An empty list restores the localized defaults; otherwise the replies are copied, so
        // later changes to the caller's list have no effect.
        val replyMessageList = if (replyMessages.isEmpty()) {
            DEFAULT_REPLY_MESSAGES
        } else {
            ArrayList<String>().also { it.addAll(replyMessages) }
        }
        REPLY_MESSAGES = replyMessageList
        // The stored list and the list sent to the AV module are the same new list.
        contract?.updateReplyMessages(replyMessageList)
    }

    @JvmStatic
    fun updateUserData(
        conversationId: String? = null,
        mediaId: String? = null,
        name: String? = null,
        profileImage: Any? = null,
        placeholderImage: Int? = null,
        location: String? = null,
        isDirectCall: Boolean? = null
    ) {
        // Forwards the named values to the contract.
        contract?.updateUserData(mediaId, name, location, conversationId, profileImage, isDirectCall = isDirectCall)
    }

    /**
     * Returns true when the channel is unknown, recording is off, or consent was already stored.
     * Otherwise it waits for the dialog, and "Not now" returns false.
     */
    private suspend fun validateCallRecordingConsent(context: Context?): Boolean {
        // Recording consent only matters when a channel is loaded and audio-call recording is on;
        // otherwise the call may go ahead at once.
        val channel = CommonUtil.channel
        if (channel != null && channel.isAudioCallRecordingEnabled()) {
            if (!SalesIQPreferences.getBoolean(PreferenceKey.CallRecordingConsentAccepted)) {
                // Falls back to the application context when no context is given.
                val alertDialog = AlertDialogBuilder(
                    context ?: MobilistenInitProvider.application(),
                    ZohoSalesIQ.getStyleForCurrentThemeMode()
                )
                // The consent dialog is shown on the main thread and the user's choice is awaited
                return MobilistenCoroutine.dispatchInMain {
                    // The dialog buttons resume this continuation, so the caller stays
                    // suspended until the user chooses one.
                    suspendCancellableCoroutine { continuation ->
                        if (channel.audioCallRecordingOptIn == true) {
                            alertDialog
                                .setMessage(application.getString(R.string.siq_livechat_call_recording_opt_in))
                                .setTitle(application.getString(R.string.siq_livechat_call_recording_opt))
                                .setPositiveButton(
                                    application.getString(R.string.siq_livechat_call_record)
                                ) { dialog: DialogInterface?, what: Int ->
                                    SalesIQPreferences.putBoolean(PreferenceKey.CallRecordingConsentAccepted, true).apply()
                                    continuation.resume(value = true)
                                }.setNegativeButton(
                                    application.getString(R.string.siq_livechat_call_not_now)
                                ) { dialog: DialogInterface?, what: Int ->
                                    continuation.resume(value = false)
                                }
                        } else {
                            alertDialog
                                .setMessage(application.getString(R.string.siq_livechat_call_recording_opt_out))
                                .setTitle(application.getString(R.string.siq_call_recording))
                                .setPositiveButton(
                                    application.getString(R.string.siq_ok)
                                ) { dialog: DialogInterface?, what: Int ->
                                    SalesIQPreferences.putBoolean(PreferenceKey.CallRecordingConsentAccepted, true).apply()
                                    continuation.resume(value = true)
                                }.setNegativeButton(
                                    application.getString(R.string.siq_livechat_call_not_now)
                                ) { dialog: DialogInterface?, what: Int ->
                                    continuation.resume(value = false)
                                }
                        }

                        // The dialog is shown only when the builder holds a real dialog, and the
                        // show result gets the call-end drawable set on it.
                        if (alertDialog.alertDialog != null) {
                            alertDialog.show()?.zsIQAlertDialogBuilderResId = R.drawable.call_end

                            // Gives the positive button a spoken description for accessibility
                            // services.
                            if (alertDialog.dialogPositiveTextView != null) {
                                alertDialog.dialogPositiveTextView.contentDescription =
                                    application.getString(R.string.siq_chat_callrecord_call)
                            }
                        }
                    }
                }
            }
            // Consent was already given, so no dialog is shown.
            return true
        }
        return true
    }

    /**
     * Inserts the call status bar between two existing children: the bar sits below topViewId,
     * spans the full width, and bottomViewId is moved to start below the bar.
     */
    fun ConstraintLayout.addCallStatusBar(
        context: Context,
        isDarkTheme: Boolean,
        topViewId: Int,
        bottomViewId: Int
    ) {
        // Any failure while building the bar, including a missing contract, is swallowed and the
        // layout is left as it was.
        kotlin.runCatching { getCallStatusBar(context, isDarkTheme) }.getOrNull()?.apply {
            // ConstraintSet works by view id, so the new bar needs a unique id before it is
            // connected.
            id = View.generateViewId()
            this@addCallStatusBar.addView(this)
            ConstraintSet().also {
                // Cloning after addView takes the bar's current constraints along with the other
                // children's, so only the connections below change.
                it.clone(this@addCallStatusBar)
                it.connect(id, ConstraintSet.TOP, topViewId, ConstraintSet.BOTTOM)
                it.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                it.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                it.connect(bottomViewId, ConstraintSet.TOP, id, ConstraintSet.BOTTOM)
                it.applyTo(this@addCallStatusBar)
            }
        }
    }

    /**
     * Builds an unsaved call chat and its opening question message; the chat is null when no
     * department with an id can be found.
     */
    fun buildNewChatWithDefaultValues(
        oldAcknowledgementKey: String?,
        newAcknowledgementKey: String?,
        departmentId: String?
    ): Pair<SalesIQChat?, Message?> {
        val currentTime = LDChatConfig.getServerTime()
        // With no new key, a random UUID becomes both the chat's chid and its conversation id.
        val acknowledgementKey =
            newAcknowledgementKey ?: UUID.randomUUID().toString()
        var chat: SalesIQChat? = null
        // A matching department is preferred; otherwise the conversation's or the channel's first department is used
        val department = departmentId?.takeIf { it.isNotEmpty() }?.let { id ->
            getRawDepartments().firstOrNull { it.id == id }
        } ?: (ConversationsHelper.getRawAttributes(oldAcknowledgementKey)?.departments?.ifEmpty { null }
            ?: getRawDepartments()).firstOrNull()

        if (department?.id != null) {
            // New chats start with status 1 and the Call type, stamped with server time.
            chat = SalesIQChat(
                acknowledgementKey,
                acknowledgementKey,
                null,
                currentTime,
                1,
                SalesIQChat.Type.Call
            )

            chat.deptid = department.id
            chat.departmentName = department.name
            // The question text is the localized call question built from the visitor's name.
            chat.question = application.getString(
                R.string.siq_call_question, LiveChatUtil.getVisitorName()
            )
            chat.lastmsgtime = currentTime

            // Extras come from attributes stored under the new key, not the old one; with none
            // stored, extras stay null.
            chat.extras =
                ConversationsHelper.getRawAttributes(acknowledgementKey)?.let { attributes ->
                    SalesIQChat.Extras(
                        SalesIQChat.Extras.Attributes(
                            attributes.name,
                            attributes.additionalInfo,
                            attributes.encodedDisplayPicture,
                            attributes.customSecretFields
                        )
                    )
                }

        }

        // The message is built even when chat is null; startCallWithSalesIQ checks the chat before
        // using either value.
        val message: Message? = MessagesUtil.getNewMessageInstance(
            chat,
            chat?.question,
            currentTime, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName(),
            null, Message.Type.Question, Message.Status.Sent
        )

        return (Pair(chat, message))
    }

    fun connectSocket() {
        contract?.connectSocket()
    }

    suspend fun getCall(id: String) =
        withContext(Dispatchers.IO) { com.zoho.livechat.android.modules.calls.domain.getCall(id) }

    suspend fun getCalls() = withContext(Dispatchers.IO) { com.zoho.livechat.android.modules.calls.domain.getCalls() }

    /**
     * Image order: the current call chat's display picture loaded as a bitmap, then the operator's
     * picture when allowed and an id is given, then the brand picture.
     */
    suspend fun getDp(userId: String?): Any {
        LiveChatUtil.getChatWithAnyId(getCurrentCallConversationId())?.let {
            ConversationsHelper.getAttributes(it.convID).getDisplayPicture(it)
        }?.let {
            // If the picture exists but loads as no bitmap, the same operator-then-brand fallback
            // is used.
            return MobilistenImageUtil.getGlideImageAsBitmap(
                MobilistenInitProvider.application(),
                it
            ).data ?: kotlin.run {
                (if (getCanShowOperatorImage() && userId != null)
                    MobilistenImageUtil.getUserDp(userId) else null) ?:
                MobilistenImageUtil.getBrandDp()
            }
        } ?: run {
            return (if (getCanShowOperatorImage() && userId != null)
                MobilistenImageUtil.getUserDp(userId) else null) ?:
            MobilistenImageUtil.getBrandDp()
        }
    }

    /**
     * Cache-only version: with operator images allowed, the operator's cached file is tried first
     * and the brand's cached file used when it is missing; otherwise only the brand file.
     */
    fun getDpFromCache(userId: String?): File? = if(getCanShowOperatorImage())
        (userId?.run {
            MobilistenImageUtil.getUserImageFromCache(userId)
        }) ?: MobilistenImageUtil.getBrandDpFromCache()
    else
        MobilistenImageUtil.getBrandDpFromCache()

    /**
     * An unset preference counts as visible.
     */
    fun getCanShowOperatorName() = SalesIQPreferences.getBoolean(PreferenceKey.CallsOperatorNameVisibility, true)

    fun getCanShowOperatorImage(): Boolean {
        // Both the channel's showOperatorImage setting and the local preference must allow it; the
        // preference defaults to true.
        return (CommonUtil.channel?.chat?.showOperatorImage == true) && SalesIQPreferences.getBoolean(
            PreferenceKey.CallsOperatorImageVisibility,
            true
        )
    }


    suspend fun initiateCallWithSalesIQRtcpSDK(
        context: Context?,
        chat: SalesIQChat?,
        isDirectCall: Boolean,
        isCallAgain: Boolean = false
    ): SalesIQResult<ZSIQAVStartCallListener> {
        
        // Without internet, nothing is set up and NoInternet is returned.
        if (DeviceConfig.isConnectedToInternet().not()) {
            return SalesIQResult.failure(SalesIQError.NoInternet)
        }
        
        // Attributes are looked up by the chat's conversation id, skipped when it is empty.
        var attributesJSON = ConversationsHelper.getAttributes(chat?.convID?.takeIfNotEmpty())

        val metaData = if (isDirectCall) {
            // Direct calls ring for the configured wait time, or 60 seconds by default; for
            // example 45 becomes 45000 ms for both the ring timeout and the call duration.
            val sdkWaitingTime = CommonUtil.channel?.callConfigurations?.sdkWaitingTime ?: 60L
            val sdkWaitingTimeInMilliSec = sdkWaitingTime * 1000
            ZSIQAVMetaData(
                attributesJSON.getName(chat) ?: brandName.orEmpty(),
                null,
                null,
                attributesJSON.getAdditionalInfo(chat) ?: attributesJSON?.departments?.takeIf { it.isNotEmpty() }.run { this ?: getRawDepartments() }?.firstOrNull()?.name,
                attributesJSON.getDisplayPicture(chat) ?: CommonUtil.channel?.brandLogoUrlIfAllowed,
                null,
                true,
                false,
                RingingTimerConfig(callTimeOutInterval = sdkWaitingTimeInMilliSec, callDuration = sdkWaitingTimeInMilliSec)
            )
        } else {
            ZSIQAVMetaData(
                attributesJSON.getName(chat) ?: chat?.attenderName?.takeIfNotEmpty()?.takeIf { getCanShowOperatorName() } ?: brandName.orEmpty(),
                null,
                chat?.visitorid,
                attributesJSON.getAdditionalInfo(chat),
                attributesJSON.getDisplayPicture(chat) ?: when {
                    // With operator images allowed and nothing cached, a bundled default operator
                    // drawable is used, picked for dark or light mode.
                    getCanShowOperatorImage() -> getDpFromCache(chat?.attenderid) ?: if (MobilistenUtil.isInDarkMode()) R.drawable.salesiq_operator_default_dark else R.drawable.salesiq_operator_default_light
                    else -> CommonUtil.channel?.brandLogoUrlIfAllowed
                },
                null,
                false,
                false,
                RingingTimerConfig(callDuration = 10000)
            )
        }

        // The shared cache is flagged as waiting for the outgoing call screen before the module is
        // asked to start the call.
        SalesIQCache.instance.waitingForOutgoingCallUI = true

        // Falls back to the application context; with neither available, the call fails with
        // CallInitiationFailedWithSDK.
        val applicationContext = context ?: MobilistenInitProvider.application() ?: return SalesIQResult.failure(SalesIQError.CallInitiationFailedWithSDK)

        // A retry reuses the existing call session through reInitiateCall, while a first attempt
        // passes the context to startCall; both fail the same way when there is no contract.
        val callListenerResult = if(isCallAgain.not()) {
            contract?.startCall(applicationContext, metaData) ?: return SalesIQResult.failure(SalesIQError.CallInitiationFailedWithSDK)
        } else {
            contract?.reInitiateCall(metaData) ?: return SalesIQResult.failure(SalesIQError.CallInitiationFailedWithSDK)
        }

        appScope.launch {
            // Reload the conversation attributes once the call has been placed
            attributesJSON = ConversationsHelper.getAttributes(chat?.convID?.takeIfNotEmpty())
        }

        // The launcher is refreshed once a call attempt has been handed to the module.
        LauncherUtil.refreshLauncher()

        // An SDK exception keeps CallInitiationFailedWithSDK's code but carries the exception's
        // message when it has one.
        callListenerResult.exceptionOrNull()?.let { exception ->
            return SalesIQResult.failure(
                SalesIQError.DynamicError(
                    SalesIQError.CallInitiationFailedWithSDK.code,
                    exception.message ?: SalesIQError.CallInitiationFailedWithSDK.message
                )
            )
        }

        val initiatedCallListener = callListenerResult.getOrNull()

        // A successful call without a listener is still treated as a failure.
        return if(initiatedCallListener == null) SalesIQResult.failure(SalesIQError.UnableToInitiateCall) else SalesIQResult.success(initiatedCallListener)
    }

    suspend fun initiateDirectCallIfFormProcessed(activity: Activity?, acknowledgementKey: String?, loadingListener: ((Boolean) -> Unit)?): SalesIQResult<Pair<AppStatus, Boolean>> {
        // Asks the brand helper about audio form fields for the current status; its pair is the
        // resolved app status and a flag this method acts on below.
        val formFieldsAvailabilityResult = BrandHelper.areFormFieldsAvailableForCurrentAppStatus(ConversationType.Audio, acknowledgementKey, false, loadingListener)
        val preVCCallFormSkippedResult: Pair<AppStatus, Boolean>? = formFieldsAvailabilityResult.getOrNull()
        val isPreVCCallFormSkippedForCurrentAppStatus = preVCCallFormSkippedResult?.second

        // A helper failure, or no pair, becomes UnknownError's code with the helper's message
        // where available.
        if(preVCCallFormSkippedResult == null || isPreVCCallFormSkippedForCurrentAppStatus == null) {
            return SalesIQResult.failure(
                SalesIQError.DynamicError(
                    SalesIQError.UnknownError.code,
                    formFieldsAvailabilityResult.exceptionOrNull()?.message ?: SalesIQError.UnknownError.message
                )
            )
        }

        val appStatusForSubmittedPreVCCallForm = preVCCallFormSkippedResult.first

        // When the helper's flag is true, the result comes back with second set to false, which
        // makes navigateIfFormFieldExistOrStartCall open the pre-chat form.
        if(isPreVCCallFormSkippedForCurrentAppStatus) {
            return SalesIQResult.success(preVCCallFormSkippedResult.copy(second = false))
        }

        // Chat consent is checked first; a declined chat consent ends with ChatConsentDeclined
        // before any call consent is asked.
        val chatConsentResult = ConversationsHelper.validateChatConsent(activity)
        if(chatConsentResult) {
            when(appStatusForSubmittedPreVCCallForm) {
                // An online status needs recording consent; any other status asks the user to
                // accept an offline call, which is left as missed.
                AppStatus.CallOnline -> {
                    val callRecordingConsentResult = validateCallRecordingConsent(activity)
                    return if (callRecordingConsentResult) {
                        SalesIQResult.success(Pair(appStatusForSubmittedPreVCCallForm, true))
                    } else SalesIQResult.failure(SalesIQError.RecordingConsentDeclined)
                }
                else -> {
                    val offlineCallConsentResult = askForOfflineCallConsent(activity)
                    return if(offlineCallConsentResult) {
                        SalesIQResult.success(Pair(appStatusForSubmittedPreVCCallForm, true))
                    } else SalesIQResult.failure(SalesIQError.OfflineCallConsentDeclined)
                }
            }
        }

        return SalesIQResult.failure(SalesIQError.ChatConsentDeclined)
    }

    fun initiateRTCP(data: ZSIQAVRtcpData) {
        contract?.initiateRTCP(data)
    }

    /**
     * Completes the wait started by end exactly once: the callback is cleared, so a second result
     * is dropped.
     */
    internal fun invokeEndCallResultCallback(result: SalesIQResult<SalesIQConversation>) {
        endCallResultCallback?.onComplete(result)
        endCallResultCallback = null
    }


  /**
   * Opens the pre-chat form or starts a SalesIQ AV call.
   *
   * - If a call is already in progress, it is handled by [handleCallInProgress].
   * - If the form is not yet processed, the pre-chat form activity is opened and the user's input is awaited.
   * - Otherwise a call is started with the resolved [AppStatus].
   */
  suspend fun navigateIfFormFieldExistOrStartCall(
    view: View?,
    activity: Activity?,
    acknowledgementKey: String?,
    loadingListener: ((Boolean) -> Unit)? = null
  ): SalesIQResult<SalesIQChat> {
    if (isCallInProgress()) {
      return handleCallInProgress(view, activity)
    }
    // Settles the form and consent state; a failure is passed up, or UnknownError when it has no
    // error.
    val result = initiateDirectCallIfFormProcessed(activity, acknowledgementKey, loadingListener)
    if (!result.isSuccess) {
      return SalesIQResult.failure(result.error ?: SalesIQError.UnknownError)
    }
    val data = result.data
    // A false second means the form still has to be filled, so the form is opened and the caller
    // is told to wait.
    if (data != null && !data.second) {
      startPreChatFormActivity(activity, acknowledgementKey)
      return SalesIQResult.failure(SalesIQError.WaitingForUserInputToStartChatAsPreChatFormEnabled)
    }
    val status: AppStatus? = result.data?.first
    // The same key is used as old and new acknowledgement key, so stored attributes and the new
    // chat share one id.
    return startCallWithSalesIQ(acknowledgementKey, acknowledgementKey, null, status)
  }

  fun sendCallStateChangeCallback(callState: CallState?, callAction: CallAction?) {
    // Unlike the collector, this loop runs listeners while holding the lock; a null state is
    // replaced by the cached state, which is not updated here.
    synchronized(this) {
      for (callback in callStateChangeCallbacks) callback(
        callState ?: currentCallState,
        callAction
      )
    }
  }

  fun setCallState(callState: CallState) {
    contract?.setCallState(callState)
  }

  fun setUserData(
    mediaId: String?,
    name: String,
    location: String?,
    conversationId: String?,
    profileImage: Any?,
    placeholderImage: Int?,
    userEmail: String?,
    isDirectCall: Boolean
  ) {
    contract?.setUserData(
      mediaId,
      name,
      location,
      conversationId,
      profileImage,
      userEmail,
      isDirectCall
    )
  }

  /**
   * A high-priority flag is passed through to the contract.
   */
  fun showIncomingCall(context: Context?, isHighPriority: Boolean = false) {
    contract?.showIncomingCall(context, isHighPriority)
  }


    /*
     * Creates a new chat and either starts an audio call through the RTCP SDK (when calls are online)
     * or leaves the conversation as missed. The created question message is deleted on failure.
     */
    suspend fun startCallWithSalesIQ(oldAcknowledgementKey: String?, newAcknowledgementKey: String?, departmentId: String?, appStatus: AppStatus?, isCallAgain: Boolean = false): SalesIQResult<SalesIQChat>{
        // The chat is built first; without a department id the call cannot be routed, so nothing
        // is stored and UnknownError is returned.
        val (chat, message) = buildNewChatWithDefaultValues(oldAcknowledgementKey, newAcknowledgementKey, departmentId)
        if (chat?.deptid == null) {
            LiveChatUtil.log("Chat creation failed")
            return SalesIQResult.failure(SalesIQError.UnknownError)
        }
        // The question is stored before any network call, which is why the failure step at the end
        // deletes it again.
        message?.let { MessagesUtil.insertNewMessage(it) }
        return when (appStatus) {
            AppStatus.CallOnline -> {
                // Online: the call is placed as a direct call on the application context and the
                // module's listener goes into the new conversation request.
                val result = initiateCallWithSalesIQRtcpSDK(
                    context = MobilistenInitProvider.application(),
                    chat = chat,
                    isDirectCall = true,
                    isCallAgain = isCallAgain
                )

                if (result.isSuccess) {
                    // An explicit department id wins over the one picked while building the chat.
                    val finalDeptId = departmentId ?: chat.deptid
                    val listener = result.data as ZSIQAVStartCallListener
                    val response = startNewConversationUseCase(
                        acknowledgementKey = chat.convID,
                        question = message?.content,
                        departmentId = finalDeptId.orEmpty(),
                        conversationType = ConversationType.Audio,
                        isTriggeredChat = false,
                        isBot = false,
                        attenderEmail = null,
                        attenderId = null,
                        pageTitle = DeviceConfig.getCurrentAppPageTitle(),
                        questionEntity = message,
                        zsiqavStartCallListener = listener
                    )

                    when {
                        response.isSuccess -> {
                            // Success reads the stored chat back by the new key, so the data may
                            // be null if that key is null or unknown.
                            SalesIQResult.success(LiveChatUtil.getChatWithAnyId(newAcknowledgementKey))
                        }

                        else -> {
                            // Server errors are matched against known conversation errors, with
                            // GeneralError as the fallback, and the matching text is shown in the
                            // call UI.
                            val error = response.error?.let { UiSalesIQError.getErrorData(it, UiSalesIQError.Module.Conversations) } ?: UiSalesIQError.GeneralError
                            val dynamicMessage = response.error?.message

                            updateInfoMessage(application.getString(error.stringResourceId))
                            when (error.code) {
                                // An offline-embed refusal marks the brand as FeatureOff and
                                // resyncs its call status; other errors are reported to the calls
                                // API listeners.
                                UiSalesIQError.Conversations.CannotCreateNewConversationAsEmbedIsOffline.code -> {
                                    appScope.launch {
                                        appStatusState.value = AppStatus.FeatureOff
                                    }
                                    BrandHelper.syncBrandStatus(BrandComponent.Call)
                                }
                                else -> {
                                    MobilistenCallsApisHelper.updateCallError(CallError.CreationFailed(dynamicMessage))
                                }
                            }

                            // The result carries the server's code, or -1 when it has none.
                            SalesIQResult.failure(response.error?.let { SalesIQError.DynamicError(it.code ?: -1, it.message) } ?: SalesIQError.UnknownError)
                        }
                    }
                } else SalesIQResult.failure(result.error ?: SalesIQError.UnknownError)
            }

            else -> {
                // Not online: the request is left as a missed conversation with the question as
                // its message.
                val response = leaveAsMissedConversationUseCase(
                    chatId = chat.chid,
                    acknowledgementKey = chat.convID,
                    departmentId = chat.deptid,
                    message = message?.content.orEmpty(),
                    pageTitle = DeviceConfig.getCurrentAppPageTitle(),
                    conversationType = ConversationType.Audio
                )

                when {
                    // Even a successful missed-call request shows the offline text in the UI and
                    // marks the call failed, but the result is a success with the stored chat.
                    response.isSuccess -> {
                        val leaveMessageResponse = response.data
                        val dynamicMessage = application.getString(UiSalesIQError.Conversations.CannotCreateNewConversationAsEmbedIsOffline.stringResourceId)
                        updateInfoMessage(dynamicMessage)
                        updateCallFailed(dynamicMessage, dynamicMessage)
                        SalesIQResult.success(LiveChatUtil.getChatWithAnyId(newAcknowledgementKey))
                    }

                    else -> {
                        val error = response.error?.let { UiSalesIQError.getErrorData(it, UiSalesIQError.Module.Conversations) } ?: UiSalesIQError.GeneralError
                        val dynamicMessage = response.error?.message

                        updateInfoMessage(application.getString(error.stringResourceId))
                        // The call UI is marked failed only when the module reports a state other
                        // than NONE.
                        if (getCurrentState() != CallState.NONE) {
                            updateCallFailed(application.getString(error.stringResourceId), application.getString(error.stringResourceId))
                        }
                        when (error.code) {
                            // A server reply that the embed is online triggers a brand status
                            // resync; other errors go to the calls API listeners.
                            UiSalesIQError.Conversations.LeaveAsMissedConversationEmbedOnline.code -> {
                                BrandHelper.syncBrandStatus(BrandComponent.Call)
                            }
                            else -> {
                                MobilistenCallsApisHelper.updateCallError(CallError.CreationFailed(dynamicMessage))
                            }
                        }

                        SalesIQResult.failure(response.error?.let { SalesIQError.DynamicError(it.code ?: -1, it.message) } ?: SalesIQError.UnknownError)
                    }
                }
            }
        }.also {
            // Any failure removes the question message stored for this chat.
            if (!it.isSuccess) {
                LiveChatUtil.log("Failed to start call: ${it.error}")
                MessagesUtil.delete(chat.chid, Message.Type.Question)
            }
        }
    }

    /**
     * Tells the module the call with this media id ended; isScreenClose is passed through.
     */
    fun updateCallEnd(mediaId: String?, isScreenClose: Boolean) {
        contract?.updateCallEnd(mediaId, isScreenClose)
        Log.d(TAG, "updateCallEnd: $mediaId")
    }

    /**
     * Forwards the error value and log text to the call UI.
     */
    fun updateCallFailed(error: Any?, log: String?) {
        contract?.updateCallFailed(error, log)
    }

    suspend fun updateInfoMessage(message: String) {
        contract?.updateInfoMessage(message)
    }

    @JvmStatic
    fun endAsync(resultCallback: ((SalesIQConversation?) -> Unit)? = null) {
        // The result callback runs on the application scope's thread rather than main, and gets
        // null after a 30-second timeout.
        appScope.launch {
            resultCallback?.invoke(end())
        }
    }
    @JvmStatic
    fun getDepartments(acknowledgementKey: String?, ignoreCustomApiCache: Boolean): List<Channel.Department> {
        val conversationAttributes = ConversationsHelper.getAttributes(acknowledgementKey)
        var departments = getRawDepartments(ignoreCustomApiCache)
        (conversationAttributes?.departments?.takeIf { it.isNotEmpty() })?.let {
            (conversationAttributes.getLatestStatusDepartments(departments))?.also { filteredDepartments ->
                departments = filteredDepartments
            }
        }
        return departments
    }
    @JvmStatic
    @JvmOverloads
    fun getRawDepartments(ignoreCustomApiCache: Boolean = true): List<Channel.Department> =
        getCallDepartmentsUseCase(ignoreCustomApiCache).data ?: emptyList()
    @JvmStatic
    @JvmOverloads
    fun updateCurrentCallActivity(mediaAction: MediaAction, mediaId: String? = null, additionalInfo: JsonObject? = null) {
        appScope.launch {
            (mediaId ?: currentCallMediaId)?.run { updateCallActivityUseCase(this, mediaAction, additionalInfo) }
        }
    }
    @JvmStatic
    @JvmOverloads
    fun updateConfigurations(
        showCallEndAlertDialog: Boolean? = null,
        isChatEnabled: Boolean? = null,
        isCallEnabledInSalesIQ: Boolean? = null,
        sound: ZSIQConfigurations.Sound? = null
    ) {
        runCatching {
            contract?.updateConfiguration(
                ZSIQConfigurations(
                    showCallEndAlertDialog,
                    isChatEnabled,
                    isCallEnabledInSalesIQ,
                    sound
                )
            )
        }.onFailure { LiveChatUtil.log(it) }
    }
}
