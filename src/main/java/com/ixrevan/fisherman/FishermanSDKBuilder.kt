/*
 * Assembles a FishermanSDK from a configuration. It builds an OkHttp client with the token
 * interceptor, 30-second timeouts and optional body logging, then wraps it in Retrofit with a
 * lenient JSON converter to create the resources service. That service feeds one
 * ApiInfoRepository, shared by the simulation manager, the info provider and the implementation.
 * The global log level is set before the implementation is handed an IO-dispatched supervisor
 * scope.
 */
@file:JvmName("FishermanSDKBuilder")

package com.ixrevan.fisherman

import android.content.Context
import app.fisherman.Amount
import app.fisherman.auth.TokenInterceptor
import app.remote.api.ResourcesService
import com.ixrevan.fisherman.impl.log.LogLevel
import fingerprint.provider.FingerprintProviderFactory
import fingerprint.provider.InfoProvider
import fisherman.ApiInfoRepository
import fisherman.DeviceInfoSource
import fisherman.FishermanSdkImpl
import fisherman.LogLevelHolder
import fisherman.SimulationManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

fun FishermanSDK.Companion.create(
    applicationContext: Context,
    configuration: FishermanConfiguration,
    tokenExpirationHandler: FishermanTokenExpirationHandler
): FishermanSDK {
    // Unknown keys in responses are skipped instead of failing deserialization.
    val callFactory = Json { ignoreUnknownKeys = true }
    val token = configuration.accessToken
    val logLevel = configuration.logLevel

    val builder = OkHttpClient.Builder()
    // Added before the logging interceptor, so the token interceptor runs first and the logged
    // request already carries its changes.
    builder.addInterceptor(TokenInterceptor(token, tokenExpirationHandler))
    val unit = TimeUnit.SECONDS
    builder.callTimeout(30L, unit)
    builder.connectTimeout(30L, unit)
    builder.readTimeout(30L, unit)
    builder.writeTimeout(30L, unit)
    val loggingInterceptor = HttpLoggingInterceptor()
    // Body logging is on only for VERBOSE and DEBUG (priority 0 or 1); the default INFO, priority
    // 2, turns HTTP logging off.
    loggingInterceptor.level =
        if (logLevel.priority <= LogLevel.DEBUG.priority) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    builder.addInterceptor(loggingInterceptor)
    val httpClient = builder.build()

    val retrofitBuilder = Retrofit.Builder()
    retrofitBuilder.client(httpClient)
    retrofitBuilder.baseUrl(configuration.baseUrl)
    val mediaType = "application/json".toMediaType()
    retrofitBuilder.addConverterFactory(callFactory.asConverterFactory(mediaType))

    val fingerprintApi = retrofitBuilder.build().create(ResourcesService::class.java)
    val deviceInfoProvider = Amount(applicationContext)
    val deviceInfoSource = DeviceInfoSource()
    val apiInfoRepository = ApiInfoRepository(
        fingerprintApi,
        deviceInfoSource
    )
    val simulationManager = SimulationManager(configuration, apiInfoRepository)

    // Written to a shared holder rather than passed down, so each create call replaces the level
    // stored by any earlier call.
    LogLevelHolder.logLevel = configuration.logLevel

    val ioDispatcher = Dispatchers.IO
    // SupervisorJob keeps one failed child coroutine from cancelling the scope and its siblings.
    val coroutineScope = CoroutineScope(ioDispatcher.plus(SupervisorJob()))

    return FishermanSdkImpl(
        configuration,
        apiInfoRepository,
        coroutineScope,
        ioDispatcher,
        InfoProvider(apiInfoRepository),
        FingerprintProviderFactory(configuration, deviceInfoProvider),
        simulationManager
    )
}
