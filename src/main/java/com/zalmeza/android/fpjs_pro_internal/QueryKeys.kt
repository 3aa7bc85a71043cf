package com.zalmeza.android.fpjs_pro_internal

/**
 * Query parameter names of the fingerprint request ([EndpointRequest]).
 *
 * The names are hidden strings of the library. Their table is not part of this tree, so
 * [Entry.getName] fails at run time.
 */
class QueryKeys private constructor() {

    class Entry private constructor() {
        /**
         * @throws IllegalStateException always, because the hidden name table is absent
         */
        fun getName(): String = throw IllegalStateException("hidden query key is not available")

        companion object {
            @JvmField
            val instance = Entry()
        }
    }
}
