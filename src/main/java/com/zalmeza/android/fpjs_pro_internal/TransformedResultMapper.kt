package com.zalmeza.android.fpjs_pro_internal

/**
 * Maps the value of a [ApprovalState] into the probe value; the value is kept as it is.
 */
object TransformedResultMapper : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value
}
