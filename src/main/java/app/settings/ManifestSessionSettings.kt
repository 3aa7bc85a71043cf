/*
 * Reads session settings from the app manifest's meta-data: each property returns its value when
 * the key exists and null otherwise, so an absent setting differs from a default. refresh does
 * nothing.
 */
package app.settings

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class ManifestSessionSettings(context: Context) : CacheSettings {
    /**
     * A missing meta-data block becomes an empty Bundle, so every property yields null.
     */
    private val metaData =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData ?: Bundle.EMPTY

    override val enabled: Boolean?
        get() = metaData.run {
            if (containsKey("firebase_sessions_enabled")) getBoolean("firebase_sessions_enabled") else null
        }

    override val ttl: Duration?
        get() = metaData.run {
            if (containsKey("firebase_sessions_sessions_restart_timeout"))
                // The value is read as whole seconds; for example, 1800 becomes a 30-minute
                // Duration.
                getInt("firebase_sessions_sessions_restart_timeout").toDuration(DurationUnit.SECONDS)
            else null
        }

    override val multiplier: Double?
        get() = metaData.run {
            if (containsKey("firebase_sessions_sampling_rate")) getDouble(
                "firebase_sessions_sampling_rate"
            ) else null
        }

    override suspend fun refresh() = Unit
}
