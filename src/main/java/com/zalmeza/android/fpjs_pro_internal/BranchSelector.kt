package com.zalmeza.android.fpjs_pro_internal

/**
 * Picks the branch of an opaque dispatcher from the five terms its caller computes; see
 * [Selector.select]: the branch is the low half of the last term, sign-extended.
 */
object BranchSelector {
    @JvmStatic
    fun select(mixed: Int, first: Int, term: Int, scale: Int, low: Int): Int = Selector.select(mixed, first, term, scale, low)

    object Table {
        @JvmStatic
        fun select(mixed: Int, first: Int, term: Int, scale: Int, low: Int): Int = Selector.select(mixed, first, term, scale, low)
    }

    object Evaluator {
        @JvmStatic
        fun evaluate(mixed: Int, first: Int, term: Int, scale: Int, low: Int): Int = Selector.select(mixed, first, term, scale, low)
    }
}
