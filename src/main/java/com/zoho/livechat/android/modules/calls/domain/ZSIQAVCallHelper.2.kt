package com.zoho.livechat.android.modules.calls.domain

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.zoho.livechat.android.R
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository
import com.zoho.livechat.android.modules.calls.domain.usecases.GetCallDepartmentsUseCase
import com.zoho.livechat.android.modules.calls.domain.usecases.InitiateCallUseCase
import com.zoho.livechat.android.modules.calls.domain.usecases.UpdateCallActivityUseCase
import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.modules.common.domain.usecases.DownloadFileUseCase
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.entities.SalesIQConversationAttributes
import com.zoho.livechat.android.modules.conversations.domain.usecases.LeaveAsMissedConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.StartNewConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateConversationUseCase
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ktx.asSalesIQContext
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.takeIfNotEmpty
import com.zoho.salesiqembed.ktx.toBitmap
import com.zoho.salesiqembed.ktx.toLongOrZero
import com.zoho.zsiqcore.av.config.StatusBarConfig
import com.zoho.zsiqcore.av.contracts.ZSIQAVContract
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal object ZSIQAVCallHelper {

    private var contract: ZSIQAVContract? = null

    private val callStateChangeCallbacks: MutableList<(CallState, CallAction) -> Unit> by lazy {
        mutableListOf<(CallState, CallAction) -> Unit>()
    }

    /**
     * Lazy, so the application is looked up on first use rather than when this object is created.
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

    private var endCallResultCallback: ZohoSalesIQResultCallback<SalesIQConversation>? = null

    @JvmStatic
    var onlineTitle: String? = null
        private set

    @JvmStatic
    var offlineTitle: String? = null
        private set

    // Ends the ongoing call and waits up to 30 seconds for the resulting conversation.
    @JvmStatic
    suspend fun end(): SalesIQConversation? = withTimeoutOrNull(30_000) {
        // The callback is stored before makeCallEnd() so that it is already in place when the end
        // result is delivered. If no contract is set, nothing ends the call, and the timeout above
        // yields null after 30 seconds.
        suspendCancellableCoroutine { continuation ->
            endCallResultCallback = EndCallResultCallback(continuation)
            contract?.makeCallEnd()
        }
    }

    /**
     * Chat attributes take precedence over call extras, which take precedence over the receiver.
     * Empty names fall through to the next source.
     */
    @JvmStatic
    fun SalesIQConversationAttributes?.getName(coreChat: SalesIQChat?): String? =
        coreChat?.extras?.attributes?.name?.takeIfNotEmpty() ?:
        coreChat?.extras?.call?.name?.takeIfNotEmpty() ?:
        this?.name?.takeIfNotEmpty()

    /**
     * Returns Any?, because the result can be a string from the chat, a Bitmap decoded from the
     * receiver's encoded picture, or the receiver's plain displayPicture.
     */
    @JvmStatic
    fun SalesIQConversationAttributes?.getDisplayPicture(coreChat: SalesIQChat?): Any? =
        coreChat?.extras?.attributes?.displayPicture?.takeIfNotEmpty() ?:
        coreChat?.extras?.call?.displayPicture?.takeIfNotEmpty() ?:
        this?.encodedDisplayPicture?.takeIfNotEmpty()?.toBitmap() ?:
        this?.displayPicture

    /**
     * Null while no contract has been set.
     */
    @JvmStatic
    val currentCallMediaId: String?
        get() = contract?.getOngoingCallMediaId()

    @JvmStatic
    val currentCallConversationId: String?
        get() = contract?.getOngoingCallConversationID()

    internal val application
        get() = MobilistenInitProvider.application()

    private val appScope
        get() = MobilistenCoroutine.applicationScope

    private val applicationMainScope
        get() = MobilistenCoroutine.applicationMainScope

    /**
     * Fallback order: chat attributes, then call extras, then the receiver's own value, then the
     * department name. Empty strings are skipped at each step. The final "" means this never
     * returns null despite the nullable type.
     */
    @JvmStatic
    fun SalesIQConversationAttributes?.getAdditionalInfo(coreChat: SalesIQChat?): String? =
        coreChat?.extras?.attributes?.additionalInfo?.takeIfNotEmpty() ?:
        coreChat?.extras?.call?.additionalInfo?.takeIfNotEmpty() ?:
        this?.additionalInfo?.takeIfNotEmpty() ?:
        coreChat?.departmentName ?:
        ""

    /**
     * The app name from the call configuration wins over the channel's app name. The result is
     * null when no channel is available.
     */
    @JvmStatic
    val brandName: String?
        get() = CommonUtil.getChannel()?.run { callConfigurations?.appName ?: appName }

    @JvmStatic
    val currentState: CallState?
        get() = contract?.getOngoingCallState()

    @JvmStatic
    fun enterPiPMode() {
        contract?.enterPiPMode()
    }

    /**
     * A new list is built on every access. It is empty when the application is not yet available.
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

    /**
     * Defaults to true when the application or its resources are unavailable.
     */
    @JvmStatic
    val canUtiliseAttributesOnlyForCallScreen: Boolean
        get() = application?.resources?.getBoolean(
            R.bool.zsiq_utilise_conversation_attributes_only_for_call_screen
        ) ?: true

    @JvmStatic
    fun getCallStatusBar(context: Context, isDarkTheme: Boolean): ViewGroup {
        // Resolves a color attribute of the themed context to a long value
        fun Int.toResourceId(themeContext: Context) =
            themeContext.getColorAttribute(this).toLongOrZero()

        val salesIQContext = context.asSalesIQContext()

        // Throws when no contract has been set through initializeContract(), so the status bar can
        // only be built after initialization.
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
     * Collapses the anchor's parent only when it is a MobilistenToggleFAB. With an activity, the
     * ongoing call screen is opened and the result is still a CallAlreadyInProgress failure.
     * Without one, the result is UnknownError.
     */
    private fun handleCallInProgress(
        anchorView: View?,
        fromActivity: Activity?
    ): SalesIQResult<SalesIQChat> {
        (anchorView?.parent as? MobilistenToggleFAB)?.collapse(true)
        return fromActivity?.run {
            openCallScreen(this)
            SalesIQResult.failure(SalesIQError.CallAlreadyInProgress)
        } ?: SalesIQResult.failure(SalesIQError.UnknownError)
    }

    /**
     * Replaces any earlier contract. The log records the previous one, which is null on the first
     * call.
     */
    @JvmStatic
    fun initializeContract(contract: ZSIQAVContract) {
        Log.d("ZSIQAVCallHelper", "init: ${this.contract}")
        this.contract = contract
    }
}
