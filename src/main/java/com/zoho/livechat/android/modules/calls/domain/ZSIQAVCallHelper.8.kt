package com.zoho.livechat.android.modules.calls.domain

import android.app.Activity
import android.content.Context
import android.view.View
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.zsiqcore.av.contracts.ZSIQAVContract
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

/**
 * A helper for managing SalesIQ AV (Audio/Video) call features.
 */
object ZSIQAVCallHelper {

  /**
   * Every delegating method below does nothing while this is null.
   */
  private var contract: ZSIQAVContract? = null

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
    loadingListener: ((Boolean) -> Unit)?
  ): SalesIQResult<SalesIQChat> {
    // A running call short-circuits form and status resolution.
    if (isCallInProgress()) {
      return handleCallInProgress(view, activity)
    }
    val result = initiateDirectCallIfFormProcessed(activity, acknowledgementKey, loadingListener)
    if (!result.isSuccess) {
      // A failure carrying no error is reported as UnknownError.
      return SalesIQResult.failure(result.error ?: SalesIQError.UnknownError)
    }
    val data = result.data
    // A null pair skips this branch and starts the call with a null status; a false second flag
    // opens the pre-chat form and reports a failure meaning the call waits for the user's input.
    if (data != null && !data.second) {
      startPreChatFormActivity(activity, acknowledgementKey)
      return SalesIQResult.failure(SalesIQError.WaitingForUserInputToStartChatAsPreChatFormEnabled)
    }
    val status: AppStatus? = result.data?.first
    return startCallWithSalesIQ(acknowledgementKey, acknowledgementKey, null, status)
  }

  fun sendCallStateChangeCallback(callState: CallState?, callAction: CallAction?) {
    // Callbacks run while the lock on this object is held, so a callback that blocks delays every
    // other synchronized caller.
    synchronized(this) {
      for (callback in callStateChangeCallbacks) callback(
        callState,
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

  fun showIncomingCall(context: Context?, isHighPriority: Boolean = false) {
    contract?.showIncomingCall(context, isHighPriority)
  }
}
