package u4

import androidx.work.impl.model.WorkSpec
import java.util.UUID

/**
 * A request for work that runs once; the only kind y_2.a_2.a() builds.
 */
class q_2(a: UUID, b: WorkSpec, c: Set<String>) : y_2(a, b, c) {
    class a_2(workerClass: Class<out androidx.work.ListenableWorker>) : y_2.a_2<a_2, q_2>(workerClass)
}
