package com.ixrevan.sns.internal.log

/**
 * Log tags: a class's simple name.
 */
object LogTagProvider {
    @JvmStatic
    fun getTag(owner: Any): String = owner.javaClass.simpleName
}
