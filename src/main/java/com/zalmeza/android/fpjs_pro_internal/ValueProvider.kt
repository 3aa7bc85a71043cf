package com.zalmeza.android.fpjs_pro_internal

sealed class ValueProvider<T> {

    abstract fun get(): T
}
