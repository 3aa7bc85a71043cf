package com.zoho.livechat.android.modules.calls.data.model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a call status check: the call's last operation, such as "invite",
 * "accept", "connected" or "end".
 */
data class CheckStatusResponse(@SerializedName("status") val status: String?)
