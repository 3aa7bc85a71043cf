package com.ixrevan.sns.internal.features.data.model.prooface

import android.graphics.Bitmap
import com.ixrevan.sns.internal.features.presentation.prooface.session.ProofaceResponse
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** Why the liveness step ended. */
sealed class FinishReason {
    data object Approved : FinishReason()
    data object Rejected : FinishReason()
    data object NotApproved : FinishReason()
    data object Cancelled : FinishReason()
    data object Closed : FinishReason()
    data class Failure(val error: Exception) : FinishReason()
    data class NetworkError(val error: Exception) : FinishReason()
}

/** The backend's verdict on the liveness check; isFinal when it can't be retried. */
data class LivenessResult(val isFinal: Boolean, val answer: String?)

/** What the capture gathered for the step: the selfie is sent beside, not in, the JSON. */
@Serializable
data class ProofaceInput(
    val step: String,
    val frames: Int,
    val faceVisible: Boolean,
    @Transient val selfie: Bitmap? = null
)

@Serializable
data class ProofaceRequest(val transactionId: String)

/** The parameters sent with a selfie. */
@Serializable
data class ProofaceRequestPayload(
    val userAgent: String,
    val token: String,
    val projectId: String,
    val previewSideRel: Int,
    val previewTopRel: Int,
    val makeUpState: String,
    val taken: String,
    val selfieWidth: Int,
    val selfieHeight: Int,
    val input: ProofaceRequest,
    val data: ProofaceInput,
    val metadata: Map<String, String>
)

object ProofaceResponseParser {
    /** The SDK's answer to the liveness step, to be sent: null when there is nothing to send. */
    fun parse(payload: String?): ProofaceResponse? = payload?.takeIf { it.isNotBlank() }?.let(::ProofaceResponse)
}
