package com.ixrevan.sns.internal.ml.badphotos.models

/**
 * What the bad-photo check found on a captured document photo. isActual is false once the photo
 * it was made for has been replaced.
 */
data class PhotoQualityResult @JvmOverloads constructor(
    val modelVersion: String? = null,
    val quality: String? = null,
    val score: Float? = null,
    val blurScore: Float? = null,
    val glareScore: Float? = null,
    val darkScore: Float? = null,
    val documentFound: Boolean? = null,
    val processingTimeMs: Long? = null,
    val isActual: Boolean? = null
)
