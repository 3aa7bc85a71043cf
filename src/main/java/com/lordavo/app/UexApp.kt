/*
 * Sets up telemetry, notifications and startup work when the process starts. onCreate first makes
 * the default Firebase app, then probes for API 31 members by reflection; on an older platform it
 * turns Crashlytics and Analytics off, closes Sentry and returns early. Otherwise it picks a
 * Sentry environment from hardcoded API hosts, chooses sampling rates, enables Analytics and
 * Crashlytics through services, ensures the notification channel and launches startup work once.
 * AppStartMetrics brackets both exit paths.
 */
package com.lordavo.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.res.Configuration
import app.di.AndroidContext
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.zoho.livechat.android.MobilistenActivityLifecycleCallbacks
import dagger.Lazy
import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.android.core.performance.AppStartMetrics
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics.SamplingConfig
import app.analytics.TaskAdapter
import startup.StartupInitializer
import startup.StartupTask
import app.core.util.ResourceText
import app.core.util.TelemetryInitCoroutine
import app.core.util.TelemetryManager

/**
 * Application entry: sets up Sentry, Firebase Analytics and Crashlytics,
 * the notification channel and the live chat lifecycle callbacks.
 */
class UexApp : AndroidContext(), ImageLoaderFactory {

    /**
     * Must be assigned before newImageLoader or onCreate reads it; reading either lateinit field
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var componentProvider: Lazy<ImageLoader>
    lateinit var services: TelemetryManager

    override fun newImageLoader(): ImageLoader {
        return componentProvider.get()
    }

    override fun onCreate() {
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        // The default Firebase app from the google_* resources. FirebaseInitProvider makes it before
        // onCreate where the host installs providers; otherwise this does, and it is kept if present.
        FirebaseApp.initializeApp(this)

        // Install the application context for resource text lookups.
        ResourceText.appContext = applicationContext

        // ---- Probe for the API 31 platform floor ----
        val platformAtFloor =
            runCatching { Configuration::class.java.getDeclaredField("fontWeightAdjustment") }.isSuccess &&
                runCatching { JobParameters::class.java.getMethod("getStopReason") }.isSuccess
        // Both reflective lookups must succeed; a missing member makes runCatching fail, and
        // collection then stays off for the rest of the process.
        if (!platformAtFloor) {
            SentryLogcatAdapter.e("UexApp", "Platform below minSdk 31; Firebase/Sentry collection left disabled")
            // Crashlytics off with unsent reports dropped, Analytics off, Sentry never initialised.
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCrashlyticsCollectionEnabled(false)
            crashlytics.deleteUnsentReports()
            Firebase.analytics.setAnalyticsCollectionEnabled(false)
            Sentry.close()
            AppStartMetrics.onApplicationPostCreate(this)
            return
        }

        // ---- Sentry: derive env from the API hosts ----
        val expectedHosts = listOf(
            "https://api.service.example/api/",
            "https://service.example/api/",
        )
        // Unparseable URLs and blank hosts drop out, and hosts are lowercased and deduplicated, so
        // here the list is api.service.example and service.example.
        val hostnames = expectedHosts
            .mapNotNull { url -> runCatching { URL(url) }.getOrNull() }
            .mapNotNull { u -> u.host?.lowercase()?.takeIf { it.isNotBlank() } }
            .distinct()
        val sentryContainsMarker = "stage"
        val sentryProdMarker = "production"
        val sentryDevMarker = "development"
        // Staging checks come first, so a preprod name or a "stage" label wins over production.
        // With the two hosts above, no label is "stage" and none mentions preprod, so the second
        // branch matches and the environment is "production".
        val sentryEnv = when {
            hostnames.any { host ->
                host == "preprod-host.example" ||
                        host.endsWith(".preprod-host.example") ||
                        host.contains("preprod-host") ||
                        host.split('.').contains(sentryContainsMarker)
            } -> sentryContainsMarker
            hostnames.any { host ->
                host == "service.example" || host == "api.service.example" || host.endsWith(".service.example")
            } -> sentryProdMarker
            else -> sentryDevMarker
        }
        // Only production gets the lower rates; staging and development both get 1.00 for all
        // three rates, and true.
        val rates = if (sentryEnv == sentryProdMarker) {
            SamplingConfig.Sampling(0.20, 0.10, 0.10, false)
        } else {
            SamplingConfig.Sampling(1.00, 1.00, 1.00, true)
        }
        SentryAndroid.init(this, AndroidLogger(), TaskAdapter(0, sentryEnv, rates))

        // ---- Firebase Analytics: collection enabled ----
        services.analyticsLazy.value.setAnalyticsCollectionEnabled(true)

        // ---- Crashlytics: enabled ----
        with(services.telemetryLazy.value) {
            setCrashlyticsCollectionEnabled(true)
            // Runs after collection is enabled, so reports cached from earlier runs are uploaded
            // instead of deleted.
            sendUnsentReports()
            setCustomKey("app_version", "2.0.0")
            setCustomKey("build_type", "release")
        }

        // ---- Background telemetry setup ----
        services.scope.launch(block = TelemetryInitCoroutine(services))

        // ---- Notification channel ----
        val notificationManager = getSystemService(NotificationManager::class.java)
        // Creation is skipped when the channel already exists; the messaging service creates the
        // same channel on its own, so either can run first.
        if (notificationManager != null &&
            notificationManager.getNotificationChannel(NOTIFICATIONS_CHANNEL_ID) == null
        ) {
            val channel = NotificationChannel(
                NOTIFICATIONS_CHANNEL_ID,
                getString(R.string.notifications_channel_name),
                NotificationManager.IMPORTANCE_HIGH,
            ).apply { description = getString(R.string.notifications_channel_desc) }
            notificationManager.createNotificationChannel(channel)
        }

        MobilistenActivityLifecycleCallbacks.register(this)

        // ---- One-time startup work ----
        if (StartupInitializer.started.compareAndSet(false, true)) {
            // started flips only once per process, so cached is cleared and StartupTask is
            // launched on the IO dispatcher a single time even if this path is reached again.
            StartupInitializer.cached = null
            val application = applicationContext as Application
            StartupInitializer.scope.launch(Dispatchers.IO, block = StartupTask(application))
        }
        // Reached only on the supported-platform path; the early return makes this call itself.
        AppStartMetrics.onApplicationPostCreate(this)
    }

    private companion object {
        /**
         * Matched by value to the hardcoded channel string in the messaging service; changing one
         * means changing both.
         */
        const val NOTIFICATIONS_CHANNEL_ID = "uex_notifications"
    }
}
