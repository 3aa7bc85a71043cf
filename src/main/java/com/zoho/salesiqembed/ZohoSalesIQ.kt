package com.zoho.salesiqembed

import android.app.Application
import androidx.annotation.StyleRes
import com.zoho.livechat.android.R
import com.zoho.livechat.android.MobilistenActivityLifecycleCallbacks
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.modules.calls.domain.initializers.MobilistenCallsAPIsInitializer
import com.zoho.livechat.android.modules.calls.domain.initializers.MobilistenCallsInitializer
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import java.util.concurrent.ConcurrentHashMap

/**
 * The library's public entry points.
 */
object ZohoSalesIQ {

    /**
     * Starts the library for the app identified by appKey and accessKey: fetches the app's channel,
     * registers this visitor and loads the brand's presence. The listener is told on the main
     * thread how it ended.
     */
    @JvmStatic
    @JvmOverloads
    fun init(application: Application, appKey: String, accessKey: String, initListener: InitListener? = null) {
        MobilistenActivityLifecycleCallbacks.register(application)
        MobilistenCallsInitializer.initializeIfNot(application, null)
        MobilistenCallsAPIsInitializer.initializeIfNot(application)
        ZohoLiveChat.initialise(appKey, accessKey, initListener)
    }

    /**
     * The theme of the library's screens and dialogs; it follows the device's day and night mode.
     */
    @JvmStatic
    @StyleRes
    fun getStyleForCurrentThemeMode(): Int = R.style.Theme_Mobilisten

    enum class Tab { Conversations, KnowledgeBase }

    object Chat {
        @Volatile
        private var language: String? = null

        @Volatile
        var onlineTitle: String? = null
            private set

        @Volatile
        var offlineTitle: String? = null
            private set

        /**
         * Titles of the chat window while the brand is online and offline.
         */
        @JvmStatic
        fun setTitle(online: String?, offline: String?) {
            onlineTitle = online
            offlineTitle = offline
        }

        @JvmStatic
        fun getLanguage(): String? = language

        @JvmStatic
        fun setLanguage(language: String?) {
            this.language = language
        }
    }

    object Visitor {
        private val info = ConcurrentHashMap<String, String>()

        @JvmStatic
        fun setName(name: String?) {
            SalesIQPreferences.putString(PreferenceKey.VisitorName, name).apply()
        }

        @JvmStatic
        fun setEmail(email: String?) {
            SalesIQPreferences.putString(PreferenceKey.VisitorEmail, email).apply()
        }

        /**
         * Extra details shown to operators; a later value for the same key replaces the earlier one.
         */
        @JvmStatic
        fun addInfo(key: String, value: String) {
            info[key] = value
        }

        @JvmStatic
        fun getInfo(): Map<String, String> = HashMap(info)
    }
}
