package com.zoho.livechat.android.modules.common.ui.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Follows the app's activities: the one in front, the one before it, and whether any is started.
 */
class SalesIQActivitiesManager private constructor() : Application.ActivityLifecycleCallbacks {

    private var lastActivity = WeakReference<Activity>(null)
    private var previous = WeakReference<Activity>(null)
    private var startedActivities = 0

    /** The activity that was in front before the last one. */
    val previousActivity: Activity?
        get() = previous.get()

    fun getLastActivityOrNull(): Activity? = lastActivity.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityResumed(activity: Activity) {
        if (lastActivity.get() !== activity) {
            previous = lastActivity
            lastActivity = WeakReference(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities = (startedActivities - 1).coerceAtLeast(0)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (lastActivity.get() === activity) lastActivity = previous.also { previous = WeakReference(null) }
        if (previous.get() === activity) previous = WeakReference(null)
    }

    companion object {
        @get:JvmName("lazyInstance")
        val instance: SalesIQActivitiesManager by lazy { SalesIQActivitiesManager() }

        @JvmStatic
        fun getInstance(): SalesIQActivitiesManager = instance

        /** True while at least one of the app's activities is started. */
        @JvmStatic
        fun isAppInForeground(): Boolean = instance.startedActivities > 0
    }
}
