/*
 * Describes one withdrawal currency chain decoded from JSON, with snake_case keys mapped to
 * properties.
 */
package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key leaves that property null instead of failing.
 */
@Serializable
data class WithdrawalCurrencyChainDto(
    @SerialName("group_id")
    val groupId: Int? = null,
    val id: Int? = null,
    val title: String? = null,
    @SerialName("short_name")
    val shortName: String? = null,
    @SerialName("full_name")
    val fullName: String? = null,
    val metadata: List<String>? = null,
    val icon: String? = null,
)
