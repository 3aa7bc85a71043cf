package com.ixrevan.sns.internal.features.data.repository.dynamic

import android.content.Context
import com.ixrevan.sns.internal.core.data.network.SNSApiClient
import com.ixrevan.sns.internal.features.data.model.common.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The flow's texts, by key, from the string resources of the same name.
 */
class Strings(private val context: Context) {
    /** The text, or null when there is none under the key. */
    fun getString(key: String): String? {
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (id == 0) null else context.getString(id)
    }

    /** The text, or the key itself when there is none. */
    operator fun get(key: String): String = getString(key) ?: key
}

/**
 * The flow's settings from the backend and its texts.
 */
class DynamicRepository internal constructor(private val context: Context, private val client: SNSApiClient) {
    /** config is null when the backend could not be asked. */
    class ConfigResult(val config: AppConfig?, val error: Exception?)

    suspend fun getConfig(): ConfigResult = withContext(Dispatchers.IO) {
        try {
            val applicant = client.getApplicant()
            val eKyc = applicant.optJSONObject("eKycConfig")?.let { json ->
                json.keys().asSequence().associateWith { key ->
                    json.getJSONArray(key).let { array -> List(array.length()) { array.opt(it) } }
                }
            }
            ConfigResult(AppConfig(eKyc), null)
        } catch (e: Exception) {
            ConfigResult(null, e)
        }
    }

    suspend fun getStrings(): Strings = Strings(context)
}
