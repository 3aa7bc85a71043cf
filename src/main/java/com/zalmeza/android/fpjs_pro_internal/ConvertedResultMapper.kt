package com.zalmeza.android.fpjs_pro_internal

/**
 * Maps the value of a [ItemsResult] into the probe value; the value is kept as it is.
 */
object ConvertedResultMapper : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value
}
