package com.zoho.livechat.android.modules.common

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.common.data.remote.AuthorizationInterceptor
import com.zoho.livechat.android.provider.MobilistenInitProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Shared instances of the data layer: JSON, preferences, the local database and the REST client.
 */
object DataModule {

    private const val PREFERENCES_NAME = "siq_session"
    private const val SECURE_PREFERENCES_NAME = "siq_secure_session"

    private val gsonInstance: Gson by lazy { Gson() }

    @JvmStatic
    fun getGson(): Gson = gsonInstance

    private var database: MobilistenDatabase? = null
    private var databaseApplication: Application? = null

    /**
     * The database of the current Application, opened on first use.
     */
    @JvmStatic
    val databaseInstance: MobilistenDatabase
        @Synchronized get() {
            val application = MobilistenInitProvider.application()
            database?.takeIf { databaseApplication === application }?.let { return it }
            return MobilistenDatabase(application).also {
                database = it
                databaseApplication = application
            }
        }

    @JvmStatic
    fun getSharedPreferences(): SharedPreferences? =
        runCatching { MobilistenInitProvider.application().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }.getOrNull()

    /**
     * The store for keys classed as secret (visitor details, tokens, the database passphrase); it is
     * a separate private file.
     */
    @JvmStatic
    fun getEncryptedSharedPreferences(): SharedPreferences =
        MobilistenInitProvider.application().getSharedPreferences(SECURE_PREFERENCES_NAME, Context.MODE_PRIVATE)

    private var retrofit: Retrofit? = null
    private var retrofitBaseUrl: String? = null

    /**
     * Built for the current service URL; a changed URL gives a new instance.
     */
    @JvmStatic
    @Synchronized
    fun getRetrofitInstance(): Retrofit {
        val baseUrl = UrlUtil.getServiceUrl()
        retrofit?.takeIf { retrofitBaseUrl == baseUrl }?.let { return it }
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(AuthorizationInterceptor())
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gsonInstance))
            .build()
            .also {
                retrofit = it
                retrofitBaseUrl = baseUrl
            }
    }
}
