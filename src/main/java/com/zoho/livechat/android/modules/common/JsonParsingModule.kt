/*
 * Hands out the same shared Gson instance that DataModule holds.
 */
package com.zoho.livechat.android.modules.common

import com.google.gson.Gson

/**
 * Calls go straight to DataModule, so both objects always return one Gson.
 */
object JsonParsingModule {
    @JvmStatic
    fun getGson(): Gson = DataModule.getGson()
}
