package com.zalmeza.android.fpjs_pro_internal

import kotlin.text.MatchResult

/**
 * Lambda that maps any given [MatchResult] to its [MatchResult.Destructured] representation
 */
internal object DestructuredMapper : (MatchResult) -> MatchResult.Destructured {

    /**
     * Destructured holds the capture groups from index 1 on, leaving out the whole match.
     */
    override fun invoke(p1: MatchResult): MatchResult.Destructured {
        return p1.destructured
    }
}
