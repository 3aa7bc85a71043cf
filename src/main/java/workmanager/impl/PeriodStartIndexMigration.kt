package workmanager.impl

/**
 * IF NOT EXISTS lets this run again without failing when the index already exists.
 */
internal val PeriodStartIndexMigration = object : c4.a_2(7, 8) {
    override fun migrate(db: g4.b_2) {
        quote.C(
            """
    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)
    """
        )
    }
}
