package app.session2

import model.EventRecord
import model.RateSummaryItem

/**
 * Uploads events: the store persists each one and the scheduler plans its upload.
 */
interface EventUploader {
    val store: Store
    val scheduler: Scheduler

    fun interface Store {
        fun persist(item: RateSummaryItem, record: EventRecord)
    }

    fun interface Scheduler {
        fun schedule(item: RateSummaryItem, attempt: Int)
    }
}
