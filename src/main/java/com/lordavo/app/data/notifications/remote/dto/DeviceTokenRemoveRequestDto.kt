package com.lordavo.app.data.notifications.remote.dto

import kotlinx.serialization.Serializable

/**
 * Body of POST device-tokens/remove: the push token to forget.
 */
@Serializable
data class DeviceTokenRemoveRequestDto(
    val token: String,
)
