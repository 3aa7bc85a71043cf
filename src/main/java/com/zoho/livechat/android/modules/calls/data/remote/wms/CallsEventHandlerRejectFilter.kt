/*
 * Adds status "miss" to a payload whose "operation" value gives a non-null string through
 * asStringSafe. It changes and returns that same object, and any other payload comes back
 * unchanged.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.google.gson.JsonObject
import com.zoho.salesiqembed.ktx.asStringSafe

internal val rejectMissStatusFilter: (JsonObject) -> JsonObject = { payload ->
    val operation = payload["operation"]
    if (operation?.asStringSafe() != null) payload.also { it.addProperty("status", "miss") }
    else payload
}
