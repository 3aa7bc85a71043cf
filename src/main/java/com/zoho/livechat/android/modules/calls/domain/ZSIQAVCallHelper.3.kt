package com.zoho.livechat.android.modules.calls.domain

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.zoho.livechat.android.R
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.zsiqcore.av.contracts.ZSIQAVContract
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal object ZSIQAVCallHelper {

    private var callStateChangeCallbackJob: Job? = null

    private var contract: ZSIQAVContract? = null

    private var offlineTitle: String? = null

    private var onlineTitle: String? = null

    @JvmStatic
    val isCallsSdkImplemented: Boolean
        get() = contract != null

    @JvmStatic
    val isCallInProgress: Boolean
        get() {
            // A null state or any of these ended states means no call is in progress.
            return getCurrentState() != null &&
                getCurrentState() != CallState.NONE &&
                getCurrentState() != CallState.NO_RESPONSE &&
                getCurrentState() != CallState.CALL_FAILED &&
                getCurrentState() != CallState.USER_BUSY
        }

    @JvmStatic
    val isCallsEnabled: Boolean
        get() {
            // Without a calls contract, calls are disabled regardless of the channel
            // configuration.
            if (contract == null) return false
            return run {
                val channel = CommonUtil.getChannel()
                // All four must hold; the portal flag is a string compared against "true".
                channel?.callConfigurations != null &&
                    channel.callDepartments.isNotNullAndEmpty() &&
                    channel.licenseInfo?.audiocall == true &&
                    channel.portalConfig?.audioCall == "true"
            }
        }

    @JvmStatic
    val isIncomingCall: Boolean?
        get() = contract?.isInComingCall

    @JvmStatic
    fun openCallScreen(context: Context) {
        // Does nothing when no calls contract is set.
        contract?.enterFullScreen(context)
    }

    @JvmStatic
    fun removeOnCallStateChangeCallback(callback: (CallState, CallAction) -> Unit) {
        synchronized(this) {
            callStateChangeCallbacks.remove(callback)
            // The shared job is cancelled only after the last callback is removed; the lock keeps
            // removal and the empty check atomic.
            if (callStateChangeCallbacks.isEmpty()) {
                callStateChangeCallbackJob?.cancel()
            }
        }
    }

    @JvmStatic
    suspend fun setLocale(context: Context, languageCode: String) {
        MobilistenCoroutine.dispatchInIO {
            // Errors thrown by the contract are logged rather than propagated; with no contract
            // this is a no-op.
            runCatching {
                contract?.setLocale(context, languageCode)
            }.onFailure { LiveChatUtil.log(it) }
        }
    }

    @JvmStatic
    fun setLocaleAsync(context: Context, languageCode: String) {
        // Fire-and-forget: the caller cannot tell when the locale has been applied.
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
        // Unknown component names return without writing any preference.
        val preference = when (componentName) {
            "OperatorName" -> PreferenceKey.CallsOperatorNameVisibility
            "QueuePosition" -> PreferenceKey.CallsQueuePosition
            "PreChatForm" -> PreferenceKey.CallsPreChatForm
            "OperatorImage" -> PreferenceKey.CallsOperatorImageVisibility
            else -> return
        }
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
        // Strings and the title color are read through this wrapper so they follow the SDK's
        // current theme mode.
        val contextWithTheme = ContextThemeWrapper(context, ZohoSalesIQ.getStyleForCurrentThemeMode())

        // Only the first result reaches the caller; later calls go to a no-op
        var onCompleteCallback = onComplete
        // Every path calls this exactly once before returning, but the dialog listeners may fire
        // more than once, so only the first result is delivered.
        fun complete(result: Boolean) {
            onCompleteCallback(result)
            onCompleteCallback = {}
        }

        val channel = CommonUtil.getChannel()
        // Without channel data, consent cannot be judged, so the result is false and no dialog is
        // returned.
        if (channel == null) {
            complete(false)
            return null
        }

        if (channel.isAudioCallRecordingEnabled()) {
            val accepted = SalesIQPreferences.getBoolean(PreferenceKey.CallRecordingConsentAccepted)
            // Only acceptance is stored; a decline saves nothing, so the dialog is shown again on
            // the next attempt.
            if (!accepted) {
                val title = contextWithTheme.getString(R.string.siq_call_recording_consent_title)
                // A null or empty configured message falls back to the bundled default text.
                val configured = channel.recording?.callConsentMessage?.takeIf { it.isNotNullAndEmpty() }
                val message = configured ?: contextWithTheme.getString(R.string.siq_call_recording_consent_message)
                val acceptButton = contextWithTheme.getString(R.string.siq_call_recording_consent_accept)
                val declineButton = contextWithTheme.getString(R.string.siq_call_recording_consent_decline)
                val titleColor = contextWithTheme.getColorAttribute(R.attr.siq_chillie_red)

                return MobilistenAlertDialog.display(
                    context = contextWithTheme,
                    title = title,
                    message = message,
                    positiveButton = acceptButton,
                    onPositiveClick = DialogInterface.OnClickListener { _, _ ->
                        SalesIQPreferences.putBoolean(PreferenceKey.CallRecordingConsentAccepted, true).apply()
                        // Closing the dialog may also trigger the dismiss listener; complete()
                        // then ignores that later false, so an accept is not overturned.
                        complete(true)
                    },
                    negativeButton = declineButton,
                    onNegativeClick = DialogInterface.OnClickListener { _, _ -> complete(false) },
                    titleColor = titleColor,
                    onDismissListener = DialogInterface.OnDismissListener { complete(false) }
                )
            } else {
                complete(true)
            }
        } else {
            complete(true)
        }
        return null
    }
    @JvmStatic
    fun showOfflineCallConsent(context:Context?,onComplete: (Boolean) -> Unit){
        applicationMainScope.launch {
            onComplete(askForOfflineCallConsent(context))
        }
    }
}
