/*
 * Holds two strings and compares by their contents, so pairs with the same contents count as one
 * key in hash maps and sets.
 */
package com.zalmeza.android.fpjs_pro_internal

class MatchPair(val first: String, val second: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchPair) return false
        if (first != other.first) return false
        return second == other.second
    }

    override fun hashCode(): Int {
        // Combines both field hashes so equal pairs hash alike; for example, hashes 1 and 2 give
        // 1*31+2=33, and larger results wrap on Int overflow.
        return first.hashCode() * 31 + second.hashCode()
    }

    override fun toString(): String {
        return ""
    }
}
