/*
 * Pairs an info key with its client for the single-entry cache.
 */
package fingerprint.provider

import app.fisherman.FishermanClient
import fisherman.FingerprintInfo

internal data class WrapperCacheItem(
    val key: FingerprintInfo,
    val wrapper: FishermanClient
)
