package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.ml.badphotos.models.PhotoQualityResult

/**
 * Photo quality results per document side, kept for the upload's analytics payload.
 */
interface CheckPhotoQualityResults {
    fun updateResult(side: String?, result: PhotoQualityResult?)

    fun getResult(side: IdentitySide): PhotoQualityResult?

    fun getResultPayload(side: IdentitySide): Map<*, *>?
}
