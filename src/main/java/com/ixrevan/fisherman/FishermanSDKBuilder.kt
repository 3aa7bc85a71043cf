@file:JvmName("FishermanSDKBuilder")

package com.ixrevan.fisherman

import Ae.DeviceInfoProvider
import Be.LogLevelHolder
import Be.SimulationManager
import D4.ApiInfoRepository
import Dg.Retrofit
import Ff.IoDispatcher
import H4.FingerprintApi
import Of.CallFactory
import Rf.HttpClient
import Rf.MediaType
import Sf.DurationChecks
import Ye.FingerprintProviderFactory
import Ye.InfoProvider
import android.content.Context
import b.CallOwnerProvider
import b.FishermanSdkImpl
import com.ixrevan.fisherman.impl.log.LogLevel
import e9.ConverterFactory
import e9.JsonConverterFactory
import fg.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import app.fisherman.auth.TokenInterceptor
import x1.ViewModelSupport
import ye.DeviceInfoSource
import yf.CoroutineScopeUtils

/**
 * Builds the HTTP client, API and collaborators, then returns the implementation. As a side effect
 * it sets the process-wide log level.
 */
fun FishermanSDK.Companion.create(
    applicationContext: Context,
    configuration: FishermanConfiguration,
    tokenExpirationHandler: FishermanTokenExpirationHandler
): FishermanSDK {
    val callFactory = CallFactory.create(CallOwnerProvider.callOwner)
    val token = configuration.accessToken
    val logLevel = configuration.logLevel

    val builder = HttpClient.Builder()
    builder.interceptors.add(TokenInterceptor(token, tokenExpirationHandler))
    val unit = TimeUnit.SECONDS
    // The whole call is limited to 30 seconds, converted to milliseconds. Read and write use the
    // same 30-second bound.
    builder.callTimeoutMillis = DurationChecks.checkDuration("timeout", 30L, unit)
    builder.connectTimeout(unit)
    builder.readTimeout(30L, unit)
    builder.writeTimeout(30L, unit)
    val loggingInterceptor = HttpLoggingInterceptor()
    // Bodies are logged only at VERBOSE or DEBUG, which have priority 1 or lower. INFO and higher
    // levels turn HTTP logging off.
    loggingInterceptor.level =
        if (logLevel.priority <= LogLevel.DEBUG.priority) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    builder.interceptors.add(loggingInterceptor)
    val httpClient = HttpClient(builder)

    val retrofitBuilder = Retrofit.Builder()
    retrofitBuilder.client = httpClient
    retrofitBuilder.baseUrl(configuration.baseUrl)
    // Request and response bodies are converted as JSON.
    val mediaType = MediaType.Companion.get("application/json")
    retrofitBuilder.addConverterFactory(
        ConverterFactory(mediaType, JsonConverterFactory.StringFormatSerializer(callFactory))
    )

    val fingerprintApi = retrofitBuilder.build().create(FingerprintApi::class.java)
    val deviceInfoProvider = DeviceInfoProvider(applicationContext)
    val deviceInfoSource = DeviceInfoSource()
    val apiInfoRepository = ApiInfoRepository(
        fingerprintApi,
        deviceInfoSource
    )
    val simulationManager = SimulationManager(configuration, apiInfoRepository)

    // This holder is global, so each create call overwrites the level for every instance already
    // built.
    LogLevelHolder.logLevel = configuration.logLevel

    val ioDispatcher = IoDispatcher.instance
    // The scope runs on the IO dispatcher with its own job, so cancelling that job stops all of
    // its coroutines.
    val coroutineScope = CoroutineScopeUtils.createScope(ioDispatcher.plus(ViewModelSupport.createJob()))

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
