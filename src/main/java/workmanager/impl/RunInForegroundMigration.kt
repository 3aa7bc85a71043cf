package workmanager.impl

internal val RunInForegroundMigration = object : c4.a_2(8, 9) {
    override fun migrate(db: g4.b_2) {
        // A NOT NULL column needs a default so existing rows get 0 when it is added.
        quote.C("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }
}
