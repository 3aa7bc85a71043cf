/*
 * Implements the preferences repository. Stored values go through a local data source, and the URI
 * scheme and conversation attributes come from the process-wide in-memory cache. getBoolean,
 * getInt, contains, remove and the Boolean and Int writes turn the PreferenceKey into its storage
 * string with getValue() first, while the others pass the key itself. getInstance builds one
 * instance under double-checked locking, so the Application passed by the first caller is the one
 * kept.
 */
package com.zoho.livechat.android.modules.commonpreferences.data.repositories

import android.app.Application
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.getValue
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.SalesIQDomainCustomUriScheme
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.salesiq.core.modules.conversations.models.SalesIQConversationAttributes

internal class CommonPreferencesRepository private constructor(application: Application) : BaseCommonPreferencesRepository {

    internal val localDataSource = CommonPreferencesLocalDataSource.getInstance(application)

    /**
     * A getter rather than a stored field, so it asks for the singleton on every access and gets
     * the same object each time.
     */
    private val inMemoryDataSource
        get() = CommonPreferencesInMemoryDataSource.getInstance()

    override fun getString(preferenceKey: PreferenceKey, defaultValue: String?): SalesIQResult<String?> =
        localDataSource.getString(preferenceKey, defaultValue)

    override fun getBoolean(preferenceKey: PreferenceKey, defaultValue: Boolean): SalesIQResult<Boolean> =
        localDataSource.getBoolean(preferenceKey.getValue(), defaultValue)

    override fun getInt(preferenceKey: PreferenceKey, defaultValue: Int): SalesIQResult<Int> =
        localDataSource.getInt(preferenceKey.getValue(), defaultValue)

    override fun getLong(preferenceKey: PreferenceKey, defaultValue: Long): SalesIQResult<Long> =
        localDataSource.getLong(preferenceKey, defaultValue)

    override fun getStringSet(preferenceKey: PreferenceKey, defaultValue: Set<String>?): SalesIQResult<Set<String>?> =
        localDataSource.getStringSet(preferenceKey, defaultValue)

    override fun contains(preferenceKey: PreferenceKey): SalesIQResult<Boolean> =
        localDataSource.contains(preferenceKey.getValue())

    override fun remove(preferenceKey: PreferenceKey): SalesIQResult<Unit> =
        localDataSource.remove(preferenceKey.getValue())

    /**
     * Writes each value with the put of its type; the first failing write ends the batch with its
     * error. Values of other types are refused.
     */
    override fun applyPreferences(preferences: Map<PreferenceKey, Any?>, shouldCommit: Boolean): SalesIQResult<Unit> {
        for ((key, value) in preferences) {
            @Suppress("UNCHECKED_CAST")
            val result = when (value) {
                // A null value lands here and is written as a null String, whatever type the key
                // normally holds; shouldCommit reaches only the String, Long and Set writes.
                null, is String -> localDataSource.putString(key, value as String?, shouldCommit)
                is Boolean -> localDataSource.putBoolean(key.getValue(), value)
                is Int -> localDataSource.putInt(key.getValue(), value)
                is Long -> localDataSource.putLong(key, value, shouldCommit)
                is Set<*> -> localDataSource.putStringSet(key, value as Set<String>, shouldCommit)
                else -> SalesIQResult.failure(SalesIQResult.Error("Unsupported preference type ${value::class.java.simpleName} for $key"))
            }
            // Writes made before the failing entry stay applied; for entries A to "x" then B to
            // 3.5, A is written, B fails as an unsupported Double, and entries after B are
            // skipped.
            if (!result.isSuccess) return SalesIQResult.failure(result.error!!)
        }
        return SalesIQResult.success(Unit)
    }

    override fun clearEncryptedData(): SalesIQResult<Unit> = localDataSource.clearEncryptedData()

    /**
     * An exception thrown while reading the channel becomes a failure result instead of
     * propagating.
     */
    override fun getChannel(): SalesIQResult<Channel> =
        runCatching { localDataSource.getChannel() }.fold({ SalesIQResult.success(it) }, { SalesIQResult.failure(it) })

    /**
     * Gives 0 when the channel, its chat or its waiting time is null.
     */
    override fun getWaitingTime(): SalesIQResult<Long> =
        SalesIQResult.success(localDataSource.getChannel()?.chat?.waitingTime ?: 0L)

    override fun getConversationAttributes(): SalesIQResult<SalesIQConversationAttributes> =
        SalesIQResult.success(inMemoryDataSource.conversationAttributes)

    /**
     * An unknown id gives a success with null data, not a failure.
     */
    override fun getConversationAttributes(id: String): SalesIQResult<SalesIQConversationAttributes> =
        SalesIQResult.success(inMemoryDataSource.conversationAttributesById[id])

    override fun getDataIntentFilter(): SalesIQResult<SalesIQDomainCustomUriScheme> =
        SalesIQResult.success(inMemoryDataSource.customUriScheme)

    /**
     * Only the in-memory copy changes and nothing goes to the local data source, so the value is
     * gone when the process ends.
     */
    override fun updateCustomUriScheme(salesIQDomainCustomUriScheme: SalesIQDomainCustomUriScheme?): SalesIQResult<Unit> {
        inMemoryDataSource.customUriScheme = salesIQDomainCustomUriScheme
        return SalesIQResult.success(Unit)
    }

    companion object {
        @Volatile
        private var instance: CommonPreferencesRepository? = null

        @JvmStatic
        fun getInstance(application: Application): CommonPreferencesRepository =
            instance ?: synchronized(this) {
                // Checked again inside the lock, so two threads that both passed the first null
                // check create just one instance.
                instance ?: CommonPreferencesRepository(application).also { instance = it }
            }
    }
}
