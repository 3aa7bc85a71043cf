/*
 * A single-method callback that receives one result of type T.
 */
package com.zoho.zsiqcore.av.listeners

fun interface ZSIQEventCompletionListener<T> {
    fun onResult(result: T)
}
