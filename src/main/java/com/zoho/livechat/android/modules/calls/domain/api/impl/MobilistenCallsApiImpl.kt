/*
 * Exposes the calls API by forwarding each operation to ZSIQAVCallHelper. The suspend queries end,
 * getList and get go through buildSalesIQResultModel. On the IO dispatcher it first returns any
 * brand error or CallsDisabled, and only then runs the helper call, turning a null result into an
 * error chosen for each operation. The other methods forward straight to the helper without those
 * checks. The companion pushes call state changes to listeners on the application main scope.
 */
package com.zoho.livechat.android.modules.calls.domain.api.impl

import android.view.ViewGroup

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.ui.lifecycle.SalesIQActivitiesManager
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.core.modules.conversations.models.SalesIQConversationAttributes
import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenApi
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementation of the SalesIQ AV API interface
 * This class delegates the API calls to ZSIQAVCallHelper
 */
class MobilistenCallsApiImpl : MobilistenApi {

    override fun start(
        id: String?,
        displayActiveCall: Boolean,
        conversationAttributes: SalesIQConversationAttributes?,
        completion: ((SalesIQResult<SalesIQConversation>) -> Unit)?
    ) {
        // The brand and calls-enabled checks used by the suspend queries do not run here. A null
        // completion means the helper's result is simply dropped.
        ZSIQAVCallHelper.startCall(
            id,
            displayActiveCall,
            conversationAttributes
        ) { completion?.invoke(it) }
    }

    override suspend fun end(): SalesIQResult<SalesIQConversation> =
        buildSalesIQResultModel(
            dataCompletion = {
                ZSIQAVCallHelper.end()
            },
            failureCompletion = {
                if (!ZSIQAVCallHelper.isCallInProgress()) {
                    SalesIQError.NoCallInProgress
                } else SalesIQError.UnknownError
            }
        )

    override suspend fun getList(): SalesIQResult<List<SalesIQConversation>> =
        buildSalesIQResultModel(
            dataCompletion = {
                ZSIQAVCallHelper.getCalls()
            },
            failureCompletion = {
                SalesIQError.UnknownError
            }
        )

    /**
     * Any null from getCall, such as for an id with no matching call, is reported as
     * CallNotAvailable.
     */
    override suspend fun get(id: String): SalesIQResult<SalesIQConversation> =
        buildSalesIQResultModel(
            dataCompletion = {
                ZSIQAVCallHelper.getCall(id)
            },
            failureCompletion = {
                SalesIQError.CallNotAvailable
            }
        )


    override fun enterFloatingMode() {
        ZSIQAVCallHelper.enterPiPMode()
    }

    override fun enterFullScreen() {
        // Opening the call screen needs the application context. When it is missing, the call only
        // logs and no screen is opened.
        val application = MobilistenInitProvider.application()
        if (application != null) {
            ZSIQAVCallHelper.openCallScreen(application)
        } else {
            LiveChatUtil.log("Application context is null")
        }
    }

    override fun addOnCallStateChangeCallback(statusChangeListener: (CallState, CallAction?) -> Unit) {
        ZSIQAVCallHelper.addOnCallStateChangeCallback(statusChangeListener)
    }

    override fun removeOnCallStateChangeCallback(statusChangeListener: (CallState, CallAction?) -> Unit) {
        ZSIQAVCallHelper.removeOnCallStateChangeCallback(statusChangeListener)
    }

    override val currentState: CallState?
        get() = ZSIQAVCallHelper.getCurrentState()


    override fun getCurrentCallId(): String? = ZSIQAVCallHelper.getCurrentCallConversationId()

    override fun getStatusBarView(isDarkMode: Boolean): ViewGroup {
        // Prefers the last tracked activity and falls back to the application context. That
        // fallback can itself be null and is passed on as is.
        return ZSIQAVCallHelper.getCallStatusBar(
            SalesIQActivitiesManager.instance.getLastActivityOrNull() ?: MobilistenInitProvider.application(),
            isDarkMode
        )
    }

    override fun setReplayMessages(messages: List<String>) {
        ZSIQAVCallHelper.updateReplyMessages(messages)
    }

    override fun isEnabled(): Boolean {
        return ZSIQAVCallHelper.isCallsEnabled()
    }

    override fun isIncomingCall(): Boolean? {
        return ZSIQAVCallHelper.isIncomingCall()
    }

    override fun setTitle(
        online: String?,
        offline: String?
    ) {
        // Both titles are set on every call, so passing null for one of them still forwards null
        // for that title.
        ZSIQAVCallHelper.setOnlineTitle(online)
        ZSIQAVCallHelper.setOfflineTitle(offline)
    }

    override fun setVisibility(componentName: String, visibility: Boolean) {
        ZSIQAVCallHelper.setVisibility(componentName, visibility)
    }

    private suspend fun <T: Any> buildSalesIQResultModel(
        dataCompletion: suspend () -> T?,
        failureCompletion: suspend () -> SalesIQError
    ): SalesIQResult<T> = withContext(Dispatchers.IO) {
        // The brand error takes precedence. If a brand error exists and calls are also disabled,
        // the brand error is returned, and dataCompletion never runs in either case.
        BrandHelper.getGeneralBrandError()?.let { brandError ->
            return@withContext SalesIQResult.failure(brandError)
        }
        if (!BrandHelper.isCallsEnabled()) {
            return@withContext SalesIQResult.failure(SalesIQError.CallsDisabled)
        }
        // failureCompletion is evaluated only when dataCompletion yields null. Its error is
        // computed after the data attempt, not before it.
        return@withContext dataCompletion()?.let { SalesIQResult.success(it) }
            ?: SalesIQResult.failure(failureCompletion())
    }

    companion object {

        internal fun sendCallStateChangeCallback(callState: CallState?, callAction: CallAction?) {
            // The work is launched on the main scope, so this function returns before any listener
            // runs. Helper listeners are notified before MobilistenCallsApisHelper records the
            // change.
            MobilistenCoroutine.applicationMainScope.launch {
                ZSIQAVCallHelper.sendCallStateChangeCallback(callState, callAction)
                MobilistenCallsApisHelper.updateCallStateChange(callState, callAction)
            }
        }
    }
}
