package app.remote.api

import http.Body
import http.Get
import http.Path
import http.Post
import model.DeviceErrorReport
import model.DeviceFingerprintRequest
import model.DeviceInfoResponse
import transport.ApiResponse

interface ResourcesService {

    @Get(value = "/resources/di/info")
    suspend fun fetchDeviceInfo(): ApiResponse<DeviceInfoResponse>

    @Post(value = "/resources/di/req")
    suspend fun sendDeviceRequest(
        @Body fingerprintRequest: DeviceFingerprintRequest,
    )

    /**
     * The {type} path segment is filled from errorType. This call and sendDeviceRequest return no
     * response body.
     */
    @Post(value = "/resources/serviceLogger/{type}")
    suspend fun logServiceEvent(
        @Path(value = "type") errorType: String,
        @Body errorReport: DeviceErrorReport,
    )
}
