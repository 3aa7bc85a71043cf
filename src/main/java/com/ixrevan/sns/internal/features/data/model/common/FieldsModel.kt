package com.ixrevan.sns.internal.features.data.model.common

/**
 * The fields a step asks for.
 */
data class FieldsModel(val fields: List<FieldDescriptor>) {
    data class FieldDescriptor(val name: FieldName?, val required: Boolean = false)
}
