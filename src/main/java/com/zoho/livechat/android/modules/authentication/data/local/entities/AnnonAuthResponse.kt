package com.zoho.livechat.android.modules.authentication.data.local.entities

import P8.b_2
import androidx.annotation.Keep

/**
 * Kept from code shrinking; both fields may still be null, so callers must check them.
 */
@Keep
data class AnnonAuthResponse(
    @b_2("token")
    val token: String?,
    @b_2("vwmsid")
    val visitorWmsId: String?
)
