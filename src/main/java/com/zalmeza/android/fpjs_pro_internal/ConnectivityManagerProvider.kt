/*
 * Supplies the context's ConnectivityManager through a function that ignores its argument, and
 * keeps a seed in its companion that every instance shares and that is refreshed occasionally.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.net.ConnectivityManager

internal class ConnectivityManagerProvider(
    private val context: Context
) : Function1<Any, ConnectivityManager?> {
    override fun invoke(p1: Any): ConnectivityManager? = getConnectivityManager(p1)

    fun getConnectivityManager(input: Any): ConnectivityManager? {
        // as? yields null instead of throwing when the lookup returns nothing or another type.
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    companion object {
        var cachedValue: Int = 0
        var callCount: Int = 0

        // Refreshes the cached value on the first call and then once every 8518372 calls.
        fun nextCachedSeed(): Int {
            // The post-increment returns the old count, so calls 0, 8518372, 17036744 and so on
            // take a fresh value.
            val count = callCount++
            return if (count % 8518372 == 0) {
                cachedValue = IdentityHelper.SeedSource.randomInt(1346667268)
                cachedValue
            } else {
                cachedValue
            }
        }
    }
}
