package com.zoho.zsiqcore.av.listeners

fun interface ZSIQEventCompletionListener<T> {
    fun onComplete(result: T)
}
