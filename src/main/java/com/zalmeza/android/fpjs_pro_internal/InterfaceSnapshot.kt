package com.zalmeza.android.fpjs_pro_internal

/**
 * Name and up state of one network interface.
 */
internal data class InterfaceSnapshot(
    val name: String,
    val isUp: Boolean,
)
