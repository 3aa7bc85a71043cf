/*
 * Null-handling helpers whose contracts let Kotlin smart-cast a value to non-null after a check
 * returns the matching result.
 */
package com.zoho.salesiqembed.ktx

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true

@OptIn(ExperimentalContracts::class)
fun isNull(value: Any?): Boolean {
    contract { returns(false) implies (value != null) }
    return value == null
}

@OptIn(ExperimentalContracts::class)
fun isNotNull(value: Any?): Boolean {
    contract { returns(true) implies (value != null) }
    return value != null
}

/**
 * The JvmName avoids a JVM clash with the top-level isNotNull(value), which has the same
 * signature.
 */
@OptIn(ExperimentalContracts::class)
@JvmName("isNotNullReceiver")
fun Any?.isNotNull(): Boolean {
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}

/**
 * Fractions are truncated toward zero: 2.9 gives 2, null gives 0.
 */
fun Number?.toIntOrZero(): Int = this?.toInt() ?: 0

fun Number?.toLongOrZero(): Long = this?.toLong() ?: 0L

@OptIn(ExperimentalContracts::class)
@JvmName("isNotNullAndEmptyText")
fun CharSequence?.isNotNullAndEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullAndEmpty != null) }
    // Whitespace-only text counts as non-empty here.
    return !isNullOrEmpty()
}

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

@OptIn(ExperimentalContracts::class)
@JvmName("isNullReceiver")
fun Any?.isNull(): Boolean {
    contract { returns(false) implies (this@isNull != null) }
    return this == null
}

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Float = this ?: 0f

/** True when the number is known and above other. */
fun Int?.isGreaterThan(other: Int): Boolean = this != null && this > other
