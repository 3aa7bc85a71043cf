/*
 * Stores a Face ID on/off flag in private SharedPreferences, defaulting to false, and mirrors it
 * in a StateFlow. The flow is read from storage only once, at construction, so changes written
 * through another instance do not reach it.
 */
package faceid

import android.content.Context
import android.content.Context.MODE_PRIVATE
import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Хранилище настройки Face ID.
 */
internal class FaceIdPreferences(context: Context) {

    private val preferences = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE)

    private val enabledState =
        MutableStateFlow(preferences.getBoolean(KEY_FACE_ID_ENABLED, false))

    val enabledFlow: StateFlow<Boolean> = enabledState.asStateFlow()

    fun setFaceIdEnabled(enabled: Boolean) {
        // The edit call applies the change asynchronously, but the flow below is updated at once.
        preferences.edit { putBoolean(KEY_FACE_ID_ENABLED, enabled) }
        enabledState.value = enabled
    }

    private companion object {
        const val PREFS_NAME = "face_id_preferences"
        const val KEY_FACE_ID_ENABLED = "face_id_enabled"
    }
}
