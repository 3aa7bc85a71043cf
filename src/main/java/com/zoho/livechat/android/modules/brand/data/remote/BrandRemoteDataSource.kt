/*
 * Calls the brand endpoints for presence status and pre-chat forms and converts each HTTP exchange
 * into a SalesIQResponse. Both requests go through call, which records the HTTP code and the
 * server's paging and sync fields on success.
 */
package com.zoho.livechat.android.modules.brand.data.remote

import com.zoho.livechat.android.modules.brand.data.remote.entities.BrandStatus
import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse
import com.zoho.livechat.android.modules.brand.data.remote.services.BrandApiService
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toError
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

/**
 * A single instance, reached through getInstance.
 */
internal class BrandRemoteDataSource private constructor() {

    /**
     * Created from DataModule's current Retrofit instance on every access.
     */
    private val apiService: BrandApiService
        get() = DataModule.getRetrofitInstance().create(BrandApiService::class.java)

    /**
     * components is the comma-separated list of components whose presence is wanted.
     */
    suspend fun getStatus(screenName: String, appId: String, components: String): SalesIQResponse<BrandStatus?> =
        call { apiService.getStatus(screenName, appId, components) }

    suspend fun getForms(
        screenName: String,
        appId: String,
        avuid: String,
        clearContext: Boolean,
        appStatus: String,
        visitorQuestion: String?,
        lastSyncTime: Long?
    ): SalesIQResponse<FormResponse?> = call {
        apiService.getForms(
            screenName, appId, avuid, clearContext,
            appStatus = appStatus, visitorQuestion = visitorQuestion, lastSyncTime = lastSyncTime
        )
    }

    /**
     * Success requires a 2xx status and no error in the body, and a null body still counts as
     * success with null data. Otherwise the error comes from the error body, or falls back to the
     * status message and code.
     */
    private suspend fun <T> call(block: suspend () -> Response<SalesIQRestResponse<T>>): SalesIQResponse<T?> = try {
        val response = block()
        val body = response.body()
        if (response.isSuccessful && body?.error == null) {
            SalesIQResponse.success(body?.data, response.code(), body?.moreDataAvailable, body?.syncTime)
        } else {
            SalesIQResponse.failure(
                response.toError(DataModule.getGson()) ?: SalesIQResult.Error(response.message(), response.code()),
                response.code()
            )
        }
    } catch (exception: Throwable) {
        // Cancellation is rethrown so that a cancelled coroutine stops instead of being reported
        // as a failed request. Every other throwable becomes a failure.
        if (exception is CancellationException) throw exception
        SalesIQResponse.failure(exception)
    }

    companion object {
        private val lazyInstance by lazy { BrandRemoteDataSource() }

        fun getInstance(): BrandRemoteDataSource = lazyInstance
    }
}
