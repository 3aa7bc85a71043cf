package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import com.ixrevan.sns.internal.features.data.model.common.AppConfig
import com.ixrevan.sns.internal.log.LoggerType
import com.ixrevan.sns.internal.log.SnsLoggers
import com.ixrevan.sns.internal.log.logTag

/**
 * Resolves the sources to use when E-KYC is initialized, by matching the
 * per-country values against the countries configured in `eKycConfig`.
 */
internal class EkycSourceInitializer {

    /**
     * Resolves the sources to use from [countrySources], filtered against the
     * E-KYC config of [config].
     *
     * @return [Result.success] with a map of country → source when at least one
     *   source is resolved; [Result.failure] with an `"E-KYC init failed: ..."`
     *   error otherwise.
     */
    fun initialize(
        countrySources: Map<String, String>?,
        config: AppConfig?,
    ): Result<Map<String, String>> {
        if (config == null) {
            return Result.failure(IllegalStateException("E-KYC init failed: no AppConfig"))
        }

        val eKycConfig = config.eKycConfig ?: return Result.failure(
            IllegalStateException("E-KYC init failed: no eKycConfig"),
        )

        // Checked after the config, so a missing config is reported first even when there are no
        // countries.
        if (countrySources.isNullOrEmpty()) {
            return Result.failure(IllegalStateException("E-KYC init failed: no countries"))
        }

        // Countries in countrySources that eKycConfig lacks never reach the result.
        val resolved = resolveSources(countrySources, eKycConfig)
        if (resolved.isEmpty()) {
            return Result.failure(IllegalStateException("E-KYC init failed: no sources configured"))
        }
        return Result.success(resolved)
    }

    /**
     * Resolves [countrySources] to a map of country → source for every country
     * of [eKycConfig] that has a value and a non-empty source list.
     */
    fun resolveSources(
        countrySources: Map<String, String>,
        eKycConfig: Map<String, List<Any?>>,
    ): Map<String, String> = eKycConfig.entries
        .mapNotNull { (country, sources) -> resolveSource(countrySources, country, sources) }
        .toMap()

    /**
     * Returns the caller's value for the country, not an entry of sources; the list only has to be
     * non-empty. Null makes the caller skip the country.
     */
    fun resolveSource(
        countrySources: Map<String, String>,
        country: String,
        sources: List<Any?>,
    ): Pair<String, String>? {
        // A configured country with no value is skipped silently, without a log.
        val value = countrySources[country] ?: return null
        if (sources.isNotEmpty()) {
            return country to value
        }
        // Logged only when the country has a value but an empty source list.
        SnsLoggers.of(LoggerType.KIBANA)
            .e(logTag(EkycLogging), "Sources for $country are empty")
        return null
    }
}
