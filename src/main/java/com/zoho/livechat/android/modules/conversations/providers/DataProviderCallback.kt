/*
 * Single-method callback that receives one result; a Kotlin lambda can implement it.
 */
package com.zoho.livechat.android.modules.conversations.providers

fun interface DataProviderCallback<T> {
    fun onResult(result: T)
}
