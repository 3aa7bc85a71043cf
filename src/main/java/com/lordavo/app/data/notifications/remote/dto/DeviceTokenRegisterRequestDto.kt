package com.lordavo.app.data.notifications.remote.dto

import kotlinx.serialization.Serializable

/**
 * Body of POST device-tokens/register: the push token of this device.
 */
@Serializable
data class DeviceTokenRegisterRequestDto(
    val token: String,
)
