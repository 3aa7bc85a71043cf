package com.ixrevan.sns.internal.features.domain.fisherman

import com.ixrevan.sns.core.SNSMobileSDK

/**
 * Where the fisherman backend is: the verification backend unless another base URL is given.
 */
class FishermanSettings(private val baseUrl: String = SNSMobileSDK.apiUrl) {
    fun baseUrl(): String = baseUrl
}
