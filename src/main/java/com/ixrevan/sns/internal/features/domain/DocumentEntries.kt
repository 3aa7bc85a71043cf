package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteDocumentState

/**
 * The applicant's documents as the backend lists them.
 */
object DocumentEntries {
    data class DocumentEntry(val type: String, val state: RemoteDocumentState?)
}
