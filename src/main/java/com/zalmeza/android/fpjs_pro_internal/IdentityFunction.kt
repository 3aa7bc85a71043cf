/*
 * Stateless function object that returns whatever it is given, null included.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object IdentityFunction : (Any?) -> Any? {
    init {
        if (31 % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun invoke(any: Any?): Any? = any
}
