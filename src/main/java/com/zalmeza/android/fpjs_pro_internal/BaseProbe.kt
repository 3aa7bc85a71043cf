/*
 * Carries one probe result (a key, its value in a JSON-ready form and a status code) alongside a
 * counter-gated cache of the process uid.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process
import org.json.JSONObject

open class BaseProbe(val key: String, value : Any?, val kind: Callback) {
    /**
     * A value that wrap can't convert becomes JSONObject.NULL, never null.
     */
    val value = JSONObject.wrap(value) ?: JSONObject.NULL

    sealed class Callback(val code: Int) {
        object Failed : Callback(-4)

        object Unsupported : Callback(-3)

        object Denied : Callback(-2)

        object Pending : Callback(-1)

        object Success : Callback(0)

        companion object
    }

    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedUid = 0

        /**
         * Returns the process uid, read again only on every 7298771th call.
         */
        @JvmStatic
        fun getUid(): Int {
            // Call 0 reads the uid; calls 1 through 7298770 reuse the cached one.
            if (callCount % 7298771 == 0) {
                cachedUid = Process.myUid()
            }

            callCount += 1
            return cachedUid
        }

    }
}
