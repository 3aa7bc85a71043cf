/*
 * Small helpers for collections and strings: predicate-based index and element lookup, a map
 * wrapper, and converters that turn empty values into null.
 */
package com.zoho.salesiqembed.ktx

fun <T> Iterable<T>.aliasIndexOf(predicate: (T) -> Boolean): Int {
    forEachIndexed { index, t ->
        if (predicate(t)) return index
    }

    // Returns -1 when no element matches, including for an empty iterable.
    return -1
}

inline fun <T, R> Iterable<T>.aliasMap(transform: (T) -> R): List<R> {
    return map(transform)
}

inline fun <T> Iterable<T>.findOrNull(predicate: (T) -> Boolean): T? {
    for (element in this) if (predicate(element)) return element
    return null
}

fun <T> Collection<T?>?.isNotNullAndEmpty() = !isNullOrEmpty()

fun <T> List<T>.takeIfNotEmpty() = ifEmpty { null }

fun String.takeIfNotEmpty(): String? = ifEmpty { null }
