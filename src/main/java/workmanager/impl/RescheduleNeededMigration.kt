package workmanager.impl

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class RescheduleNeededMigration(
    val context: Context,
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // From end version 10 the flag goes into the Preference table; below that it goes into
        // shared preferences.
        if (endVersion >= 10) {
            db.execSQL(
                "INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (?, ?)",
                arrayOf("reschedule_needed", 1),
            )
        } else {
            // apply() writes asynchronously, so migrate returns before the flag is on disk.
            context.getSharedPreferences("androidx.work.util.preferences", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("reschedule_needed", true)
                .apply()
        }
    }
}
