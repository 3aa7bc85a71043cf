package com.zalmeza.android.fpjs_pro_internal

/**
 * Simple function that doesn't do anything else but return `false` for any given [List]
 */
internal object AlwaysFalseListFilter : (List<Any?>) -> Boolean {
    /**
     * Every list gives false, including an empty one.
     */
    override fun invoke(p1: List<Any?>): Boolean {
        return false
    }
}
