/*
 * Copies the JSON object's "operation" string into a "status" property in place and returns that
 * same object, otherwise leaving it unchanged.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.google.gson.JsonObject
import com.zoho.salesiqembed.ktx.asStringSafe

object AcceptOperationStatusMapper : (JsonObject) -> JsonObject {
    override fun invoke(jsonObject: JsonObject): JsonObject {
        jsonObject.get("operation")?.asStringSafe()?.let {
            jsonObject.addProperty("status", it)
        }
        return jsonObject
    }
}
