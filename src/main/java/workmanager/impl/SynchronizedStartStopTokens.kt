/*
 * Wraps StartStopTokens so each contains, remove, removeByWorkSpecId and getOrCreate call runs
 * under one private lock. Code that uses the wrapped StartStopTokens object directly does not take
 * this lock.
 */
package workmanager.impl

import androidx.work.impl.model.WorkGenerationalId

internal class SynchronizedStartStopTokens(private val tokens: StartStopTokens) {
    private val lock = Any()
    operator fun contains(id: WorkGenerationalId) = synchronized(lock) { tokens.tokens.containsKey(id) }
    fun removeByWorkSpecId(workSpecId: String) =
        synchronized(lock) { tokens.removeByWorkSpecId(workSpecId) }

    fun remove(id: WorkGenerationalId) = synchronized(lock) { tokens.remove(id) }
    fun getOrCreate(id: WorkGenerationalId) = synchronized(lock) { tokens.getOrCreate(id) }
}
