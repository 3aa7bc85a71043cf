/*
 * Declares a Retrofit API under relative /resources paths: one GET returns device info wrapped in
 * ApiResponse, and two POSTs send a fingerprint request or an error report as the request body and
 * return nothing.
 */
package app.remote.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import fisherman.model.FishermanErrorReport as DeviceErrorReport
import fisherman.model.FishermanFingerprintRequest as DeviceFingerprintRequest
import fisherman.model.FishermanInfoResponse as DeviceInfoResponse
import transport.ApiResponse

internal interface ResourcesService {

    @GET(value = "/resources/di/info")
    suspend fun fetchDeviceInfo(): ApiResponse<DeviceInfoResponse>

    @POST(value = "/resources/di/req")
    suspend fun sendDeviceRequest(
        @Body fingerprintRequest: DeviceFingerprintRequest,
    )

    /**
     * The {type} segment is filled from errorType, which Retrofit URL-encodes unless told
     * otherwise.
     */
    @POST(value = "/resources/serviceLogger/{type}")
    suspend fun logServiceEvent(
        @Path(value = "type") errorType: String,
        @Body errorReport: DeviceErrorReport,
    )
}
