package com.ixrevan.sns.internal.features.data.model.common.remote

/**
 * Metadata of an uploaded document (type, side, country), as a JSON object of its fields.
 */
class DocumentMeta(val fields: Map<String, Any?>)
