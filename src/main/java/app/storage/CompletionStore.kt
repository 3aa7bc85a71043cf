package app.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * Per-user flags of the verification flow: whether its completion screen is still to be shown
 * (keyFor) and whether it was shown ("ready_complete_shown_<id>"), kept in app-private preferences.
 */
class CompletionStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The same preferences, under the name the verification screen reads them by. */
    val preferences: SharedPreferences get() = prefs

    companion object {
        private const val PREFS_NAME = "completion_store"

        /** The key of a user's "completion screen pending" flag. */
        @JvmStatic
        fun keyFor(userId: Int): String = "ready_complete_pending_$userId"

        @JvmStatic
        fun pendingKey(userId: Int): String = keyFor(userId)
    }
}
