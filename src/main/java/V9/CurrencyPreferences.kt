/*
 * Stores short lists of integer ids per key in private shared preferences as comma-joined text,
 * keeping at most four per key.
 */
package V9

import android.content.Context
import androidx.core.content.edit
import app.account.contract.IdStore

class CurrencyPreferences(context: Context) : IdStore {

    private companion object {
        const val PREFS_NAME = "uex_recent_currencies"
        const val MAX_ITEMS = 4
    }

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun loadIds(key: String): List<Int> {
        val stored: String = prefs.getString(key, null) ?: return emptyList()
        val ids = stored
            .split(",")
            .mapNotNull { it.trim().toIntOrNull() }
        // Entries that don't parse as integers are dropped before the cap, so stored text "3, x,7"
        // loads as [3, 7].
        return ids.take(MAX_ITEMS)
    }

    override fun store(key: String, ids: List<Int>) {
        // Duplicates go first, keeping the first occurrence, so [5, 5, 2, 9, 1, 8] stores
        // "5,2,9,1". An empty list deletes the key instead of writing empty text.
        val deduped = ids.distinct().take(MAX_ITEMS)
        if (deduped.isEmpty()) {
            remove(key)
            return
        }
        prefs.edit {
            putString(key, deduped.joinToString(","))
        }
    }

    override fun remove(key: String) {
        prefs.edit { remove(key) }
    }

    override fun clearAll() {
        prefs.edit { clear() }
    }
}
