/*
 * Fetches the brand's presence and its pre-chat forms, and keeps forms at three levels: an
 * in-memory map per AppStatus, a Room table, and a sync-time preference key whose presence marks a
 * form as synced. getForm reads memory first, then the database, but only when the sync key
 * exists. syncForm writes the database, memory, the current first message and the sync key, in
 * that order. clearForm removes only the memory entry and the sync key. syncStatus stores the chat
 * and call statuses and replaces the stored channel's departments.
 */
package com.zoho.livechat.android.modules.brand.data.repositories

import android.app.Application
import com.zoho.livechat.android.modules.brand.data.local.FormsLocalDataSource
import com.zoho.livechat.android.modules.brand.data.remote.BrandRemoteDataSource
import com.zoho.livechat.android.modules.brand.data.repositories.mappers.toChannelDepartments
import com.zoho.livechat.android.modules.brand.data.repositories.mappers.toDomainEntity
import com.zoho.livechat.android.modules.brand.data.repositories.mappers.toRoomEntity
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.domain.repositories.BaseBrandRepository
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.repositories.mappers.toQueryValueString
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource.SharedPreferenceKeys
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.util.concurrent.ConcurrentHashMap

/**
 * The brand's presence (is chat online, which departments) and its pre-chat forms, per app status.
 */
internal class BrandRepository private constructor(private val application: Application) : BaseBrandRepository {

    /**
     * Looked up each time through the application passed to getInstance.
     */
    private val preferences: CommonPreferencesLocalDataSource
        get() = CommonPreferencesLocalDataSource.getInstance(application)

    private val remoteDataSource: BrandRemoteDataSource
        get() = BrandRemoteDataSource.getInstance()

    private val localDataSource: FormsLocalDataSource
        get() = FormsLocalDataSource.getInstance()

    /**
     * Cache of forms by status. It is concurrent because sync and reads may run on different
     * threads.
     */
    private val forms = ConcurrentHashMap<AppStatus, Form>()

    /**
     * First message of the last synced form, used until clearCurrentFormMessage resets it.
     */
    @Volatile
    private var currentFormMessage: Form.Message? = null

    override fun getCurrentFormMessage(): SalesIQResult<Form.Message> = SalesIQResult.success(currentFormMessage)

    override fun clearCurrentFormMessage(): SalesIQResult<Unit> {
        currentFormMessage = null
        return SalesIQResult.success(Unit)
    }

    /**
     * The stored form of appStatus; after a restart it is read back from the database once.
     */
    override fun getForm(appStatus: AppStatus): SalesIQResult<Form?> {
        forms[appStatus]?.let { return SalesIQResult.success(it) }
        // Without a sync-time key, no database read is attempted, even if an old row exists.
        if (isFormSynced(appStatus).data != true) return SalesIQResult.success(null)
        // Blocks the calling thread until the database read returns.
        val stored = runBlocking(Dispatchers.IO) { localDataSource.getForm(appStatus.toQueryValueString()) }
        val form = stored.data?.toDomainEntity(DataModule.getGson())
        // A form read from the database is cached. A missing row is not, so the next call reads
        // again.
        form?.let { forms[appStatus] = it }
        return SalesIQResult.success(form)
    }

    /**
     * Asks the server for the presence of each component; chat departments replace the channel's.
     * The pair tells whether chat and call are online.
     */
    override suspend fun syncStatus(brandComponents: List<BrandComponent>): SalesIQResult<Pair<Boolean, Boolean>> {
        val screenName = preferences.screenName
        val appId = preferences.appId
        // Both values are required before any request is made.
        if (screenName == null || appId == null) return SalesIQResult.failure(SalesIQResult.Error("Mobilisten is not initialised"))
        // Component names are lowercased and joined with commas; for components named Chat and
        // Call the query is "chat,call".
        val components = brandComponents.joinToString(",") { it.name.lowercase() }
        val response = remoteDataSource.getStatus(screenName, appId, components)
        if (!response.isSuccess) return SalesIQResult.failure(response.error!!)
        val status = response.data
        // The editor is null when the plain preferences are unavailable, and then nothing is
        // persisted, though the result is still returned.
        val editor = preferences.sharedPreferences?.edit()
        status?.chat?.let { chat ->
            editor?.putString(SharedPreferenceKeys.AppChatStatus, chat.status)
            editor?.putLong(SharedPreferenceKeys.AppChatStatusSyncTime, System.currentTimeMillis())
            chat.departments?.let { departments ->
                val channel = preferences.getChannel() ?: Channel()
                // Only the departments change, and all other fields come from the stored channel
                // or a default Channel.
                val updated = channel.copy(departments = departments.toChannelDepartments())
                // The stored string is the old channel JSON with only its departments replaced;
                // see mergeDepartments.
                editor?.putString(SharedPreferenceKeys.AndroidChannel, mergeDepartments(updated))
                // The in-memory channel is updated even when the editor is null.
                CommonPreferencesInMemoryDataSource.getInstance().setChannel(updated)
            }
        }
        status?.call?.let { call -> editor?.putString(SharedPreferenceKeys.AppCallStatus, call.status) }
        // commit writes synchronously, so the statuses are stored before the result is returned.
        editor?.commit()
        // first tells whether chat is online and second whether call is online. A component
        // missing from the reply counts as offline.
        return SalesIQResult.success(Pair(status?.chat?.isOnline == true, status?.call?.isOnline == true))
    }

    /**
     * The stored channel JSON with its departments replaced, keeping the settings this model
     * does not know.
     */
    private fun mergeDepartments(channel: Channel): String {
        // Writing only the departments keeps stored channel fields that Channel does not model.
        val gson = DataModule.getGson()
        // Missing or unparsable stored JSON starts from an empty object. For example, stored
        // {"a":1,"departments":[x]} becomes {"a":1,"departments":[new]}, while garbage becomes
        // {"departments":[new]}.
        val stored = preferences.sharedPreferences?.getString(SharedPreferenceKeys.AndroidChannel, null)
            ?.let { runCatching { com.google.gson.JsonParser.parseString(it).asJsonObject }.getOrNull() }
            ?: com.google.gson.JsonObject()
        stored.add("departments", gson.toJsonTree(channel.departments))
        return stored.toString()
    }

    /**
     * Fetches the form for appStatus, stores it, caches it, and marks it synced.
     */
    override suspend fun syncForm(clearContext: Boolean, question: String?, appStatus: AppStatus): SalesIQResult<Unit> {
        val screenName = preferences.screenName
        val appId = preferences.appId
        val avuid = preferences.AVUID
        // The visitor's AVUID is also required here, unlike in syncStatus.
        if (screenName == null || appId == null || avuid == null) {
            return SalesIQResult.failure(SalesIQResult.Error("Mobilisten is not initialised"))
        }
        // lastSyncTime is always null, so the full form is requested each time.
        val response = remoteDataSource.getForms(screenName, appId, avuid, clearContext, appStatus.toQueryValueString(), question, null)
        if (!response.isSuccess) return SalesIQResult.failure(response.error!!)
        val formResponse = response.data
        val gson = DataModule.getGson()
        // Call statuses are mapped with the call flag set to true. Every other status uses false.
        val form = formResponse.toDomainEntity(gson, appStatus == AppStatus.CallOnline || appStatus == AppStatus.CallOffline)
        if (formResponse != null) {
            // A failed insert returns before memory, the current message and the sync key change,
            // so the previous state stays.
            val stored = localDataSource.insertForm(formResponse.toRoomEntity(gson, appStatus))
            if (!stored.isSuccess) return SalesIQResult.failure(stored.error!!)
        }
        // A null form removes the cached entry. Any row already in the database is left as it was.
        if (form != null) forms[appStatus] = form else forms.remove(appStatus)
        // Reset on every successful sync, to null when the form has no messages.
        currentFormMessage = form?.messages?.firstOrNull()
        // The sync key is written even for an empty reply, so getForm then reports the status as
        // synced.
        preferences.sharedPreferences?.edit()?.putLong(syncTimeKey(appStatus), System.currentTimeMillis())?.commit()
        return SalesIQResult.success(Unit)
    }

    override fun clearForm(appStatus: AppStatus?): SalesIQResult<Unit> {
        // A null appStatus clears every status.
        val statuses = appStatus?.let { listOf(it) } ?: AppStatus.values().toList()
        val editor = preferences.sharedPreferences?.edit()
        statuses.forEach {
            forms.remove(it)
            // Removing the sync key makes getForm return null even though the database rows
            // remain.
            editor?.remove(syncTimeKey(it))
        }
        editor?.commit()
        return SalesIQResult.success(Unit)
    }

    /**
     * Presence of the key is what counts, whatever time is stored in it.
     */
    override fun isFormSynced(appStatus: AppStatus): SalesIQResult<Boolean> =
        SalesIQResult.success(preferences.sharedPreferences?.contains(syncTimeKey(appStatus)) == true)

    /**
     * A form with no questions counts as empty, as does no form at all.
     */
    override fun isFormEmpty(appStatus: AppStatus, acknowledgementKey: String?, departmentId: String?, isTriggeredChat: Boolean): SalesIQResult<Boolean> =
        SalesIQResult.success(getForm(appStatus).data?.messages.isNullOrEmpty())

    /**
     * Each status has its own sync-time key, so clearing or syncing one status leaves the others
     * alone.
     */
    private fun syncTimeKey(appStatus: AppStatus): String = when (appStatus) {
        AppStatus.Online -> SharedPreferenceKeys.AppOnlinePreChatFormSyncTime
        AppStatus.Offline -> SharedPreferenceKeys.AppOfflinePreChatFormSyncTime
        AppStatus.CallOnline -> SharedPreferenceKeys.AppCallOnlinePreChatFormSyncTime
        AppStatus.CallOffline -> SharedPreferenceKeys.AppCallOfflinePreChatFormSyncTime
        // FeatureOff uses a literal key because SharedPreferenceKeys has no constant for it.
        AppStatus.FeatureOff -> "app_feature_off_pre_chat_form_sync_time"
    }

    companion object {
        @Volatile
        private var instance: BrandRepository? = null

        /**
         * Double-checked locking on the volatile field creates one instance. The application
         * passed to later calls is ignored.
         */
        @JvmStatic
        fun getInstance(application: Application): BrandRepository =
            instance ?: synchronized(this) { instance ?: BrandRepository(application).also { instance = it } }
    }
}
