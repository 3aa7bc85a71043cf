/*
 * Sends three trigger requests through a Retrofit service and turns each Retrofit response into a
 * SalesIQResponse, so callers never see a raw HTTP response or an exception. The service is
 * created from DataModule's Retrofit instance on first use, and callers share one object handed
 * out by getInstance under a lock. Each request method takes the same path: send the call and read
 * the status code. On a successful status it unwraps the body's data together with headers and
 * timing. On any other status it tries to parse the error body. Anything thrown along the way
 * becomes a failure.
 */
package com.zoho.livechat.android.modules.triggers.data.remote

import com.google.gson.JsonElement
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toError
import com.zoho.livechat.android.modules.triggers.data.remote.entities.TriggerAcknowledgementResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.TriggerResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.VTSTriggerResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.payloads.TriggerAcknowledgePayload
import com.zoho.livechat.android.modules.triggers.data.remote.entities.payloads.TriggerInitiationPayload
import com.zoho.livechat.android.modules.triggers.data.remote.services.TriggersApiService

/**
 * The private constructor means instances come only from getInstance in the companion object.
 */
internal class TriggersRemoteDataSource private constructor() {

    /**
     * Lazy, so the Retrofit instance is not fetched until the first request. Kotlin's default lazy
     * mode is synchronized, so concurrent first calls build the service once.
     */
    private val triggersApiService: TriggersApiService by lazy {
        DataModule.getRetrofitInstance().create(TriggersApiService::class.java)
    }

    /**
     * Posts a TriggerInitiationPayload for the given screen and visitor. Two of its constructor
     * positions are always passed as null here. screenName and avuid go to the service as separate
     * arguments rather than inside the payload.
     */
    suspend fun initiateTrigger(
        screenName: String,
        appId: String,
        avuid: String,
        actionType: String,
        encryptedVisitorInfo: String?,
        pageTitle: String?,
        language: String?,
        name: String?,
        email: String?,
        phoneNumber: String?,
        customActionName: String?,
        visitorInfo: JsonElement?
    ): SalesIQResponse<TriggerResponse?> {
        // The outer try catches network errors and any other throw from the call. It returns them
        // as SalesIQResponse.failure(ex), which carries no status code.
        return try {
            val apiResponse = triggersApiService.initiateTrigger(
                screenName,
                avuid,
                TriggerInitiationPayload(
                    appId,
                    actionType,
                    encryptedVisitorInfo,
                    pageTitle,
                    null,
                    language,
                    name,
                    email,
                    phoneNumber,
                    null,
                    customActionName,
                    visitorInfo
                )
            )
            // The code is read once before branching so that both success and failure results can
            // carry it.
            val code = apiResponse.code()
            when {
                apiResponse.isSuccessful -> {
                    // A successful status with no body still counts as success, with null data and
                    // the code, through the elvis branch after this block.
                    apiResponse.body()?.let {
                        try {
                            // Uses OkHttp's timestamps on the raw response. For example, a request
                            // sent at 1000 ms and received at 1250 ms gives 250 ms.
                            val requestTime = apiResponse.raw().receivedResponseAtMillis - apiResponse.raw().sentRequestAtMillis
                            val apiResult = it.data
                            // Only a non-null data field produces a success carrying
                            // moreDataAvailable, syncTime, headers and timing. A null data field
                            // yields success with only the code.
                            if (apiResult != null) {
                                SalesIQResponse.success(
                                    apiResult,
                                    code, it.moreDataAvailable, it.syncTime,
                                    apiResponse.headers().toMap(),
                                    requestTime
                                )
                            } else {
                                SalesIQResponse.success(null, code)
                            }
                        } catch (_: Throwable) {
                            // Reached if building the success result throws. The response is then
                            // reread through toError using DataModule's Gson. If that yields
                            // nothing, the body object's toString is wrapped in a plain Exception.
                            val error = apiResponse.toError(DataModule.getGson())
                            if (error != null) {
                                SalesIQResponse.failure(error, code)
                            } else {
                                SalesIQResponse.failure(java.lang.Exception(it.toString()))
                            }
                        }
                    } ?: SalesIQResponse.success(null, code)
                }
                else -> {
                    // Non-successful status: a parsed error is preferred. Otherwise the error
                    // body's toString becomes the exception message. With no error body at all,
                    // the result is emptyResponse and the status code is not kept.
                    apiResponse.errorBody()?.let {
                        apiResponse.toError(DataModule.getGson())?.let { error ->
                            SalesIQResponse.failure(error, code)
                        } ?: SalesIQResponse.failure(java.lang.Exception(it.toString()))
                    } ?: SalesIQResponse.emptyResponse()
                }
            }
        } catch (ex: Throwable) {
            SalesIQResponse.failure(ex)
        }
    }

    /**
     * Same mapping as initiateTrigger, but the request carries only the screen name and uvid, with
     * no payload. The data comes back as a VTSTriggerResponse.
     */
    suspend fun initiateVTSTrigger(
        screenName: String,
        uvid: String
    ): SalesIQResponse<VTSTriggerResponse?> {
        // Any throw from the service call is returned as a failure without a status code.
        return try {
            val apiResponse = triggersApiService.initiateVTSTrigger(
                screenName,
                uvid
            )
            val code = apiResponse.code()
            when {
                apiResponse.isSuccessful -> {
                    apiResponse.body()?.let {
                        try {
                            // Same timing calculation as in initiateTrigger: received minus sent
                            // milliseconds from the raw response.
                            val requestTime = apiResponse.raw().receivedResponseAtMillis - apiResponse.raw().sentRequestAtMillis
                            val apiResult = it.data
                            if (apiResult != null) {
                                SalesIQResponse.success(
                                    apiResult,
                                    code, it.moreDataAvailable, it.syncTime,
                                    apiResponse.headers().toMap(),
                                    requestTime
                                )
                            } else {
                                SalesIQResponse.success(null, code)
                            }
                        } catch (_: Throwable) {
                            val error = apiResponse.toError(DataModule.getGson())
                            if (error != null) {
                                SalesIQResponse.failure(error, code)
                            } else {
                                SalesIQResponse.failure(java.lang.Exception(it.toString()))
                            }
                        }
                    } ?: SalesIQResponse.success(null, code)
                }
                else -> {
                    // Error mapping for a non-successful status, identical to initiateTrigger. A
                    // missing error body gives emptyResponse.
                    apiResponse.errorBody()?.let {
                        apiResponse.toError(DataModule.getGson())?.let { error ->
                            SalesIQResponse.failure(error, code)
                        } ?: SalesIQResponse.failure(java.lang.Exception(it.toString()))
                    } ?: SalesIQResponse.emptyResponse()
                }
            }
        } catch (ex: Throwable) {
            SalesIQResponse.failure(ex)
        }
    }

    /**
     * Sends a TriggerAcknowledgePayload built from botId, triggeredId and encryptedVisitorInfo,
     * any of which may be null. The response is mapped exactly as in the other two methods.
     */
    suspend fun updateTrigger(
        screenName: String,
        avuid: String,
        botId: String?,
        triggeredId: String?,
        encryptedVisitorInfo: String?
    ): SalesIQResponse<TriggerAcknowledgementResponse?> {
        return try {
            val apiResponse = triggersApiService.updateTrigger(
                screenName,
                avuid,
                TriggerAcknowledgePayload(
                    botId,
                    triggeredId,
                    encryptedVisitorInfo
                )
            )
            val code = apiResponse.code()
            when {
                apiResponse.isSuccessful -> {
                    apiResponse.body()?.let {
                        try {
                            // Request duration in milliseconds, taken from the raw response
                            // timestamps.
                            val requestTime = apiResponse.raw().receivedResponseAtMillis - apiResponse.raw().sentRequestAtMillis
                            val apiResult = it.data
                            if (apiResult != null) {
                                SalesIQResponse.success(
                                    apiResult,
                                    code, it.moreDataAvailable, it.syncTime,
                                    apiResponse.headers().toMap(),
                                    requestTime
                                )
                            } else {
                                SalesIQResponse.success(null, code)
                            }
                        } catch (_: Throwable) {
                            val error = apiResponse.toError(DataModule.getGson())
                            if (error != null) {
                                SalesIQResponse.failure(error, code)
                            } else {
                                SalesIQResponse.failure(java.lang.Exception(it.toString()))
                            }
                        }
                    } ?: SalesIQResponse.success(null, code)
                }
                else -> {
                    // A parsed error takes priority over the toString of the error body.
                    // emptyResponse covers a missing error body.
                    apiResponse.errorBody()?.let {
                        apiResponse.toError(DataModule.getGson())?.let { error ->
                            SalesIQResponse.failure(error, code)
                        } ?: SalesIQResponse.failure(java.lang.Exception(it.toString()))
                    } ?: SalesIQResponse.emptyResponse()
                }
            }
        } catch (ex: Throwable) {
            SalesIQResponse.failure(ex)
        }
    }

    internal companion object {
        /**
         * Stays null until the first getInstance call and is never reset afterwards.
         */
        private var instance: TriggersRemoteDataSource? = null
        /**
         * Monitor object used only by getInstance to serialize creation of the instance.
         */
        private var lock: Any = Any()

        internal fun getInstance(): TriggersRemoteDataSource {
            // Every call takes the lock, including calls made after creation, so concurrent first
            // callers get the same object. The run block executes only while instance is still
            // null.
            return synchronized(lock) {
                instance ?: run {
                    TriggersRemoteDataSource().also {
                        instance = it
                    }
                }
            }
        }
    }
}
