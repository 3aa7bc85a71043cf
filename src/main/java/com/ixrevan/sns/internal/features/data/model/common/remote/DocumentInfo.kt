package com.ixrevan.sns.internal.features.data.model.common.remote

/**
 * Information on a document step sent to the backend, as a JSON object of its fields.
 */
class DocumentInfo(val fields: Map<String, Any?>)
