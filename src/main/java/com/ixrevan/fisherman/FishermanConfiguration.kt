/*
 * Holds the settings the SDK is created from: access token, base URL, optional simulation
 * settings, error-reporting flag and log level. Equality covers all five of them.
 */
package com.ixrevan.fisherman

import com.ixrevan.fisherman.impl.log.LogLevel

class FishermanConfiguration(
    val accessToken: String,
    val baseUrl: String,
    val simulation: FishermanSimulationConfig? = null,
    val errorReportingEnabled: Boolean = true,
    val logLevel: LogLevel = LogLevel.INFO
) {

    /**
     * Two configurations are equal only when all five properties match; simulation is compared
     * with ==, so two null simulations count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FishermanConfiguration) return false

        if (accessToken != other.accessToken) return false
        if (baseUrl != other.baseUrl) return false
        if (simulation != other.simulation) return false
        if (errorReportingEnabled != other.errorReportingEnabled) return false
        if (logLevel != other.logLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        result = 31 * result + baseUrl.hashCode()
        // A null simulation contributes 0, consistent with equals treating two nulls as equal.
        result = 31 * result + (simulation?.hashCode() ?: 0)
        result = 31 * result + errorReportingEnabled.hashCode()
        result = 31 * result + logLevel.hashCode()
        return result
    }

    override fun toString(): String {
        // Includes every property, the access token among them, in declaration order.
        return "FishermanConfiguration(accessToken=$accessToken, baseUrl=$baseUrl, simulation=$simulation, errorReportingEnabled=$errorReportingEnabled, logLevel=$logLevel)"
    }
}
