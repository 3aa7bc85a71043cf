package fisherman

import app.remote.api.ResourcesService
import fisherman.model.FishermanErrorReport
import fisherman.model.FishermanFingerprintRequest

/**
 * The fisherman backend's calls: the fingerprint settings (info), the fingerprint request and
 * error reports. Each returns a Result instead of throwing.
 */
internal class ApiInfoRepository(
    private val api: ResourcesService,
    private val infoSource: DeviceInfoSource,
) : InfoSource {

    override suspend fun fetchInfo(): Result<FingerprintInfo> = runCatching {
        infoSource.map(api.fetchDeviceInfo().data ?: error("Empty info response"))
    }

    suspend fun sendFingerprint(request: FishermanFingerprintRequest): Result<Unit> = runCatching {
        api.sendDeviceRequest(request)
    }

    suspend fun reportError(error: Throwable): Result<Unit> = runCatching {
        val report = FishermanErrorReport(message = error.toString(), stacktrace = error.stackTraceToString())
        api.logServiceEvent(report.errorType, report)
    }
}
