package com.ixrevan.sns.internal.features.data.model.common.remote

/**
 * Asks the backend to review the applicant, as a JSON object of its fields.
 */
class VerificationRequest(val fields: Map<String, Any?>)
