/*
 * Predicate that reports whether a given Algorithm equals the one returned by Algorithm.dispatch,
 * updating two shared route counters around each check.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.NoiseSource
import kotlin.jvm.functions.Function1

internal object EqualityPredicate : Function1<Algorithm, Boolean> {
    @JvmField
    var routeMirror: Int = 0

    @JvmField
    var routeCounter: Int = 1

    init {
        if (((83 shl 1) - 83) % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun invoke(peer: Algorithm): Boolean {
        val counter = routeCounter
        // Xor plus twice the and of two values equals their sum, so this is (counter + 0x77) %
        // 128. From the initial counter 1, the mirror becomes 120 and routeCounter then becomes
        // 67.
        routeMirror = ((counter xor 0x77) + ((counter and 0x77) shl 1)) % 128
        val matched = matches(peer)
        routeCounter = (routeMirror + 75) % 128
        return matched
    }

    // Compares the peer with the algorithm resolved through the dispatcher
    fun matches(peer: Algorithm): Boolean {
        val counter = routeCounter
        // And plus or of two values also equals their sum, giving (counter + 0x7d) % 128.
        routeMirror = ((counter and 0x7d) + (counter or 0x7d)) % 128
        // Dispatch receives an empty argument array and four NoiseSource draws, with the second
        // and first draws passed in swapped order.
        val noArgs = arrayOfNulls<Any>(0)
        val first = NoiseSource.next()
        val second = NoiseSource.next()
        val third = NoiseSource.next()
        // Peer is non-null, so a null dispatch result never matches.
        val matched = peer == Algorithm.dispatch(
            -1243981748, 1243981749, second, first, noArgs, NoiseSource.next(), third
        ) as Algorithm?
        routeCounter = (routeMirror + 15) % 128
        return matched
    }
}
