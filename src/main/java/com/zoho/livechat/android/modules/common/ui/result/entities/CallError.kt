package com.zoho.livechat.android.modules.common.ui.result.entities

/**
 * Error reported to the calls contract.
 */
sealed class CallError(code: Int, message: String?) : SalesIQError(code, message) {
    class CreationFailed(message: String?) : CallError(630, message)

    /** action is the SalesIQCallAction that failed. */
    class ActionFailed(val action: Enum<*>, message: String?) : CallError(631, message)
}
