/*
 * Holds the failure side of Result2 with value equality. Two Err objects are equal only when both
 * have exactly this class and equal errors, and a null error hashes to 0.
 */
package com.zalmeza.android.fpjs_pro_internal

class Err<E>(@JvmField val error: E) : Result2<Nothing, E>() {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || Err::class.java != other.javaClass) return false

		other as Err<*>
		if (error != other.error) return false

		return true
	}

	override fun hashCode(): Int = error?.hashCode() ?: 0

	override fun toString(): String = "Err($error)"
}
