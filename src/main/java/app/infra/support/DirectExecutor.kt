package app.infra.support

import java.util.concurrent.Executor

// Runs each task on the calling thread.
object DirectExecutor : Executor {
    /**
     * No thread hop: the task runs before execute returns.
     */
    override fun execute(r: Runnable) = r.run()
}
