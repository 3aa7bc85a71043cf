package com.ixrevan.sns.internal.features.data.model.common

/**
 * A field with the value entered for it.
 */
data class FieldValue(val descriptor: FieldsModel.FieldDescriptor, val value: String)
