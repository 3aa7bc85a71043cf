package com.zalmeza.android.fpjs_pro_internal

import kotlin.text.MatchResult

/**
 * Lambda that maps given [MatchResult.Destructured]
 * to a new [MatchPair] containing 2 Strings - first capturing group from given
 * destructured class is key and second capturing group is value.
 * Returns `null` if the pair can't be built.
 */
internal object PairExtractor : (MatchResult.Destructured) -> MatchPair? {
    override fun invoke(p1: MatchResult.Destructured): MatchPair? {
        return runCatching {
            // Index 0 of groupValues is the whole match and is skipped. Fewer than three values
            // throws, which yields null; extra groups are ignored.
            val (_, propertyKey, propertyValue) = p1.match.groupValues
            MatchPair(propertyKey, propertyValue)
        }.getOrDefault(null)
    }
}
