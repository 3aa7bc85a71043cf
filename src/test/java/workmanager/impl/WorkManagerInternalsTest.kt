/*
 * Robolectric tests of three WorkManager internals. They check the unfinished-work backoff under
 * runTest's virtual clock and StartStopTokens removal across the generations of one work spec.
 * They also check where RescheduleNeededMigration writes the reschedule flag: an in-memory
 * database table for a migration to version 10, shared preferences for one to version 9.
 */
package workmanager.impl

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.model.WorkGenerationalId
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkManagerInternalsTest {
    /**
     * A collector that ignores everything sent to it, passed as the backoff's first argument.
     */
    private val collector = FlowCollector<Any?> { }

    @Test
    fun unfinishedWorkBackoffGrowsPerAttemptUpToTheCap() = runTest {
        val backoff = UnfinishedWorkBackoffCoroutine()
        // Attempt 3 returns true after waiting 90 000 virtual ms, three times the 30 000 ms step
        // used in the cap check below. runTest skips the wait, so no real time passes.
        assertTrue(backoff(collector, IllegalStateException("db"), 3))
        assertEquals(90_000L, currentTime)

        // The clock already stands at 90 000 ms, so only the difference is compared.
        val before = currentTime
        assertTrue(backoff(collector, IllegalStateException("db"), 1_000))
        // For attempt 1000, the wait must equal A_2.b, and that value must be below 1000 × 30 000
        // ms.
        assertEquals(A_2.b, currentTime - before)
        assertTrue(A_2.b < 1_000 * 30_000L)
    }

    @Test
    fun removingBySpecIdTakesEveryGenerationAndKeepsOthers() {
        val tokens = StartStopTokens()
        val first = tokens.getOrCreate(WorkGenerationalId("a", 0))
        val second = tokens.getOrCreate(WorkGenerationalId("a", 1))
        // This adds two generations of spec "a" and one of "b".
        tokens.getOrCreate(WorkGenerationalId("b", 0))

        // Both tokens of "a" must come back regardless of generation, and only b's entry may stay
        // in the map.
        assertEquals(setOf(first, second), tokens.removeByWorkSpecId("a").toSet())
        assertEquals(setOf(WorkGenerationalId("b", 0)), tokens.tokens.keys)
    }

    @Test
    fun rescheduleFlagGoesToPreferenceTableFromVersionTenAndToPreferencesBelow() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = openDatabase(context)
        // The Preference table is created by hand, since the migration is expected to write into
        // it.
        db.execSQL("CREATE TABLE `Preference` (`key` TEXT NOT NULL PRIMARY KEY, `long_value` INTEGER)")

        // Migrating 9 to 10 stores reschedule_needed = 1 in the table and leaves the
        // shared-preference flag unset.
        RescheduleNeededMigration(context, 9, 10).migrate(db)
        db.query("SELECT `long_value` FROM `Preference` WHERE `key` = 'reschedule_needed'").use {
            assertTrue(it.moveToFirst())
            assertEquals(1L, it.getLong(0))
        }
        val preferences = context.getSharedPreferences("androidx.work.util.preferences", Context.MODE_PRIVATE)
        assertFalse(preferences.getBoolean("reschedule_needed", false))

        // Migrating 8 to 9 sets the flag in the shared preferences instead.
        RescheduleNeededMigration(context, 8, 9).migrate(db)
        assertTrue(preferences.getBoolean("reschedule_needed", false))
    }

    /**
     * A null name gives an in-memory SQLite database at version 1. Its callbacks do nothing, so
     * the database starts empty.
     */
    private fun openDatabase(context: Context): SupportSQLiteDatabase {
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        return FrameworkSQLiteOpenHelperFactory().create(configuration).writableDatabase
    }
}
