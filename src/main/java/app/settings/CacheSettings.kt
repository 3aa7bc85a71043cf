package app.settings

import kotlin.time.Duration

interface CacheSettings {
    suspend fun updateConfigs()
    /**
     * Each getter may return null, so callers need their own fallback.
     */
    fun getTtl(): Duration?
    fun getEnabled(): Boolean?
    fun getMultiplier(): Double?
}
