/*
 * A single process-wide cache holding the channel, feature flags, the custom URI scheme and
 * conversation attributes. Fields are @Volatile, so a write on one thread is seen by readers on
 * others. Each field is set on its own, with no lock tying them together. The Boolean getters
 * return null until their setter runs, which lets callers tell a value not yet loaded from false.
 */
package com.zoho.livechat.android.modules.commonpreferences.data.inmemory

import com.zoho.livechat.android.modules.commonpreferences.domain.entities.SalesIQDomainCustomUriScheme
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.salesiq.core.modules.conversations.models.SalesIQConversationAttributes

/**
 * Values read often and kept for the life of the process; null means not read yet.
 */
internal class CommonPreferencesInMemoryDataSource private constructor() {
    @Volatile private var channel: Channel? = null
    @Volatile private var readReceiptsEnabled: Boolean? = null
    @Volatile private var messageActionEditEnabled: Boolean? = null
    @Volatile private var messageActionDeleteEnabled: Boolean? = null
    @Volatile var customUriScheme: SalesIQDomainCustomUriScheme? = null
    @Volatile var conversationAttributes: SalesIQConversationAttributes? = null
    /**
     * ConcurrentHashMap refuses null keys and values, so a null entry cannot be stored for an id;
     * an absent id reads back as null.
     */
    val conversationAttributesById = java.util.concurrent.ConcurrentHashMap<String, SalesIQConversationAttributes>()

    fun getChannel(): Channel? = channel

    fun setChannel(channel: Channel?) {
        this.channel = channel
    }

    fun isReadReceiptsEnabled(): Boolean? = readReceiptsEnabled

    fun setReadReceiptsEnabled(enabled: Boolean) {
        readReceiptsEnabled = enabled
    }

    fun isMessageActionEditEnabled(): Boolean? = messageActionEditEnabled

    fun setMessageActionEditEnabled(enabled: Boolean) {
        messageActionEditEnabled = enabled
    }

    fun isMessageActionDeleteEnabled(): Boolean? = messageActionDeleteEnabled

    fun setMessageActionDeleteEnabled(enabled: Boolean) {
        messageActionDeleteEnabled = enabled
    }

    companion object {
        private val lazyInstance by lazy { CommonPreferencesInMemoryDataSource() }

        fun getInstance(): CommonPreferencesInMemoryDataSource = lazyInstance
    }
}
