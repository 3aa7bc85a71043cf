package com.ixrevan.sns.internal.features.data.model.common

/**
 * Answers of a questionnaire or form step, as a JSON object of its fields.
 */
class FormData(val fields: Map<String, Any?>)
