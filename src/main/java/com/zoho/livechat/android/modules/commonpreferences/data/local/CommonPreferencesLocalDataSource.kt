package com.zoho.livechat.android.modules.commonpreferences.data.local

import android.app.Application
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.getValue
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ktx.asBooleanSafe
import com.zoho.salesiqembed.ktx.asJsonArraySafe
import com.zoho.salesiqembed.ktx.asJsonObjectSafe
import com.zoho.salesiqembed.ktx.asStringSafe
import com.zoho.salesiqembed.ktx.fromJsonSafe
import com.zoho.salesiqembed.ktx.orFalse
import com.zoho.salesiqembed.ktx.toJsonObject
import java.util.Locale

/**
 * Local data source for common preferences stored in SharedPreferences and encrypted storage.
 */
internal class CommonPreferencesLocalDataSource private constructor(
    private val application: Application
) {
    /**
     * Keys used for SharedPreferences storage.
     */
    object SharedPreferenceKeys {
        // CommonPreferences Specific Keys
        const val SERVER_TIME = "stime"
        const val SESSION_ID = "sid"
        const val CallsQueuePosition = "calls_queue_position"
        const val PNS_KEY = "pnskey"
        const val Avuid = "avuid"
        const val Lsid = "lsid"
        const val Zldp = "zldp"
        const val Zldt = "zldt"
        const val AppId = "app_id"
        const val UtsSessionId = "utssid"
        const val ScreenName = "screenname"
        const val AndroidChannel = "android_channel"
        const val CHAT_COMPONENT_CALL = "chat_component_call"
        const val CHAT_COMPONENT_VOICE_NOTE = "chat_component_voice_note"
        const val CHAT_COMPONENT_GALLERY = "chat_component_gallery"
        const val CHAT_COMPONENT_TAKE_PHOTO = "chat_component_take_photo"
        const val CHAT_COMPONENT_RECORD_VIDEO = "chat_component_record_video"
        const val CHAT_COMPONENT_FILE_SHARING = "chat_component_file_sharing"
        const val CHAT_COMPONENT_END_CHAT_WHEN_IN_QUEUE = "chat_component_end_chat_when_in_queue"
        const val CHAT_COMPONENT_END_CHAT_WITH_AGENT = "chat_component_end_chat_with_agent"
        const val CHAT_COMPONENT_END_CHAT_WITH_BOT = "chat_component_end_chat_with_bot"
        const val CHAT_COMPONENT_QUEUE_POSITION = "chat_component_queue_position"
        const val CHAT_COMPONENT_END_CHAT = "chat_component_end_chat"
        const val CHAT_COMPONENT_REOPEN_CHAT = "chat_component_reopen_chat"
        const val DatabaseEncryptionPassphrase = "database_passphrase"
        const val VisitorEmail = "visitor_email"
        const val VisitorPhone = "visitor_phone"
        const val VisitorName = "unique_visitor_name"
        const val JwtRefreshToken = "jwt_refresh_token"
        const val JwtVisitorUniqueId = "jwt_visitor_unique_id"
        const val JwtAccessToken = "jwt_access_token"
        const val JwtAccessTokenExpiryTime = "jwt_access_token_expiry_time"
        const val JwtRefreshTokenExpiry = "jwt_refresh_token_expiry"
        const val OngoingConversationContextAppStatus = "ongoing_conversation_context_app_status"
        const val OngoingConversationContextRequestedMessages = "ongoing_conversation_context_requested_messages"
        const val OngoingConversationContextAcknowledgementKey = "ongoing_conversation_context_acknowledgement_key"
        const val IsCampaignSuggestionsSubscribed = "is_campaign_suggestions_subscribed"
        const val TriggerEncryptedVisitorInfo = "trigger_encrypted_visitor_info"
        const val TriggerAlarmsData = "trigger_alarms_data"
        const val WidgetInteractionTriggerData = "widget_interaction_trigger_data"
        const val IsOngoingConversationContextAutoReplyOn = "is_ongoing_conversation_context_auto_reply_on"
        const val FcmToken = "fcm_token"

        // Indicates whether encrypted shared preference creation failure has been acknowledged.
        const val IsEncryptedSharedPreferenceFailureAcknowledged = "is_encrypted_shared_preference_failure_acknowledged"

        /**
         * Membership in this list decides which store a key is read from and written to. Adding or
         * removing a key moves its storage, and a value already saved in the other store is no
         * longer found. AppKey, AccessKey and CVUID are declared further down but are const, so
         * they are inlined and the list is complete at initialisation.
         */
        private val encryptedDataKeys = listOf(
            VisitorEmail,
            VisitorPhone,
            VisitorName,
            AppKey,
            AccessKey,
            CVUID,
            FcmToken,
            JwtRefreshToken,
            JwtAccessToken,
            JwtRefreshTokenExpiry,
            JwtAccessTokenExpiryTime,
            JwtVisitorUniqueId,
            DatabaseEncryptionPassphrase
        )

        /**
         * Checks whether the provided key should be stored encrypted.
         */
        fun isAnEncryptedKey(key: String): Boolean {
            // The check is exact and case-sensitive against the listed string values.
            return encryptedDataKeys.contains(key)
        }

        // Common keys
        const val AppKey = "salesiq_app_key"
        const val AccessKey = "salesiq_access_key"
        const val CVUID = "cvuid"
        const val INSTALLATION_ID = "insid"

        // Visitor keys
        const val AnonymousVisitorId = "annonid"
        /**
         * This shares the value "annonid" with AnonymousVisitorId, so both names refer to one
         * stored entry.
         */
        const val ANNON_ID = "annonid"

        // Call keys
        const val CallsOperatorImageVisibility = "calls_operator_image_visibility"
        const val CallsOperatorNameVisibility = "calls_operator_name_visibility"
        const val CallsPreChatForm = "calls_pre_chat_form"
        const val AppCallOfflinePreChatFormSyncTime = "app_call_offline_pre_chat_form_sync_time"
        const val AppCallOnlinePreChatFormSyncTime = "app_call_online_pre_chat_form_sync_time"
        const val AppCallStatus = "app_call_status"
        const val AppCallStatusSyncTime = "app_call_status_sync_time"
        const val CallRecordingConsentAccepted = "call_recording_consent_accepted"

        // Chat keys
        const val AppChatStatus = "app_chat_status"
        const val AppChatStatusSyncTime = "app_chat_status_sync_time"
        const val ChatsPreChatForm = "prechat_form"
        const val ConversationConsentAccepted = "chat_gdpr_consent"

        // App and miscellaneous keys
        const val AppOfflinePreChatFormSyncTime = "app_offline_pre_chat_form_sync_time"
        const val AppOnlinePreChatFormSyncTime = "app_online_pre_chat_form_sync_time"

        // Knowledge base keys
        object KnowledgeBase {
            const val ArticlesCategoryVisibility = "articles_category_visibility"
            const val ArticlesDepartmentVisibility = "articles_departments_visibility"
        }
    }

    /**
     * Retrieves a String value from the appropriate shared preferences (encrypted or normal)
     * based on classification of key.
     *
     * @param key The key to look up.
     * @param defaultValue The value to return if key is not found.
     * @return [SalesIQResult] containing the value or default.
     */
    fun getString(key: String, defaultValue: String? = null): SalesIQResult<String?> {
        return runCatching {
            // The elvis covers a null plain store and also a stored null string, returning the
            // default in both cases. Any exception, such as a failure creating the encrypted store
            // or a value stored under another type, is logged and returned as a failure instead of
            // being thrown.
            getSharedPreferences(key)?.getString(key, defaultValue) ?: defaultValue
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    /**
     * Checks whether a key exists in the appropriate preference store.
     *
     * @param key The key to check.
     * @return [SalesIQResult] containing true if key exists.
     */
    fun contains(key: String) =
        runCatching {
            // A null plain store reports the key as absent, not as a failure.
            getSharedPreferences(key)?.contains(key) == true
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()

    /**
     * Retrieves an Int value from the appropriate preference store.
     *
     * @param key The key to look up.
     * @param defaultValue The value to return if key is not found.
     * @return [SalesIQResult] containing the value or default.
     */
    fun getInt(key: String, defaultValue: Int = 0): SalesIQResult<Int> {
        return runCatching {
            getSharedPreferences(key)?.getInt(key, defaultValue) ?: defaultValue
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    /**
     * Retrieves a Boolean value from the appropriate preference store.
     *
     * @param key The key to look up.
     * @param defaultValue The value to return if key is not found.
     * @return [SalesIQResult] containing the value or default.
     */
    fun getBoolean(key: String, defaultValue: Boolean = true): SalesIQResult<Boolean> {
        // Unlike the other getters, a missing boolean defaults to true.
        return runCatching {
            getSharedPreferences(key)?.getBoolean(key, defaultValue) ?: defaultValue
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    /**
     * Retrieves a Long value from the appropriate preference store.
     *
     * @param key The key to look up.
     * @param defaultValue The value to return if key is not found.
     * @return [SalesIQResult] containing the value or default.
     */
    fun getLong(key: String, defaultValue: Long = 0): SalesIQResult<Long> {
        return runCatching {
            getSharedPreferences(key)?.getLong(key, defaultValue) ?: defaultValue
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    /**
     * Retrieves a String value using a [PreferenceKey].
     *
     * @param key The preference key.
     * @param value The default value to return if not found.
     * @return [SalesIQResult] containing the stored value or default.
     */
    fun getString(key: PreferenceKey, value: String?) =
        runCatching {
            // Routing and lookup both use the mapped string, so a PreferenceKey lands in the same
            // store as the equivalent raw string key.
            getSharedPreferences(key.getValue())?.getString(key.getValue(), value) ?: value
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()

    /**
     * Retrieves a StringSet value using a [PreferenceKey].
     *
     * @param key The preference key.
     * @param value The default value to return if not found.
     * @return [SalesIQResult] containing the stored value or default.
     */
    fun getStringSet(key: PreferenceKey, value: Set<String>?) =
        runCatching {
            // The set returned by SharedPreferences must not be modified by callers.
            getSharedPreferences(key.getValue())?.getStringSet(key.getValue(), value) ?: value
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()

    /**
     * Retrieves a Long value using a [PreferenceKey].
     *
     * @param key The preference key.
     * @param defaultValue The value to return if not found.
     * @return [SalesIQResult] containing the stored value or default.
     */
    fun getLong(key: PreferenceKey, defaultValue: Long = 0) =
        runCatching {
            getSharedPreferences(key.getValue())?.getLong(key.getValue(), defaultValue) ?: defaultValue
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()

    /**
     * Saves a StringSet value using a [PreferenceKey] with commit/apply choice.
     *
     * @param key The preference key.
     * @param value The set of strings to store.
     * @param shouldCommit If true, commits synchronously; if false, applies asynchronously.
     * @return [SalesIQResult] indicating success or failure.
     */
    fun putStringSet(key: PreferenceKey, value: Set<String>?, shouldCommit: Boolean) =
        runCatching {
            val newValue = getSharedPreferences(key.getValue())?.edit()
                ?.putStringSet(key.getValue(), value)
            handleCommit(newValue, shouldCommit)
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()

    /**
     * Saves an Int value to the appropriate preference store.
     *
     * @param key The key to store.
     * @param value The value to store.
     * @return [SalesIQResult] indicating success or failure.
     */
    fun putInt(key: String, value: Int): SalesIQResult<Unit> =
        runCatching<Unit> {
            // The write is applied asynchronously. When the plain store is null nothing is
            // written, and the result still carries success.
            getSharedPreferences(key)?.edit()?.putInt(key, value)?.apply()
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()

    /**
     * Saves a Long value to the appropriate preference store.
     *
     * @param key The key to store.
     * @param value The value to store.
     * @return [SalesIQResult] indicating success or failure.
     */
    fun putLong(key: String, value: Long): SalesIQResult<Unit> =
        runCatching<Unit> {
            getSharedPreferences(key)?.edit()?.putLong(key, value)?.apply()
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()

    /**
     * Saves a String value using a [PreferenceKey] with commit/apply choice.
     *
     * @param key The preference key.
     * @param value The value to store.
     * @param shouldCommit If true, commits synchronously; if false, applies asynchronously.
     */
    fun putString(key: PreferenceKey, value: String?, shouldCommit: Boolean) =
        runCatching {
            val newValue = getSharedPreferences(key.getValue())?.edit()
                ?.putString(key.getValue(), value)
            handleCommit(newValue, shouldCommit)
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()

    /**
     * Saves a Long value using a [PreferenceKey] with commit/apply choice.
     *
     * @param key The preference key.
     * @param value The value to store.
     * @param shouldCommit If true, commits synchronously; if false, applies asynchronously.
     */
    fun putLong(key: PreferenceKey, value: Long, shouldCommit: Boolean) =
        runCatching {
            val newValue = getSharedPreferences(key.getValue())?.edit()
                ?.putLong(key.getValue(), value)
            handleCommit(newValue, shouldCommit)
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()

    /**
     * Saves a Boolean value to the appropriate preference store.
     *
     * @param key The key to store.
     * @param value The value to store.
     * @return [SalesIQResult] indicating success or failure.
     */
    fun putBoolean(key: String, value: Boolean): SalesIQResult<Unit> =
        runCatching<Unit> {
            getSharedPreferences(key)?.edit()?.putBoolean(key, value)?.apply()
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()

    /**
     * Clears all data from the encrypted shared preferences.
     *
     * @return [SalesIQResult] indicating success or failure.
     */
    fun clearEncryptedData(): SalesIQResult<Unit> {
        return runCatching {
            // Only the encrypted store is cleared. Keys held in the plain store keep their values.
            encryptedSharedPreferences
                .edit()
                .clear()
                .apply()
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    /**
     * Removes a key from the appropriate preference store.
     *
     * @param key The key to remove.
     * @return [SalesIQResult] indicating success or failure.
     */
    fun remove(key: String): SalesIQResult<Unit> =
        runCatching<Unit> {
            getSharedPreferences(key)?.edit()?.remove(key)?.apply()
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()

    /**
     * Gets the appropriate SharedPreferences instance for the given key.
     *
     * Routes to encrypted or normal storage based on the key classification.
     *
     * @param key The preference key to get storage for.
     * @return The appropriate SharedPreferences instance.
     */
    private fun getSharedPreferences(key: String): SharedPreferences? {
        // Every read, write, contains and remove passes through here, so a key always goes to the
        // same store. Encrypted keys never touch the plain store. Plain keys return null, and so
        // fall back to the default, when the plain store is null.
        return if (SharedPreferenceKeys.isAnEncryptedKey(key)) {
            encryptedSharedPreferences
        } else {
            sharedPreferences
        }
    }

    /**
     * Commits or applies changes to SharedPreferences.
     *
     * @param editor The SharedPreferences.Editor instance.
     * @param shouldCommit If true, uses commit() for synchronous write; if false, uses apply() for async write.
     */
    private fun handleCommit(editor: SharedPreferences.Editor?, shouldCommit: Boolean) {
        if (shouldCommit) {
            // commit() blocks until the write reaches disk, while apply() returns at once. The
            // Boolean from commit() is not passed back, so callers see success whenever no
            // exception is thrown.
            editor?.commit()
        } else editor?.apply()
    }

    /**
     * Returns the encrypted SharedPreferences instance.
     *
     * @return The encrypted shared preferences instance from DataModule.
     */
    internal val encryptedSharedPreferences: SharedPreferences
        get() = DataModule.getEncryptedSharedPreferences()

    /**
     * This is nullable, unlike the encrypted store, so every plain-store access must tolerate a
     * missing store.
     */
    internal val sharedPreferences: SharedPreferences?
        get() = DataModule.getSharedPreferences()

    /**
     * Returns the Gson instance for JSON serialization/deserialization.
     *
     * @return The Gson instance from DataModule.
     */
    internal val gson: Gson
        get() = DataModule.getGson()

    /**
     * Returns the channels response parsed from SharedPreferences.
     *
     * @return JsonObject containing channels configuration, or null if not available.
     */
    private val channelsResponse: JsonObject?
        get() {
            // The stored channel JSON is read and parsed again on every access. Every property
            // built on it (resource, chat, departments, articles, language) repeats this parse and
            // reflects the latest stored value.
            val channelDetailsJson = sharedPreferences?.getString(
                SharedPreferenceKeys.AndroidChannel,
                null
            )
            // A stored value that is not a JSON object gives null here.
            return channelDetailsJson?.toJsonObject()
        }

    /**
     * Returns the resource object from channels response.
     *
     * @return JsonObject containing resource configuration, or null if not available.
     */
    val resource: JsonObject?
        get() = channelsResponse?.get("resource")?.asJsonObjectSafe()

    /**
     * Returns the channel from the in-memory cache, otherwise parses it from SharedPreferences and caches it.
     *
     * @return The Channel object, or null if not available.
     */
    fun getChannel(): Channel? {
        // A parse that yields null is cached as null. That still counts as a miss, so each later
        // call reads and parses the stored JSON again.
        return inMemoryDataSource.getChannel() ?: kotlin.run {
            val channelJson = gson.fromJsonSafe(sharedPreferences?.getString(SharedPreferenceKeys.AndroidChannel, null), Channel::class.java)
            inMemoryDataSource.setChannel(channelJson)
            channelJson
        }
    }

    /**
     * Returns the Session ID from SharedPreferences.
     *
     * @return The session ID, or null if not available.
     */
    val sessionId: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.SESSION_ID, null)

    /**
     * Returns the JWT access token from encrypted SharedPreferences.
     *
     * @return The JWT access token, or null if not available.
     */
    val jwtAccessToken: String?
        get() = encryptedSharedPreferences.getString(SharedPreferenceKeys.JwtAccessToken, null)

    /**
     * Returns the CVUID from encrypted SharedPreferences.
     *
     * @return The CVUID, or null if not available.
     */
    val CVUID: String?
        get() = encryptedSharedPreferences.getString(SharedPreferenceKeys.CVUID, null)

    /**
     * Returns the AVUID from SharedPreferences.
     *
     * @return The AVUID, or null if not available.
     */
    val AVUID: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.Avuid, null)

    /**
     * Returns the LSID from SharedPreferences.
     *
     * @return The LSID, or null if not available.
     */
    val lsid: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.Lsid, null)

    /**
     * Returns the ZLDT from SharedPreferences.
     *
     * @return The ZLDT, or null if not available.
     */
    val zldt: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.Zldt, null)

    /**
     * Returns the ZLDP from SharedPreferences.
     *
     * @return The ZLDP, or null if not available.
     */
    val zldp: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.Zldp, null)

    /**
     * Returns the App ID from SharedPreferences.
     *
     * @return The App ID, or null if not available.
     */
    val appId: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.AppId, null)

    /**
     * Returns the visitor name from encrypted SharedPreferences.
     *
     * @return The visitor name, or null if not available.
     */
    val visitorName: String?
        get() = encryptedSharedPreferences.getString(SharedPreferenceKeys.VisitorName, null)

    /**
     * Returns the visitor phone number from encrypted SharedPreferences.
     *
     * @return The visitor phone number, or null if not available.
     */
    val visitorPhone: String?
        get() = encryptedSharedPreferences.getString(SharedPreferenceKeys.VisitorPhone, null)

    /**
     * Returns the visitor email from encrypted SharedPreferences.
     *
     * @return The visitor email, or null if not available.
     */
    val visitorEmail: String?
        get() = encryptedSharedPreferences.getString(SharedPreferenceKeys.VisitorEmail, null)

    /**
     * Returns the UTS Session Id from SharedPreferences.
     *
     * @return The UTS Session ID, or null if not available.
     */
    val utsSessionId: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.UtsSessionId, null)

    /**
     * Returns the visitor WMS ID (Anonymous Visitor ID) from SharedPreferences.
     *
     * @return The visitor WMS ID, or null if not available.
     */
    val visitorWmsId: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.AnonymousVisitorId, null)

    /**
     * Returns the screen name from SharedPreferences.
     *
     * @return The screen name, or null if not available.
     */
    val screenName: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.ScreenName, null)

    /**
     * Returns the user agent details.
     *
     * @return The user agent string, or null if not available.
     */
    val userAgentDetails: String?
        get() = DeviceConfig.getUserAgentDetails()

    /**
     * Returns the SDK language code.
     *
     * Checks channel response first, then falls back to Settings/ZohoSalesIQ.
     *
     * @return The SDK language code (defaults to system locale if not set).
     */
    val SDKLanguage: String
        get() {
            val channelsResponse = channelsResponse
            var language: String? = null

            // Check channel response language if not set, use system default.
            if (channelsResponse != null || !SalesIQApplicationManager.channels_api_triggered) {
                // Before the channels call, the system language is passed as the default, so
                // language stays non-null unless a blank value was stored.
                language = if (!SalesIQApplicationManager.channels_api_triggered) {
                    sharedPreferences?.getString(
                        "mobilisten_locale",
                        Locale.getDefault().language
                    )
                } else {
                    channelsResponse?.get("language")?.asStringSafe()
                }
                if (language?.trim().isNullOrEmpty() || "default".equals(language, true)) {
                    language = null
                }
            }
            // Return new settings language if set through Settings
            if (ZohoSalesIQ.Chat.getLanguage()?.trim().isNullOrEmpty().not()) {
                language = ZohoSalesIQ.Chat.getLanguage()
            }
            // The system language is the last fallback, so the result is never null.
            return language ?: Locale.getDefault().language
        }

    /**
     * Returns the resource departments sorted by name.
     *
     * Returns chat departments if enabled, otherwise returns resource departments.
     *
     * @return List of Department objects sorted by name.
     */
    fun getResourceDepartments(): List<SalesIQResource.Department> {
        // Chat departments are used when the resource flag is true or absent. Their entries are
        // objects with "id" and "name", and missing fields become "". Either list is sorted by
        // name using case-sensitive string order.
        return if (canUseChatDepartments) {
            channelsResponse?.get("departments")?.asJsonArraySafe()?.map { department ->
                val departmentJsonObject = department.asJsonObjectSafe()
                // A department without "id" or "name" still appears, with "" in place of the
                // missing field.
                SalesIQResource.Department(departmentJsonObject?.get("id")?.asStringSafe() ?: "", departmentJsonObject?.get("name")?.asStringSafe() ?: "")
            }?.sortedBy { it.name } ?: emptyList()
        } else {
            resource?.get("departments")?.asJsonArraySafe()?.map { department ->
                val departmentJsonObject = department.asJsonObjectSafe()
                // Each resource department is a single-entry object, for example {"12": "Sales"},
                // which gives id "12" and name "Sales". Only the first entry is read, and an empty
                // object yields ("", "").
                val firstEntry = departmentJsonObject?.entrySet()?.firstOrNull()
                SalesIQResource.Department(firstEntry?.key ?: "", firstEntry?.value?.asStringSafe() ?: "")
            }?.sortedBy { it.name } ?: emptyList()
        }
    }

    /**
     * Returns the waiting message from chat configuration.
     *
     * @return The waiting message string, or null if not available.
     */
    val waitingMessage: String?
        get() = chat?.get("waiting_message")?.asStringSafe()

    /**
     * Returns the chat configuration object.
     *
     * @return The chat JsonObject, or null if not available.
     */
    private val chat: JsonObject?
        get() = channelsResponse?.get("chat")?.asJsonObjectSafe()

    /**
     * Returns the articles configurations object.
     *
     * @return The article configurations JsonObject, or null if not available.
     */
    private val articlesConfigurations: JsonObject?
        get() = channelsResponse?.get("resources")?.asJsonObjectSafe()?.get("article") as JsonObject?

    /**
     * Returns the default language object for articles.
     *
     * @return The default language JsonObject, or null if not available.
     */
    private val defaultLanguage: JsonObject?
        get() = articlesConfigurations?.get("default_language")?.asJsonObjectSafe()

    /**
     * Returns the default language code for articles.
     *
     * @return The default language code string, or empty string if not available.
     */
    val defaultLanguageForArticles: String
        get() = defaultLanguage?.get("code")?.asStringSafe() ?: ""

    /**
     * Returns whether articles category classifier is enabled.
     *
     * @return true if category classifier is enabled and visible.
     */
    fun isArticleCategoryClassifierEnabled(): Boolean {
        // Both the server's categorial_view flag and the local visibility flag must be true. The
        // local flag defaults to true.
        return (articlesConfigurations?.get("categorial_view")?.asBooleanSafe() ?: false) && articlesCategoryVisibility
    }

    /**
     * Returns whether articles category is visible.
     *
     * @return true if category visibility is enabled in preferences.
     */
    private val articlesCategoryVisibility: Boolean
        get() {
            // Missing key and null store both give true, so categories show unless explicitly
            // turned off.
            return sharedPreferences?.getBoolean(
                SharedPreferenceKeys.KnowledgeBase.ArticlesCategoryVisibility,
                true
            ) ?: true
        }

    /**
     * Returns whether chat departments can be used.
     *
     * @return true if chat departments are enabled, false otherwise.
     */
    private val canUseChatDepartments: Boolean
        get() {
            // The default is true, so chat departments are used when there is no resource object
            // or no flag.
            return resource?.get("use_chat_departments")?.asBooleanSafe() ?: true
        }

    /**
     * Returns whether articles can use department classifier.
     *
     * @return true if department classifier is enabled and visible.
     */
    fun isArticleDepartmentClassifierEnabled(): Boolean {
        // Only an explicit false for merge_department enables the classifier. A missing or
        // non-boolean value disables it, and the stored visibility must also allow it.
        return ((articlesConfigurations?.get("merge_department")?.asBooleanSafe()) == false && articlesDepartmentVisibility)
    }

    /**
     * Returns the stored articles departments visibility flag.
     *
     * @return true unless the stored flag is set to false.
     */
    private val articlesDepartmentVisibility: Boolean
        get() {
            // The stored flag shows departments when true. A missing key or a null store counts as
            // true, so departments are visible by default.
            return sharedPreferences?.getBoolean(
                SharedPreferenceKeys.KnowledgeBase.ArticlesDepartmentVisibility,
                true
            ) ?: true
        }

    /**
     * Returns whether like/dislike is allowed for articles.
     *
     * @return true if like/dislike is enabled, false otherwise.
     */
    val allowLikeOrDisLikeArticle: Boolean
        get() = articlesConfigurations?.get("allow_likes")?.asBooleanSafe() ?: false

    /**
     * Returns whether author profile can be shown for articles.
     *
     * @return true if author profile visibility is enabled, false otherwise.
     */
    val canShowAuthorProfileInArticle: Boolean
        get() = articlesConfigurations?.get("show_creator_image")?.asBooleanSafe() ?: false

    /**
     * Returns whether default language can be used for articles.
     *
     * @return true if default language is enabled, false otherwise.
     */
    val canUseDefaultLanguageForArticles: Boolean
        get() = defaultLanguage?.get("enabled")?.asBooleanSafe() ?: false

    /**
     * Returns whether read receipts are enabled for the chat.
     *
     * Checks in-memory cache first, then channel response.
     *
     * @return true if read receipts are enabled, false otherwise.
     */
    val isReadReceiptsEnabled: Boolean
        get() {
            // The fallback caches false, not null, when the flag is missing or not a boolean. A
            // missing flag is therefore remembered as disabled rather than looked up again.
            var isReadReceiptsEnabled = inMemoryDataSource.isReadReceiptsEnabled()

            if (isReadReceiptsEnabled == null) {
                isReadReceiptsEnabled = channelsResponse?.get("read_receipt")?.asBooleanSafe()
                // The cache is filled on the first read, so later reads do not re-parse the
                // channel JSON.
                inMemoryDataSource.setReadReceiptsEnabled(isReadReceiptsEnabled.orFalse())
            }
            return isReadReceiptsEnabled.orFalse()
        }

    /**
     * Returns the message actions configuration object.
     *
     * @return The message actions JsonObject, or null if not available.
     */
    private val messageActions: JsonObject?
        get() = channelsResponse?.get("message_actions")?.asJsonObjectSafe()

    /**
     * A missing or non-boolean "enabled" counts as off.
     */
    private val isMessageActionsEnabled: Boolean
        get() {
            return messageActions?.get("enabled")?.asBooleanSafe().orFalse()
        }

    /**
     * Returns the visitor message actions configuration object.
     *
     * @return The visitor message actions JsonObject, or null if not available.
     */
    private val visitorMessageActions: JsonObject?
        get() = messageActions?.get("visitor")?.asJsonObjectSafe()

    /**
     * Returns whether message action editing is enabled.
     *
     * Checks in-memory cache first, then message actions configuration.
     *
     * @return true if message editing is enabled, false otherwise.
     */
    fun isMessageActionEditEnabled(): Boolean {
        val messageActionEditEnabled = inMemoryDataSource.isMessageActionEditEnabled()
        // The cached value wins. The fallback result, including false for a missing config, is
        // cached, so later changes to the stored channel JSON are not seen here while the cache
        // holds a value.
        return if (messageActionEditEnabled != null) {
            messageActionEditEnabled
        } else {
            // Fall back to message_actions.visitor.edit
            val notInMemEdit = if (isMessageActionsEnabled) {
                visitorMessageActions?.get("edit")?.asBooleanSafe().orFalse()
            } else {
                false
            }
            inMemoryDataSource.setMessageActionEditEnabled(notInMemEdit)
            return notInMemEdit
        }
    }

    /**
     * Returns whether message action deletion is enabled.
     *
     * Checks in-memory cache first, then message actions configuration.
     *
     * @return true if message deletion is enabled, false otherwise.
     */
    fun isMessageActionDeleteEnabled(): Boolean {
        // Delete follows the same cache-first pattern as edit.
        val messageActionDeleteEnabled = inMemoryDataSource.isMessageActionDeleteEnabled()
        return if (messageActionDeleteEnabled != null) {
            messageActionDeleteEnabled
        } else {
            // Fall back to message_actions.visitor.delete
            val notInMemDelete = if (isMessageActionsEnabled) {
                visitorMessageActions?.get("delete")?.asBooleanSafe().orFalse()
            } else {
                false
            }
            inMemoryDataSource.setMessageActionDeleteEnabled(notInMemDelete)
            return notInMemDelete
        }
    }

    /**
     * Checks if the provided key corresponds to an encrypted key.
     *
     * @param key The key whose encryption status is to be checked.
     * @return True if the key is an encrypted key, false otherwise.
     */
    fun isAnEncryptedKey(key: String): Boolean {
        // This delegates to the key list, so the instance and the object always agree on which
        // keys are encrypted.
        return SharedPreferenceKeys.isAnEncryptedKey(key)
    }

    /**
     * The singleton is created once under the lock. The application passed to later calls is
     * ignored.
     */
    companion object {
        private var instance: CommonPreferencesLocalDataSource? = null

        private val lock = Any()

        /**
         * The in-memory caches live in a separately obtained instance, so values cached there
         * outlive nothing in this object and are shared by every caller.
         */
        internal val inMemoryDataSource: CommonPreferencesInMemoryDataSource
            get() = CommonPreferencesInMemoryDataSource.getInstance()

        /**
         * Returns the singleton instance of CommonPreferencesLocalDataSource.
         *
         * @param application The Application context.
         * @return The singleton instance.
         */
        internal fun getInstance(application: Application): CommonPreferencesLocalDataSource {
            return synchronized(lock) {
                instance ?: CommonPreferencesLocalDataSource(application).also {
                    instance = it
                }
            }
        }
    }
}
