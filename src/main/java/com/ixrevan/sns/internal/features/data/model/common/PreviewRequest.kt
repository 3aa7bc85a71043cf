package com.ixrevan.sns.internal.features.data.model.common

/**
 * What a document preview sends, as a JSON object of its fields.
 */
class PreviewRequest(val fields: Map<String, Any?>)
