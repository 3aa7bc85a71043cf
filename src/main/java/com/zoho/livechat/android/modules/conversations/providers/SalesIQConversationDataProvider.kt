/*
 * Lets an implementer supply secret and display field maps for a conversation, either through a
 * callback or as a suspending result. Every default gives null, so an implementer overrides only
 * the forms it needs.
 */
package com.zoho.livechat.android.modules.conversations.providers

import androidx.annotation.Keep

import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation

interface SalesIQConversationDataProvider {
    @Keep
    fun getSecretFields(
        conversation: SalesIQConversation,
        callback: DataProviderCallback<Map<String?, String?>?>
    ) {
        // The default answers at once with null, meaning no fields, so callers waiting on the
        // callback are never left pending.
        callback.onResult(null)
    }

    @Keep
    fun getDisplayFields(
        conversation: SalesIQConversation,
        callback: DataProviderCallback<Map<String?, String?>?>
    ) {
        callback.onResult(null)
    }

    @Keep
    suspend fun getDisplayFields(conversation: SalesIQConversation): Map<String?, String?>? = null

    @Keep
    suspend fun getSecretFields(conversation: SalesIQConversation): Map<String?, String?>? = null
}
