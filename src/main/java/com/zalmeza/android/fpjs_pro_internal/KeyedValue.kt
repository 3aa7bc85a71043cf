package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONObject

/**
 * A value reported under a key, with the status it was read with; like [BaseProbe], the value is
 * kept in its JSON form.
 */
open class KeyedValue<V, K>(
    @JvmField val key: String,
    value: Any?,
    @JvmField val status: Status?,
) {
    /** JSONObject.wrap gives null for values it cannot convert; those are stored as JSONObject.NULL. */
    @JvmField
    val value: Any = JSONObject.wrap(value) ?: JSONObject.NULL

    /** Status of a read, as a numeric code. */
    open class Status(@JvmField val code: Int)
}
