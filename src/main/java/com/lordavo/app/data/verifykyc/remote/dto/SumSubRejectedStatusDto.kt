/*
 * Holds a verification status reply decoded with kotlinx.serialization; every field is nullable
 * and defaults to null, so absent keys decode without error.
 */
package com.lordavo.app.data.verifykyc.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class SumSubRejectedStatusDto(
    val status: Boolean? = null,
    @JsonNames("review_status", "reviewStatus") val reviewStatus: String? = null,
    @JsonNames("review_answer", "reviewAnswer") val reviewAnswer: String? = null,
    @JsonNames("moderation_comment", "moderationComment") val moderationComment: String? = null,
    @JsonNames("reject_labels", "rejectLabels") val rejectLabels: List<String>? = null,
    @JsonNames("current_status", "currentStatus") val currentStatus: String? = null
)
