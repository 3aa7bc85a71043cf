/*
 * Room migration from schema 8 to 9 that adds run_in_foreground. DEFAULT 0 gives existing rows a
 * value, as NOT NULL requires.
 */
package workmanager.impl

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal val RunInForegroundMigration = object : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }
}
