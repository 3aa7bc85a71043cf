/*
 * Fetches FingerprintInfo from an InfoSource and caches the first success. A read without the lock
 * serves the cache quickly, and on a miss the mutex lets only one coroutine fetch at a time.
 * Failures are not cached, so the next call retries, and their errors come back wrapped in
 * FishermanInitializationException.
 */
package fingerprint.provider

import com.ixrevan.fisherman.exception.FishermanInitializationException
import com.ixrevan.fisherman.impl.log.LogLevel
import app.fisherman.log.Logger
import fisherman.FingerprintInfo
import fisherman.InfoSource
import kotlinx.coroutines.sync.Mutex

internal class InfoProvider(private val infoSource: InfoSource) {
    private val logger = Logger("InfoProvider")
    private val mutex = Mutex()
    private var cachedInfo: FingerprintInfo? = null
    suspend fun getInfo(): Result<FingerprintInfo> {
        logger.info("Getting info")
        cachedInfo?.let { info ->
            logger.info("Info already fetched, returning")
            logger.logLazy { "Returning cached $info" }
            return Result.success(info)
        }
        mutex.lock()
        try {
            // Checks again under the lock, since another coroutine may have filled the cache while
            // this one waited.
            cachedInfo?.let { info ->
                return Result.success(info)
            }
            val newInfo = infoSource.fetchInfo()
            newInfo.getOrNull()?.let { cachedInfo = it }
            return newInfo.onFailure { e ->
                logger.log(LogLevel.DEBUG, "Failed to get info", e)
            }.recoverCatching {
                // Throwing inside recoverCatching turns the failure into one carrying the wrapper
                // exception.
                throw FishermanInitializationException(it)
            }
        } finally {
            // Running in finally frees the lock on early returns and exceptions as well.
            mutex.unlock(null)
        }
    }
}
