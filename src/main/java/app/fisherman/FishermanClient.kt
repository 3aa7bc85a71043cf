package app.fisherman

/**
 * Takes a fingerprint under the given request id; the outcome is the visitor id, or a failure.
 */
interface FishermanClient {
    suspend fun fetch(data: String?): Result<String?>
}
