/*
 * Room migration from schema 7 to 8 that adds an index on workspec.period_start_time. IF NOT
 * EXISTS lets it run where that index already exists.
 */
package workmanager.impl

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal val PeriodStartIndexMigration = object : Migration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)
    """
        )
    }
}
