package com.zalmeza.android.fpjs_pro_internal

/**
 * Branch choice of [CaptureLambda.dispatch]: the same rule as [Selector.select], the low half of
 * the last term, which equals the caller's key sum.
 */
internal object RouteMath {
    object Select {
        @JvmStatic
        fun resolve(mixed: Int, first: Int, term: Int, scale: Int, low: Int): Int =
            Selector.select(mixed, first, term, scale, low)
    }
}
