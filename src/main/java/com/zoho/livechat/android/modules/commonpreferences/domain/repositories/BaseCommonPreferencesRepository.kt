/*
 * Contract for reading and writing the library's stored settings keyed by PreferenceKey, and for
 * reaching the channel, waiting time, conversation attributes and custom URI scheme. Every method
 * returns a SalesIQResult, so callers check success and then read data or error. The typed getters
 * take a default value. applyPreferences writes a batch of key-value pairs and passes a
 * shouldCommit flag on to the writes.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.repositories

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.SalesIQDomainCustomUriScheme
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.salesiq.core.modules.conversations.models.SalesIQConversationAttributes

internal interface BaseCommonPreferencesRepository {
    fun getString(preferenceKey: PreferenceKey, defaultValue: String?): SalesIQResult<String?>
    fun getBoolean(preferenceKey: PreferenceKey, defaultValue: Boolean): SalesIQResult<Boolean>
    fun getInt(preferenceKey: PreferenceKey, defaultValue: Int): SalesIQResult<Int>
    fun getLong(preferenceKey: PreferenceKey, defaultValue: Long): SalesIQResult<Long>
    fun getStringSet(preferenceKey: PreferenceKey, defaultValue: Set<String>?): SalesIQResult<Set<String>?>
    fun contains(preferenceKey: PreferenceKey): SalesIQResult<Boolean>
    fun remove(preferenceKey: PreferenceKey): SalesIQResult<Unit>
    fun applyPreferences(preferences: Map<PreferenceKey, Any?>, shouldCommit: Boolean): SalesIQResult<Unit>
    fun clearEncryptedData(): SalesIQResult<Unit>
    fun getChannel(): SalesIQResult<Channel>
    fun getWaitingTime(): SalesIQResult<Long>
    fun getConversationAttributes(): SalesIQResult<SalesIQConversationAttributes>
    fun getConversationAttributes(id: String): SalesIQResult<SalesIQConversationAttributes>
    fun getDataIntentFilter(): SalesIQResult<SalesIQDomainCustomUriScheme>
    fun updateCustomUriScheme(salesIQDomainCustomUriScheme: SalesIQDomainCustomUriScheme?): SalesIQResult<Unit>
}
