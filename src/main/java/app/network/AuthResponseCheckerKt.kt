package app.network

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Response

/**
 * HTTP statuses that may indicate an auth failure: 401 and 403.
 */
private val AUTH_STATUS_CODES = setOf(401, 403)

/**
 * Peeks at the response body and reports whether the response represents an
 * authentication failure that should trigger a token refresh and retry.
 *
 * A 401/403 is an auth failure unless:
 *  * it is a 403 whose body asks for a two-factor token (`message` containing
 *    "two-factor token required", `code` "19036" or `errors.code`
 *    "TWO_FACTOR_REQUIRED"); or
 *  * its body has `errors.reason` "REGION_BLOCKED".
 *
 * A 2xx response is also treated as an auth failure when its body is
 * `Unauthorized2`, or when the message extracted from its JSON body says
 * unauthorized/unauthenticated and the body is not a JSON object, reports
 * `status` or `success` as false, or has no `data`.
 *
 * `peekBody` never consumes the body, so the caller can still read it later.
 */
fun isAuthFailure(response: Response, errorMapper: Json): Boolean {
    val code = response.code
    val isAuthStatus = code in AUTH_STATUS_CODES
    // The body is peeked lazily, with at most 256 KiB copied. A read failure gives null and is
    // treated like an empty body.
    val bodyText by lazy { runCatching { response.peekBody(256 * 1024).string().trim() }.getOrNull() }

    if (isAuthStatus) {
        // An empty, truncated or non-JSON body leaves parsed null, so a 401/403 then counts as an
        // auth failure.
        val parsed = bodyText?.takeIf { it.isNotEmpty() }?.let {
            runCatching { errorMapper.parseToJsonElement(it) }.getOrNull()
        }

        // The two-factor exemptions apply only to 403. A 401 with the same body still counts. A
        // `message` or `code` that is an object or array makes `jsonPrimitive` throw.
        if (code == 403 && parsed is JsonObject) {
            val directMessage = parsed["message"]?.jsonPrimitive?.contentOrNull.orEmpty()
            if (directMessage.contains("two-factor token required", ignoreCase = true)) {
                return false
            }

            val directCode = parsed["code"]?.jsonPrimitive?.contentOrNull.orEmpty()
            // A JSON number 19036 also has content "19036", so both forms match.
            if (directCode == "19036") {
                return false
            }

            val errorsObj = parsed["errors"] as? JsonObject
            if (errorsObj != null) {
                val errorCode = errorsObj["code"]?.jsonPrimitive?.contentOrNull.orEmpty()
                if (errorCode.equals("TWO_FACTOR_REQUIRED", ignoreCase = true)) {
                    return false
                }
            }
        }

        // A region block exempts both 401 and 403.
        val isRegionBlocked = parsed is JsonObject && run {
            val errorsObj = parsed["errors"] as? JsonObject
            val reason = errorsObj?.get("reason")?.jsonPrimitive?.contentOrNull.orEmpty()
            reason.equals("REGION_BLOCKED", ignoreCase = true)
        }

        return !isRegionBlocked
    }

    // Non-2xx statuses other than 401/403 are never auth failures.
    if (code !in 200..299) return false
    val raw = bodyText?.takeIf { it.isNotEmpty() } ?: return false
    // Plain text is checked before parsing, since it would not parse as JSON.
    if (raw.equals("Unauthorized2", ignoreCase = true)) return true
    val root = runCatching { errorMapper.parseToJsonElement(raw) }.getOrNull() ?: return false
    val message = extractMessage(root)?.trim().orEmpty()
    if (message.isEmpty()) return false
    if (message.equals("Unauthorized2", ignoreCase = true) ||
        message.contains("unauthorized", ignoreCase = true) ||
        message.contains("unauthenticated", ignoreCase = true)
    ) {
        // A non-object root counts on its message alone. An object counts only with status or
        // success false, or with no `data`. So `{"message":"unauthorized","data":{}}` is not a
        // failure.
        val obj = root as? JsonObject ?: return true
        val statusBool = (obj["status"] as? JsonPrimitive)?.booleanOrNull
        val successBool = (obj["success"] as? JsonPrimitive)?.booleanOrNull
        if (statusBool == false || successBool == false || obj["data"] == null) return true
    }
    return false
}
