package com.ixrevan.sns.internal.features.data.model.esign

import com.ixrevan.sns.internal.features.data.model.common.remote.SavingsSummaryKt

/**
 * The answer to an e-sign step, e.g. accepted = true.
 */
class ESignRequest(fields: Map<String, Any?>) : SavingsSummaryKt(fields)
