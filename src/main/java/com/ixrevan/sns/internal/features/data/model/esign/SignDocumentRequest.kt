package com.ixrevan.sns.internal.features.data.model.esign

/**
 * Asks the backend to sign the e-sign document with the confirmed code.
 */
class SignDocumentRequest(val fields: Map<String, Any?>)
