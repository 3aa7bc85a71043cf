package com.lordavo.app.data.verifykyc.remote.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Kyc Document API DTO.
 */
@Serializable
@OptIn(ExperimentalSerializationApi::class)
data class KycDocumentDto(
    @JsonNames("id", "backendId") val id: Int? = null,
    @JsonNames("user_id", "userId") @SerialName(value = "user_id") val userId: Int? = null,
    val filename: String? = null,
    @JsonNames("originalname", "originalName") @SerialName(value = "originalname") val originalname: String? = null,
    @JsonNames("verification_type", "verificationType") @SerialName(value = "verification_type") val verificationType: String? = null,
    @JsonNames("identity_type", "identityType") @SerialName(value = "identity_type") val identityType: String? = null,
    @JsonNames("identity_number", "identityNumber") @SerialName(value = "identity_number") val identityNumber: String? = null,
    val status: String? = null,
)
