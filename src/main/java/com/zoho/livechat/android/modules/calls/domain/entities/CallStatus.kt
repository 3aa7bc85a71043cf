/*
 * Carries a call status that Gson reads from the JSON field named status.
 */
package com.zoho.livechat.android.modules.calls.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CallStatus(@field:SerializedName("status") val status: String?)
