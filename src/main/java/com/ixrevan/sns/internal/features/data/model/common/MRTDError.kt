package com.ixrevan.sns.internal.features.data.model.common

/**
 * Why reading a document's chip failed, as reported to the backend.
 */
data class MRTDError(val code: String, val message: String?)
