package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONObject

/**
 * Typed reads of one key of a JSON object. Each returns null when the key is absent, JSON null or
 * of another type; none throws.
 */
internal object JsonFieldReader {
    @JvmStatic
    fun readString(key: String, json: JSONObject): String? = json.opt(key) as? String

    @JvmStatic
    fun readBoolean(key: String, json: JSONObject): Boolean? = json.opt(key) as? Boolean

    @JvmStatic
    fun readInt(key: String, json: JSONObject): Int? = (json.opt(key) as? Number)?.toInt()

    @JvmStatic
    fun readLong(key: String, json: JSONObject): Long? = (json.opt(key) as? Number)?.toLong()
}
