package com.zoho.livechat.android.modules.calls.domain

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.zoho.commons.InitConfig
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.ui.ktx.getMediaUrl
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.FileCache
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.models.SalesIQConfiguration
import com.zoho.zsiqcore.av.config.FontConfig
import com.zoho.zsiqcore.av.contracts.ZSIQAVContract
import com.zoho.zsiqcore.av.model.ZSIQConfigurations
import com.zoho.zsiqcore.av.model.enumTypes.BannerType
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import com.zoho.zsiqcore.av.model.enumTypes.FontType
import com.zoho.zsiqcore.av.model.enumTypes.ZSIQAVTheme
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Singleton holding call listeners, cached sound paths and the AV contract; the lazy repositories
 * and use cases are built on first use.
 */
internal object ZSIQAVCallHelper {
    private const val TAG = "ZSIQAVCallHelper"
    private val callStateChangeCallbacks: MutableList<(CallState, CallAction?) -> Unit> by lazy { mutableListOf() }
    private val commonRepository by lazy { createCommonRepository() }

    private val conversationsRepository by lazy { createConversationsRepository() }
    private val callsRepository by lazy { createCallsRepository() }
    private val downloadFileUseCase by lazy { createDownloadFileUseCase() }
    private val updateConversationUseCase by lazy { createUpdateConversationUseCase() }
    private val startNewConversationUseCase by lazy { createStartNewConversationUseCase() }
    private val leaveAsMissedConversationUseCase by lazy { createLeaveAsMissedConversationUseCase() }
    private val getCallDepartmentsUseCase by lazy { createGetCallDepartmentsUseCase() }
    private val initiateCallUseCase by lazy { createInitiateCallUseCase() }
    private val updateCallActivityUseCase by lazy { createUpdateCallActivityUseCase() }
    private var callStateChangeCallbackJob: Job? = null

    private var REPLY_MESSAGES: List<String> = DEFAULT_REPLY_MESSAGES

    private var offlineTitle: String? = null
    private var onlineTitle: String? = null

    private val mediaPath: String

    private var contract: ZSIQAVContract? = null

    /**
     * Written by the status collector before listeners run, so a listener added later receives the
     * latest known state.
     */
    internal var currentCallState: CallState = CallState.NONE
        private set

    init {
        val cacheDir = FileCache(application).cacheDir.absolutePath
        // Ends with a slash so a file name can be appended directly.
        mediaPath = "$cacheDir/av_media/"
    }

    private var endCallResultCallback: ZohoSalesIQResultCallback<SalesIQConversation>? = null

    @JvmStatic
    fun addOnCallStateChangeCallback(callback: (CallState, CallAction?) -> Unit) {
        // Locked so that only one registration can see a size of 1 and start the collector.
        synchronized(this) {
            callStateChangeCallbacks.add(callback)
            if (callStateChangeCallbacks.size == 1) {
                // The first listener starts collecting the call status updates from the AV module
                callStateChangeCallbackJob?.cancel()
                // Only one collector runs at a time. It sends every update to the whole list, so
                // later listeners need no collector of their own.
                callStateChangeCallbackJob = GlobalScope.launch(Dispatchers.IO) {
                    // If contract is null here, nothing is collected and the job ends at once.
                    contract?.onUpdateCallStatus()?.collectLatest { (callState, callAction) ->
                        currentCallState = callState
                        callStateChangeCallbacks.forEach { it(callState, callAction) }
                    }
                }
            } else {
                // Later listeners get the current state right away
                applicationMainScope.launch {
                    // A late listener gets an immediate replay on the main scope with a null
                    // action, since the action behind the current state is not kept.
                    callback(currentCallState, null)
                }
            }
        }
    }

    /**
     * Suspends until the user answers. Only OK yields true; Cancel and dismissing the dialog both
     * yield false.
     */
    private suspend fun askForOfflineCallConsent(context: Context?): Boolean {
        val builder = AlertDialog.Builder(
            context ?: MobilistenInitProvider.application()!!,
            ZohoSalesIQ.getStyleForCurrentThemeMode()
        )
        // The dialog is shown on the main thread, and the continuation resumes on whichever button
        // or cancel fires first.
        return MobilistenCoroutine.dispatchInMain {
            suspendCancellableCoroutine { continuation ->
                builder.setPositiveButton(android.R.string.ok) { _, _ -> continuation.resume(true) }
                builder.setNegativeButton(android.R.string.cancel) { _, _ -> continuation.resume(false) }
                builder.setOnCancelListener { continuation.resume(false) }
                builder.show()
            }
        }
    }

    @JvmStatic
    fun create(application: Application, initConfig: InitConfig?) {
        Log.d(TAG, "create: $contract")
        // Creation of the AV module is skipped while contract is null, but the configuration and
        // locale steps below still run.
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
        // Runs on every create call, so the chat-enabled flag is re-read each time.
        updateConfigurations(true, LiveChatUtil.isChatEnabled())
        MobilistenInitProvider.application()?.let { app ->
            val languageCode = LiveChatUtil.getLanguageOrNull() ?: LiveChatUtil.getDefaultSystemLocale()?.language
            // Uses the chosen SDK language first, then the system locale; without either, the
            // locale is left unchanged.
            if (languageCode != null) {
                setLocaleAsync(app, languageCode)
            }
        }
    }

    @JvmStatic
    fun downloadSoundsIfNeededAndUpdate(channel: Channel) {
        // Only Ringtone, Waiting and OnHold are fetched here, so the Ping, Buzz and
        // ShortNotification slots passed below are always null.
        val mediaUrls = HashMap<Channel.CDN.SoundType, String>()
        channel.getMediaUrl(Channel.CDN.SoundType.Ringtone)?.let { mediaUrls[Channel.CDN.SoundType.Ringtone] = it }
        channel.getMediaUrl(Channel.CDN.SoundType.Waiting)?.let { mediaUrls[Channel.CDN.SoundType.Waiting] = it }
        channel.getMediaUrl(Channel.CDN.SoundType.OnHold)?.let { mediaUrls[Channel.CDN.SoundType.OnHold] = it }
        // Files are checked and downloaded one after another, and the configuration is updated
        // only after every entry is handled.
        appScope.launch {
            val mediaPaths = mutableMapOf<Channel.CDN.SoundType, String>()
            mediaUrls.forEach { mediaUrl ->
                // Uses the cached file when it is there, else runs the given fallback
                suspend fun addElseIf(
                    file: File,
                    map: MutableMap<Channel.CDN.SoundType, String>,
                    entry: Map.Entry<Channel.CDN.SoundType, String>,
                    filePath: String,
                    scope: CoroutineScope,
                    orElse: (suspend CoroutineScope.() -> Unit)? = null
                ): Any? = if (file.exists() && file.length() > 0L) {
                    // A zero-length file counts as missing and is downloaded again.
                    map.put(entry.key, filePath)
                } else {
                    orElse?.invoke(scope)
                }

                // One file per sound type under av_media, so a later call reuses the same cached
                // files.
                val filePath = "$mediaPath${mediaUrl.key}.mp3"
                addElseIf(File(filePath), mediaPaths, mediaUrl, filePath, this) {
                    downloadFileUseCase(mediaUrl.value, filePath)
                    mediaPaths[mediaUrl.key] = filePath
                }
            }
            // Types whose URL was absent stay null in the sound configuration.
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
}
