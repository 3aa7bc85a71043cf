package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONObject

/**
 * Reads one field of a stored record ([SignalSerializer.deserialize]). A missing key or a JSON
 * null reads as null; a value of another type throws, failing the whole record.
 */
internal object SignalParser {

    fun readString(key: String, record: JSONObject): String? =
        if (record.isNull(key)) null else record.getString(key)

    fun readInt(key: String, record: JSONObject): Int? =
        if (record.isNull(key)) null else record.getInt(key)

    fun readLong(key: String, record: JSONObject): Long? =
        if (record.isNull(key)) null else record.getLong(key)
}
