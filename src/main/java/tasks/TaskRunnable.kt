package tasks

/**
 * Runs the work of [target], a Runnable, when executed; [kind] tells the merged callers' tasks
 * apart.
 */
class TaskRunnable(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        (target as Runnable).run()
    }
}
