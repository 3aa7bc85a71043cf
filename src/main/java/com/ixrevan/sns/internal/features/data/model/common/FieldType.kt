/*
 * Kinds of input rules a questionnaire field can carry: plain categories as objects, and bounds
 * and patterns with their values.
 */
package com.ixrevan.sns.internal.features.data.model.common

/** What a questionnaire field accepts. */
sealed class FieldType {
    data object Free : FieldType()
    data object Digits : FieldType()
    data object Phone : FieldType()
    data object Letters : FieldType()
    data object Email : FieldType()
    data object Other : FieldType()
    data class MinValue(val value: Double) : FieldType()
    data class MaxValue(val value: Double) : FieldType()
    data class MinLength(val length: Int) : FieldType()
    data class MaxLength(val length: Int) : FieldType()
    data class Range(val range: ValueRange) : FieldType()
    data class Pattern(val regex: String) : FieldType()

    /** Bounds of a number field; a missing number is never inside. */
    data class ValueRange(val min: Double, val max: Double) {
        /**
         * Both ends are inclusive: with min 1 and max 10, the values 1 and 10 pass, while 10.5 and
         * null fail.
         */
        fun contains(value: Double?): Boolean = value != null && value >= min && value <= max
    }
}
