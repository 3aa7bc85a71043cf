package com.ixrevan.sns.internal.features.data.model.common.remote

/**
 * Review state of an uploaded document; a flagged one must be uploaded again.
 */
data class RemoteDocumentState(val reviewAnswer: String?, val flagged: Boolean) {
    fun isFlagged(): Boolean = flagged
}
