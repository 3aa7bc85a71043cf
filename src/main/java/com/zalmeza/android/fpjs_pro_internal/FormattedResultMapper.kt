package com.zalmeza.android.fpjs_pro_internal

/**
 * Maps the value of a [FormattedResult] into the probe value; the value is kept as it is.
 */
object FormattedResultMapper : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value
}
