/*
 * Base type whose subclasses define how get produces a value of type T.
 */
package com.zalmeza.android.fpjs_pro_internal

abstract class ValueProvider<T> {

    abstract fun get(): T
}
