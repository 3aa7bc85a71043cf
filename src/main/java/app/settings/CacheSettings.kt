/*
 * Declares cache settings, each nullable, with a suspend refresh().
 */
package app.settings

import kotlin.time.Duration

interface CacheSettings {
    suspend fun refresh()
    val ttl: Duration?
    val enabled: Boolean?
    val multiplier: Double?
}
