package com.ixrevan.sns.internal.features.data.model.common

/**
 * Name of an applicant data field, as the backend names it.
 */
data class FieldName(val value: String)
