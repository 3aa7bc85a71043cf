package com.ixrevan.sns.internal.features.data.repository.settings

import android.content.Context

/**
 * The flow's local settings: whether the applicant refused changes to the system settings
 * (cleared), and whether documents come from the camera only.
 */
class SettingsRepository(context: Context) {
    private val preferences = context.getSharedPreferences("sns_settings", Context.MODE_PRIVATE)

    suspend fun clear() {
        preferences.edit().putBoolean(KEY_CLEARED, true).apply()
    }

    suspend fun isCleared(): Boolean = preferences.getBoolean(KEY_CLEARED, false)

    fun isCameraOnly(): Boolean = preferences.getBoolean(KEY_CAMERA_ONLY, true)

    private companion object {
        const val KEY_CLEARED = "settings_cleared"
        const val KEY_CAMERA_ONLY = "camera_only"
    }
}
