package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.ConcurrentHashMap

/**
 * Shared map that PhoneTypeSupplier.storeLongValue reaches through reflection (instance field and
 * accessor named in the hidden table) and puts its boxed value into.
 */
internal object MapSource {
    private val values: MutableMap<String, Any?> = ConcurrentHashMap()

    fun values(): MutableMap<String, Any?> = values
}
