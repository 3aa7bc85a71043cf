package fisherman

/**
 * Fetches the fingerprint settings from the fisherman backend.
 */
interface InfoSource {
    suspend fun fetchInfo(): Result<FingerprintInfo>
}
