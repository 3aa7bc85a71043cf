package scheduling

/**
 * A unit of work run by a scheduler.
 */
class ScheduledJob(private val action: Runnable) {
    companion object {
        fun execute(job: ScheduledJob) {
            job.action.run()
        }
    }
}
