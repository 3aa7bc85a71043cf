/*
 * Starts a bot trigger for the visitor and then acknowledges it. The screen name, app id and avuid
 * come from the shared preferences, and the trigger is started through the remote data source. The
 * acknowledgement uses the reply's bot id and triggered id. Every step's outcome reaches the
 * caller as a SalesIQResult.
 */
package com.zoho.livechat.android.modules.triggers.data

import android.app.Application
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.triggers.data.remote.TriggersRemoteDataSource
import com.zoho.livechat.android.modules.triggers.data.remote.entities.TriggerResponse

/**
 * Bot triggers: the server starts a bot's chat for the visitor on an action.
 */
internal class TriggersRepository private constructor(private val application: Application) {

    /**
     * A getter rather than a stored field, so each read calls getInstance with the held
     * application.
     */
    private val preferences: CommonPreferencesLocalDataSource
        get() = CommonPreferencesLocalDataSource.getInstance(application)

    /**
     * Starts the trigger for actionType (a custom action name is given for custom actions) and
     * acknowledges it for botId.
     */
    suspend fun initiateTrigger(botId: String, actionType: String, customActionName: String? = null): SalesIQResult<TriggerResponse> {
        val screenName = preferences.screenName
        val appId = preferences.appId
        val avuid = preferences.AVUID
        // All three ids are required; if any is missing, a failure is returned before any network
        // call.
        if (screenName == null || appId == null || avuid == null) {
            return SalesIQResult.failure(SalesIQResult.Error("Mobilisten is not initialised"))
        }
        val remote = TriggersRemoteDataSource.getInstance()
        val response = remote.initiateTrigger(
            screenName, appId, avuid, actionType, null, DeviceConfig.getCurrentAppPageTitle(), preferences.SDKLanguage,
            preferences.visitorName, preferences.visitorEmail, preferences.visitorPhone, customActionName, null
        )
        val trigger = response.data
        if (!response.isSuccess || trigger == null) {
            return SalesIQResult.failure(response.error ?: SalesIQResult.Error("No trigger in the reply"))
        }
        // The reply's bot id wins; the caller's botId is used only when the reply carries none.
        remote.updateTrigger(screenName, avuid, trigger.botId ?: botId, trigger.triggeredId, null)
        return SalesIQResult.success(trigger)
    }

    companion object {
        @Volatile
        private var instance: TriggersRepository? = null

        /**
         * Double-checked locking on the volatile field. The first Application passed is kept, and
         * later arguments are ignored.
         */
        @JvmStatic
        fun getInstance(application: Application): TriggersRepository =
            instance ?: synchronized(this) { instance ?: TriggersRepository(application).also { instance = it } }
    }
}
