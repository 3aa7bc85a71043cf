/*
 * Carries a SumSub minimum volume, read from "min_volume" or "minVolume" and written as
 * "min_volume"; it has no default, so decoding fails without one.
 */
package com.lordavo.app.data.verifykyc.remote.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class SumSubLimitedVolumeDto(
    @JsonNames("min_volume", "minVolume") @SerialName("min_volume") val minVolume: Int
)
