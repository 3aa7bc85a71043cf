package com.zalmeza.android.fpjs_pro_internal

/** Branch checks of the opaque dispatchers. */
object Checks {
    object IntCheck {
        /** The branch picked by the five terms; see [Selector.select]. */
        @JvmStatic
        fun evaluate(mixed: Int, first: Int, term: Int, scale: Int, low: Int): Int = Selector.select(mixed, first, term, scale, low)
    }
}
