/*
 * Maps the "operation" string to "status" in place, then always tags the object with who started
 * the invite.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.salesiqembed.ktx.asStringSafe

class InviteOperationStatusMapper(
    private val response: MediaResponse
) : (JsonObject) -> JsonObject {
    override fun invoke(jsonObject: JsonObject): JsonObject {
        jsonObject.get("operation")?.asStringSafe()?.let {
            jsonObject.addProperty("status", it)
        }
        // Only an explicit true gives "visitor", so a null performedByVisitor is reported as
        // "operator".
        jsonObject.addProperty("initiated_by", if (response.performedByVisitor == true) "visitor" else "operator")
        return jsonObject
    }
}
