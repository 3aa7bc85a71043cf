package com.ixrevan.sns.internal.features.data.model.common.remote

/**
 * A model posted to the applicant's endpoints as a JSON object of its fields.
 */
open class SavingsSummaryKt(val fields: Map<String, Any?>)
