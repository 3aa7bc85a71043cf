/*
 * Talks to the chat server about calls. Each request goes through the private call helper, which
 * needs the stored screen name, runs the Retrofit request and turns the reply or any thrown error
 * into a SalesIQResult. initiateCall also reports to the AV library's start listener, while the
 * update and status methods only return results. Call departments are not fetched but read from
 * the channel held by CommonUtil. A single instance is shared through the companion's getInstance
 * overloads.
 */
package com.zoho.livechat.android.modules.calls.data.repositories

import android.app.Application
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.data.remote.CallApiService
import com.zoho.livechat.android.modules.calls.data.repositories.mappers.toIntegerData
import com.zoho.livechat.android.modules.calls.data.repositories.mappers.toRTCPEntity
import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.calls.domain.entities.CallStatus
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toError
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.buildRequestBody
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import retrofit2.Response

/**
 * Calls with the chat server: the media endpoints of CallApiService and the call departments of
 * the channel.
 */
internal class CallsRepository private constructor() : BaseCallsRepository {

    /**
     * A getter: each access asks DataModule's current Retrofit instance to create the service
     * again.
     */
    private val apiService: CallApiService
        get() = DataModule.getRetrofitInstance().create(CallApiService::class.java)

    /**
     * Read from preferences on each access; when it is null, call sends no request at all.
     */
    private val screenName: String?
        get() = CommonPreferencesLocalDataSource.getInstance(MobilistenInitProvider.application()).screenName

    /**
     * Creates the call on the server and hands the media server's credentials to the AV library's
     * listener; a failure is told to the listener too.
     */
    override suspend fun initiateCall(conversationId: String, attenderName: String?, zsiqavStartCallListener: ZSIQAVStartCallListener?): SalesIQResult<Unit> {
        // The body asks the server to initiate an audio call in the given conversation.
        val result = call { screenName ->
            apiService.media(screenName, buildRequestBody {
                addProperty("conversation_id", conversationId)
                addProperty("type", "audio")
                addProperty("operation", "initiate")
                this
            })
        }
        val media = result.data
        // A success whose data is null is treated as a failure below, since there are no
        // credentials to pass on.
        if (result.isSuccess && media != null) {
            val application = MobilistenInitProvider.application()
            // The listener gets the media server's details with the attender name, the app label
            // and the package name; null names become empty strings.
            zsiqavStartCallListener?.onSuccess(media.toRTCPEntity(attenderName.orEmpty(), MobilistenUtil.getAppLabel().orEmpty(), application.packageName))
            return SalesIQResult.success(Unit)
        }
        // When the request succeeded but carried no call, a new error with that message is made,
        // so the listener and the return value both get an error.
        val error = result.error ?: SalesIQResult.Error("No call in the reply")
        // The listener is told before the failure is returned, with the error's message passed
        // separately.
        zsiqavStartCallListener?.onFailure(error, error.message)
        return SalesIQResult.failure(error)
    }

    override suspend fun updateConnectedState(mediaId: String): SalesIQResult<Unit> {
        // Tells the server the call is connected; any data in the reply is discarded.
        val result = call { screenName -> apiService.updateAction(screenName, mediaId, buildRequestBody { addProperty("operation", "connected"); this }) }
        return if (result.isSuccess) SalesIQResult.success(Unit) else SalesIQResult.failure(result.error!!)
    }

    override suspend fun updateActivity(mediaId: String, mediaAction: MediaAction, addInfo: JsonObject?): SalesIQResult<Unit> {
        val result = call { screenName ->
            apiService.updateActivity(screenName, mediaId, buildRequestBody {
                // The action goes as the integer from toIntegerData, with the device's current
                // time in milliseconds.
                addProperty("action", mediaAction.toIntegerData())
                addProperty("time", System.currentTimeMillis())
                // add_info is sent only when given; with null the key is left out of the body.
                addInfo?.let { add("add_info", it) }
                this
            })
        }
        return if (result.isSuccess) SalesIQResult.success(Unit) else SalesIQResult.failure(result.error!!)
    }

    /**
     * Unlike the other updates, this one returns the server's MediaResponse to the caller.
     */
    override suspend fun updateAction(conversationId: String?, mediaId: String, callAction: CallAction): SalesIQResult<MediaResponse> = call { screenName ->
        apiService.updateAction(screenName, mediaId, buildRequestBody {
            // lowercase() uses the invariant locale, so a constant named END would be sent as
            // "end" on any device language.
            addProperty("operation", callAction.name.lowercase())
            // addProperty stores a JSON null when conversationId is null, so the key is still
            // present in the object.
            addProperty("conversation_id", conversationId)
            this
        })
    }

    override suspend fun checkStatus(mediaId: String?): SalesIQResult<CallStatus> {
        val result = call { screenName -> apiService.status(screenName, mediaId) }
        // The status string is wrapped in CallStatus; a success with no data gives
        // CallStatus(null).
        return if (result.isSuccess) SalesIQResult.success(CallStatus(result.data?.status)) else SalesIQResult.failure(result.error!!)
    }

    /**
     * The channel's call departments; the channel is read again on every call, so no cache stands
     * between it and the caller.
     */
    override fun getDepartments(ignoreCustomApiCache: Boolean): SalesIQResult<List<Channel.Department>> =
        SalesIQResult.success(CommonUtil.channel?.callDepartments.orEmpty())

    /**
     * Shared path of every request: block gets the screen name and returns the raw Retrofit
     * response.
     */
    private suspend fun <T> call(block: suspend (screenName: String) -> Response<SalesIQRestResponse<T>>): SalesIQResult<T> = try {
        // Without a screen name nothing is sent; the exception thrown here is caught below and
        // returned as a failure.
        val screenName = screenName ?: throw IllegalStateException("Mobilisten is not initialised")
        val response = block(screenName)
        val body = response.body()
        // A 2xx reply still fails when its body carries an error, while a 2xx with no body counts
        // as success with null data.
        if (response.isSuccessful && body?.error == null) {
            SalesIQResult.success(body?.data)
        } else {
            // The error comes from toError; when that gives null, the HTTP message and status code
            // are used, for example a 404 and its message.
            SalesIQResult.failure(response.toError(DataModule.getGson()) ?: SalesIQResult.Error(response.message(), response.code()))
        }
    } catch (exception: Throwable) {
        // Catching Throwable turns network and parsing errors, and the exception thrown above,
        // into a failed result instead of letting them escape.
        SalesIQResult.failure(exception)
    }

    companion object {
        /**
         * Without this name the property's getter would be getInstance on the JVM and clash with
         * the function below.
         */
        @get:JvmName("lazyInstance")
        val instance: CallsRepository by lazy { CallsRepository() }

        @JvmStatic
        fun getInstance(): CallsRepository = instance

        /**
         * The application is not used; this overload returns the same instance as the one with no
         * arguments.
         */
        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") application: Application): CallsRepository = instance
    }
}
