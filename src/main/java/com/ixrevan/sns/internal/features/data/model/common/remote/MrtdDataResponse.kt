package com.ixrevan.sns.internal.features.data.model.common.remote

/**
 * The backend's answer to chip data: status 1 means accepted.
 */
data class MrtdDataResponse(val status: Int)
