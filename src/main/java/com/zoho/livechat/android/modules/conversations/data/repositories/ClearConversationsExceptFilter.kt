/*
 * Tests whether a pair's second element is among the given conversation ids, ignoring the first
 * element.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

private class ClearConversationsExceptFilter(private val availableConversationIds: List<String>) : (Pair<String, String>) -> Boolean {
    override operator fun invoke(pair: Pair<String, String>): Boolean {
        return availableConversationIds.contains(pair.second)
    }
}
