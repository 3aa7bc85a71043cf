package com.ixrevan.sns.core.data.model

/**
 * Errors the SDK reports. Network: the backend could not be reached or refused the call.
 */
sealed class SNSException(message: String?, cause: Throwable?) : Exception(message, cause) {
    class Network(cause: Throwable? = null) : SNSException(cause?.message ?: "Network error", cause)

    class Unknown(cause: Throwable? = null) : SNSException(cause?.message ?: "Unknown error", cause)
}
