package com.ixrevan.sns.internal.features.data.model.common

/**
 * A request the applicant's flow sends, as a JSON object of its fields.
 */
class RequestData(val fields: Map<String, Any?>)
