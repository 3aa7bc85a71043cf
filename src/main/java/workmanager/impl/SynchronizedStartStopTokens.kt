package workmanager.impl

/**
 * Every access, contains included, holds one lock, so checks and updates never interleave.
 */
internal class SynchronizedStartStopTokens(private val tokens: StartStopTokens) {
    private val lock = Any()
    operator fun contains(id: D4.l_2) = synchronized(lock) { tokens.tokens.containsKey(id) }
    fun removeByWorkSpecId(workSpecId: String) =
        synchronized(lock) { tokens.removeByWorkSpecId(workSpecId) }

    fun remove(id: D4.l_2) = synchronized(lock) { tokens.remove(id) }
    fun getOrCreate(id: D4.l_2) = synchronized(lock) { tokens.getOrCreate(id) }
}
