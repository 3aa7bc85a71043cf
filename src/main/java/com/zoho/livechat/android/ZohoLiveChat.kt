/*
 * Sets the library up for an app key and access key and manages who the visitor is. initialise
 * stores the keys, then fetches the channel, takes an anonymous token and syncs chat status,
 * stopping at the first failed step. registerVisitor and clearDataForRegisterVisitor wipe local
 * data through clearData before a new token, the latter re-running initialise from the stored
 * keys. Everything reads the preferences of the application MobilistenInitProvider holds, so that
 * must be set first.
 */
package com.zoho.livechat.android

import android.app.Application
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.modules.authentication.data.AuthenticationRepository
import com.zoho.livechat.android.modules.authentication.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.authentication.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.authentication.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.common.data.remote.CommonRemoteDataSource
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource.SharedPreferenceKeys
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.notifications.ui.helpers.NotificationsHelper
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Initialisation and visitor registration behind the public entry points.
 */
object ZohoLiveChat {

    /**
     * Built on first use; lazy's default mode is synchronized, so concurrent first calls still
     * share one manager for the process.
     */
    private val manager by lazy { SalesIQApplicationManager() }

    @JvmStatic
    fun getApplicationManager(): SalesIQApplicationManager = manager

    /**
     * A getter, not a stored field: each access asks CommonPreferencesLocalDataSource for the
     * instance of the current application, so nothing here may run before MobilistenInitProvider
     * holds one.
     */
    private val preferences: CommonPreferencesLocalDataSource
        get() = CommonPreferencesLocalDataSource.getInstance(MobilistenInitProvider.application())

    /**
     * Callback form of the suspend initialise below: it returns at once, and the listener hears
     * the outcome on the main thread, with -1 as the code when no error is attached.
     */
    internal fun initialise(appKey: String, accessKey: String, initListener: InitListener?) {
        MobilistenCoroutine.applicationScope.launch {
            val result = initialise(appKey, accessKey)
            MobilistenCoroutine.dispatchInMain {
                if (result.isSuccess) {
                    initListener?.onInitSuccess()
                } else {
                    initListener?.onInitError(result.error?.code ?: -1, result.error?.message)
                }
            }
        }
    }

    /**
     * Fetches the channel (screen name, app id, settings), registers the visitor and loads the
     * brand's presence.
     */
    internal suspend fun initialise(appKey: String, accessKey: String): SalesIQResult<Unit> {
        // The keys are stored before any network call, so clearDataForRegisterVisitor can re-run
        // initialise from them even when this run fails later.
        preferences.encryptedSharedPreferences.edit()
            .putString(SharedPreferenceKeys.AppKey, appKey)
            .putString(SharedPreferenceKeys.AccessKey, accessKey)
            .apply()
        val plainPreferences = preferences.sharedPreferences
        // A random id is written only when no AVUID is read back, so repeated initialise calls
        // keep the first one; without plain preferences nothing is written.
        if (preferences.AVUID == null) {
            plainPreferences?.edit()?.putString(SharedPreferenceKeys.Avuid, UUID.randomUUID().toString())?.apply()
        }
        // A failed fetch or an empty channel ends initialise here; the fallback message is used
        // only when the result has no error of its own.
        val channelResult = CommonRemoteDataSource.getInstance().getChannel(appKey, accessKey).toSalesIQResult()
        val channel = channelResult.data
        if (!channelResult.isSuccess || channel == null) {
            return SalesIQResult.failure(channelResult.error ?: SalesIQResult.Error("No channel for this app"))
        }
        // commit writes synchronously, so these values are in place before the token and status
        // steps below; a null androidChannel removes that key, as putString with null does.
        plainPreferences?.edit()
            ?.putString(SharedPreferenceKeys.ScreenName, channel.screenName)
            ?.putString(SharedPreferenceKeys.AppId, channel.appId)
            ?.putString(SharedPreferenceKeys.AndroidChannel, channel.androidChannel?.toString())
            ?.commit()
        CommonPreferencesInMemoryDataSource.getInstance().setChannel(null)
        SalesIQApplicationManager.channels_api_triggered = true
        AuthenticationRepository.getInstance().resetAnnonToken()
        val tokenResult = AuthenticationRepository.getInstance().getAnnonAuthToken()
        if (!tokenResult.isSuccess) return SalesIQResult.failure(tokenResult.error!!)
        // Only the Chat component is synced; its failure fails the whole call although the channel
        // and token are already stored.
        val statusResult = BrandRepository.getInstance(MobilistenInitProvider.application()).syncStatus(listOf(BrandComponent.Chat))
        if (!statusResult.isSuccess) return SalesIQResult.failure(statusResult.error!!)
        return SalesIQResult.success(Unit)
    }

    /**
     * Identifies this visitor by the app's own id: the device's conversations and anonymous
     * identity are dropped and the visitor is registered again under uniqueId, with the name,
     * email and info the app has set.
     */
    @JvmStatic
    fun registerVisitor(uniqueId: String) {
        // Returns before registration finishes and drops its result, so callers learn nothing of a
        // failure.
        MobilistenCoroutine.applicationScope.launch { registerVisitorSuspend(uniqueId) }
    }

    /**
     * Local data is cleared only when the id changes: with "a" stored, "b" clears conversations,
     * messages and the anonymous id but keeps name, email and phone, then stores "b"; calling
     * again with "b" only renews the token.
     */
    internal suspend fun registerVisitorSuspend(uniqueId: String): SalesIQResult<String> {
        if (preferences.CVUID != uniqueId) {
            clearData(clearVisitor = false)
            preferences.encryptedSharedPreferences.edit().putString(SharedPreferenceKeys.CVUID, uniqueId).commit()
        }
        AuthenticationRepository.getInstance().clearAuthData()
        return AuthenticationRepository.getInstance().getAnnonAuthToken()
    }

    /**
     * Drops the visitor's conversations and identity. With shouldReInitialise the library then
     * starts again with the stored keys (logging in with salesIQAuth when it is a JWT), and with
     * shouldRegisterVisitor a new anonymous identity is taken. onComplete runs when all is done.
     */
    @JvmStatic
    fun clearDataForRegisterVisitor(
        application: Application,
        shouldReInitialise: Boolean,
        shouldRegisterVisitor: Boolean,
        salesIQAuth: SalesIQAuth?,
        initListener: InitListener?,
        onComplete: () -> Unit
    ) {
        MobilistenInitProvider.setApplication(application)
        MobilistenCoroutine.applicationScope.launch {
            // Unlike registerVisitorSuspend, this also removes the stored CVUID and the visitor's
            // name, email and phone.
            clearData(clearVisitor = true)
            AuthenticationRepository.getInstance().clearAuthData()
            if (shouldReInitialise) {
                val appKey = preferences.encryptedSharedPreferences.getString(SharedPreferenceKeys.AppKey, null)
                val accessKey = preferences.encryptedSharedPreferences.getString(SharedPreferenceKeys.AccessKey, null)
                // Without both stored keys the failure goes to initListener as an init error, and
                // no network call is made.
                val result = if (appKey != null && accessKey != null) initialise(appKey, accessKey)
                else SalesIQResult.failure(SalesIQResult.Error("Mobilisten was never initialised"))
                // Only a JWT auth is applied, and only after a successful initialise; its result
                // is not checked and does not change what initListener receives.
                if (result.isSuccess && salesIQAuth is SalesIQJWTAuth) {
                    AuthenticationRepository.getInstance().authenticate(salesIQAuth, AuthenticationType.Initialisation)
                }
                MobilistenCoroutine.dispatchInMain {
                    if (result.isSuccess) initListener?.onInitSuccess()
                    else initListener?.onInitError(result.error?.code ?: -1, result.error?.message)
                }
            } else if (shouldRegisterVisitor) {
                // Reached only when shouldReInitialise is false: with both flags set the anonymous
                // token comes from initialise instead. Its result is dropped.
                AuthenticationRepository.getInstance().getAnnonAuthToken()
            }
            // Runs after every branch, whatever the outcome, queued on the main thread behind any
            // listener call.
            MobilistenCoroutine.dispatchInMain { onComplete() }
        }
    }

    /** The visitor's details as the chat window reads and fills them in. */
    object Visitor {
        /**
         * Volatile so a question set on one thread is seen when read on another; it lives only in
         * memory.
         */
        @Volatile
        private var question: String? = null

        /** The question the app gave for the visitor's next chat; the chat window starts with it. */
        @JvmStatic
        fun getQuestion(): String? = question

        @JvmStatic
        fun setQuestion(question: String?) {
            this.question = question
        }

        @JvmStatic
        fun setEmail(email: String?) = ZohoSalesIQ.Visitor.setEmail(email)

        @JvmStatic
        fun setContactNumber(phone: String?) {
            SalesIQPreferences.putString(PreferenceKey.VisitorPhone, phone).apply()
        }
    }

    object Notification {
        /** The unread messages of all the visitor's chats. */
        @JvmStatic
        fun getBadgeCount(): Int = NotificationsHelper.getBadgeCount()
    }

    /**
     * Conversations, messages and the anonymous visitor id go in every case, the visitor's
     * identity only when clearVisitor is set. commit makes the removals synchronous, so they are
     * done before the caller's next step.
     */
    private fun clearData(clearVisitor: Boolean) {
        ConversationsLocalDataSource.getInstance().clear()
        MessagesLocalDataSource.getInstance().clear()
        if (clearVisitor) {
            preferences.encryptedSharedPreferences.edit()
                .remove(SharedPreferenceKeys.CVUID)
                .remove(SharedPreferenceKeys.VisitorName)
                .remove(SharedPreferenceKeys.VisitorEmail)
                .remove(SharedPreferenceKeys.VisitorPhone)
                .commit()
        }
        preferences.sharedPreferences?.edit()?.remove(SharedPreferenceKeys.AnonymousVisitorId)?.commit()
        LiveChatAdapter.hold()
    }
}
