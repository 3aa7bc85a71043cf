/*
 * Handles a failure while checking for unfinished work by logging it, waiting, and then returning
 * true.
 */
package workmanager.impl

import androidx.work.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class UnfinishedWorkBackoffCoroutine {

    suspend operator fun invoke(collector: FlowCollector<*>, throwable: Throwable, successfulFirstEmission: Long): Boolean {
        Logger.get().error(workmanager.impl.A_2.a, "Cannot check for unfinished work", throwable)
        // The wait in milliseconds is successfulFirstEmission times 30000, capped at A_2.b; for
        // example, 2 gives 60000 unless A_2.b is smaller.
        delay(minOf(successfulFirstEmission * 30000, workmanager.impl.A_2.b))
        return true
    }
}
