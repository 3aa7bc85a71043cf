/*
 * Success case of Result2, holding one value. Equality, hash and text depend only on that value.
 * equals requires the exact Ok class, and a null value hashes to 0.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class Ok<out V>(@JvmField val value: V) : Result2<V, Nothing>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other != null && Ok::class.java == other.javaClass) {
            return value == (other as Ok<*>).value
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Ok($value)"
    }
}
