package workmanager.impl

import android.content.Context

class RescheduleNeededMigration(
    val context: Context,
    startVersion: Int,
    endVersion: Int,
) : c4.a_2(startVersion, endVersion) {
    override fun migrate(db: g4.b_2) {
        // From end version 10 the flag goes through quote.Z0; below that it goes into shared
        // preferences.
        if (endVersion >= 10) {
            quote.Z0(arrayOf("reschedule_needed", 1))
        } else {
            // apply() writes asynchronously, so migrate returns before the flag is on disk.
            context.getSharedPreferences("androidx.work.util.preferences", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("reschedule_needed", true)
                .apply()
        }
    }
}
