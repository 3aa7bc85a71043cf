/*
 * Returns a pair's second string as text, ignoring the first element of any type.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

private object NullStringExtractor : (Pair<*, String>) -> CharSequence {
    override operator fun invoke(pair: Pair<*, String>): CharSequence {
        return pair.second
    }
}
