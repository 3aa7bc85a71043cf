/*
 * Looks up the context's TelephonyManager on each call; the argument is unused.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.telephony.TelephonyManager

internal class TelephonyManagerProvider(
    private val context: Context
) : Function1<Any, TelephonyManager?> {
    override fun invoke(p1: Any): TelephonyManager? = getTelephonyManager(p1)

    fun getTelephonyManager(input: Any): TelephonyManager? {
        // Null comes back instead of an exception if the lookup returns nothing or another type.
        return context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
}
