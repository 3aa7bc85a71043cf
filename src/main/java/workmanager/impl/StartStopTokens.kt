/*
 * Keeps at most one StartStopToken per WorkGenerationalId, so getOrCreate returns the same token
 * for a repeated id. removeByWorkSpecId drops every generation of one work spec id and returns
 * their tokens, or an empty list when none match.
 */
package workmanager.impl

import androidx.work.impl.model.WorkGenerationalId

internal class StartStopTokens {
    val tokens = mutableMapOf<WorkGenerationalId, StartStopToken>()
    fun removeByWorkSpecId(workSpecId: String): List<StartStopToken> {
        val matching = tokens.filter { it.key.workSpecId == workSpecId }
        matching.keys.forEach { tokens.remove(it) }
        return matching.values.toList()
    }

    fun remove(id: WorkGenerationalId) = tokens.remove(id)
    fun getOrCreate(id: WorkGenerationalId) = tokens.getOrPut(id) { StartStopToken(id) }
}
