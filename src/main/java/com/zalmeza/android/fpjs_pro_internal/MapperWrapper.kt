package com.zalmeza.android.fpjs_pro_internal

/**
 * Wraps a mapper so that [ProbeFactory] can pass it on as the mapper slot of another dispatch.
 */
class MapperWrapper(@JvmField val transform: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = transform(value)
}
