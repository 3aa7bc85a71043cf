/*
 * Builds a name-to-value map from a quality result's fields and drops those that are null.
 */
package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.ml.badphotos.models.PhotoQualityResult

/**
 * The analytics payload of a photo quality result: its non-null values by name.
 */
object PhotoQualityResultMapper {
    /**
     * Returns null rather than an empty map when every field is null; e.g. with only score 0.8 set
     * it gives {score=0.8}.
     */
    @JvmStatic
    fun toMap(result: PhotoQualityResult): Map<String, Any>? = mapOf(
        "modelVersion" to result.modelVersion,
        "quality" to result.quality,
        "score" to result.score,
        "blurScore" to result.blurScore,
        "glareScore" to result.glareScore,
        "darkScore" to result.darkScore,
        "documentFound" to result.documentFound,
        "processingTimeMs" to result.processingTimeMs,
        "isActual" to result.isActual
    ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap().ifEmpty { null }
}
