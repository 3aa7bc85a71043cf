package com.zoho.livechat.android

import android.app.Application
import com.zoho.livechat.android.modules.common.ui.lifecycle.SalesIQActivitiesManager
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * Called from the app's Application.onCreate: keeps the Application and lets the library follow
 * the app's activities.
 */
object MobilistenActivityLifecycleCallbacks {

    @Volatile
    private var registeredWith: Application? = null

    /**
     * Registering twice with the same Application has no further effect.
     */
    @JvmStatic
    @Synchronized
    fun register(application: Application) {
        MobilistenInitProvider.setApplication(application)
        if (registeredWith === application) return
        application.registerActivityLifecycleCallbacks(ZohoLiveChat.getApplicationManager().lifecycleCallbacks)
        application.registerActivityLifecycleCallbacks(SalesIQActivitiesManager.instance)
        registeredWith = application
    }
}
