package com.ixrevan.sns.internal.features.presentation.preview.photo.identity

/**
 * State of the identity document preview; without selectors the applicant picks no document
 * variant.
 */
class IdentityPreviewState(val selectors: List<String>) {
    fun hasNoSelector(): Boolean = selectors.isEmpty()
}
