package com.ixrevan.sns.internal.features.data.model.esign

/**
 * The applicant's answer to an e-sign step.
 */
class EsignSubmission(val fields: Map<String, Any?>)
