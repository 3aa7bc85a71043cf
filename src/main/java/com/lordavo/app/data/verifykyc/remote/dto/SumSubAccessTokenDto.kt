/*
 * Carries the SumSub access token, read from a JSON key named either "token" or "access_token"; it
 * has no default, so decoding fails without one.
 */
package com.lordavo.app.data.verifykyc.remote.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class SumSubAccessTokenDto(
    @JsonNames("token", "access_token") val token:String
)
