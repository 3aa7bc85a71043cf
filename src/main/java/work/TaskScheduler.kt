package work

import java.util.concurrent.Executor

/**
 * Work that runs on its executor when a TaskRunnable for it is executed; the executor may be unset.
 */
interface TaskScheduler : Runnable {
    val executor: Executor?
}
