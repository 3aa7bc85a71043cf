/*
 * Supplies the context's UserManager through a function that ignores its argument, and caches a
 * value from NoiseSource.next() in companion state that all instances share.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.NoiseSource
import android.content.Context
import android.os.UserManager

class UserManagerProvider(
    private val context: Context
) : Function1<Any, UserManager> {
    override fun invoke(p1: Any): UserManager = getUserManager(p1)

    fun getUserManager(input: Any): UserManager {
        // The non-null cast throws if the lookup returns null or an object that is not a
        // UserManager.
        return context.getSystemService(Context.USER_SERVICE) as UserManager
    }

    companion object {
        var cachedValue: Int = 0
        var callCount: Int = 0

        // Refreshes the cached value on the first call and then once every 7775586 calls.
        fun nextCachedCounter(): Int {
            // Calls 0, 7775586, 15551172 and so on take a fresh value, and every other call
            // returns the last one.
            val count = callCount++
            return if (count % 7775586 == 0) {
                cachedValue = NoiseSource.next()
                cachedValue
            } else {
                cachedValue
            }
        }
    }
}
