package workmanager.impl

internal class StartStopTokens {
    val tokens = mutableMapOf<D4.l_2, StartStopToken>()
    /**
     * Matches are copied first and then removed, so the map is not changed while it is being
     * filtered.
     */
    fun removeByWorkSpecId(workSpecId: String): List<StartStopToken> {
        val matching = tokens.filter { it.key.a == workSpecId }
        matching.keys.forEach { tokens.remove(it) }
        return matching.values.toList()
    }

    fun remove(id: D4.l_2) = tokens.remove(id)
    fun getOrCreate(id: D4.l_2) = tokens.getOrPut(id) { StartStopToken(id) }
}
