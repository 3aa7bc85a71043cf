package com.ixrevan.sns.internal.features.data.model.esign

/**
 * The backend's answer to a submitted e-sign step.
 */
data class ESignSubmissionResponse(val status: String?)
