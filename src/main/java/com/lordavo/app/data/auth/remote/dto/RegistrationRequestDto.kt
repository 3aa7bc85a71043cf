/*
 * Describes the JSON body sent to register an account, pairing each Kotlin property with its wire
 * key through SerialName.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault makes defaultCountry, type and platform appear in the output even when left at
 * their defaults, while code is left out whenever it still holds its null default.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class RegistrationRequestDto(
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String,
    @SerialName("email") val email: String,
    @SerialName("password") val password: String,
    @SerialName("password_confirmation") val passwordConfirmation: String,
    @EncodeDefault @SerialName("defaultCountry") val defaultCountry: String = "0",
    @SerialName("formattedPhone") val formattedPhone: String? = null,
    @SerialName("phone") val phone: String? = null,
    @EncodeDefault @SerialName("type") val type: String = "user",
    @EncodeDefault @SerialName("platform") val platform: String = "android",
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("code") val code: String? = null,
)
